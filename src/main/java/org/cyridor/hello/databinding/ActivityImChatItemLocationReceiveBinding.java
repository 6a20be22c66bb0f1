/*
 * Binds the activity_im_chat_item_location_receive layout's views to final fields: three
 * TextViews, a preview ImageView, an icon and a nested ConstraintLayout. The inflate overloads
 * create the view tree and forward it to bind. bind checks six ids in turn and stops at the first
 * one missing. Otherwise it passes every found view, plus the root cast to ConstraintLayout, to
 * the private constructor. No field here aliases the root, so getRoot is the only way to reach it.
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

public final class ActivityImChatItemLocationReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view into this type, so the layout's top element must
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImChatItemLocationReceiveAddress;

  /**
   * Looked up by its own id under the root, not taken from the cast root that backs getRoot.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemLocationReceiveContentLayout;

  @NonNull
  public final JMRoundedImageView activityImChatItemLocationReceiveIcon;

  @NonNull
  public final TextView activityImChatItemLocationReceiveNickname;

  @NonNull
  public final TextView activityImChatItemLocationReceivePoiName;

  @NonNull
  public final ImageView activityImChatItemLocationReceivePreview;

  private ActivityImChatItemLocationReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImChatItemLocationReceiveAddress,
      @NonNull ConstraintLayout activityImChatItemLocationReceiveContentLayout,
      @NonNull JMRoundedImageView activityImChatItemLocationReceiveIcon,
      @NonNull TextView activityImChatItemLocationReceiveNickname,
      @NonNull TextView activityImChatItemLocationReceivePoiName,
      @NonNull ImageView activityImChatItemLocationReceivePreview) {
    this.rootView = rootView;
    this.activityImChatItemLocationReceiveAddress = activityImChatItemLocationReceiveAddress;
    this.activityImChatItemLocationReceiveContentLayout = activityImChatItemLocationReceiveContentLayout;
    this.activityImChatItemLocationReceiveIcon = activityImChatItemLocationReceiveIcon;
    this.activityImChatItemLocationReceiveNickname = activityImChatItemLocationReceiveNickname;
    this.activityImChatItemLocationReceivePoiName = activityImChatItemLocationReceivePoiName;
    this.activityImChatItemLocationReceivePreview = activityImChatItemLocationReceivePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemLocationReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the caller
    // to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemLocationReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true the next lines call
    // parent.addView, so a null parent there throws. Passing parent when not attaching still
    // supplies it for layout params.
    View root = inflater.inflate(R.layout.activity_im_chat_item_location_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemLocationReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The six lookups run in the order the fields are declared; the first null breaks out and no
    // later lookup is attempted.
    missingId: {
      id = R.id.activity_im_chat_item_location_receive_address;
      TextView activityImChatItemLocationReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceiveAddress == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_receive_content_layout;
      ConstraintLayout activityImChatItemLocationReceiveContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceiveContentLayout == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_receive_icon;
      JMRoundedImageView activityImChatItemLocationReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceiveIcon == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_receive_nickname;
      TextView activityImChatItemLocationReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceiveNickname == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_receive_poi_name;
      TextView activityImChatItemLocationReceivePoiName = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceivePoiName == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_receive_preview;
      ImageView activityImChatItemLocationReceivePreview = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationReceivePreview == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityImChatItemLocationReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemLocationReceiveAddress, activityImChatItemLocationReceiveContentLayout,
          activityImChatItemLocationReceiveIcon, activityImChatItemLocationReceiveNickname,
          activityImChatItemLocationReceivePoiName, activityImChatItemLocationReceivePreview);
    }
    // Turns the saved numeric id into its resource name. For example, if only the POI name is
    // absent, the message is the fixed prefix followed by a name ending in
    // id/activity_im_chat_item_location_receive_poi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
