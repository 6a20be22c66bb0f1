/*
 * Binds the received voice message layout, whose root is a ConstraintLayout, to fields for its
 * avatar, three TextDrawable controls, playing animation views, distance and nickname text. Either
 * inflate overload inflates the layout and calls bind. bind resolves the eight children in a fixed
 * order, then builds the instance. The first child it cannot find ends binding with a
 * NullPointerException that carries that child's resource name. The root is exposed twice: once
 * through getRoot and once as receiveVoiceLayout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.AlwaysMarqueeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class LayoutReceiveVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextDrawable interrupt;

  @NonNull
  public final ImageView ivPlayingAnim;

  @NonNull
  public final LinearLayout ivPlayingLayout;

  @NonNull
  public final TextDrawable like;

  @NonNull
  public final AlwaysMarqueeTextView locationDistance;

  @NonNull
  public final AutoSizeTextView nickname;

  @NonNull
  public final TextDrawable pokeImg;

  /**
   * Holds the same object that getRoot returns, because bind fills it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout receiveVoiceLayout;

  private LayoutReceiveVoiceMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextDrawable interrupt,
      @NonNull ImageView ivPlayingAnim, @NonNull LinearLayout ivPlayingLayout,
      @NonNull TextDrawable like, @NonNull AlwaysMarqueeTextView locationDistance,
      @NonNull AutoSizeTextView nickname, @NonNull TextDrawable pokeImg,
      @NonNull ConstraintLayout receiveVoiceLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.interrupt = interrupt;
    this.ivPlayingAnim = ivPlayingAnim;
    this.ivPlayingLayout = ivPlayingLayout;
    this.like = like;
    this.locationDistance = locationDistance;
    this.nickname = nickname;
    this.pokeImg = pokeImg;
    this.receiveVoiceLayout = receiveVoiceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiveVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiveVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds layout params from the parent while still
    // returning the layout's own root. With a null parent the root gets no container params.
    View root = inflater.inflate(R.layout.layout_receive_voice_message, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so the flag needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiveVoiceMessageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order and stop at the first null. If both avatar and nickname were
    // missing, only avatar would be reported.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the real type check happens on this assignment. A view of
      // another type with this ID throws ClassCastException, not the missing-view exception.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.interrupt;
      TextDrawable interrupt = ViewBindings.findChildViewById(rootView, id);
      if (interrupt == null) {
        break missingId;
      }

      id = R.id.iv_playing_anim;
      ImageView ivPlayingAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingAnim == null) {
        break missingId;
      }

      id = R.id.iv_playing_layout;
      LinearLayout ivPlayingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingLayout == null) {
        break missingId;
      }

      id = R.id.like;
      TextDrawable like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.location_distance;
      AlwaysMarqueeTextView locationDistance = ViewBindings.findChildViewById(rootView, id);
      if (locationDistance == null) {
        break missingId;
      }

      id = R.id.nickname;
      AutoSizeTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.poke_img;
      TextDrawable pokeImg = ViewBindings.findChildViewById(rootView, id);
      if (pokeImg == null) {
        break missingId;
      }

      // receiveVoiceLayout is taken from the root itself and is never looked up, so it cannot be
      // reported as missing.
      ConstraintLayout receiveVoiceLayout = (ConstraintLayout) rootView;

      // Both this cast and the one above require the root to be a ConstraintLayout. Any other root
      // type throws ClassCastException before an instance exists.
      return new LayoutReceiveVoiceMessageBinding((ConstraintLayout) rootView, avatar, interrupt,
          ivPlayingAnim, ivPlayingLayout, like, locationDistance, nickname, pokeImg,
          receiveVoiceLayout);
    }
    // Runs only when the block was left by a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
