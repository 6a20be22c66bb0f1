/*
 * Binds the view_land_chat_recycle layout, a RelativeLayout root that contains a RecyclerView.
 * Only the RecyclerView is looked up by id. The second field, rlChatMsg, is the root itself, so
 * the binding holds the same object in both rootView and rlChatMsg.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ViewLandChatRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatActivityMsgRecycleView;

  /**
   * Same instance as rootView; bind sets it from a cast of the root.
   */
  @NonNull
  public final RelativeLayout rlChatMsg;

  private ViewLandChatRecycleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatActivityMsgRecycleView, @NonNull RelativeLayout rlChatMsg) {
    this.rootView = rootView;
    this.chatActivityMsgRecycleView = chatActivityMsgRecycleView;
    this.rlChatMsg = rlChatMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLandChatRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLandChatRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_land_chat_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLandChatRecycleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView and skips rootView itself, which is why
      // rl_chat_msg, the root, is taken by a cast below instead of a lookup.
      id = R.id.chat_activity_msg_recycle_view;
      // This is the only lookup, so a missing RecyclerView is the only way bind can reach the
      // missing-view exception.
      RecyclerView chatActivityMsgRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityMsgRecycleView == null) {
        break missingId;
      }

      // The root layout itself is the rl_chat_msg view.
      RelativeLayout rlChatMsg = (RelativeLayout) rootView;

      // rootView and rlChatMsg are the same object here; a root that is not a RelativeLayout would
      // already have thrown ClassCastException on the cast above.
      return new ViewLandChatRecycleBinding((RelativeLayout) rootView, chatActivityMsgRecycleView,
          rlChatMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
