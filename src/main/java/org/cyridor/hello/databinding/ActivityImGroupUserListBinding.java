/*
 * Binds the views of the group user list layout to typed fields, so callers need no id lookups of
 * their own. Both inflate methods inflate the layout and pass its root to bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up each required child by id
 * in a fixed order and throws on the first one missing, so every field of a returned instance is
 * non-null. The root must be a ConstraintLayout, and it is exposed both through getRoot and as a
 * field of its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImGroupUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImGroupUserListBack;

  @NonNull
  public final TextView activityImGroupUserListCenter;

  @NonNull
  public final EditText activityImGroupUserListEtSearch;

  @NonNull
  public final ConstraintLayout activityImGroupUserListLayoutBar;

  /**
   * Not found by an id lookup: bind assigns the root view itself here, so this and getRoot()
   * return one object.
   */
  @NonNull
  public final ConstraintLayout activityImGroupUserListLayoutRoot;

  @NonNull
  public final RecyclerView activityImGroupUserListRecycleView;

  @NonNull
  public final TextView activityImGroupUserListTvSearch;

  @NonNull
  public final View activityImGroupUserListView;

  private ActivityImGroupUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImGroupUserListBack,
      @NonNull TextView activityImGroupUserListCenter,
      @NonNull EditText activityImGroupUserListEtSearch,
      @NonNull ConstraintLayout activityImGroupUserListLayoutBar,
      @NonNull ConstraintLayout activityImGroupUserListLayoutRoot,
      @NonNull RecyclerView activityImGroupUserListRecycleView,
      @NonNull TextView activityImGroupUserListTvSearch, @NonNull View activityImGroupUserListView) {
    this.rootView = rootView;
    this.activityImGroupUserListBack = activityImGroupUserListBack;
    this.activityImGroupUserListCenter = activityImGroupUserListCenter;
    this.activityImGroupUserListEtSearch = activityImGroupUserListEtSearch;
    this.activityImGroupUserListLayoutBar = activityImGroupUserListLayoutBar;
    this.activityImGroupUserListLayoutRoot = activityImGroupUserListLayoutRoot;
    this.activityImGroupUserListRecycleView = activityImGroupUserListRecycleView;
    this.activityImGroupUserListTvSearch = activityImGroupUserListTvSearch;
    this.activityImGroupUserListView = activityImGroupUserListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImGroupUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for, so the root's
    // layout attributes from the layout file are not applied; use the three-argument form when the
    // future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImGroupUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attaching happens only in the explicit addView
    // below, while passing parent still lets the root get layout parameters suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_im_group_user_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImGroupUserListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_im_group_user_list_back;
      ImageView activityImGroupUserListBack = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListBack == null) {
        break missingId;
      }

      id = R.id.activity_im_group_user_list_center;
      TextView activityImGroupUserListCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListCenter == null) {
        break missingId;
      }

      id = R.id.activity_im_group_user_list_et_search;
      EditText activityImGroupUserListEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListEtSearch == null) {
        break missingId;
      }

      id = R.id.activity_im_group_user_list_layout_bar;
      ConstraintLayout activityImGroupUserListLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListLayoutBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; id is not
      // updated for it, so such a failure never shows up as the missing-view message.
      ConstraintLayout activityImGroupUserListLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.activity_im_group_user_list_recycle_view;
      RecyclerView activityImGroupUserListRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListRecycleView == null) {
        break missingId;
      }

      id = R.id.activity_im_group_user_list_tv_search;
      TextView activityImGroupUserListTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListTvSearch == null) {
        break missingId;
      }

      id = R.id.activity_im_group_user_list_view;
      View activityImGroupUserListView = ViewBindings.findChildViewById(rootView, id);
      if (activityImGroupUserListView == null) {
        break missingId;
      }

      return new ActivityImGroupUserListBinding((ConstraintLayout) rootView,
          activityImGroupUserListBack, activityImGroupUserListCenter,
          activityImGroupUserListEtSearch, activityImGroupUserListLayoutBar,
          activityImGroupUserListLayoutRoot, activityImGroupUserListRecycleView,
          activityImGroupUserListTvSearch, activityImGroupUserListView);
    }
    // id still holds the last id tried, so if both activity_im_group_user_list_back and
    // activity_im_group_user_list_center were absent, the message names only the back id, which is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw int, which makes the missing view
    // easy to find in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
