/*
 * Binds the ConstraintLayout root of layout_bluetooth_device_setting_no_device to one plain View,
 * one TextView and a CircleTextView. inflate builds the tree from the layout resource, optionally
 * attaches it, and passes the root to bind. bind confirms that each child exists, in a fixed
 * order, before it creates the binding. All fields are final and refer to views in that one tree.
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
import org.cyridor.hello.view.customview.CircleTextView;

public final class LayoutBluetoothDeviceSettingNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under ly_upper passes the lookup; callers get only View
   * methods without their own cast.
   */
  @NonNull
  public final View lyUpper;

  @NonNull
  public final TextView tvDeviceSettingPurchase;

  @NonNull
  public final CircleTextView tvDeviceSettingRetry;

  /**
   * Private; bind supplies its arguments only after each one has been found and cast.
   */
  private LayoutBluetoothDeviceSettingNoDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lyUpper, @NonNull TextView tvDeviceSettingPurchase,
      @NonNull CircleTextView tvDeviceSettingRetry) {
    this.rootView = rootView;
    this.lyUpper = lyUpper;
    this.tvDeviceSettingPurchase = tvDeviceSettingPurchase;
    this.tvDeviceSettingRetry = tvDeviceSettingRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingNoDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingNoDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; attaching is decided below.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_setting_no_device, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingNoDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // ly_upper is checked first, so if it and tv_device_setting_retry are both absent, the
      // exception names ly_upper.
      id = R.id.ly_upper;
      View lyUpper = ViewBindings.findChildViewById(rootView, id);
      if (lyUpper == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_purchase;
      TextView tvDeviceSettingPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingPurchase == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_retry;
      // The assignment casts the result to CircleTextView; a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      CircleTextView tvDeviceSettingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingRetry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all three children were
      // found.
      return new LayoutBluetoothDeviceSettingNoDeviceBinding((ConstraintLayout) rootView, lyUpper,
          tvDeviceSettingPurchase, tvDeviceSettingRetry);
    }
    // id holds the last attempted ID and becomes its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
