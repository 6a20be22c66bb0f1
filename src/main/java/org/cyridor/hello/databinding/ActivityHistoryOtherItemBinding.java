/*
 * Binds the activity_history_other_item layout: a RelativeLayout root with a CircleImageView, an
 * ImageView and a TextView. Either inflate overload builds the tree and calls bind. bind finds the
 * three children in that order and stops at the first absent one with a NullPointerException
 * carrying its resource name. Otherwise it builds an instance whose final fields all point into
 * the one tree.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ActivityHistoryOtherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView historyItemOtherIvIcon;

  @NonNull
  public final ImageView historyItemOtherIvMsg;

  @NonNull
  public final TextView historyItemOtherTvNick;

  private ActivityHistoryOtherItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView historyItemOtherIvIcon,
      @NonNull ImageView historyItemOtherIvMsg, @NonNull TextView historyItemOtherTvNick) {
    this.rootView = rootView;
    this.historyItemOtherIvIcon = historyItemOtherIvIcon;
    this.historyItemOtherIvMsg = historyItemOtherIvMsg;
    this.historyItemOtherTvNick = historyItemOtherTvNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root's layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches once and needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryOtherItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break exits to the throw with id set to the view just searched for.
    missingId: {
      id = R.id.history_item_other_iv_icon;
      CircleImageView historyItemOtherIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOtherIvIcon == null) {
        break missingId;
      }

      id = R.id.history_item_other_iv_msg;
      ImageView historyItemOtherIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOtherIvMsg == null) {
        break missingId;
      }

      id = R.id.history_item_other_tv_nick;
      TextView historyItemOtherTvNick = ViewBindings.findChildViewById(rootView, id);
      if (historyItemOtherTvNick == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout raises ClassCastException at this cast.
      return new ActivityHistoryOtherItemBinding((RelativeLayout) rootView,
          historyItemOtherIvIcon, historyItemOtherIvMsg, historyItemOtherTvNick);
    }
    // Example: with the icon and message image present but no history_item_other_tv_nick, two
    // lookups pass, id is that nickname ID, and getResourceName gives the package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
