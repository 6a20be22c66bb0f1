/*
 * Wraps the sos_detail_layout layout, whose RelativeLayout root holds five AutoSizeTextViews and
 * one CircleImageView. Both inflate methods build the tree and pass its root to bind. bind looks
 * up each child by resource id, in field order, and builds the binding only when all six are
 * found. Callers then reach the children through the public final fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class SosDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoSizeTextView sosDetailBadgeTv;

  @NonNull
  public final AutoSizeTextView sosDetailDescriptionTv;

  @NonNull
  public final AutoSizeTextView sosDetailResponseButtonTv;

  @NonNull
  public final AutoSizeTextView sosDetailUserDistanceTv;

  @NonNull
  public final CircleImageView sosDetailUserIconCiv;

  @NonNull
  public final AutoSizeTextView sosDetailUserNameTv;

  /**
   * Private, so every instance comes from bind with all six children non-null.
   */
  private SosDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoSizeTextView sosDetailBadgeTv,
      @NonNull AutoSizeTextView sosDetailDescriptionTv,
      @NonNull AutoSizeTextView sosDetailResponseButtonTv,
      @NonNull AutoSizeTextView sosDetailUserDistanceTv,
      @NonNull CircleImageView sosDetailUserIconCiv,
      @NonNull AutoSizeTextView sosDetailUserNameTv) {
    this.rootView = rootView;
    this.sosDetailBadgeTv = sosDetailBadgeTv;
    this.sosDetailDescriptionTv = sosDetailDescriptionTv;
    this.sosDetailResponseButtonTv = sosDetailResponseButtonTv;
    this.sosDetailUserDistanceTv = sosDetailUserDistanceTv;
    this.sosDetailUserIconCiv = sosDetailUserIconCiv;
    this.sosDetailUserNameTv = sosDetailUserNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SosDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root rather than parent, while parent still gives
    // layout params. The manual addView attaches the root when attachToParent is true, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.sos_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosDetailLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Lookups run badge, description, response button, distance, icon, name, and each sets id
    // first. If, say, distance and name are both missing, the block breaks at distance, and name
    // is never searched.
    missingId: {
      id = R.id.sos_detail_badge_tv;
      AutoSizeTextView sosDetailBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailBadgeTv == null) {
        break missingId;
      }

      id = R.id.sos_detail_description_tv;
      AutoSizeTextView sosDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.sos_detail_response_button_tv;
      AutoSizeTextView sosDetailResponseButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailResponseButtonTv == null) {
        break missingId;
      }

      id = R.id.sos_detail_user_distance_tv;
      AutoSizeTextView sosDetailUserDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailUserDistanceTv == null) {
        break missingId;
      }

      id = R.id.sos_detail_user_icon_civ;
      CircleImageView sosDetailUserIconCiv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailUserIconCiv == null) {
        break missingId;
      }

      id = R.id.sos_detail_user_name_tv;
      AutoSizeTextView sosDetailUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sosDetailUserNameTv == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass, so a root that is not a RelativeLayout
      // throws ClassCastException, not the missing-view exception.
      return new SosDetailLayoutBinding((RelativeLayout) rootView, sosDetailBadgeTv,
          sosDetailDescriptionTv, sosDetailResponseButtonTv, sosDetailUserDistanceTv,
          sosDetailUserIconCiv, sosDetailUserNameTv);
    }
    // getResourceName turns the id left by the break into its full resource name, so the
    // NullPointerException message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
