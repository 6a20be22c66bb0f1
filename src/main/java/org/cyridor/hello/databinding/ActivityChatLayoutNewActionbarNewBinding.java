/*
 * Binds the activity_chat_layout_new_actionbar_new layout, whose root is a ConstraintLayout. The
 * root holds a change-channel text drawable, a left menu image, a round community layout, a
 * segment tab layout and a Bluetooth status text drawable. bind takes the root as actionbarAll and
 * then finds the five children by id in a fixed order. The first child that is missing ends bind
 * with an exception naming it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;

public final class ActivityChatLayoutNewActionbarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root field; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout actionbarAll;

  @NonNull
  public final TextDrawable btnChangeChannel;

  @NonNull
  public final ImageView flLeftMenu;

  @NonNull
  public final RoundLinerLayout rlCommunityMore;

  @NonNull
  public final SegmentTabLayout tlMenu;

  @NonNull
  public final TextDrawable tvBluetoothStatus;

  private ActivityChatLayoutNewActionbarNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionbarAll, @NonNull TextDrawable btnChangeChannel,
      @NonNull ImageView flLeftMenu, @NonNull RoundLinerLayout rlCommunityMore,
      @NonNull SegmentTabLayout tlMenu, @NonNull TextDrawable tvBluetoothStatus) {
    this.rootView = rootView;
    this.actionbarAll = actionbarAll;
    this.btnChangeChannel = btnChangeChannel;
    this.flLeftMenu = flLeftMenu;
    this.rlCommunityMore = rlCommunityMore;
    this.tlMenu = tlMenu;
    this.tvBluetoothStatus = tvBluetoothStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. When attachToParent is true, the
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_layout_new_actionbar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatLayoutNewActionbarNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a non-ConstraintLayout root throws ClassCastException ahead of
      // the missing-view check.
      ConstraintLayout actionbarAll = (ConstraintLayout) rootView;

      id = R.id.btn_change_channel;
      // btn_change_channel and tv_bluetooth_status are both expected to be TextDrawable views. If
      // a view with one of these ids has another class, the cast on return fails.
      TextDrawable btnChangeChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeChannel == null) {
        break missingId;
      }

      id = R.id.fl_left_menu;
      ImageView flLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (flLeftMenu == null) {
        break missingId;
      }

      id = R.id.rl_community_more;
      RoundLinerLayout rlCommunityMore = ViewBindings.findChildViewById(rootView, id);
      if (rlCommunityMore == null) {
        break missingId;
      }

      id = R.id.tl_menu;
      SegmentTabLayout tlMenu = ViewBindings.findChildViewById(rootView, id);
      if (tlMenu == null) {
        break missingId;
      }

      // This is checked last, so it appears in the error only when all earlier views exist.
      id = R.id.tv_bluetooth_status;
      TextDrawable tvBluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothStatus == null) {
        break missingId;
      }

      return new ActivityChatLayoutNewActionbarNewBinding((ConstraintLayout) rootView, actionbarAll,
          btnChangeChannel, flLeftMenu, rlCommunityMore, tlMenu, tvBluetoothStatus);
    }
    // The message carries the full resource name of the first missing id. For example, a missing
    // tl_menu gives a name ending in id/tl_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
