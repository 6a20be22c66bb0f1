/*
 * Wraps the layout_camera_angle_tips tree, giving typed access to its ConstraintLayout root, two
 * ImageViews and two TextViews. Both inflate overloads end in bind. bind checks the four children
 * in declaration order and throws on the first absent one, so a constructed binding always has
 * every field set.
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

public final class LayoutCameraAngleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 内圈
   */
  @NonNull
  public final ImageView ivAngleInner;

  /**
   * 外圈
   */
  @NonNull
  public final ImageView ivAngleOuter;

  /**
   * 提示信息
   */
  @NonNull
  public final TextView tvAngleTips;

  /**
   * 角度数值
   */
  @NonNull
  public final TextView tvAngleValue;

  private LayoutCameraAngleTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAngleInner, @NonNull ImageView ivAngleOuter, @NonNull TextView tvAngleTips,
      @NonNull TextView tvAngleValue) {
    this.rootView = rootView;
    this.ivAngleInner = ivAngleInner;
    this.ivAngleOuter = ivAngleOuter;
    this.tvAngleTips = tvAngleTips;
    this.tvAngleValue = tvAngleValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraAngleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller is responsible for placing getRoot() in
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraAngleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_camera_angle_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraAngleTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The checks run in the order ivAngleInner, ivAngleOuter, tvAngleTips, tvAngleValue. If only
    // tvAngleTips is missing, both ImageViews are found, id is set to R.id.tvAngleTips, and the
    // break skips the constructor.
    missingId: {
      id = R.id.ivAngleInner;
      ImageView ivAngleInner = ViewBindings.findChildViewById(rootView, id);
      if (ivAngleInner == null) {
        break missingId;
      }

      id = R.id.ivAngleOuter;
      ImageView ivAngleOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivAngleOuter == null) {
        break missingId;
      }

      id = R.id.tvAngleTips;
      TextView tvAngleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleTips == null) {
        break missingId;
      }

      id = R.id.tvAngleValue;
      TextView tvAngleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleValue == null) {
        break missingId;
      }

      // The root cast happens after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutCameraAngleTipsBinding((ConstraintLayout) rootView, ivAngleInner,
          ivAngleOuter, tvAngleTips, tvAngleValue);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
