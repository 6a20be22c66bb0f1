/*
 * Gives typed access to the views of the activity_im_qr layout. inflate builds the view tree, and
 * bind collects the action bar, back button, icon, join and name texts and the qr image from its
 * children. The root is kept twice, as rootView and as activityImSettingLayoutRoot, which hold the
 * same object. bind throws on the first child it cannot find, so a built instance holds no null
 * view.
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

public final class ActivityImQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarLayout;

  /**
   * Same object as rootView and getRoot: bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout activityImSettingLayoutRoot;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView join;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qr;

  private ActivityImQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarLayout,
      @NonNull ConstraintLayout activityImSettingLayoutRoot, @NonNull ImageView backBtn,
      @NonNull ImageView icon, @NonNull TextView join, @NonNull TextView name,
      @NonNull ImageView qr) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.activityImSettingLayoutRoot = activityImSettingLayoutRoot;
    this.backBtn = backBtn;
    this.icon = icon;
    this.join = join;
    this.name = name;
    this.qr = qr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout's own root;
    // attaching, when asked for, is done by hand with addView.
    View root = inflater.inflate(R.layout.activity_im_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImQrBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_layout;
      ConstraintLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here. ViewBindings.findChildViewById searches only below the
      // root, so the root itself is taken by cast. A root that is not a ConstraintLayout throws
      // ClassCastException instead of reaching the missing-ID path.
      ConstraintLayout activityImSettingLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      return new ActivityImQrBinding((ConstraintLayout) rootView, actionBarLayout,
          activityImSettingLayoutRoot, backBtn, icon, join, name, qr);
    }
    // id holds the last ID tried, so when action_bar_layout is found but back_btn is not, the
    // message names back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
