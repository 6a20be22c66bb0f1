/*
 * Binds the activity_friend_detail_item_action layout: inflate builds the tree from the resource,
 * and bind checks for the one required TextView under the ConstraintLayout root before wrapping
 * both in a holder with final fields.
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

public final class ActivityFriendDetailItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityFriendDetailActionTv;

  private ActivityFriendDetailItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityFriendDetailActionTv) {
    this.rootView = rootView;
    this.activityFriendDetailActionTv = activityFriendDetailActionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done once by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friend_detail_item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailItemActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activity_friend_detail_action_tv;
      TextView activityFriendDetailActionTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailActionTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFriendDetailItemActionBinding((ConstraintLayout) rootView,
          activityFriendDetailActionTv);
    }
    // id can only be the action TextView's ID, since that is the only lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
