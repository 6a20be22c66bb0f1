/*
 * Binds the sent-text chat row: the root ConstraintLayout, the content text and its LinearLayout
 * wrapper, a Guideline, the rounded icon and a ProgressImageView. inflate creates the layout and
 * passes its root to bind, which checks each child in a fixed order and either builds the instance
 * or throws naming the first missing ID. It mirrors the received-row binding but carries a
 * progress view where that one carries a nickname.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemTextSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImChatItemTextSendContent;

  @NonNull
  public final LinearLayout activityImChatItemTextSendContentLayout;

  @NonNull
  public final Guideline activityImChatItemTextSendGuideLine;

  @NonNull
  public final JMRoundedImageView activityImChatItemTextSendIcon;

  /**
   * Same object as rootView, taken by casting the root in bind rather than searched for.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemTextSendLayout;

  @NonNull
  public final ProgressImageView activityImChatItemTextSendProgress;

  private ActivityImChatItemTextSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImChatItemTextSendContent,
      @NonNull LinearLayout activityImChatItemTextSendContentLayout,
      @NonNull Guideline activityImChatItemTextSendGuideLine,
      @NonNull JMRoundedImageView activityImChatItemTextSendIcon,
      @NonNull ConstraintLayout activityImChatItemTextSendLayout,
      @NonNull ProgressImageView activityImChatItemTextSendProgress) {
    this.rootView = rootView;
    this.activityImChatItemTextSendContent = activityImChatItemTextSendContent;
    this.activityImChatItemTextSendContentLayout = activityImChatItemTextSendContentLayout;
    this.activityImChatItemTextSendGuideLine = activityImChatItemTextSendGuideLine;
    this.activityImChatItemTextSendIcon = activityImChatItemTextSendIcon;
    this.activityImChatItemTextSendLayout = activityImChatItemTextSendLayout;
    this.activityImChatItemTextSendProgress = activityImChatItemTextSendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned View the row root that bind casts, not parent;
    // attaching afterwards through addView requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_im_chat_item_text_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemTextSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by resource name.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a break leaves id pointing at the view that
      // failed: with content, layout, guideline and icon present but no progress view, the message
      // names activity_im_chat_item_text_send_progress.
      id = R.id.activity_im_chat_item_text_send_content;
      TextView activityImChatItemTextSendContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextSendContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_send_content_layout;
      LinearLayout activityImChatItemTextSendContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextSendContentLayout == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_send_guide_line;
      Guideline activityImChatItemTextSendGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextSendGuideLine == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_send_icon;
      JMRoundedImageView activityImChatItemTextSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextSendIcon == null) {
        break missingId;
      }

      // A cast of the root, not a search; a root of another type fails with ClassCastException
      // here, before the progress view is checked.
      ConstraintLayout activityImChatItemTextSendLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_text_send_progress;
      ProgressImageView activityImChatItemTextSendProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextSendProgress == null) {
        break missingId;
      }

      return new ActivityImChatItemTextSendBinding((ConstraintLayout) rootView,
          activityImChatItemTextSendContent, activityImChatItemTextSendContentLayout,
          activityImChatItemTextSendGuideLine, activityImChatItemTextSendIcon,
          activityImChatItemTextSendLayout, activityImChatItemTextSendProgress);
    }
    // Only a break reaches this; getResourceName gives the full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
