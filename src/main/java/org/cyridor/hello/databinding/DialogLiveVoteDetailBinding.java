/*
 * Binds the dialog_live_vote_detail layout, whose root is a LinearLayout, to six typed child
 * fields. The inflate overloads inflate the layout without attaching it to the root and then call
 * bind. bind looks up each id in a fixed order, and on the first miss it throws a
 * NullPointerException whose message gives the resource name. Otherwise it passes every found view
 * to the private constructor, so the final fields of a returned binding are all non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogLiveVoteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisplayTime;

  /**
   * Private: instances exist only through bind, after every lookup has returned a view.
   */
  private DialogLiveVoteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose, @NonNull RecyclerView rv,
      @NonNull TextView tvAdd, @NonNull TextView tvContent, @NonNull TextView tvDisplayTime) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvAdd = tvAdd;
    this.tvContent = tvContent;
    this.tvDisplayTime = tvDisplayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is responsible for placing getRoot() in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveVoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the root itself comes back for bind to search. parent is used
    // only for layout params here and for the manual addView below.
    View root = inflater.inflate(R.layout.dialog_live_vote_detail, parent, false);
    // When attachToParent is true, parent must be non-null. A failing bind then throws after the
    // root has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveVoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: the return inside runs only if no lookup breaks. A break skips it with id set
    // to the view that was not found, for example R.id.tvContent when only that view is absent.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDisplayTime;
      TextView tvDisplayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogLiveVoteDetailBinding((LinearLayout) rootView, frameLayout0, ivClose, rv,
          tvAdd, tvContent, tvDisplayTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; the message names the first missing id, because later ids were
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
