/*
 * Binds the landscape voice message layout, rooted in a LinearLayout, to fields for its like and
 * dislike containers, like indicator, avatar, nickname, distance text and state image. The inflate
 * overloads inflate the layout and pass the root to bind. bind fetches all seven children by ID in
 * sequence and returns a new instance only if every one is present. Otherwise it reports the first
 * missing ID through a NullPointerException. The field names and view types differ from the
 * portrait voice message binding, so callers cannot treat the two interchangeably.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.view.customview.AlwaysMarqueeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class LayoutReceiveVoiceMessageLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dislikeLayout;

  @NonNull
  public final ImageView likeDisplay;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final AlwaysMarqueeTextView provinceAndDistanceText;

  @NonNull
  public final CircleImageView voiceHeadImg;

  @NonNull
  public final AutoSizeTextView voiceNicknameText;

  @NonNull
  public final ImageView voiceStateImg;

  /**
   * The constructor is private, so an instance exists only after bind has found every child.
   */
  private LayoutReceiveVoiceMessageLandBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dislikeLayout, @NonNull ImageView likeDisplay,
      @NonNull LinearLayout likeLayout, @NonNull AlwaysMarqueeTextView provinceAndDistanceText,
      @NonNull CircleImageView voiceHeadImg, @NonNull AutoSizeTextView voiceNicknameText,
      @NonNull ImageView voiceStateImg) {
    this.rootView = rootView;
    this.dislikeLayout = dislikeLayout;
    this.likeDisplay = likeDisplay;
    this.likeLayout = likeLayout;
    this.provinceAndDistanceText = provinceAndDistanceText;
    this.voiceHeadImg = voiceHeadImg;
    this.voiceNicknameText = voiceNicknameText;
    this.voiceStateImg = voiceStateImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveVoiceMessageLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveVoiceMessageLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned view as this layout's root. Passing parent still lets the
    // root's layout params come from that container.
    View root = inflater.inflate(R.layout.layout_receive_voice_message_land, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveVoiceMessageLandBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently searched for, so the error text below names exactly the
    // child that broke the sequence.
    missingId: {
      id = R.id.dislike_layout;
      LinearLayout dislikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dislikeLayout == null) {
        break missingId;
      }

      id = R.id.like_display;
      ImageView likeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (likeDisplay == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.province_and_distance_text;
      // The assignment casts the found view to AlwaysMarqueeTextView. A different widget under
      // this ID fails with ClassCastException here.
      AlwaysMarqueeTextView provinceAndDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceAndDistanceText == null) {
        break missingId;
      }

      id = R.id.voice_head_img;
      CircleImageView voiceHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceHeadImg == null) {
        break missingId;
      }

      id = R.id.voice_nickname_text;
      AutoSizeTextView voiceNicknameText = ViewBindings.findChildViewById(rootView, id);
      if (voiceNicknameText == null) {
        break missingId;
      }

      id = R.id.voice_state_img;
      ImageView voiceStateImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceStateImg == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The fields are fixed at construction and stay valid for
      // as long as the view tree is kept.
      return new LayoutReceiveVoiceMessageLandBinding((LinearLayout) rootView, dislikeLayout,
          likeDisplay, likeLayout, provinceAndDistanceText, voiceHeadImg, voiceNicknameText,
          voiceStateImg);
    }
    // Converts the failing ID to its package:id/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
