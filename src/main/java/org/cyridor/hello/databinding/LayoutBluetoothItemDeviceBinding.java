/*
 * Turns the layout_bluetooth_item_device tree into an object with typed fields for its
 * ConstraintLayout root and four child views. inflate creates the tree and hands it to bind. bind
 * looks the children up in a fixed order and either builds the binding with all four or throws,
 * naming the first one not found. An instance therefore never holds a null child field.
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

/**
 * 设备item
 */
public final class LayoutBluetoothItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 设备地址
   */
  @NonNull
  public final TextView blItemAddress;

  /**
   * 设备连接状态
   */
  @NonNull
  public final TextView blItemConnect;

  /**
   * 设备图片
   */
  @NonNull
  public final ImageView blItemImg;

  /**
   * 设备名称
   */
  @NonNull
  public final TextView blItemName;

  private LayoutBluetoothItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blItemAddress, @NonNull TextView blItemConnect, @NonNull ImageView blItemImg,
      @NonNull TextView blItemName) {
    this.rootView = rootView;
    this.blItemAddress = blItemAddress;
    this.blItemConnect = blItemConnect;
    this.blItemImg = blItemImg;
    this.blItemName = blItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root are not turned into container params at
    // inflation, so the caller sets params when adding the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind always receives the
    // layout's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_bluetooth_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothItemDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that failed.
    // Example: if bl_item_address and bl_item_connect exist but bl_item_img does not, the block
    // stops at the third check and the message ends with the resource name of bl_item_img.
    missingId: {
      id = R.id.bl_item_address;
      TextView blItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (blItemAddress == null) {
        break missingId;
      }

      id = R.id.bl_item_connect;
      TextView blItemConnect = ViewBindings.findChildViewById(rootView, id);
      if (blItemConnect == null) {
        break missingId;
      }

      id = R.id.bl_item_img;
      ImageView blItemImg = ViewBindings.findChildViewById(rootView, id);
      if (blItemImg == null) {
        break missingId;
      }

      id = R.id.bl_item_name;
      TextView blItemName = ViewBindings.findChildViewById(rootView, id);
      if (blItemName == null) {
        break missingId;
      }

      return new LayoutBluetoothItemDeviceBinding((ConstraintLayout) rootView, blItemAddress,
          blItemConnect, blItemImg, blItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
