/*
 * Inflates the live chat voice item layout and gathers its nine views into final fields in one
 * pass, so callers can reach each view without looking it up again. Both inflate overloads end in
 * bind. bind resolves each required child under the root and either builds the binding or throws,
 * naming the first ID it could not find. The root is cast to RoundLinerLayout and stored twice, as
 * the private root returned by getRoot and as the public rlMain field, so both refer to the same
 * object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemLiveChatVoiceBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final CircleImageView ivReadMark;

  @NonNull
  public final ImageView ivVoiceTip;

  /**
   * rlMain is never looked up by ID; bind assigns it the root view itself, so it is the object
   * getRoot returns.
   */
  @NonNull
  public final RoundLinerLayout rlMain;

  @NonNull
  public final RoundLinerLayout rlVoiceView;

  @NonNull
  public final TextView transformedText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView voiceOrdinal;

  @NonNull
  public final TextView voiceSourceIndicator;

  private ItemLiveChatVoiceBinding(@NonNull RoundLinerLayout rootView,
      @NonNull CircleImageView ivReadMark, @NonNull ImageView ivVoiceTip,
      @NonNull RoundLinerLayout rlMain, @NonNull RoundLinerLayout rlVoiceView,
      @NonNull TextView transformedText, @NonNull TextView tvName,
      @NonNull TextView tvVideoDuration, @NonNull TextView voiceOrdinal,
      @NonNull TextView voiceSourceIndicator) {
    this.rootView = rootView;
    this.ivReadMark = ivReadMark;
    this.ivVoiceTip = ivVoiceTip;
    this.rlMain = rlMain;
    this.rlVoiceView = rlVoiceView;
    this.transformedText = transformedText;
    this.tvName = tvName;
    this.tvVideoDuration = tvVideoDuration;
    this.voiceOrdinal = voiceOrdinal;
    this.voiceSourceIndicator = voiceSourceIndicator;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so any attaching is done by the explicit addView
    // below. If attachToParent is true while parent is null, that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_live_chat_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_read_mark;
      CircleImageView ivReadMark = ViewBindings.findChildViewById(rootView, id);
      if (ivReadMark == null) {
        break missingId;
      }

      id = R.id.iv_voice_tip;
      ImageView ivVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceTip == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RoundLinerLayout. It
      // runs only after the first two lookups have succeeded.
      RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

      id = R.id.rl_voice_view;
      RoundLinerLayout rlVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceView == null) {
        break missingId;
      }

      id = R.id.transformedText;
      TextView transformedText = ViewBindings.findChildViewById(rootView, id);
      if (transformedText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.voice_ordinal;
      TextView voiceOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (voiceOrdinal == null) {
        break missingId;
      }

      id = R.id.voice_source_indicator;
      TextView voiceSourceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (voiceSourceIndicator == null) {
        break missingId;
      }

      return new ItemLiveChatVoiceBinding((RoundLinerLayout) rootView, ivReadMark, ivVoiceTip,
          rlMain, rlVoiceView, transformedText, tvName, tvVideoDuration, voiceOrdinal,
          voiceSourceIndicator);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view in
    // lookup order. For example, if both tv_name and voice_ordinal were absent, only tv_name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
