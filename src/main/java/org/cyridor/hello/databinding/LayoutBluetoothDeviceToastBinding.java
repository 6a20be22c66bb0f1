/*
 * Inflates or wraps the layout_bluetooth_device_toast view tree and holds typed references to its
 * FrameLayout root and its one TextView. Both inflate overloads end in bind. bind does the view
 * lookup and throws with the resource name of a missing view, so every path to an instance checks
 * the layout once.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutBluetoothDeviceToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the one cast root in both fields. The
   * root is therefore also reachable publicly under this name.
   */
  @NonNull
  public final FrameLayout layoutBluetoothDeviceToast;

  @NonNull
  public final TextView tvBluetoothDeviceToast;

  private LayoutBluetoothDeviceToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutBluetoothDeviceToast,
      @NonNull TextView tvBluetoothDeviceToast) {
    this.rootView = rootView;
    this.layoutBluetoothDeviceToast = layoutBluetoothDeviceToast;
    this.tvBluetoothDeviceToast = tvBluetoothDeviceToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothDeviceToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothDeviceToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bluetooth_device_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothDeviceToastBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the layout's root is not a FrameLayout.
    FrameLayout layoutBluetoothDeviceToast = (FrameLayout) rootView;

    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_bluetooth_device_toast;
      TextView tvBluetoothDeviceToast = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDeviceToast == null) {
        break missingId;
      }

      return new LayoutBluetoothDeviceToastBinding((FrameLayout) rootView,
          layoutBluetoothDeviceToast, tvBluetoothDeviceToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
