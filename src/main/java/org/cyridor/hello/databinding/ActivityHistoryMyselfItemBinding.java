/*
 * Binds the activity_history_myself_item layout, a RelativeLayout root with a CircleImageView and
 * an ImageView. inflate creates the tree from the resource and hands it to bind. bind requires
 * both children and throws a NullPointerException naming the first one missing; otherwise the
 * private constructor stores all three views in final fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ActivityHistoryMyselfItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView historyItemMyselfIvIcon;

  @NonNull
  public final ImageView historyItemMyselfIvMsg;

  private ActivityHistoryMyselfItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView historyItemMyselfIvIcon,
      @NonNull ImageView historyItemMyselfIvMsg) {
    this.rootView = rootView;
    this.historyItemMyselfIvIcon = historyItemMyselfIvIcon;
    this.historyItemMyselfIvMsg = historyItemMyselfIvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMyselfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMyselfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is for layout params only; attaching happens once via addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_history_myself_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMyselfItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return and leaves id at the view that failed.
    missingId: {
      id = R.id.history_item_myself_iv_icon;
      CircleImageView historyItemMyselfIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMyselfIvIcon == null) {
        break missingId;
      }

      id = R.id.history_item_myself_iv_msg;
      ImageView historyItemMyselfIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMyselfIvMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise ClassCastException is thrown here.
      return new ActivityHistoryMyselfItemBinding((RelativeLayout) rootView,
          historyItemMyselfIvIcon, historyItemMyselfIvMsg);
    }
    // If the icon is missing, id stays R.id.history_item_myself_iv_icon and the image view lookup
    // is never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
