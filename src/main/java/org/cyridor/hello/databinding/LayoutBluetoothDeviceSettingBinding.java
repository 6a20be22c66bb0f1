/*
 * Binds a LinearLayout root of layout_bluetooth_device_setting to its back image, action bar,
 * title text and six ViewStub placeholders. The inflate overloads build the tree from the layout
 * resource and pass it to bind. bind resolves each child by ID in a fixed order and creates the
 * binding only when all of them resolve. The stubs are kept as the ViewStub objects themselves;
 * none are inflated here, so code that shows one of the sections works through these references.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutBluetoothDeviceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlBack;

  @NonNull
  public final ConstraintLayout layoutBlActionbar;

  /**
   * Each ViewStub field keeps pointing at the stub object. Once ViewStub.inflate swaps the stub
   * out of its parent, this reference is detached, and a second inflate on it fails because the
   * stub no longer has a parent.
   */
  @NonNull
  public final ViewStub layoutBlSettingActionSelectorV1;

  @NonNull
  public final ViewStub layoutBlSettingActionSelectorV2;

  @NonNull
  public final ViewStub layoutBlSettingConnected;

  @NonNull
  public final ViewStub layoutBlSettingDeviceList;

  @NonNull
  public final ViewStub layoutBlSettingLoading;

  @NonNull
  public final ViewStub layoutBlSettingNoDevice;

  @NonNull
  public final TextView tvBlTitle;

  /**
   * Reached only from bind, after every lookup has returned a non-null view of the right type.
   */
  private LayoutBluetoothDeviceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBlBack, @NonNull ConstraintLayout layoutBlActionbar,
      @NonNull ViewStub layoutBlSettingActionSelectorV1,
      @NonNull ViewStub layoutBlSettingActionSelectorV2,
      @NonNull ViewStub layoutBlSettingConnected, @NonNull ViewStub layoutBlSettingDeviceList,
      @NonNull ViewStub layoutBlSettingLoading, @NonNull ViewStub layoutBlSettingNoDevice,
      @NonNull TextView tvBlTitle) {
    this.rootView = rootView;
    this.ivBlBack = ivBlBack;
    this.layoutBlActionbar = layoutBlActionbar;
    this.layoutBlSettingActionSelectorV1 = layoutBlSettingActionSelectorV1;
    this.layoutBlSettingActionSelectorV2 = layoutBlSettingActionSelectorV2;
    this.layoutBlSettingConnected = layoutBlSettingConnected;
    this.layoutBlSettingDeviceList = layoutBlSettingDeviceList;
    this.layoutBlSettingLoading = layoutBlSettingLoading;
    this.layoutBlSettingNoDevice = layoutBlSettingNoDevice;
    this.tvBlTitle = tvBlTitle;
  }

  /**
   * Typed as LinearLayout, matching the cast bind applies to the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params for the
    // LinearLayout root that fit parent.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a failed lookup still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // A break skips the return at the end of the block and falls through to the throw, with id
    // left at the child that failed.
    missingId: {
      // iv_bl_back is checked first. A tree that lacks both it and tv_bl_title therefore reports
      // iv_bl_back, because the block stops at the first failure.
      id = R.id.iv_bl_back;
      ImageView ivBlBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlBack == null) {
        break missingId;
      }

      id = R.id.layout_bl_actionbar;
      ConstraintLayout layoutBlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlActionbar == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_action_selector_v1;
      // The assignment casts the found view to ViewStub. A view of any other class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      ViewStub layoutBlSettingActionSelectorV1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingActionSelectorV1 == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_action_selector_v2;
      ViewStub layoutBlSettingActionSelectorV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingActionSelectorV2 == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_connected;
      ViewStub layoutBlSettingConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingConnected == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_device_list;
      ViewStub layoutBlSettingDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingDeviceList == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_loading;
      ViewStub layoutBlSettingLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingLoading == null) {
        break missingId;
      }

      id = R.id.layout_bl_setting_no_device;
      ViewStub layoutBlSettingNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlSettingNoDevice == null) {
        break missingId;
      }

      id = R.id.tv_bl_title;
      TextView tvBlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // after all the lookups have succeeded.
      return new LayoutBluetoothDeviceSettingBinding((LinearLayout) rootView, ivBlBack,
          layoutBlActionbar, layoutBlSettingActionSelectorV1, layoutBlSettingActionSelectorV2,
          layoutBlSettingConnected, layoutBlSettingDeviceList, layoutBlSettingLoading,
          layoutBlSettingNoDevice, tvBlTitle);
    }
    // Turns the failing ID into its full resource name for the message. An ID unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
