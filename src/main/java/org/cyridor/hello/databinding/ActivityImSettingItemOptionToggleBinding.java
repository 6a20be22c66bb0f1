/*
 * Gives typed access to the activity_im_setting_item_option_toggle layout. Its root is a
 * ConstraintLayout holding a title TextView and a Switch. inflate builds the tree and calls bind.
 * bind casts the root first, then finds title and Switch by ID. The first one missing ends binding
 * with a NullPointerException naming its ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImSettingItemOptionToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root view itself, the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout activityImSettingItemToggleLayout;

  @NonNull
  public final TextView activityImSettingItemToggleTitle;

  /**
   * The type is the platform android.widget.Switch. A view with this ID of another type would fail
   * where bind assigns it.
   */
  @NonNull
  public final Switch activityImSettingItemToggleToggle;

  private ActivityImSettingItemOptionToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityImSettingItemToggleLayout,
      @NonNull TextView activityImSettingItemToggleTitle,
      @NonNull Switch activityImSettingItemToggleToggle) {
    this.rootView = rootView;
    this.activityImSettingItemToggleLayout = activityImSettingItemToggleLayout;
    this.activityImSettingItemToggleTitle = activityImSettingItemToggleTitle;
    this.activityImSettingItemToggleToggle = activityImSettingItemToggleToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingItemOptionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. A true attachToParent needs
   * a non-null parent for addView.
   */
  @NonNull
  public static ActivityImSettingItemOptionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_item_option_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingItemOptionToggleBinding bind(@NonNull View rootView) {
    // The cast comes before both lookups. A root that is not a ConstraintLayout throws
    // ClassCastException before any missing child is reported.
    ConstraintLayout activityImSettingItemToggleLayout = (ConstraintLayout) rootView;

    TextView activityImSettingItemToggleTitle = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_toggle_title);
    if (activityImSettingItemToggleTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_toggle_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This runs only after the title was found. If both are absent, the exception names the title
    // ID.
    Switch activityImSettingItemToggleToggle = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_toggle_toggle);
    if (activityImSettingItemToggleToggle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_toggle_toggle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityImSettingItemOptionToggleBinding((ConstraintLayout) rootView,
        activityImSettingItemToggleLayout, activityImSettingItemToggleTitle,
        activityImSettingItemToggleToggle);
  }
}
