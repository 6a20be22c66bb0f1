/*
 * Binds the activity_chat_recycle_view layout: a RelativeLayout root holding the message
 * RecyclerView and a share image. bind finds both children by id, then takes the root itself as
 * rlChatMsg. If a child is missing, bind throws an exception that names it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityChatRecycleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatActivityMsgRecycleView;

  @NonNull
  public final ImageView ivShare;

  /**
   * Not looked up by id: it is the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlChatMsg;

  private ActivityChatRecycleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatActivityMsgRecycleView, @NonNull ImageView ivShare,
      @NonNull RelativeLayout rlChatMsg) {
    this.rootView = rootView;
    this.chatActivityMsgRecycleView = chatActivityMsgRecycleView;
    this.ivShare = ivShare;
    this.rlChatMsg = rlChatMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the attachment happens only in the explicit branch below. That
    // branch requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecycleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The RecyclerView is checked first. If both children are missing, the exception names
      // chat_activity_msg_recycle_view.
      id = R.id.chat_activity_msg_recycle_view;
      RecyclerView chatActivityMsgRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityMsgRecycleView == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // This cast runs only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type would raise ClassCastException.
      RelativeLayout rlChatMsg = (RelativeLayout) rootView;

      return new ActivityChatRecycleViewBinding((RelativeLayout) rootView,
          chatActivityMsgRecycleView, ivShare, rlChatMsg);
    }
    // Example: with the RecyclerView found and iv_share missing, id is R.id.iv_share, and the
    // message names iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
