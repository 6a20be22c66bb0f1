/*
 * Gives typed access to the activity_im_setting_item_option_desc layout. Its root is a
 * ConstraintLayout holding an arrow ImageView and two TextViews for title and sub. inflate builds
 * the tree and calls bind. bind resolves the children one by one and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding always has every field set.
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

public final class ActivityImSettingItemOptionDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImSettingItemDescArrow;

  /**
   * This is not looked up by ID: it is the root view cast, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activityImSettingItemDescLayout;

  @NonNull
  public final TextView activityImSettingItemDescSub;

  @NonNull
  public final TextView activityImSettingItemDescTitle;

  private ActivityImSettingItemOptionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImSettingItemDescArrow,
      @NonNull ConstraintLayout activityImSettingItemDescLayout,
      @NonNull TextView activityImSettingItemDescSub,
      @NonNull TextView activityImSettingItemDescTitle) {
    this.rootView = rootView;
    this.activityImSettingItemDescArrow = activityImSettingItemDescArrow;
    this.activityImSettingItemDescLayout = activityImSettingItemDescLayout;
    this.activityImSettingItemDescSub = activityImSettingItemDescSub;
    this.activityImSettingItemDescTitle = activityImSettingItemDescTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingItemOptionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityImSettingItemOptionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_item_option_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingItemOptionDescBinding bind(@NonNull View rootView) {
    // The checks run in the order arrow, root cast, sub, title. If the arrow is missing, its
    // NullPointerException comes before the cast could fail. If title and sub are both absent, the
    // message names sub.
    ImageView activityImSettingItemDescArrow = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_desc_arrow);
    if (activityImSettingItemDescArrow == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_desc_arrow);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If the root is not a ConstraintLayout, ClassCastException is thrown here, once the arrow has
    // been found.
    ConstraintLayout activityImSettingItemDescLayout = (ConstraintLayout) rootView;

    TextView activityImSettingItemDescSub = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_desc_sub);
    if (activityImSettingItemDescSub == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_desc_sub);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView activityImSettingItemDescTitle = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_desc_title);
    if (activityImSettingItemDescTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_desc_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, as rootView and as the layout field, so the two always match.
    return new ActivityImSettingItemOptionDescBinding((ConstraintLayout) rootView,
        activityImSettingItemDescArrow, activityImSettingItemDescLayout,
        activityImSettingItemDescSub, activityImSettingItemDescTitle);
  }
}
