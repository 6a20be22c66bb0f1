/*
 * Binds the six children of layout_bluetooth_device_setting_connected, two ImageViews and four
 * TextViews, under a ConstraintLayout root. inflate builds the tree from the layout resource,
 * optionally adds it to a parent, then hands it to bind. bind checks the children in a fixed order
 * and builds the binding only when all six are found. The fields never change after construction.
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

public final class LayoutBluetoothDeviceSettingConnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blItemAddress;

  @NonNull
  public final ImageView blItemImg;

  @NonNull
  public final TextView blItemName;

  @NonNull
  public final ImageView ivBlConnectedChecked;

  @NonNull
  public final TextView tvBlGotoActionSelector;

  @NonNull
  public final TextView tvConnected;

  /**
   * Private; bind is the only caller, and it passes views already checked for null and cast to
   * these types.
   */
  private LayoutBluetoothDeviceSettingConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blItemAddress, @NonNull ImageView blItemImg, @NonNull TextView blItemName,
      @NonNull ImageView ivBlConnectedChecked, @NonNull TextView tvBlGotoActionSelector,
      @NonNull TextView tvConnected) {
    this.rootView = rootView;
    this.blItemAddress = blItemAddress;
    this.blItemImg = blItemImg;
    this.blItemName = blItemName;
    this.ivBlConnectedChecked = ivBlConnectedChecked;
    this.tvBlGotoActionSelector = tvBlGotoActionSelector;
    this.tvConnected = tvConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingConnectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingConnectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; attaching is left to the next
    // step.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_setting_connected, parent, false);
    // attachToParent true with a null parent fails at addView, since parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingConnectedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // Each check writes id first, so the throw after the block always reports the child that
    // stopped the lookups.
    missingId: {
      // bl_item_address is checked before the others. If both it and tv_connected are absent, the
      // message names bl_item_address.
      id = R.id.bl_item_address;
      TextView blItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (blItemAddress == null) {
        break missingId;
      }

      id = R.id.bl_item_img;
      // The generic lookup is cast to ImageView on assignment. A different view class under
      // bl_item_img throws ClassCastException instead of the missing-view exception.
      ImageView blItemImg = ViewBindings.findChildViewById(rootView, id);
      if (blItemImg == null) {
        break missingId;
      }

      id = R.id.bl_item_name;
      TextView blItemName = ViewBindings.findChildViewById(rootView, id);
      if (blItemName == null) {
        break missingId;
      }

      id = R.id.iv_bl_connected_checked;
      ImageView ivBlConnectedChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivBlConnectedChecked == null) {
        break missingId;
      }

      id = R.id.tv_bl_goto_action_selector;
      TextView tvBlGotoActionSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvBlGotoActionSelector == null) {
        break missingId;
      }

      id = R.id.tv_connected;
      TextView tvConnected = ViewBindings.findChildViewById(rootView, id);
      if (tvConnected == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws after all six lookups have
      // passed.
      return new LayoutBluetoothDeviceSettingConnectedBinding((ConstraintLayout) rootView,
          blItemAddress, blItemImg, blItemName, ivBlConnectedChecked, tvBlGotoActionSelector,
          tvConnected);
    }
    // getResourceName expands id into package:type/entry form for the message, and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
