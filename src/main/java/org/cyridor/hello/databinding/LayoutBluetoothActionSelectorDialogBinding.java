/*
 * Binds the layout_bluetooth_action_selector_dialog layout, giving direct access to its
 * ConstraintLayout root, five TextViews and two RecyclerViews. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds all seven children by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first view it could not find.
 * Callers then read the public final fields instead of searching the tree, and use getRoot as the
 * view to place in a container.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutBluetoothActionSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlSettingActionSelectorClose;

  @NonNull
  public final TextView tvBlSettingActionSelectorCurr;

  @NonNull
  public final RecyclerView tvBlSettingActionSelectorRecyclerViewInteraction;

  @NonNull
  public final RecyclerView tvBlSettingActionSelectorRecyclerViewVideo;

  @NonNull
  public final TextView tvBlSettingActionSelectorTitle;

  @NonNull
  public final TextView tvInteraction;

  @NonNull
  public final TextView tvVideoShare;

  private LayoutBluetoothActionSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBlSettingActionSelectorClose,
      @NonNull TextView tvBlSettingActionSelectorCurr,
      @NonNull RecyclerView tvBlSettingActionSelectorRecyclerViewInteraction,
      @NonNull RecyclerView tvBlSettingActionSelectorRecyclerViewVideo,
      @NonNull TextView tvBlSettingActionSelectorTitle, @NonNull TextView tvInteraction,
      @NonNull TextView tvVideoShare) {
    this.rootView = rootView;
    this.tvBlSettingActionSelectorClose = tvBlSettingActionSelectorClose;
    this.tvBlSettingActionSelectorCurr = tvBlSettingActionSelectorCurr;
    this.tvBlSettingActionSelectorRecyclerViewInteraction = tvBlSettingActionSelectorRecyclerViewInteraction;
    this.tvBlSettingActionSelectorRecyclerViewVideo = tvBlSettingActionSelectorRecyclerViewVideo;
    this.tvBlSettingActionSelectorTitle = tvBlSettingActionSelectorTitle;
    this.tvInteraction = tvInteraction;
    this.tvVideoShare = tvVideoShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothActionSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout parameters are not taken from any
    // container until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothActionSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bluetooth_action_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothActionSelectorDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this order: close, curr, interaction list, video list, title, tv_interaction,
    // tv_video_share. For example, if the title and tv_video_share are both missing, the break
    // happens at the title with id set to its value. Only the title is reported, and
    // tv_video_share is never searched.
    missingId: {
      id = R.id.tv_bl_setting_action_selector_close;
      TextView tvBlSettingActionSelectorClose = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActionSelectorClose == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_action_selector_curr;
      TextView tvBlSettingActionSelectorCurr = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActionSelectorCurr == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_action_selector_recycler_view_interaction;
      // The generic lookup's result is cast to RecyclerView at this assignment. A different view
      // type under this id throws ClassCastException here instead of reaching the missing-view
      // message.
      RecyclerView tvBlSettingActionSelectorRecyclerViewInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActionSelectorRecyclerViewInteraction == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_action_selector_recycler_view_video;
      RecyclerView tvBlSettingActionSelectorRecyclerViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActionSelectorRecyclerViewVideo == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_action_selector_title;
      TextView tvBlSettingActionSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActionSelectorTitle == null) {
        break missingId;
      }

      id = R.id.tv_interaction;
      TextView tvInteraction = ViewBindings.findChildViewById(rootView, id);
      if (tvInteraction == null) {
        break missingId;
      }

      id = R.id.tv_video_share;
      TextView tvVideoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoShare == null) {
        break missingId;
      }

      return new LayoutBluetoothActionSelectorDialogBinding((ConstraintLayout) rootView,
          tvBlSettingActionSelectorClose, tvBlSettingActionSelectorCurr,
          tvBlSettingActionSelectorRecyclerViewInteraction,
          tvBlSettingActionSelectorRecyclerViewVideo, tvBlSettingActionSelectorTitle, tvInteraction,
          tvVideoShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
