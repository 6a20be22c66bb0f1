/*
 * Binds the views of the activity_im_chat_item_image_video_receive layout to typed final fields,
 * so callers reach them without repeated lookups. Either inflate overload turns the layout
 * resource into a view tree and hands it to bind. bind finds each required child by id, casts the
 * root to ConstraintLayout and builds the instance through the private constructor. bind can also
 * be called on its own with a tree inflated elsewhere. Every field is final and set only in the
 * constructor, so an instance never changes once built.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemImageVideoReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView activityImChatItemImageReceiveContent;

  @NonNull
  public final ImageView activityImChatItemImageReceiveContentPlayableVideo;

  @NonNull
  public final JMRoundedImageView activityImChatItemImageReceiveIcon;

  /**
   * Same object as the root view: bind fills it with the cast root rather than a lookup, so this
   * field and getRoot return one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemImageReceiveLayout;

  @NonNull
  public final TextView activityImChatItemImageReceiveNickname;

  private ActivityImChatItemImageVideoReceiveBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView activityImChatItemImageReceiveContent,
      @NonNull ImageView activityImChatItemImageReceiveContentPlayableVideo,
      @NonNull JMRoundedImageView activityImChatItemImageReceiveIcon,
      @NonNull ConstraintLayout activityImChatItemImageReceiveLayout,
      @NonNull TextView activityImChatItemImageReceiveNickname) {
    this.rootView = rootView;
    this.activityImChatItemImageReceiveContent = activityImChatItemImageReceiveContent;
    this.activityImChatItemImageReceiveContentPlayableVideo = activityImChatItemImageReceiveContentPlayableVideo;
    this.activityImChatItemImageReceiveIcon = activityImChatItemImageReceiveIcon;
    this.activityImChatItemImageReceiveLayout = activityImChatItemImageReceiveLayout;
    this.activityImChatItemImageReceiveNickname = activityImChatItemImageReceiveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemImageVideoReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemImageVideoReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater uses parent only to build
    // layout params and returns the inflated root itself. The addView below does the attaching, so
    // a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_im_chat_item_image_video_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemImageVideoReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_im_chat_item_image_receive_content;
      JMRoundedImageView activityImChatItemImageReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageReceiveContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_image_receive_content_playable_video;
      ImageView activityImChatItemImageReceiveContentPlayableVideo = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageReceiveContentPlayableVideo == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_image_receive_icon;
      JMRoundedImageView activityImChatItemImageReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageReceiveIcon == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as this layout, so id is left unchanged and this step
      // cannot take the missing path. A root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      ConstraintLayout activityImChatItemImageReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_image_receive_nickname;
      TextView activityImChatItemImageReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageReceiveNickname == null) {
        break missingId;
      }

      return new ActivityImChatItemImageVideoReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemImageReceiveContent, activityImChatItemImageReceiveContentPlayableVideo,
          activityImChatItemImageReceiveIcon, activityImChatItemImageReceiveLayout,
          activityImChatItemImageReceiveNickname);
    }
    // Reached only by a break, so id holds the first lookup that came back null in the order
    // above, and no later lookups ran. For example, a missing icon gives a message ending in
    // id/activity_im_chat_item_image_receive_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
