/*
 * Gives typed access to the activity_im_setting_item_header layout, whose root is a LinearLayout
 * holding a TextView and a GridLayout. inflate builds the tree and calls bind, which casts the
 * root and then looks up the two children in order. The first missing child ends binding with a
 * NullPointerException naming its ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImSettingItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout activityImSettingItemHeaderLayout;

  @NonNull
  public final TextView activityImSettingItemHeaderTvMore;

  @NonNull
  public final GridLayout activityImSettingItemHeaderUsers;

  private ActivityImSettingItemHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityImSettingItemHeaderLayout,
      @NonNull TextView activityImSettingItemHeaderTvMore,
      @NonNull GridLayout activityImSettingItemHeaderUsers) {
    this.rootView = rootView;
    this.activityImSettingItemHeaderLayout = activityImSettingItemHeaderLayout;
    this.activityImSettingItemHeaderTvMore = activityImSettingItemHeaderTvMore;
    this.activityImSettingItemHeaderUsers = activityImSettingItemHeaderUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. A true attachToParent needs
   * a non-null parent for addView.
   */
  @NonNull
  public static ActivityImSettingItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingItemHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
    // ClassCastException even when children are missing too.
    LinearLayout activityImSettingItemHeaderLayout = (LinearLayout) rootView;

    TextView activityImSettingItemHeaderTvMore = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_header_tv_more);
    if (activityImSettingItemHeaderTvMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_header_tv_more);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Lookups throw at once in order. If both views are absent, the message names tv_more, not
    // users.
    GridLayout activityImSettingItemHeaderUsers = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_header_users);
    if (activityImSettingItemHeaderUsers == null) {
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_header_users);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root reaches the constructor twice: once as rootView and once as the layout field.
    return new ActivityImSettingItemHeaderBinding((LinearLayout) rootView,
        activityImSettingItemHeaderLayout, activityImSettingItemHeaderTvMore,
        activityImSettingItemHeaderUsers);
  }
}
