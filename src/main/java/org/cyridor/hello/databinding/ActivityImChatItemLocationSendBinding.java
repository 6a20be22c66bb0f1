/*
 * Binds the activity_im_chat_item_location_send layout's views to final fields; it does the same
 * six lookups as the location receive binding and adds a ProgressImageView as a seventh. inflate
 * builds the tree and hands it to bind. bind tries each id in declared order and breaks out at the
 * first one absent. Otherwise it builds the immutable instance through the private constructor,
 * with the root cast to ConstraintLayout. All seven children are required, so a tree lacking any
 * of them throws rather than leaving a field null.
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

public final class ActivityImChatItemLocationSendBinding implements ViewBinding {
  /**
   * The top-level view, exposed only through getRoot; bind supplies it by casting, never by
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImChatItemLocationSendAddress;

  /**
   * Looked up by id under the root, not the root cast that fills rootView, even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemLocationSendContentLayout;

  @NonNull
  public final JMRoundedImageView activityImChatItemLocationSendIcon;

  @NonNull
  public final TextView activityImChatItemLocationSendNickname;

  @NonNull
  public final TextView activityImChatItemLocationSendPoiName;

  @NonNull
  public final ImageView activityImChatItemLocationSendPreview;

  @NonNull
  public final ProgressImageView activityImChatItemLocationSendProgress;

  private ActivityImChatItemLocationSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImChatItemLocationSendAddress,
      @NonNull ConstraintLayout activityImChatItemLocationSendContentLayout,
      @NonNull JMRoundedImageView activityImChatItemLocationSendIcon,
      @NonNull TextView activityImChatItemLocationSendNickname,
      @NonNull TextView activityImChatItemLocationSendPoiName,
      @NonNull ImageView activityImChatItemLocationSendPreview,
      @NonNull ProgressImageView activityImChatItemLocationSendProgress) {
    this.rootView = rootView;
    this.activityImChatItemLocationSendAddress = activityImChatItemLocationSendAddress;
    this.activityImChatItemLocationSendContentLayout = activityImChatItemLocationSendContentLayout;
    this.activityImChatItemLocationSendIcon = activityImChatItemLocationSendIcon;
    this.activityImChatItemLocationSendNickname = activityImChatItemLocationSendNickname;
    this.activityImChatItemLocationSendPoiName = activityImChatItemLocationSendPoiName;
    this.activityImChatItemLocationSendPreview = activityImChatItemLocationSendPreview;
    this.activityImChatItemLocationSendProgress = activityImChatItemLocationSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemLocationSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemLocationSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation: the inflater always gets false, and attachToParent
    // alone decides whether addView runs next. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_im_chat_item_location_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemLocationSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every path inside this block either breaks to the error below or returns, so the code after
    // the block runs only for a missing view.
    missingId: {
      id = R.id.activity_im_chat_item_location_send_address;
      TextView activityImChatItemLocationSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendAddress == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_send_content_layout;
      ConstraintLayout activityImChatItemLocationSendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendContentLayout == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_send_icon;
      JMRoundedImageView activityImChatItemLocationSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendIcon == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_send_nickname;
      TextView activityImChatItemLocationSendNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendNickname == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_send_poi_name;
      TextView activityImChatItemLocationSendPoiName = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendPoiName == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_location_send_preview;
      ImageView activityImChatItemLocationSendPreview = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendPreview == null) {
        break missingId;
      }

      // Last lookup: a tree carrying the six location views but not this progress view still fails
      // here.
      id = R.id.activity_im_chat_item_location_send_progress;
      ProgressImageView activityImChatItemLocationSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemLocationSendProgress == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast here is what getRoot later
      // returns.
      return new ActivityImChatItemLocationSendBinding((ConstraintLayout) rootView,
          activityImChatItemLocationSendAddress, activityImChatItemLocationSendContentLayout,
          activityImChatItemLocationSendIcon, activityImChatItemLocationSendNickname,
          activityImChatItemLocationSendPoiName, activityImChatItemLocationSendPreview,
          activityImChatItemLocationSendProgress);
    }
    // id still holds the value set just before the failed lookup. For example, if address, content
    // layout and icon are found but the nickname is not, the message ends in
    // id/activity_im_chat_item_location_send_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
