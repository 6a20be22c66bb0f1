/*
 * Gives typed access to the eight child views of the activity_friend_detail_item_content layout.
 * The inflate overloads create the tree from that resource and delegate to bind. bind searches
 * under the root for the divider, the gender image, the icon and five text views in a fixed order,
 * and stops at the first one missing with a NullPointerException carrying its resource name. When
 * all are found, the private constructor stores them with the root in final fields, so one
 * instance maps one inflated tree.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityFriendDetailItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers get no widget-specific API for the divider.
   */
  @NonNull
  public final View activityFriendDetailDividerLine;

  @NonNull
  public final ImageView activityFriendDetailIvGender;

  @NonNull
  public final JMRoundedImageView activityFriendDetailIvIcon;

  @NonNull
  public final TextView activityFriendDetailTvDesc;

  @NonNull
  public final TextView activityFriendDetailTvDescContent;

  @NonNull
  public final TextView activityFriendDetailTvLocation;

  @NonNull
  public final TextView activityFriendDetailTvNickname;

  @NonNull
  public final TextView activityFriendDetailTvRemarkName;

  private ActivityFriendDetailItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityFriendDetailDividerLine,
      @NonNull ImageView activityFriendDetailIvGender,
      @NonNull JMRoundedImageView activityFriendDetailIvIcon,
      @NonNull TextView activityFriendDetailTvDesc,
      @NonNull TextView activityFriendDetailTvDescContent,
      @NonNull TextView activityFriendDetailTvLocation, @NonNull TextView activityFriendDetailTvNickname,
      @NonNull TextView activityFriendDetailTvRemarkName) {
    this.rootView = rootView;
    this.activityFriendDetailDividerLine = activityFriendDetailDividerLine;
    this.activityFriendDetailIvGender = activityFriendDetailIvGender;
    this.activityFriendDetailIvIcon = activityFriendDetailIvIcon;
    this.activityFriendDetailTvDesc = activityFriendDetailTvDesc;
    this.activityFriendDetailTvDescContent = activityFriendDetailTvDescContent;
    this.activityFriendDetailTvLocation = activityFriendDetailTvLocation;
    this.activityFriendDetailTvNickname = activityFriendDetailTvNickname;
    this.activityFriendDetailTvRemarkName = activityFriendDetailTvRemarkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater drops the root's layout_ attributes; the three-argument
    // form keeps them by resolving against the given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a present parent is used only for layout params; the attach
    // happens below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_friend_detail_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailItemContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check lands after this block with id naming the view just searched for; the
    // return at the end is the only normal exit.
    missingId: {
      id = R.id.activity_friend_detail_divider_line;
      View activityFriendDetailDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailDividerLine == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_iv_gender;
      ImageView activityFriendDetailIvGender = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailIvGender == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_iv_icon;
      // The lookup result is typed to the target variable, so a view with this ID of another class
      // raises ClassCastException at this assignment.
      JMRoundedImageView activityFriendDetailIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailIvIcon == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_tv_desc;
      TextView activityFriendDetailTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailTvDesc == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_tv_desc_content;
      TextView activityFriendDetailTvDescContent = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailTvDescContent == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_tv_location;
      TextView activityFriendDetailTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailTvLocation == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_tv_nickname;
      TextView activityFriendDetailTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailTvNickname == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_tv_remark_name;
      TextView activityFriendDetailTvRemarkName = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailTvRemarkName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the five adjacent TextView
      // parameters would accept a swap without any compile error.
      return new ActivityFriendDetailItemContentBinding((ConstraintLayout) rootView,
          activityFriendDetailDividerLine, activityFriendDetailIvGender, activityFriendDetailIvIcon,
          activityFriendDetailTvDesc, activityFriendDetailTvDescContent,
          activityFriendDetailTvLocation, activityFriendDetailTvNickname,
          activityFriendDetailTvRemarkName);
    }
    // Example: if only activity_friend_detail_tv_location is missing, the first five lookups pass,
    // id holds that ID, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
