/*
 * Gives direct references to the dialog_leave_live_room layout's root and five child views, so
 * callers need not look them up again. Either inflate overload creates the layout and passes its
 * root to bind. bind finds each required child by ID and stops at the first one that is absent;
 * otherwise it builds the binding through the private constructor. All fields are final and set
 * once, so a binding stays tied to the one view tree it was bound to.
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

public final class DialogLeaveLiveRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogLeaveLiveRoomBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnContinue, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnContinue = btnContinue;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout params to apply to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, because inflating with true returns the parent rather
    // than the layout root that bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_leave_live_room, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveLiveRoomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // IDs are checked in field order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLeaveLiveRoomBinding((FrameLayout) rootView, btnConfirm, btnContinue,
          frameLayout0, ivClose, tvTitle);
    }
    // Example: if btnConfirm is found but btnContinue is not, id still holds R.id.btnContinue, and
    // the message gives that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
