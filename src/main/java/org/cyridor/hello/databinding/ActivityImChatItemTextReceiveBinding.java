/*
 * Binds the received-text chat row: the root ConstraintLayout plus the content text, its
 * LinearLayout wrapper, a Guideline, the sender's rounded icon and the nickname. inflate builds
 * the layout and calls bind, which looks each child up by ID in a fixed order. bind either returns
 * a fully populated instance or throws naming the first ID it could not find. Fields are final, so
 * one instance stays tied to one view tree.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImChatItemTextReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImChatItemTextReceiveContent;

  @NonNull
  public final LinearLayout activityImChatItemTextReceiveContentLayout;

  @NonNull
  public final Guideline activityImChatItemTextReceiveGuideLine;

  @NonNull
  public final JMRoundedImageView activityImChatItemTextReceiveIcon;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout activityImChatItemTextReceiveLayout;

  @NonNull
  public final TextView activityImChatItemTextReceiveNickname;

  private ActivityImChatItemTextReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImChatItemTextReceiveContent,
      @NonNull LinearLayout activityImChatItemTextReceiveContentLayout,
      @NonNull Guideline activityImChatItemTextReceiveGuideLine,
      @NonNull JMRoundedImageView activityImChatItemTextReceiveIcon,
      @NonNull ConstraintLayout activityImChatItemTextReceiveLayout,
      @NonNull TextView activityImChatItemTextReceiveNickname) {
    this.rootView = rootView;
    this.activityImChatItemTextReceiveContent = activityImChatItemTextReceiveContent;
    this.activityImChatItemTextReceiveContentLayout = activityImChatItemTextReceiveContentLayout;
    this.activityImChatItemTextReceiveGuideLine = activityImChatItemTextReceiveGuideLine;
    this.activityImChatItemTextReceiveIcon = activityImChatItemTextReceiveIcon;
    this.activityImChatItemTextReceiveLayout = activityImChatItemTextReceiveLayout;
    this.activityImChatItemTextReceiveNickname = activityImChatItemTextReceiveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the row's root, not parent, so bind gets the
    // view it expects; parent, when given, still shapes the root's layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_im_chat_item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemTextReceiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the ID that failed; for
      // example, if the content and its layout are found but the guideline is not, the exception
      // names the guideline ID, and the icon and nickname are never searched.
      id = R.id.activity_im_chat_item_text_receive_content;
      TextView activityImChatItemTextReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextReceiveContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_receive_content_layout;
      LinearLayout activityImChatItemTextReceiveContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextReceiveContentLayout == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_receive_guide_line;
      Guideline activityImChatItemTextReceiveGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextReceiveGuideLine == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_text_receive_icon;
      JMRoundedImageView activityImChatItemTextReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextReceiveIcon == null) {
        break missingId;
      }

      // No lookup here: the row root itself fills this role, so it cannot be missing, and id keeps
      // the icon's value until the nickname lookup.
      ConstraintLayout activityImChatItemTextReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_text_receive_nickname;
      TextView activityImChatItemTextReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemTextReceiveNickname == null) {
        break missingId;
      }

      return new ActivityImChatItemTextReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemTextReceiveContent, activityImChatItemTextReceiveContentLayout,
          activityImChatItemTextReceiveGuideLine, activityImChatItemTextReceiveIcon,
          activityImChatItemTextReceiveLayout, activityImChatItemTextReceiveNickname);
    }
    // Reached only after a break; getResourceName turns the integer ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
