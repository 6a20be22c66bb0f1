/*
 * Binds the activity_verify_msg_item_interaction layout: five text views and one rounded image
 * view inside a ConstraintLayout root, reached through final public fields. inflate creates the
 * tree from the layout resource and, if asked, adds it to the given parent. bind then resolves the
 * six children in a fixed order. If any child is missing, no binding is produced and the first
 * absent id is reported; otherwise the holder is built.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityVerifyMsgItemInteractionBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind's cast assumes the layout's root element has
   * exactly that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView verifyMsgItemAgree;

  @NonNull
  public final TextView verifyMsgItemContent;

  @NonNull
  public final TextView verifyMsgItemDisagree;

  @NonNull
  public final JMRoundedImageView verifyMsgItemIcon;

  @NonNull
  public final TextView verifyMsgItemNickname;

  @NonNull
  public final TextView verifyMsgItemSource;

  private ActivityVerifyMsgItemInteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verifyMsgItemAgree, @NonNull TextView verifyMsgItemContent,
      @NonNull TextView verifyMsgItemDisagree, @NonNull JMRoundedImageView verifyMsgItemIcon,
      @NonNull TextView verifyMsgItemNickname, @NonNull TextView verifyMsgItemSource) {
    this.rootView = rootView;
    this.verifyMsgItemAgree = verifyMsgItemAgree;
    this.verifyMsgItemContent = verifyMsgItemContent;
    this.verifyMsgItemDisagree = verifyMsgItemDisagree;
    this.verifyMsgItemIcon = verifyMsgItemIcon;
    this.verifyMsgItemNickname = verifyMsgItemNickname;
    this.verifyMsgItemSource = verifyMsgItemSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching, leaving the
    // caller to place the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMsgItemInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root, which bind needs. The
    // parent argument only affects the layout parameters the root receives.
    View root = inflater.inflate(R.layout.activity_verify_msg_item_interaction, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating. This requires a non-null parent whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMsgItemInteractionBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Views are checked in declaration order, and only the first failure is reported. For
      // example, if both verify_msg_item_content and verify_msg_item_icon are missing, the message
      // names verify_msg_item_content.
      id = R.id.verify_msg_item_agree;
      TextView verifyMsgItemAgree = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemAgree == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_content;
      TextView verifyMsgItemContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemContent == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_disagree;
      TextView verifyMsgItemDisagree = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemDisagree == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_icon;
      JMRoundedImageView verifyMsgItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemIcon == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_nickname;
      TextView verifyMsgItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemNickname == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_source;
      TextView verifyMsgItemSource = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemSource == null) {
        break missingId;
      }

      // All six views were found, so the holder never carries a null field.
      return new ActivityVerifyMsgItemInteractionBinding((ConstraintLayout) rootView,
          verifyMsgItemAgree, verifyMsgItemContent, verifyMsgItemDisagree, verifyMsgItemIcon,
          verifyMsgItemNickname, verifyMsgItemSource);
    }
    // Turns the numeric id into package:type/entry form, for example
    // "org.cyridor.hello:id/verify_msg_item_icon", so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out of both inflate overloads unchanged to whoever
    // requested the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
