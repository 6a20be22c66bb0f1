/*
 * Gives typed access to the activity_im_setting_item_footer layout. inflate builds the tree and
 * calls bind, which finds the single TextView child by ID and pairs it with the root. If that
 * TextView is absent, binding ends with a NullPointerException naming its ID.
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

public final class ActivityImSettingItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImSettingItemFooter;

  @NonNull
  public final ConstraintLayout activityImSettingItemFooterLayout;

  private ActivityImSettingItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImSettingItemFooter,
      @NonNull ConstraintLayout activityImSettingItemFooterLayout) {
    this.rootView = rootView;
    this.activityImSettingItemFooter = activityImSettingItemFooter;
    this.activityImSettingItemFooterLayout = activityImSettingItemFooterLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. A true attachToParent with a
   * null parent throws at addView.
   */
  @NonNull
  public static ActivityImSettingItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_setting_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingItemFooterBinding bind(@NonNull View rootView) {
    TextView activityImSettingItemFooter = ViewBindings.findChildViewById(rootView, R.id.activity_im_setting_item_footer);
    if (activityImSettingItemFooter == null) {
      // The resource name is looked up only on this failure path, to make the message readable.
      String missingId = rootView.getResources().getResourceName(R.id.activity_im_setting_item_footer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This field is not looked up: it is the root cast to ConstraintLayout. It is therefore the
    // same object getRoot returns, and a root of another type throws ClassCastException here.
    ConstraintLayout activityImSettingItemFooterLayout = (ConstraintLayout) rootView;

    return new ActivityImSettingItemFooterBinding((ConstraintLayout) rootView,
        activityImSettingItemFooter, activityImSettingItemFooterLayout);
  }
}
