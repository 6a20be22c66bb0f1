/*
 * Binds the dialog_member_wechat_info layout, with the same five child views and the same types as
 * DialogMemberResultBinding but a different layout resource. Callers get an instance from an
 * inflate overload or from bind on an existing ConstraintLayout root. bind is the single place
 * that checks each child and calls the private constructor, so a returned instance never holds a
 * null field.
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

public final class DialogMemberWechatInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private DialogMemberWechatInfoBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogMemberWechatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberWechatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_wechat_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberWechatInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that acts as the single exit for failed lookups. Any break skips the
    // constructor call and falls through to the exception below, with id naming the view that was
    // not found.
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

      // The ConstraintLayout cast runs only after all five children are found, so a root of
      // another class fails here with a ClassCastException.
      return new DialogMemberWechatInfoBinding((ConstraintLayout) rootView, cl0, ivWechatCode, text,
          tv, tvWechatNumber);
    }
    // getResourceName converts the integer id into its resource name so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
