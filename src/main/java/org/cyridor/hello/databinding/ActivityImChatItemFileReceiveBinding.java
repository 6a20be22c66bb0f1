/*
 * Holds typed references to the views of one inflated layout rooted in a ConstraintLayout. The
 * inflate overloads create the view tree from a layout resource and end in bind. bind resolves
 * five required descendants by id, stops at the first one that is absent, and otherwise builds the
 * binding around the root. Nothing is mutable after construction, so a binding stays tied to one
 * view tree and never looks ids up again.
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

public final class ActivityImChatItemFileReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImChatItemFileReceiveContentImg;

  @NonNull
  public final TextView activityImChatItemFileReceiveContentName;

  @NonNull
  public final TextView activityImChatItemFileReceiveContentSize;

  @NonNull
  public final JMRoundedImageView activityImChatItemFileReceiveIcon;

  /**
   * This is not a separate child but an alias for the root, set by casting the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemFileReceiveLayout;

  @NonNull
  public final TextView activityImChatItemFileReceiveNickname;

  private ActivityImChatItemFileReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImChatItemFileReceiveContentImg,
      @NonNull TextView activityImChatItemFileReceiveContentName,
      @NonNull TextView activityImChatItemFileReceiveContentSize,
      @NonNull JMRoundedImageView activityImChatItemFileReceiveIcon,
      @NonNull ConstraintLayout activityImChatItemFileReceiveLayout,
      @NonNull TextView activityImChatItemFileReceiveNickname) {
    this.rootView = rootView;
    this.activityImChatItemFileReceiveContentImg = activityImChatItemFileReceiveContentImg;
    this.activityImChatItemFileReceiveContentName = activityImChatItemFileReceiveContentName;
    this.activityImChatItemFileReceiveContentSize = activityImChatItemFileReceiveContentSize;
    this.activityImChatItemFileReceiveIcon = activityImChatItemFileReceiveIcon;
    this.activityImChatItemFileReceiveLayout = activityImChatItemFileReceiveLayout;
    this.activityImChatItemFileReceiveNickname = activityImChatItemFileReceiveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching always happens
    // separately below, so the inflater never attaches on its own.
    View root = inflater.inflate(R.layout.activity_im_chat_item_file_receive, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemFileReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so views after a missing one are
      // not searched.
      id = R.id.activity_im_chat_item_file_receive_content_img;
      ImageView activityImChatItemFileReceiveContentImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileReceiveContentImg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_receive_content_name;
      TextView activityImChatItemFileReceiveContentName = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileReceiveContentName == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_receive_content_size;
      TextView activityImChatItemFileReceiveContentSize = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileReceiveContentSize == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_file_receive_icon;
      JMRoundedImageView activityImChatItemFileReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileReceiveIcon == null) {
        break missingId;
      }

      // findChildViewById never matches its starting view, so the root is cast directly. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout activityImChatItemFileReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_file_receive_nickname;
      TextView activityImChatItemFileReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemFileReceiveNickname == null) {
        break missingId;
      }

      // All five looked-up views were non-null to get here. The root goes in twice, once as
      // rootView and once as the layout field.
      return new ActivityImChatItemFileReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemFileReceiveContentImg, activityImChatItemFileReceiveContentName,
          activityImChatItemFileReceiveContentSize, activityImChatItemFileReceiveIcon,
          activityImChatItemFileReceiveLayout, activityImChatItemFileReceiveNickname);
    }
    // getResourceName gives the package:type/entry form. For example, a missing size view after
    // the name view was found yields a message naming the content_size id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
