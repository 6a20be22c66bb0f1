/*
 * Binds the layout_bluetooth_item_action_selector tree, holding its LinearLayout root and its
 * single required TextView. Callers get an instance only through inflate or bind, and bind throws
 * if that TextView is absent, so the public field is set whenever an instance exists.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutBluetoothItemActionSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlSettingActSelectorItem;

  private LayoutBluetoothItemActionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlSettingActSelectorItem) {
    this.rootView = rootView;
    this.tvBlSettingActSelectorItem = tvBlSettingActSelectorItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothItemActionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothItemActionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bluetooth_item_action_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothItemActionSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With one required view, the block has one exit. Either the TextView is found and the binding
    // is returned, or id still holds R.id.tv_bl_setting_act_selector_item when the exception is
    // built.
    missingId: {
      id = R.id.tv_bl_setting_act_selector_item;
      TextView tvBlSettingActSelectorItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActSelectorItem == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than with the missing-view error.
      return new LayoutBluetoothItemActionSelectorBinding((LinearLayout) rootView,
          tvBlSettingActSelectorItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
