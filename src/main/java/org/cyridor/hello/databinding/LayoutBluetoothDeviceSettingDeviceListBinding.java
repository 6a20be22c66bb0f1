/*
 * Binds a FrameLayout root of layout_bluetooth_device_setting_device_list to a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree from the layout resource and hands its root to bind.
 * bind finds both views by ID and stores them in final fields, which getRoot and callers then
 * read.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutBluetoothDeviceSettingDeviceListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceSettingDeviceList;

  @NonNull
  public final SwipeRefreshLayout rvDeviceSettingDeviceListRefresh;

  /**
   * Takes the two children as separate references; nothing here checks how the list and the
   * refresh layout are nested in the tree.
   */
  private LayoutBluetoothDeviceSettingDeviceListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvDeviceSettingDeviceList,
      @NonNull SwipeRefreshLayout rvDeviceSettingDeviceListRefresh) {
    this.rootView = rootView;
    this.rvDeviceSettingDeviceList = rvDeviceSettingDeviceList;
    this.rvDeviceSettingDeviceListRefresh = rvDeviceSettingDeviceListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingDeviceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the FrameLayout root layout params that fit
    // parent.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_setting_device_list, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceSettingDeviceListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // The list is looked up first, so when both IDs are absent the exception names
      // rv_device_setting_device_list.
      id = R.id.rv_device_setting_device_list;
      RecyclerView rvDeviceSettingDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceSettingDeviceList == null) {
        break missingId;
      }

      id = R.id.rv_device_setting_device_list_refresh;
      // The assignment casts the result to SwipeRefreshLayout; a view of another class under this
      // ID throws ClassCastException.
      SwipeRefreshLayout rvDeviceSettingDeviceListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceSettingDeviceListRefresh == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, or a ClassCastException follows even though both
      // children were found.
      return new LayoutBluetoothDeviceSettingDeviceListBinding((FrameLayout) rootView,
          rvDeviceSettingDeviceList, rvDeviceSettingDeviceListRefresh);
    }
    // id still holds the ID whose lookup failed, and is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
