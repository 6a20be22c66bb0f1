/*
 * Gives typed access to the views of the dialog_live_safe layout: a confirm button, an icon and
 * four text views under a FrameLayout root. The inflate methods produce the view tree and forward
 * it to bind. bind fetches the six children by id, one after another, and either returns a fully
 * populated binding or throws naming the first id it could not find. Callers then read the public
 * fields and show getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogLiveSafeBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, typed as FrameLayout for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveSafeBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivConfirm, @NonNull TextView tvCheck, @NonNull TextView tvContent,
      @NonNull TextView tvCountDown, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivConfirm = ivConfirm;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to compute layout params. Attaching happens on the next
    // lines, so a null parent with attachToParent true ends in a NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.dialog_live_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being looked up, which lets the code after the block report
    // which view broke the binding; e.g. a layout lacking tvCheck stops at the third step with id
    // equal to R.id.tvCheck.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups passed; the cast of rootView throws ClassCastException if the root is a
      // different view type.
      return new DialogLiveSafeBinding((FrameLayout) rootView, btnConfirm, ivConfirm, tvCheck,
          tvContent, tvCountDown, tvTitle);
    }
    // Resolves the numeric id to its package:id/name form for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
