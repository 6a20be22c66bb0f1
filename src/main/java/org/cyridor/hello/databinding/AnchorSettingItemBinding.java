/*
 * Binds the anchor_setting_item layout: a ConstraintLayout root holding an arrow image, two text
 * views, an inner ConstraintLayout and a SwitchView. inflate creates the layout and passes its
 * root to bind. bind checks the five children in a fixed order and throws a NullPointerException
 * naming the first one missing. settingType is a looked-up child, not the object that getRoot
 * returns.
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
import org.cyridor.hello.view.SwitchView;

public final class AnchorSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView firstStr;

  @NonNull
  public final TextView secondStr;

  /**
   * Found among the root's descendants, so it is never the root itself, even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout settingType;

  @NonNull
  public final SwitchView switcher;

  /**
   * Private; instances exist only after bind has found all five children.
   */
  private AnchorSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView firstStr, @NonNull TextView secondStr,
      @NonNull ConstraintLayout settingType, @NonNull SwitchView switcher) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.firstStr = firstStr;
    this.secondStr = secondStr;
    this.settingType = settingType;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the attach below is manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.anchor_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorSettingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run arrow, first_str, second_str, setting_type, switcher. If second_str and
    // switcher are both absent, the exception names second_str, since the break happens there.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.first_str;
      TextView firstStr = ViewBindings.findChildViewById(rootView, id);
      if (firstStr == null) {
        break missingId;
      }

      id = R.id.second_str;
      TextView secondStr = ViewBindings.findChildViewById(rootView, id);
      if (secondStr == null) {
        break missingId;
      }

      id = R.id.setting_type;
      ConstraintLayout settingType = ViewBindings.findChildViewById(rootView, id);
      if (settingType == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The result is cast to SwitchView on assignment, so a view of another class with this id
      // throws ClassCastException instead of reporting a missing id.
      SwitchView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new AnchorSettingItemBinding((ConstraintLayout) rootView, arrow, firstStr, secondStr,
          settingType, switcher);
    }
    // The numeric id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
