/*
 * Binds a chat list row that shows a location: two address text views and a nickname. inflate
 * builds the tree from the row's layout and calls bind. bind casts the root to RoundLinerLayout,
 * then finds tvAddress1, tvAddress2 and tvNickname in that order. It returns the holder only when
 * all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;

public final class ActivityChatRecycleViewItemPositionBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final RoundLinerLayout rlMain;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvNickname;

  private ActivityChatRecycleViewItemPositionBinding(@NonNull RoundLinerLayout rootView,
      @NonNull RoundLinerLayout rlMain, @NonNull TextView tvAddress1,
      @NonNull TextView tvAddress2, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.rlMain = rlMain;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecycleViewItemPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecycleViewItemPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation and done by hand afterwards, so a given parent
    // only supplies layout params unless attachToParent also asks for addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_recycle_view_item_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecycleViewItemPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a RoundLinerLayout throws
      // ClassCastException before any lookup; rlMain and the stored root are the same object.
      RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

      // This is the first assignment to id, and it comes before every break, so the error path
      // always has an id to name.
      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityChatRecycleViewItemPositionBinding((RoundLinerLayout) rootView, rlMain,
          tvAddress1, tvAddress2, tvNickname);
    }
    // If tvAddress1 and tvAddress2 are found but tvNickname is not, id still holds the tvNickname
    // id and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
