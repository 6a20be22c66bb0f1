/*
 * Binds the activity_chat_layout_new_actionbar layout: a RelativeLayout root with a follow button,
 * a left image inside its own layout, a right image-text button, switch-channel and title text
 * views, and a round head image. inflate creates the tree and passes its root to bind. bind casts
 * the root, then resolves seven children by id in sequence. The first child that cannot be found
 * aborts the whole bind with an exception that names it. Callers therefore receive either a
 * complete binding or an exception, never a binding with a null field.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.ImageTextButton;

public final class ActivityChatLayoutNewActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the root, not by id lookup, so it is the same object as the private root field.
   */
  @NonNull
  public final RelativeLayout actionbarAll;

  @NonNull
  public final RoundTextView btnLiveFollow;

  @NonNull
  public final ImageView chatActivityLeftIv;

  @NonNull
  public final LinearLayout chatActivityLeftIvLayout;

  @NonNull
  public final ImageTextButton chatActivityRightIv;

  @NonNull
  public final TextView chatActivitySwitchChannelIv;

  @NonNull
  public final TextView chatActivityTitleIv;

  @NonNull
  public final CircleImageView ivAnchorHead;

  private ActivityChatLayoutNewActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionbarAll, @NonNull RoundTextView btnLiveFollow,
      @NonNull ImageView chatActivityLeftIv, @NonNull LinearLayout chatActivityLeftIvLayout,
      @NonNull ImageTextButton chatActivityRightIv,
      @NonNull TextView chatActivitySwitchChannelIv, @NonNull TextView chatActivityTitleIv,
      @NonNull CircleImageView ivAnchorHead) {
    this.rootView = rootView;
    this.actionbarAll = actionbarAll;
    this.btnLiveFollow = btnLiveFollow;
    this.chatActivityLeftIv = chatActivityLeftIv;
    this.chatActivityLeftIvLayout = chatActivityLeftIvLayout;
    this.chatActivityRightIv = chatActivityRightIv;
    this.chatActivitySwitchChannelIv = chatActivitySwitchChannelIv;
    this.chatActivityTitleIv = chatActivityTitleIv;
    this.ivAnchorHead = ivAnchorHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The actual attachment happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_layout_new_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      RelativeLayout actionbarAll = (RelativeLayout) rootView;

      // Each lookup assigns id first, so that a break leaves the id of the view that was not
      // found.
      id = R.id.btn_live_follow;
      RoundTextView btnLiveFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveFollow == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv;
      ImageView chatActivityLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv_layout;
      // chat_activity_left_iv is looked up separately from this layout. Both must exist anywhere
      // under the root, and the lookups do not check whether one contains the other.
      LinearLayout chatActivityLeftIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIvLayout == null) {
        break missingId;
      }

      id = R.id.chat_activity_right_iv;
      ImageTextButton chatActivityRightIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityRightIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_switch_channel_iv;
      TextView chatActivitySwitchChannelIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivitySwitchChannelIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_title_iv;
      TextView chatActivityTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityTitleIv == null) {
        break missingId;
      }

      // As the final check, a missing head image is reported only if the six views before it were
      // all present.
      id = R.id.iv_anchor_head;
      CircleImageView ivAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorHead == null) {
        break missingId;
      }

      return new ActivityChatLayoutNewActionbarBinding((RelativeLayout) rootView, actionbarAll,
          btnLiveFollow, chatActivityLeftIv, chatActivityLeftIvLayout, chatActivityRightIv,
          chatActivitySwitchChannelIv, chatActivityTitleIv, ivAnchorHead);
    }
    // Example: if chat_activity_right_iv is missing, the block exits with id equal to
    // R.id.chat_activity_right_iv. The message then names that id, even when later views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
