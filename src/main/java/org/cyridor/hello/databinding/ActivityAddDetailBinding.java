/*
 * Binds the activity_add_detail layout to a holder of ten typed child views plus its
 * ConstraintLayout root. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind. bind looks the ten ids up one after another inside a labeled block.
 * Any failed lookup jumps straight to a NullPointerException that names that id, so a holder is
 * only ever built with every view present.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class ActivityAddDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityAddDetailBack;

  @NonNull
  public final TextView activityAddDetailCenter;

  @NonNull
  public final EditText activityAddDetailEdit;

  @NonNull
  public final ConstraintLayout activityAddDetailLayoutBar;

  @NonNull
  public final ConstraintLayout activityAddDetailLoad;

  /**
   * ProgressImageView and CircleImageView are app view classes, found through the same id lookup
   * as the platform widgets.
   */
  @NonNull
  public final ProgressImageView activityAddDetailLoadIv;

  @NonNull
  public final TextView activityAddDetailLoadText;

  @NonNull
  public final TextView activityAddDetailRight;

  @NonNull
  public final CircleImageView activityAddDetailUserIcon;

  @NonNull
  public final TextView activityAddDetailUserName;

  private ActivityAddDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityAddDetailBack, @NonNull TextView activityAddDetailCenter,
      @NonNull EditText activityAddDetailEdit,
      @NonNull ConstraintLayout activityAddDetailLayoutBar,
      @NonNull ConstraintLayout activityAddDetailLoad,
      @NonNull ProgressImageView activityAddDetailLoadIv,
      @NonNull TextView activityAddDetailLoadText, @NonNull TextView activityAddDetailRight,
      @NonNull CircleImageView activityAddDetailUserIcon,
      @NonNull TextView activityAddDetailUserName) {
    this.rootView = rootView;
    this.activityAddDetailBack = activityAddDetailBack;
    this.activityAddDetailCenter = activityAddDetailCenter;
    this.activityAddDetailEdit = activityAddDetailEdit;
    this.activityAddDetailLayoutBar = activityAddDetailLayoutBar;
    this.activityAddDetailLoad = activityAddDetailLoad;
    this.activityAddDetailLoadIv = activityAddDetailLoadIv;
    this.activityAddDetailLoadText = activityAddDetailLoadText;
    this.activityAddDetailRight = activityAddDetailRight;
    this.activityAddDetailUserIcon = activityAddDetailUserIcon;
    this.activityAddDetailUserName = activityAddDetailUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root, so
    // the root's own layout_ attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; with true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each null lookup breaks out of this block to the throw below; falling through to the return
    // means all ten views were found.
    missingId: {
      id = R.id.activity_add_detail_back;
      // findChildViewById searches the views under rootView and returns null if none has the id. A
      // view with the id but of another class fails the assignment with ClassCastException.
      ImageView activityAddDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailBack == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing the exception names the
      // first one, e.g. activity_add_detail_back before activity_add_detail_center.
      id = R.id.activity_add_detail_center;
      TextView activityAddDetailCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailCenter == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_edit;
      EditText activityAddDetailEdit = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailEdit == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_layout_bar;
      ConstraintLayout activityAddDetailLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_load;
      ConstraintLayout activityAddDetailLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailLoad == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_load_iv;
      ProgressImageView activityAddDetailLoadIv = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailLoadIv == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_load_text;
      TextView activityAddDetailLoadText = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailLoadText == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_right;
      TextView activityAddDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailRight == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_user_icon;
      CircleImageView activityAddDetailUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailUserIcon == null) {
        break missingId;
      }

      id = R.id.activity_add_detail_user_name;
      TextView activityAddDetailUserName = ViewBindings.findChildViewById(rootView, id);
      if (activityAddDetailUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityAddDetailBinding((ConstraintLayout) rootView, activityAddDetailBack,
          activityAddDetailCenter, activityAddDetailEdit, activityAddDetailLayoutBar,
          activityAddDetailLoad, activityAddDetailLoadIv, activityAddDetailLoadText,
          activityAddDetailRight, activityAddDetailUserIcon, activityAddDetailUserName);
    }
    // Converts the numeric id left by the failed lookup into its resource name. For example, if
    // only the center view is missing, the name ends in id/activity_add_detail_center.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled holder is ever returned; a layout missing a required view always ends
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
