/*
 * Binds the activity_chat_layout_actionbar layout: a RelativeLayout root, a title, left and right
 * image buttons each with a text label, and a channel-switch image. Callers reach bind through
 * inflate or call it directly on an existing tree. bind casts the root and then looks up six
 * children by id in a fixed order, stopping at the first missing one. After construction, the
 * fields give direct typed access with no further lookups.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;

public final class ActivityChatLayoutActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout actionbarAll;

  @NonNull
  public final AutoSizeTextView actionbarTitle;

  @NonNull
  public final ImageView btActionbarLeft;

  @NonNull
  public final TextView btActionbarLeftText;

  @NonNull
  public final ImageView btActionbarRight;

  @NonNull
  public final TextView btActionbarRightText;

  @NonNull
  public final ImageView ivSwitchChannel;

  private ActivityChatLayoutActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarAll, @NonNull AutoSizeTextView actionbarTitle,
      @NonNull ImageView btActionbarLeft, @NonNull TextView btActionbarLeftText,
      @NonNull ImageView btActionbarRight, @NonNull TextView btActionbarRightText,
      @NonNull ImageView ivSwitchChannel) {
    this.rootView = rootView;
    this.actionbarAll = actionbarAll;
    this.actionbarTitle = actionbarTitle;
    this.btActionbarLeft = btActionbarLeft;
    this.btActionbarLeftText = btActionbarLeftText;
    this.btActionbarRight = btActionbarRight;
    this.btActionbarRightText = btActionbarRightText;
    this.ivSwitchChannel = ivSwitchChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatLayoutActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the view is added exactly once, by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_chat_layout_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatLayoutActionbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a tree whose root is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout actionbarAll = (RelativeLayout) rootView;

      id = R.id.actionbar_title;
      // The declared type must match the view actually found, because the result is cast to the
      // variable's type; a mismatched view class throws ClassCastException.
      AutoSizeTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.bt_actionbar_left;
      ImageView btActionbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (btActionbarLeft == null) {
        break missingId;
      }

      id = R.id.bt_actionbar_left_text;
      TextView btActionbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (btActionbarLeftText == null) {
        break missingId;
      }

      id = R.id.bt_actionbar_right;
      ImageView btActionbarRight = ViewBindings.findChildViewById(rootView, id);
      if (btActionbarRight == null) {
        break missingId;
      }

      id = R.id.bt_actionbar_right_text;
      TextView btActionbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (btActionbarRightText == null) {
        break missingId;
      }

      // Last in order: this id is reported only when the five views before it were all found.
      id = R.id.iv_switch_channel;
      ImageView ivSwitchChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchChannel == null) {
        break missingId;
      }

      return new ActivityChatLayoutActionbarBinding((RelativeLayout) rootView, actionbarAll,
          actionbarTitle, btActionbarLeft, btActionbarLeftText, btActionbarRight,
          btActionbarRightText, ivSwitchChannel);
    }
    // Example: with bt_actionbar_left present and bt_actionbar_left_text missing, the loop of
    // checks stops at that id. The exception message then names bt_actionbar_left_text, not any
    // later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
