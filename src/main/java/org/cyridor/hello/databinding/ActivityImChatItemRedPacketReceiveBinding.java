/*
 * Binds the activity_im_chat_item_red_packet_receive layout's views to final fields: eight are
 * found by id and one is the root itself. inflate creates the tree and passes it to bind. bind
 * casts the root first, then searches for eight children in a fixed order and calls the private
 * constructor once all are present. The first absent id stops the search and is named in the
 * NullPointerException thrown at the end. Instances hold only references and never change after
 * construction.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundConstraintLayout;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemRedPacketReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself: bind casts the root into this field, so no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemImageReceiveLayout;

  @NonNull
  public final RoundConstraintLayout activityImChatItemRedPacketContent;

  @NonNull
  public final JMRoundedImageView activityImChatItemRedPacketContentImg;

  @NonNull
  public final TextView activityImChatItemRedPacketContentTitle;

  @NonNull
  public final TextView activityImChatItemRedPacketContentType;

  @NonNull
  public final JMRoundedImageView activityImChatItemRedPacketReceiveIcon;

  @NonNull
  public final TextView activityImChatItemRedPacketReceiveNickname;

  /**
   * Plain View fields: bind requires only that views with these ids exist, not any particular
   * subclass.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View overlayView;

  private ActivityImChatItemRedPacketReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityImChatItemImageReceiveLayout,
      @NonNull RoundConstraintLayout activityImChatItemRedPacketContent,
      @NonNull JMRoundedImageView activityImChatItemRedPacketContentImg,
      @NonNull TextView activityImChatItemRedPacketContentTitle,
      @NonNull TextView activityImChatItemRedPacketContentType,
      @NonNull JMRoundedImageView activityImChatItemRedPacketReceiveIcon,
      @NonNull TextView activityImChatItemRedPacketReceiveNickname, @NonNull View line,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.activityImChatItemImageReceiveLayout = activityImChatItemImageReceiveLayout;
    this.activityImChatItemRedPacketContent = activityImChatItemRedPacketContent;
    this.activityImChatItemRedPacketContentImg = activityImChatItemRedPacketContentImg;
    this.activityImChatItemRedPacketContentTitle = activityImChatItemRedPacketContentTitle;
    this.activityImChatItemRedPacketContentType = activityImChatItemRedPacketContentType;
    this.activityImChatItemRedPacketReceiveIcon = activityImChatItemRedPacketReceiveIcon;
    this.activityImChatItemRedPacketReceiveNickname = activityImChatItemRedPacketReceiveNickname;
    this.line = line;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, no layout params from one, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemRedPacketReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false. When the flag is true, addView below adds the
    // root, which needs a non-null parent, and bind then runs on the attached tree.
    View root = inflater.inflate(R.layout.activity_im_chat_item_red_packet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemRedPacketReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Done before any id is set, so a root of another type throws ClassCastException before any
      // lookup is tried.
      ConstraintLayout activityImChatItemImageReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_red_packet_content;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException rather than taking the
      // missing path.
      RoundConstraintLayout activityImChatItemRedPacketContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_red_packet_content_img;
      JMRoundedImageView activityImChatItemRedPacketContentImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketContentImg == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_red_packet_content_title;
      TextView activityImChatItemRedPacketContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketContentTitle == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_red_packet_content_type;
      TextView activityImChatItemRedPacketContentType = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketContentType == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_red_packet_receive_icon;
      JMRoundedImageView activityImChatItemRedPacketReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketReceiveIcon == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_red_packet_receive_nickname;
      TextView activityImChatItemRedPacketReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemRedPacketReceiveNickname == null) {
        break missingId;
      }

      // line and overlay_view use short ids with no layout prefix, and bind still treats both as
      // required.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root is passed twice, as rootView and as
      // the layout field.
      return new ActivityImChatItemRedPacketReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemImageReceiveLayout, activityImChatItemRedPacketContent,
          activityImChatItemRedPacketContentImg, activityImChatItemRedPacketContentTitle,
          activityImChatItemRedPacketContentType, activityImChatItemRedPacketReceiveIcon,
          activityImChatItemRedPacketReceiveNickname, line, overlayView);
    }
    // For example, if every view is present except overlay_view, id was last set to
    // R.id.overlay_view and the message ends in id/overlay_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
