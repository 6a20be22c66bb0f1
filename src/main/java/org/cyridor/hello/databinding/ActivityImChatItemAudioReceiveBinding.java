/*
 * Gives typed access to one received audio message row: a sender avatar and nickname plus a
 * content block with a duration text and an image, all under a ConstraintLayout root. inflate
 * creates activity_im_chat_item_audio_receive and hands it to bind. bind looks up four children by
 * ID, casts the root for the layout field, then looks up the nickname, throwing on the first child
 * not found. Each field is set once in the constructor, so the row holder keeps the same views for
 * its whole life.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemAudioReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityImChatItemAudioReceiveContent;

  @NonNull
  public final TextView activityImChatItemAudioReceiveContentDuration;

  @NonNull
  public final ImageView activityImChatItemAudioReceiveContentImg;

  @NonNull
  public final JMRoundedImageView activityImChatItemAudioReceiveIcon;

  /**
   * Same object as rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemAudioReceiveLayout;

  @NonNull
  public final TextView activityImChatItemAudioReceiveNickname;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivityImChatItemAudioReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityImChatItemAudioReceiveContent,
      @NonNull TextView activityImChatItemAudioReceiveContentDuration,
      @NonNull ImageView activityImChatItemAudioReceiveContentImg,
      @NonNull JMRoundedImageView activityImChatItemAudioReceiveIcon,
      @NonNull ConstraintLayout activityImChatItemAudioReceiveLayout,
      @NonNull TextView activityImChatItemAudioReceiveNickname) {
    this.rootView = rootView;
    this.activityImChatItemAudioReceiveContent = activityImChatItemAudioReceiveContent;
    this.activityImChatItemAudioReceiveContentDuration = activityImChatItemAudioReceiveContentDuration;
    this.activityImChatItemAudioReceiveContentImg = activityImChatItemAudioReceiveContentImg;
    this.activityImChatItemAudioReceiveIcon = activityImChatItemAudioReceiveIcon;
    this.activityImChatItemAudioReceiveLayout = activityImChatItemAudioReceiveLayout;
    this.activityImChatItemAudioReceiveNickname = activityImChatItemAudioReceiveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes, so a list or
    // container attaching it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent resolve layout params without adding the root; attaching is
    // explicit below, and a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_im_chat_item_audio_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemAudioReceiveBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    // Every lookup sets id first and breaks out of this block on null; all five must succeed to
    // reach the return inside, otherwise control falls to the message code after the block.
    missingId: {
      id = R.id.activity_im_chat_item_audio_receive_content;
      // findChildViewById searches below rootView, never rootView itself, and returns null when
      // rootView is not a ViewGroup, so such a root fails on this first lookup.
      LinearLayout activityImChatItemAudioReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioReceiveContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_receive_content_duration;
      TextView activityImChatItemAudioReceiveContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioReceiveContentDuration == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_receive_content_img;
      ImageView activityImChatItemAudioReceiveContentImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioReceiveContentImg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_receive_icon;
      // A view with this ID that is not a JMRoundedImageView throws ClassCastException here
      // instead of the missing-view message.
      JMRoundedImageView activityImChatItemAudioReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioReceiveIcon == null) {
        break missingId;
      }

      // Sits between lookups but changes no id. A root that is not a ConstraintLayout throws
      // ClassCastException here before the nickname is looked up, and a missing nickname is still
      // named correctly.
      ConstraintLayout activityImChatItemAudioReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_audio_receive_nickname;
      TextView activityImChatItemAudioReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioReceiveNickname == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and activityImChatItemAudioReceiveLayout
      // hold one object.
      return new ActivityImChatItemAudioReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemAudioReceiveContent, activityImChatItemAudioReceiveContentDuration,
          activityImChatItemAudioReceiveContentImg, activityImChatItemAudioReceiveIcon,
          activityImChatItemAudioReceiveLayout, activityImChatItemAudioReceiveNickname);
    }
    // Reached only through a break. getResourceName gives package:id/entry, for example ending in
    // id/activity_im_chat_item_audio_receive_nickname when only the nickname is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
