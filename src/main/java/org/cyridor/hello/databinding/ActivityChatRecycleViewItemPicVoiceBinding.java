/*
 * Binds the views of a chat list row that shows a voice entry, keeping one typed reference per
 * view. The inflate overloads build the view tree from the row's layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order. It then either returns the filled
 * holder or throws with the name of the first id it could not find. The root must be a
 * RoundLinerLayout, and that one object is stored both as the root and as rlMain.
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

public final class ActivityChatRecycleViewItemPicVoiceBinding implements ViewBinding {
  /**
   * getRoot returns this object, and it is the same instance as rlMain, so changes made through
   * either field affect the same view.
   */
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final CircleImageView ivReadMark;

  @NonNull
  public final TextView recycleVoiceDuration;

  @NonNull
  public final TextView recycleVoiceNickname;

  @NonNull
  public final ImageView recycleVoiceVoice;

  @NonNull
  public final RoundLinerLayout recycleVoiceWrapperLayout;

  @NonNull
  public final RoundLinerLayout rlMain;

  @NonNull
  public final TextView voiceSourceIndicator;

  private ActivityChatRecycleViewItemPicVoiceBinding(@NonNull RoundLinerLayout rootView,
      @NonNull CircleImageView ivReadMark, @NonNull TextView recycleVoiceDuration,
      @NonNull TextView recycleVoiceNickname, @NonNull ImageView recycleVoiceVoice,
      @NonNull RoundLinerLayout recycleVoiceWrapperLayout, @NonNull RoundLinerLayout rlMain,
      @NonNull TextView voiceSourceIndicator) {
    this.rootView = rootView;
    this.ivReadMark = ivReadMark;
    this.recycleVoiceDuration = recycleVoiceDuration;
    this.recycleVoiceNickname = recycleVoiceNickname;
    this.recycleVoiceVoice = recycleVoiceVoice;
    this.recycleVoiceWrapperLayout = recycleVoiceWrapperLayout;
    this.rlMain = rlMain;
    this.voiceSourceIndicator = voiceSourceIndicator;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecycleViewItemPicVoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecycleViewItemPicVoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_chat_recycle_view_item_pic_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecycleViewItemPicVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so when a view is missing, the break leaves id
    // holding that view's id for the error path below; the block ends normally only by returning.
    missingId: {
      id = R.id.iv_read_mark;
      // findChildViewById searches below the root, and null means the inflated layout has no view
      // with this id.
      CircleImageView ivReadMark = ViewBindings.findChildViewById(rootView, id);
      if (ivReadMark == null) {
        break missingId;
      }

      id = R.id.recycle_voice_duration;
      TextView recycleVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (recycleVoiceDuration == null) {
        break missingId;
      }

      id = R.id.recycle_voice_nickname;
      TextView recycleVoiceNickname = ViewBindings.findChildViewById(rootView, id);
      if (recycleVoiceNickname == null) {
        break missingId;
      }

      id = R.id.recycle_voice_voice;
      ImageView recycleVoiceVoice = ViewBindings.findChildViewById(rootView, id);
      if (recycleVoiceVoice == null) {
        break missingId;
      }

      id = R.id.recycle_voice_wrapper_layout;
      RoundLinerLayout recycleVoiceWrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (recycleVoiceWrapperLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here instead of the missing-view error, and id is not updated.
      RoundLinerLayout rlMain = (RoundLinerLayout) rootView;

      id = R.id.voice_source_indicator;
      TextView voiceSourceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (voiceSourceIndicator == null) {
        break missingId;
      }

      return new ActivityChatRecycleViewItemPicVoiceBinding((RoundLinerLayout) rootView,
          ivReadMark, recycleVoiceDuration, recycleVoiceNickname, recycleVoiceVoice,
          recycleVoiceWrapperLayout, rlMain, voiceSourceIndicator);
    }
    // Converts the last id tried into its full resource name; ids after the missing one are never
    // checked, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
