/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout.
 * Callers either inflate the layout resource through one of the inflate overloads or pass an
 * existing root to bind. bind resolves seven required descendants by id in a fixed order and
 * aborts with a NullPointerException naming the first one missing. On success, bind hands the
 * descendants and the root to the private constructor. Both ConstraintLayout fields share a type
 * but differ: the content field is a looked-up child, while the layout field is the root.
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
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemFileSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityImChatItemFileSendContent;

  @NonNull
  public final ImageView activityImChatItemFileSendContentImg;

  @NonNull
  public final TextView activityImChatItemFileSendContentName;

  @NonNull
  public final TextView activityImChatItemFileSendContentSize;

  @NonNull
  public final ImageView activityImChatItemFileSendFail;

  @NonNull
  public final JMRoundedImageView activityImChatItemFileSendIcon;

  @NonNull
  public final ConstraintLayout activityImChatItemFileSendLayout;

  @NonNull
  public final ProgressImageView activityImChatItemFileSendProgress;

  private ActivityImChatItemFileSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityImChatItemFileSendContent,
      @NonNull ImageView activityImChatItemFileSendContentImg,
      @NonNull TextView activityImChatItemFileSendContentName,
      @NonNull TextView activityImChatItemFileSendContentSize,
      @NonNull ImageView activityImChatItemFileSendFail,
      @NonNull JMRoundedImageView activityImChatItemFileSendIcon,
      @NonNull ConstraintLayout activityImChatItemFileSendLayout,
      @NonNull ProgressImageView activityImChatItemFileSendProgress) {
    this.rootView = rootView;
    this.activityImChatItemFileSendContent = activityImChatItemFileSendContent;
    this.activityImChatItemFileSendContentImg = activityImChatItemFileSendContentImg;
    this.activityImChatItemFileSendContentName = activityImChatItemFileSendContentName;
    this.activityImChatItemFileSendContentSize = activityImChatItemFileSendContentSize;
    this.activityImChatItemFileSendFail = activityImChatItemFileSendFail;
    this.activityImChatItemFileSendIcon = activityImChatItemFileSendIcon;
    this.activityImChatItemFileSendLayout = activityImChatItemFileSendLayout;
    this.activityImChatItemFileSendProgress = activityImChatItemFileSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, which is the root of the tree that all the other
    // fields belong to.
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only provides layout params for the
    // root. Attaching, if any, follows explicitly.
    View root = inflater.inflate(R.layout.activity_im_chat_item_file_send, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemFileSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Each findChildViewById call returns null when no descendant has the id or the root is not
      // a ViewGroup. Any null breaks out of the labelled block.
      id = R.id.activity_im_chat_item_file_send_content;
      ConstraintLayout activityImChatItemFileSendContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_send_content_img;
      ImageView activityImChatItemFileSendContentImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendContentImg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_send_content_name;
      TextView activityImChatItemFileSendContentName = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendContentName == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_send_content_size;
      TextView activityImChatItemFileSendContentSize = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendContentSize == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_send_fail;
      ImageView activityImChatItemFileSendFail = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendFail == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_send_icon;
      JMRoundedImageView activityImChatItemFileSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendIcon == null) {
        break missingId;
      }

      // This is cast rather than looked up because findChildViewById skips the starting view. It
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout activityImChatItemFileSendLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_file_send_progress;
      ProgressImageView activityImChatItemFileSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileSendProgress == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null views, which makes the
      // constructor's non-null annotations hold.
      return new ActivityImChatItemFileSendBinding((ConstraintLayout) rootView,
          activityImChatItemFileSendContent, activityImChatItemFileSendContentImg,
          activityImChatItemFileSendContentName, activityImChatItemFileSendContentSize,
          activityImChatItemFileSendFail, activityImChatItemFileSendIcon,
          activityImChatItemFileSendLayout, activityImChatItemFileSendProgress);
    }
    // id holds the value from the last step attempted. For example, if the fail view is absent,
    // the content, image, name and size views were already found and the message names the fail
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
