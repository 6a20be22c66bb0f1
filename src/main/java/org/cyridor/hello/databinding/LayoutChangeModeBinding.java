/*
 * Binds layout_change_mode: a RelativeLayout root plus two TextViews, a LinearLayout and two
 * Buttons, all required. inflate builds the tree, optionally attaches it, then calls bind. bind
 * resolves each child by id under the root and throws a NullPointerException naming the first one
 * missing. Each child, including the LinearLayout, is looked up from the root independently.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutChangeModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bianjieText;

  @NonNull
  public final LinearLayout buttonLin;

  @NonNull
  public final Button modeChooserCancel;

  @NonNull
  public final Button modeChooserSwitch;

  @NonNull
  public final TextView tvSwitchTip;

  private LayoutChangeModeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bianjieText, @NonNull LinearLayout buttonLin,
      @NonNull Button modeChooserCancel, @NonNull Button modeChooserSwitch,
      @NonNull TextView tvSwitchTip) {
    this.rootView = rootView;
    this.bianjieText = bianjieText;
    this.buttonLin = buttonLin;
    this.modeChooserCancel = modeChooserCancel;
    this.modeChooserSwitch = modeChooserSwitch;
    this.tvSwitchTip = tvSwitchTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to resolve the root's layout params. Adding to parent is done
    // separately, so the method returns the same kind of binding whether or not it attaches.
    View root = inflater.inflate(R.layout.layout_change_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeModeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // There are five checks in declaration order, and the first null breaks out with id still
    // holding that view's resource id. For instance, a layout lacking mode_chooser_switch passes
    // the first three checks and reports mode_chooser_switch, never reaching tv_switch_tip.
    missingId: {
      id = R.id.bianjie_text;
      TextView bianjieText = ViewBindings.findChildViewById(rootView, id);
      if (bianjieText == null) {
        break missingId;
      }

      id = R.id.button_lin;
      LinearLayout buttonLin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLin == null) {
        break missingId;
      }

      id = R.id.mode_chooser_cancel;
      Button modeChooserCancel = ViewBindings.findChildViewById(rootView, id);
      if (modeChooserCancel == null) {
        break missingId;
      }

      id = R.id.mode_chooser_switch;
      Button modeChooserSwitch = ViewBindings.findChildViewById(rootView, id);
      if (modeChooserSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_tip;
      TextView tvSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root is cast last, so a root
      // that is not a RelativeLayout throws ClassCastException.
      return new LayoutChangeModeBinding((RelativeLayout) rootView, bianjieText, buttonLin,
          modeChooserCancel, modeChooserSwitch, tvSwitchTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
