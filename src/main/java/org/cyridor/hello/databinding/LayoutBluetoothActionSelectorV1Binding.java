/*
 * Binds the layout_bluetooth_action_selector_v1 layout, exposing its ConstraintLayout root and
 * seventeen TextViews as public final fields. Going by their names, the fields are first and
 * second views for A, B, X and Y, two channel views, four key views, a key description and
 * sub-description, and a placeholder. Both inflate overloads funnel into bind. bind resolves all
 * seventeen ids in declaration order and either builds the binding or throws for the first id it
 * cannot find, so no instance ever holds a partial set.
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

public final class LayoutBluetoothActionSelectorV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlSettingActAFirst;

  @NonNull
  public final TextView tvBlSettingActASecond;

  @NonNull
  public final TextView tvBlSettingActBFirst;

  @NonNull
  public final TextView tvBlSettingActBSecond;

  @NonNull
  public final TextView tvBlSettingActXFirst;

  @NonNull
  public final TextView tvBlSettingActXSecond;

  @NonNull
  public final TextView tvBlSettingActYFirst;

  @NonNull
  public final TextView tvBlSettingActYSecond;

  @NonNull
  public final TextView tvBlSettingChannelChat;

  @NonNull
  public final TextView tvBlSettingChannelLive;

  @NonNull
  public final TextView tvBlSettingKeyA;

  @NonNull
  public final TextView tvBlSettingKeyB;

  @NonNull
  public final TextView tvBlSettingKeyDesc;

  @NonNull
  public final TextView tvBlSettingKeySubDesc;

  @NonNull
  public final TextView tvBlSettingKeyX;

  @NonNull
  public final TextView tvBlSettingKeyY;

  @NonNull
  public final TextView tvBlSettingPlaceholder;

  /**
   * Takes the eighteen views positionally, in the same order bind passes them. All but the root
   * share the TextView type, so swapping two arguments here or at the call in bind would still
   * compile but would point fields at the wrong views.
   */
  private LayoutBluetoothActionSelectorV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBlSettingActAFirst, @NonNull TextView tvBlSettingActASecond,
      @NonNull TextView tvBlSettingActBFirst, @NonNull TextView tvBlSettingActBSecond,
      @NonNull TextView tvBlSettingActXFirst, @NonNull TextView tvBlSettingActXSecond,
      @NonNull TextView tvBlSettingActYFirst, @NonNull TextView tvBlSettingActYSecond,
      @NonNull TextView tvBlSettingChannelChat, @NonNull TextView tvBlSettingChannelLive,
      @NonNull TextView tvBlSettingKeyA, @NonNull TextView tvBlSettingKeyB,
      @NonNull TextView tvBlSettingKeyDesc, @NonNull TextView tvBlSettingKeySubDesc,
      @NonNull TextView tvBlSettingKeyX, @NonNull TextView tvBlSettingKeyY,
      @NonNull TextView tvBlSettingPlaceholder) {
    this.rootView = rootView;
    this.tvBlSettingActAFirst = tvBlSettingActAFirst;
    this.tvBlSettingActASecond = tvBlSettingActASecond;
    this.tvBlSettingActBFirst = tvBlSettingActBFirst;
    this.tvBlSettingActBSecond = tvBlSettingActBSecond;
    this.tvBlSettingActXFirst = tvBlSettingActXFirst;
    this.tvBlSettingActXSecond = tvBlSettingActXSecond;
    this.tvBlSettingActYFirst = tvBlSettingActYFirst;
    this.tvBlSettingActYSecond = tvBlSettingActYSecond;
    this.tvBlSettingChannelChat = tvBlSettingChannelChat;
    this.tvBlSettingChannelLive = tvBlSettingChannelLive;
    this.tvBlSettingKeyA = tvBlSettingKeyA;
    this.tvBlSettingKeyB = tvBlSettingKeyB;
    this.tvBlSettingKeyDesc = tvBlSettingKeyDesc;
    this.tvBlSettingKeySubDesc = tvBlSettingKeySubDesc;
    this.tvBlSettingKeyX = tvBlSettingKeyX;
    this.tvBlSettingKeyY = tvBlSettingKeyY;
    this.tvBlSettingPlaceholder = tvBlSettingPlaceholder;
  }

  /**
   * Returns the field set in the constructor, which is the same root passed to bind, so repeated
   * calls give one instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothActionSelectorV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result stands alone until the caller attaches
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothActionSelectorV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the view is added with
    // parent.addView after inflation. With false, parent only informs the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_bluetooth_action_selector_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind only searches and casts and inflates nothing, so calling it on an already inflated tree
   * wraps that tree's existing views. rootView itself must be the ConstraintLayout.
   */
  @NonNull
  public static LayoutBluetoothActionSelectorV1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With seventeen sequential checks, a missing tv_bl_setting_key_desc, the thirteenth, is
    // reported even if later ones such as tv_bl_setting_placeholder are also absent. The break
    // leaves the block before those later ids are searched.
    missingId: {
      id = R.id.tv_bl_setting_act_a_first;
      TextView tvBlSettingActAFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActAFirst == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_a_second;
      TextView tvBlSettingActASecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActASecond == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_b_first;
      TextView tvBlSettingActBFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActBFirst == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_b_second;
      TextView tvBlSettingActBSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActBSecond == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_x_first;
      TextView tvBlSettingActXFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActXFirst == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_x_second;
      TextView tvBlSettingActXSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActXSecond == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_y_first;
      TextView tvBlSettingActYFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActYFirst == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_act_y_second;
      TextView tvBlSettingActYSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingActYSecond == null) {
        break missingId;
      }

      // The channel and key views are checked after all eight act views, so a layout missing any
      // act view never reaches these lookups.
      id = R.id.tv_bl_setting_channel_chat;
      TextView tvBlSettingChannelChat = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingChannelChat == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_channel_live;
      TextView tvBlSettingChannelLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingChannelLive == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_a;
      TextView tvBlSettingKeyA = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeyA == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_b;
      TextView tvBlSettingKeyB = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeyB == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_desc;
      TextView tvBlSettingKeyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeyDesc == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_sub_desc;
      TextView tvBlSettingKeySubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeySubDesc == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_x;
      TextView tvBlSettingKeyX = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeyX == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_key_y;
      TextView tvBlSettingKeyY = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingKeyY == null) {
        break missingId;
      }

      id = R.id.tv_bl_setting_placeholder;
      TextView tvBlSettingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvBlSettingPlaceholder == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only here, after all seventeen lookups succeed, so a
      // wrong root type surfaces as ClassCastException rather than as the missing-view message.
      return new LayoutBluetoothActionSelectorV1Binding((ConstraintLayout) rootView,
          tvBlSettingActAFirst, tvBlSettingActASecond, tvBlSettingActBFirst, tvBlSettingActBSecond,
          tvBlSettingActXFirst, tvBlSettingActXSecond, tvBlSettingActYFirst, tvBlSettingActYSecond,
          tvBlSettingChannelChat, tvBlSettingChannelLive, tvBlSettingKeyA, tvBlSettingKeyB,
          tvBlSettingKeyDesc, tvBlSettingKeySubDesc, tvBlSettingKeyX, tvBlSettingKeyY,
          tvBlSettingPlaceholder);
    }
    // getResourceName resolves the id against the view's resources, so the message carries the
    // full resource name of the first missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
