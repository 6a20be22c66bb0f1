/*
 * Binds the dialog_community_secret_door layout: a FrameLayout root with two Buttons and an
 * EditText found by ID beneath it. inflate creates the view tree and delegates to bind. bind
 * checks each child in turn and throws before the private constructor runs if one is absent, so
 * callers never get a partly filled binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogCommunitySecretDoorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etPassword;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance.
   */
  private DialogCommunitySecretDoorBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunitySecretDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunitySecretDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_community_secret_door, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so the null parent from the one-argument inflate works
      // as long as attachToParent stays false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunitySecretDoorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // The generic lookup is cast to EditText on assignment; a view with this ID but of another
      // class throws ClassCastException instead of breaking to the error below.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      return new DialogCommunitySecretDoorBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
