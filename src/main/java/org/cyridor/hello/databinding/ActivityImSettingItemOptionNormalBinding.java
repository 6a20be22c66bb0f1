/*
 * Gives typed access to the activity_im_setting_item_option_normal layout. Its root is a
 * ConstraintLayout holding an arrow ImageView and a title TextView. inflate builds the tree and
 * calls bind. bind looks up the arrow, casts the root, then looks up the title. Any missing child
 * stops binding with a NullPointerException that names its ID.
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

public final class ActivityImSettingItemOptionNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImSettingItemNormalArrow;

  /**
   * This is the root itself, not a child found by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout activityImSettingItemNormalLayout;

  @NonNull
  public final TextView activityImSettingItemNormalTitle;

  private ActivityImSettingItemOptionNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImSettingItemNormalArrow,
      @NonNull ConstraintLayout activityImSettingItemNormalLayout,
      @NonNull TextView activityImSettingItemNormalTitle) {
    this.rootView = rootView;
    this.activityImSettingItemNormalArrow = activityImSettingItemNormalArrow;
    this.activityImSettingItemNormalLayout = activityImSettingItemNormalLayout;
    this.activityImSettingItemNormalTitle = activityImSettingItemNormalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingItemOptionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. A true attachToParent with a
   * null parent throws at addView.
   */
  @NonNull
  public static ActivityImSettingItemOptionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_item_option_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingItemOptionNormalBinding bind(@NonNull View rootView) {
    // The arrow is checked first. If arrow and title are both absent, the exception names the
    // arrow ID.
    ImageView activityImSettingItemNormalArrow = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_normal_arrow);
    if (activityImSettingItemNormalArrow == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_normal_arrow);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast comes after the arrow check. A wrongly typed root with a missing arrow therefore
    // reports the arrow, not a ClassCastException.
    ConstraintLayout activityImSettingItemNormalLayout = (ConstraintLayout) rootView;

    TextView activityImSettingItemNormalTitle = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_normal_title);
    if (activityImSettingItemNormalTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_normal_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed as both rootView and the layout field, so getRoot and the layout field
    // always refer to one view.
    return new ActivityImSettingItemOptionNormalBinding((ConstraintLayout) rootView,
        activityImSettingItemNormalArrow, activityImSettingItemNormalLayout,
        activityImSettingItemNormalTitle);
  }
}
