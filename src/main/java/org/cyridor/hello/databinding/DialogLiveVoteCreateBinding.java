/*
 * Binds the dialog_live_vote_create layout, whose root is a LinearLayout, to seven typed child
 * fields. Both inflate overloads inflate the layout and end in bind. bind searches the root for
 * each id in turn and either builds the binding with all seven views or throws with the name of
 * the first id it did not find. The fields are final and set once in the private constructor, so a
 * returned binding never holds a null view.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogLiveVoteCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvHistory;

  /**
   * Private: bind is the only caller, and it calls this only after all seven lookups succeeded.
   */
  private DialogLiveVoteCreateBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView rv, @NonNull TextView tvAdd, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.rv = rv;
    this.tvAdd = tvAdd;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveVoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot() to its container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveVoteCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind searches,
    // while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_live_vote_create, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveVoteCreateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If only rv were missing, the first four lookups pass, the break at rv leaves id equal to
    // R.id.rv, and tvAdd and tvHistory are never searched.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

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

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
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

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new DialogLiveVoteCreateBinding((LinearLayout) rootView, btnGo, frameLayout0, ivClose,
          nsv, rv, tvAdd, tvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the block. getResourceName turns the stored id into its full
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
