/*
 * Binds the teenager password layout to its ConstraintLayout root, a confirm TextView, a
 * description TextView and a PinView from the com.chaos.view library. The inflate overloads
 * inflate the layout and call bind. bind resolves confirm, passwd_desc and pin_view in that order
 * and builds the instance only when all three exist. The first missing child stops binding with a
 * NullPointerException naming its ID.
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

import com.chaos.view.PinView;

import org.cyridor.hello.R;

public final class LayoutTeenagerPasswdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView passwdDesc;

  @NonNull
  public final PinView pinView;

  private LayoutTeenagerPasswdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull TextView passwdDesc, @NonNull PinView pinView) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.passwdDesc = passwdDesc;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeenagerPasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeenagerPasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root. The parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.layout_teenager_passwd, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attaching needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeenagerPasswdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's confirm ID matches the one in the description layout's binding. Each binding
      // searches only its own root, so the two never resolve to each other's views.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.passwd_desc;
      TextView passwdDesc = ViewBindings.findChildViewById(rootView, id);
      if (passwdDesc == null) {
        break missingId;
      }

      id = R.id.pin_view;
      // Assigning to PinView casts the found view. If this ID held a different widget, a
      // ClassCastException would be thrown here rather than the missing-view error.
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      // All three children are known to be non-null here, and the root must be a ConstraintLayout
      // for this cast to succeed.
      return new LayoutTeenagerPasswdBinding((ConstraintLayout) rootView, confirm, passwdDesc,
          pinView);
    }
    // Reached only by a break, so id is the first child that was missing, shown as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
