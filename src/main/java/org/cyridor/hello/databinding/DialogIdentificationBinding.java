/*
 * Inflates or wraps the dialog_identification layout and keeps typed references to its confirm and
 * tip_msg text views and the clMemberAdv container. Both inflate overloads go through bind. bind
 * requires all three ids, checked in field order, before it builds the holder.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, which is itself a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clMemberAdv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView tipMsg;

  private DialogIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberAdv, @NonNull TextView confirm, @NonNull TextView tipMsg) {
    this.rootView = rootView;
    this.clMemberAdv = clMemberAdv;
    this.confirm = confirm;
    this.tipMsg = tipMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clMemberAdv;
      ConstraintLayout clMemberAdv = ViewBindings.findChildViewById(rootView, id);
      if (clMemberAdv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The R id is tip_msg while the field is tipMsg.
      id = R.id.tip_msg;
      TextView tipMsg = ViewBindings.findChildViewById(rootView, id);
      if (tipMsg == null) {
        break missingId;
      }

      return new DialogIdentificationBinding((ConstraintLayout) rootView, clMemberAdv, confirm,
          tipMsg);
    }
    // id still holds the first id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
