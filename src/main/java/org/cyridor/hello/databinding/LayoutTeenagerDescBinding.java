/*
 * Binds the teenager description layout to its ConstraintLayout root and two TextViews, one for
 * confirming and one for detail text. Inflation goes through bind, which looks up confirm and then
 * detail and builds the instance once both are found. A missing child ends binding with a
 * NullPointerException that names its resource.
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

public final class LayoutTeenagerDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView detail;

  private LayoutTeenagerDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull TextView detail) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeenagerDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeenagerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens after inflation so that bind
    // still receives the layout's root.
    View root = inflater.inflate(R.layout.layout_teenager_desc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeenagerDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // confirm is looked up first. If it is absent, detail is never checked and the error names
      // confirm.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutTeenagerDescBinding((ConstraintLayout) rootView, confirm, detail);
    }
    // id still holds the child that was not found when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
