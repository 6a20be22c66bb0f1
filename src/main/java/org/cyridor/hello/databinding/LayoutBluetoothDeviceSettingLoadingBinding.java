/*
 * Binds the ConstraintLayout root of layout_bluetooth_device_setting_loading to a GifImageView and
 * two TextViews. inflate builds the tree from the layout resource, optionally attaches it, and
 * passes the root to bind. bind resolves the three children by ID, in order, before it constructs
 * the binding. References never change after construction, so each binding belongs to one inflated
 * tree.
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

import pl.droidsonroids.gif.GifImageView;

public final class LayoutBluetoothDeviceSettingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GifImageView, so bind throws ClassCastException if the view under this ID is a plain
   * image or text view.
   */
  @NonNull
  public final GifImageView tvDeviceSettingLoading;

  @NonNull
  public final TextView tvDeviceSettingSubTip;

  @NonNull
  public final TextView tvDeviceSettingTip;

  /**
   * Reached only through bind, after all three lookups have returned non-null views.
   */
  private LayoutBluetoothDeviceSettingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView tvDeviceSettingLoading, @NonNull TextView tvDeviceSettingSubTip,
      @NonNull TextView tvDeviceSettingTip) {
    this.rootView = rootView;
    this.tvDeviceSettingLoading = tvDeviceSettingLoading;
    this.tvDeviceSettingSubTip = tvDeviceSettingSubTip;
    this.tvDeviceSettingTip = tvDeviceSettingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root that
    // suit parent.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_setting_loading, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // Leaving the block by break skips construction and reaches the throw, with id set to the
    // child that was not found.
    missingId: {
      // The loading view is checked first; if it and tv_device_setting_tip are both absent, the
      // message names tv_device_setting_loading.
      id = R.id.tv_device_setting_loading;
      GifImageView tvDeviceSettingLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingLoading == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_sub_tip;
      TextView tvDeviceSettingSubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingSubTip == null) {
        break missingId;
      }

      id = R.id.tv_device_setting_tip;
      TextView tvDeviceSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSettingTip == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws after all three children were found.
      return new LayoutBluetoothDeviceSettingLoadingBinding((ConstraintLayout) rootView,
          tvDeviceSettingLoading, tvDeviceSettingSubTip, tvDeviceSettingTip);
    }
    // Converts the failing ID to its full package:type/entry name; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
