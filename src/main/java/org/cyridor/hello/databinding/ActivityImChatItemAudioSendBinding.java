/*
 * Holds typed references to the views of one inflated layout whose root must be a
 * ConstraintLayout. Either inflate overload loads that layout resource and hands the root to bind.
 * bind looks up five required children by id, reuses the root itself for the layout field, and
 * passes everything to the private constructor. bind can also be called directly on a view
 * inflated elsewhere. All references are final, so a binding stays tied to one view tree and never
 * looks ids up again.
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
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemAudioSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activityImChatItemAudioSendContent;

  @NonNull
  public final TextView activityImChatItemAudioSendContentDuration;

  @NonNull
  public final ImageView activityImChatItemAudioSendContentImg;

  @NonNull
  public final JMRoundedImageView activityImChatItemAudioSendIcon;

  @NonNull
  public final ConstraintLayout activityImChatItemAudioSendLayout;

  @NonNull
  public final ProgressImageView activityImChatItemAudioSendProgress;

  private ActivityImChatItemAudioSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activityImChatItemAudioSendContent,
      @NonNull TextView activityImChatItemAudioSendContentDuration,
      @NonNull ImageView activityImChatItemAudioSendContentImg,
      @NonNull JMRoundedImageView activityImChatItemAudioSendIcon,
      @NonNull ConstraintLayout activityImChatItemAudioSendLayout,
      @NonNull ProgressImageView activityImChatItemAudioSendProgress) {
    this.rootView = rootView;
    this.activityImChatItemAudioSendContent = activityImChatItemAudioSendContent;
    this.activityImChatItemAudioSendContentDuration = activityImChatItemAudioSendContentDuration;
    this.activityImChatItemAudioSendContentImg = activityImChatItemAudioSendContentImg;
    this.activityImChatItemAudioSendIcon = activityImChatItemAudioSendIcon;
    this.activityImChatItemAudioSendLayout = activityImChatItemAudioSendLayout;
    this.activityImChatItemAudioSendProgress = activityImChatItemAudioSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the top of every view this binding
    // refers to.
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemAudioSendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_im_chat_item_audio_send, parent, false);
    if (attachToParent) {
      // This only runs when attachToParent is true, and a null parent then throws
      // NullPointerException, so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemAudioSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null instead of
      // throwing, which lets each step break to the single error path.
      id = R.id.activity_im_chat_item_audio_send_content;
      LinearLayout activityImChatItemAudioSendContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioSendContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_send_content_duration;
      TextView activityImChatItemAudioSendContentDuration = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioSendContentDuration == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_send_content_img;
      ImageView activityImChatItemAudioSendContentImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioSendContentImg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_audio_send_icon;
      JMRoundedImageView activityImChatItemAudioSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioSendIcon == null) {
        break missingId;
      }

      // The layout field takes the root itself rather than a lookup, because findChildViewById
      // does not match the view it starts from. The cast throws ClassCastException if the root is
      // any other view type.
      ConstraintLayout activityImChatItemAudioSendLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_audio_send_progress;
      ProgressImageView activityImChatItemAudioSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemAudioSendProgress == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded, so every argument is non-null as the
      // annotations state.
      return new ActivityImChatItemAudioSendBinding((ConstraintLayout) rootView,
          activityImChatItemAudioSendContent, activityImChatItemAudioSendContentDuration,
          activityImChatItemAudioSendContentImg, activityImChatItemAudioSendIcon,
          activityImChatItemAudioSendLayout, activityImChatItemAudioSendProgress);
    }
    // For example, if the content view is found but the duration view is not, id still holds the
    // duration id here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
