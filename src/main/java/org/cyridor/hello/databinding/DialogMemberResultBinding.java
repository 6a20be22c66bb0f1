/*
 * Wraps the dialog_member_result layout, whose root must be a ConstraintLayout, and exposes five
 * required child views as typed final fields. Inflating through either inflate overload and
 * passing an existing root to bind both end in bind. There each child is looked up by id, and the
 * object is built only when none is missing.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.RoundAppTextView;

public final class DialogMemberResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cl0 is a nested ConstraintLayout found beneath the root, so it is a different view from the
   * one getRoot returns even though both share the type.
   */
  @NonNull
  public final ConstraintLayout cl0;

  @NonNull
  public final ImageView ivWechatCode;

  @NonNull
  public final TextView text;

  @NonNull
  public final RoundAppTextView tv;

  @NonNull
  public final TextView tvWechatNumber;

  private DialogMemberResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl0, @NonNull ImageView ivWechatCode, @NonNull TextView text,
      @NonNull RoundAppTextView tv, @NonNull TextView tvWechatNumber) {
    this.rootView = rootView;
    this.cl0 = cl0;
    this.ivWechatCode = ivWechatCode;
    this.text = text;
    this.tv = tv;
    this.tvWechatNumber = tvWechatNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it happens separately below, only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_member_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cl0, ivWechatCode, text, tv, tvWechatNumber. The first null breaks
    // out with id still set to that view's id, so if only tv is absent the exception names
    // R.id.tv.
    missingId: {
      id = R.id.cl0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
        break missingId;
      }

      id = R.id.ivWechatCode;
      ImageView ivWechatCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatCode == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv;
      RoundAppTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvWechatNumber;
      TextView tvWechatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatNumber == null) {
        break missingId;
      }

      return new DialogMemberResultBinding((ConstraintLayout) rootView, cl0, ivWechatCode, text, tv,
          tvWechatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
