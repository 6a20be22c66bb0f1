/*
 * Binds the activity_im_chat_item_image_video_send layout's views to final fields, including a
 * ProgressImageView and no nickname text. inflate builds the view tree from the layout and passes
 * it to bind. bind looks up four children by id in a fixed order, reuses the root as the layout
 * field and calls the private constructor. A tree from another source can go straight to bind, as
 * long as it carries all four ids.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemImageVideoSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView activityImChatItemImageSendContent;

  @NonNull
  public final ImageView activityImChatItemImageSendContentPlayableVideo;

  @NonNull
  public final JMRoundedImageView activityImChatItemImageSendIcon;

  /**
   * Refers to the root view, not a separate child; bind casts the root into this slot.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemImageSendLayout;

  @NonNull
  public final ProgressImageView activityImChatItemImageSendProgress;

  private ActivityImChatItemImageVideoSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView activityImChatItemImageSendContent,
      @NonNull ImageView activityImChatItemImageSendContentPlayableVideo,
      @NonNull JMRoundedImageView activityImChatItemImageSendIcon,
      @NonNull ConstraintLayout activityImChatItemImageSendLayout,
      @NonNull ProgressImageView activityImChatItemImageSendProgress) {
    this.rootView = rootView;
    this.activityImChatItemImageSendContent = activityImChatItemImageSendContent;
    this.activityImChatItemImageSendContentPlayableVideo = activityImChatItemImageSendContentPlayableVideo;
    this.activityImChatItemImageSendIcon = activityImChatItemImageSendIcon;
    this.activityImChatItemImageSendLayout = activityImChatItemImageSendLayout;
    this.activityImChatItemImageSendProgress = activityImChatItemImageSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemImageVideoSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: there is no parent for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemImageVideoSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is inflated detached with the
    // parent's layout params, then added by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_chat_item_image_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemImageVideoSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor. Falling off the block's end is impossible because it ends in a return.
    missingId: {
      id = R.id.activity_im_chat_item_image_send_content;
      JMRoundedImageView activityImChatItemImageSendContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageSendContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_image_send_content_playable_video;
      ImageView activityImChatItemImageSendContentPlayableVideo = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageSendContentPlayableVideo == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_image_send_icon;
      JMRoundedImageView activityImChatItemImageSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageSendIcon == null) {
        break missingId;
      }

      // Cast instead of lookup, so id keeps the icon's id here. A root of another type throws
      // ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout activityImChatItemImageSendLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_image_send_progress;
      ProgressImageView activityImChatItemImageSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemImageSendProgress == null) {
        break missingId;
      }

      return new ActivityImChatItemImageVideoSendBinding((ConstraintLayout) rootView,
          activityImChatItemImageSendContent, activityImChatItemImageSendContentPlayableVideo,
          activityImChatItemImageSendIcon, activityImChatItemImageSendLayout,
          activityImChatItemImageSendProgress);
    }
    // id names the failed lookup. For example, if content, playable-video and icon are found but
    // the progress view is not, the message ends in id/activity_im_chat_item_image_send_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
