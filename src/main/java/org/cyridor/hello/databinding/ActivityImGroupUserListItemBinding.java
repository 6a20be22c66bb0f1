/*
 * Binds a group user list item layout, made of a JMRoundedImageView and a nickname TextView, to
 * typed fields. inflate passes the inflated root to bind, which checks the two required children
 * in order and fails with the id of the first absent one. The root must be a ConstraintLayout; it
 * is returned by getRoot and is also the imGroupUserListItemLayout field.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImGroupUserListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView imGroupUserListItemIcon;

  /**
   * Same object as rootView; bind fills it from the root instead of an id lookup.
   */
  @NonNull
  public final ConstraintLayout imGroupUserListItemLayout;

  @NonNull
  public final TextView imGroupUserListItemNickname;

  private ActivityImGroupUserListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView imGroupUserListItemIcon,
      @NonNull ConstraintLayout imGroupUserListItemLayout,
      @NonNull TextView imGroupUserListItemNickname) {
    this.rootView = rootView;
    this.imGroupUserListItemIcon = imGroupUserListItemIcon;
    this.imGroupUserListItemLayout = imGroupUserListItemLayout;
    this.imGroupUserListItemNickname = imGroupUserListItemNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImGroupUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the layout file are not applied, which
    // matters if the item is later added to a list container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImGroupUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to addView below, and parent must then be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_group_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImGroupUserListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.im_group_user_list_item_icon;
      // The generic lookup is cast to JMRoundedImageView on assignment, so a view with this id of
      // another class throws ClassCastException here instead of the missing-view exception.
      JMRoundedImageView imGroupUserListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imGroupUserListItemIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the nickname is
      // even looked up.
      ConstraintLayout imGroupUserListItemLayout = (ConstraintLayout) rootView;

      id = R.id.im_group_user_list_item_nickname;
      TextView imGroupUserListItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (imGroupUserListItemNickname == null) {
        break missingId;
      }

      return new ActivityImGroupUserListItemBinding((ConstraintLayout) rootView,
          imGroupUserListItemIcon, imGroupUserListItemLayout, imGroupUserListItemNickname);
    }
    // id holds whichever of the two ids failed; the icon is checked first, so it is named when
    // both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
