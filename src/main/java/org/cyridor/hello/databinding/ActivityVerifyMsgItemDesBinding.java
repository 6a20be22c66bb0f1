/*
 * Gives typed access to the views of the activity_verify_msg_item_des layout: four text views and
 * one rounded image view under a ConstraintLayout root. Both inflate methods build the view tree
 * and pass it to bind. bind looks up each required child by id and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When every child is found, bind returns a
 * holder whose fields are set once and never change. bind can also be called directly on a tree
 * that was inflated elsewhere.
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

public final class ActivityVerifyMsgItemDesBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the root to ConstraintLayout, so a
   * layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView verifyMsgItemResult;

  @NonNull
  public final TextView verifyMsgItemResultContent;

  @NonNull
  public final JMRoundedImageView verifyMsgItemResultIcon;

  @NonNull
  public final TextView verifyMsgItemResultNickname;

  @NonNull
  public final TextView verifyMsgItemResultSource;

  private ActivityVerifyMsgItemDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView verifyMsgItemResult, @NonNull TextView verifyMsgItemResultContent,
      @NonNull JMRoundedImageView verifyMsgItemResultIcon,
      @NonNull TextView verifyMsgItemResultNickname, @NonNull TextView verifyMsgItemResultSource) {
    this.rootView = rootView;
    this.verifyMsgItemResult = verifyMsgItemResult;
    this.verifyMsgItemResultContent = verifyMsgItemResultContent;
    this.verifyMsgItemResultIcon = verifyMsgItemResultIcon;
    this.verifyMsgItemResultNickname = verifyMsgItemResultNickname;
    this.verifyMsgItemResultSource = verifyMsgItemResultSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMsgItemDesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root's own layout_* attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMsgItemDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. parent only supplies layout parameters; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_verify_msg_item_des, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMsgItemDesBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.verify_msg_item_result;
      TextView verifyMsgItemResult = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemResult == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_result_content;
      TextView verifyMsgItemResultContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemResultContent == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_result_icon;
      JMRoundedImageView verifyMsgItemResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemResultIcon == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_result_nickname;
      TextView verifyMsgItemResultNickname = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemResultNickname == null) {
        break missingId;
      }

      id = R.id.verify_msg_item_result_source;
      TextView verifyMsgItemResultSource = ViewBindings.findChildViewById(rootView, id);
      if (verifyMsgItemResultSource == null) {
        break missingId;
      }

      // This line runs only after all five lookups have returned non-null views, so every field
      // matches its @NonNull annotation.
      return new ActivityVerifyMsgItemDesBinding((ConstraintLayout) rootView, verifyMsgItemResult,
          verifyMsgItemResultContent, verifyMsgItemResultIcon, verifyMsgItemResultNickname,
          verifyMsgItemResultSource);
    }
    // Example: if verify_msg_item_icon is absent, the first two lookups pass and id is left at
    // R.id.verify_msg_item_icon, so the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
