/*
 * Wraps the activity_friend_detail_pop layout, whose LinearLayout root must contain one
 * RecyclerView; inflate creates the tree, and bind checks for that list before storing both in
 * final fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityFriendDetailPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityFriendDetailPopRv;

  private ActivityFriendDetailPopBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityFriendDetailPopRv) {
    this.rootView = rootView;
    this.activityFriendDetailPopRv = activityFriendDetailPopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachment is the separate addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_detail_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailPopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activity_friend_detail_pop_rv;
      RecyclerView activityFriendDetailPopRv = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailPopRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type raises ClassCastException here.
      return new ActivityFriendDetailPopBinding((LinearLayout) rootView,
          activityFriendDetailPopRv);
    }
    // Only the RecyclerView lookup can break out of the block, so id is that list's ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
