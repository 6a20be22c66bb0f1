/*
 * Binds the activity_friend_detail_pop_item layout, exposing the ConstraintLayout root itself as
 * activityFriendDetailPopItemLayout alongside one required TextView. inflate builds the tree and
 * calls bind, which throws a NullPointerException naming the text view's ID if that view is
 * missing.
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

public final class ActivityFriendDetailPopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind takes it by cast rather than by searching.
   */
  @NonNull
  public final ConstraintLayout activityFriendDetailPopItemLayout;

  @NonNull
  public final TextView activityFriendDetailPopItemText;

  private ActivityFriendDetailPopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFriendDetailPopItemLayout,
      @NonNull TextView activityFriendDetailPopItemText) {
    this.rootView = rootView;
    this.activityFriendDetailPopItemLayout = activityFriendDetailPopItemLayout;
    this.activityFriendDetailPopItemText = activityFriendDetailPopItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the single addView below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_detail_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailPopItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Taken from the root by cast, so it cannot be missing and sets no id; a root that is not a
      // ConstraintLayout raises ClassCastException here.
      ConstraintLayout activityFriendDetailPopItemLayout = (ConstraintLayout) rootView;

      id = R.id.activity_friend_detail_pop_item_text;
      TextView activityFriendDetailPopItemText = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailPopItemText == null) {
        break missingId;
      }

      return new ActivityFriendDetailPopItemBinding((ConstraintLayout) rootView,
          activityFriendDetailPopItemLayout, activityFriendDetailPopItemText);
    }
    // Reached only when the text view lookup fails, so id is
    // R.id.activity_friend_detail_pop_item_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
