/*
 * Binds the activity_add_friend_parent_item layout to a holder of its ConstraintLayout root, a
 * TextView and an ImageView. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind looks up both ids in order and throws a NullPointerException
 * naming the first missing one. This means a holder always has both views.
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

public final class ActivityAddFriendParentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendTvParentItemContent;

  @NonNull
  public final ImageView addFriendTvParentItemExpand;

  private ActivityAddFriendParentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendTvParentItemContent,
      @NonNull ImageView addFriendTvParentItemExpand) {
    this.rootView = rootView;
    this.addFriendTvParentItemContent = addFriendTvParentItemContent;
    this.addFriendTvParentItemExpand = addFriendTvParentItemExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root itself, which bind needs. A true attachToParent then calls
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_friend_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendParentItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id.
    missingId: {
      id = R.id.add_friend_tv_parent_item_content;
      TextView addFriendTvParentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTvParentItemContent == null) {
        break missingId;
      }

      id = R.id.add_friend_tv_parent_item_expand;
      ImageView addFriendTvParentItemExpand = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTvParentItemExpand == null) {
        break missingId;
      }

      // Both lookups succeeded here. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ActivityAddFriendParentItemBinding((ConstraintLayout) rootView,
          addFriendTvParentItemContent, addFriendTvParentItemExpand);
    }
    // Turns the failing id into its resource name. For example, if only the expand icon is
    // missing, the name ends in id/add_friend_tv_parent_item_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
