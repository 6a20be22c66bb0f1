/*
 * Binds the activity_add_friend_child_item layout to a holder of its ConstraintLayout root, two
 * TextViews and an ImageView. inflate inflates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind checks the three ids in order and either returns the holder or
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityAddFriendChildItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFriendTvItemConfirm;

  @NonNull
  public final TextView addFriendTvItemContent;

  @NonNull
  public final ImageView addFriendTvItemIcon;

  private ActivityAddFriendChildItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFriendTvItemConfirm, @NonNull TextView addFriendTvItemContent,
      @NonNull ImageView addFriendTvItemIcon) {
    this.rootView = rootView;
    this.addFriendTvItemConfirm = addFriendTvItemConfirm;
    this.addFriendTvItemContent = addFriendTvItemContent;
    this.addFriendTvItemIcon = addFriendTvItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root itself for bind. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_friend_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendChildItemBinding bind(@NonNull View rootView) {
    // Left holding the failing id when a lookup breaks out, for the error message below.
    int id;
    missingId: {
      // Ids are checked in this order, so with both confirm and icon missing, the error names
      // add_friend_tv_item_confirm.
      id = R.id.add_friend_tv_item_confirm;
      TextView addFriendTvItemConfirm = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTvItemConfirm == null) {
        break missingId;
      }

      id = R.id.add_friend_tv_item_content;
      TextView addFriendTvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTvItemContent == null) {
        break missingId;
      }

      id = R.id.add_friend_tv_item_icon;
      ImageView addFriendTvItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addFriendTvItemIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityAddFriendChildItemBinding((ConstraintLayout) rootView,
          addFriendTvItemConfirm, addFriendTvItemContent, addFriendTvItemIcon);
    }
    // Resolves the numeric id to its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
