/*
 * Holds typed references to the views of one inflated layout with a ConstraintLayout root. Both
 * inflate overloads build the tree from a single layout resource and pass its root to bind, which
 * may also be called directly. bind resolves seven required descendants by id, one at a time in a
 * fixed order, and breaks to a shared error path at the first absent one. When all seven are
 * found, bind builds the binding with the cast root used twice, as rootView and as the layout
 * field. The fields are final, so a binding describes one tree for its whole life.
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

public final class ActivityImChatItemGroupInvitationReceiveBinding implements ViewBinding {
  /**
   * The same object as activityImChatItemGroupInvitationReceiveLayout, because bind supplies the
   * cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImChatItemGroupInvitationReceiveAgree;

  @NonNull
  public final TextView activityImChatItemGroupInvitationReceiveContent;

  @NonNull
  public final ImageView activityImChatItemGroupInvitationReceiveContentIcon;

  @NonNull
  public final TextView activityImChatItemGroupInvitationReceiveDisagree;

  @NonNull
  public final JMRoundedImageView activityImChatItemGroupInvitationReceiveIcon;

  @NonNull
  public final ConstraintLayout activityImChatItemGroupInvitationReceiveLayout;

  @NonNull
  public final TextView activityImChatItemGroupInvitationReceiveTitle;

  @NonNull
  public final TextView activityImChatItemInvitationReceiveNickname;

  private ActivityImChatItemGroupInvitationReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImChatItemGroupInvitationReceiveAgree,
      @NonNull TextView activityImChatItemGroupInvitationReceiveContent,
      @NonNull ImageView activityImChatItemGroupInvitationReceiveContentIcon,
      @NonNull TextView activityImChatItemGroupInvitationReceiveDisagree,
      @NonNull JMRoundedImageView activityImChatItemGroupInvitationReceiveIcon,
      @NonNull ConstraintLayout activityImChatItemGroupInvitationReceiveLayout,
      @NonNull TextView activityImChatItemGroupInvitationReceiveTitle,
      @NonNull TextView activityImChatItemInvitationReceiveNickname) {
    this.rootView = rootView;
    this.activityImChatItemGroupInvitationReceiveAgree = activityImChatItemGroupInvitationReceiveAgree;
    this.activityImChatItemGroupInvitationReceiveContent = activityImChatItemGroupInvitationReceiveContent;
    this.activityImChatItemGroupInvitationReceiveContentIcon = activityImChatItemGroupInvitationReceiveContentIcon;
    this.activityImChatItemGroupInvitationReceiveDisagree = activityImChatItemGroupInvitationReceiveDisagree;
    this.activityImChatItemGroupInvitationReceiveIcon = activityImChatItemGroupInvitationReceiveIcon;
    this.activityImChatItemGroupInvitationReceiveLayout = activityImChatItemGroupInvitationReceiveLayout;
    this.activityImChatItemGroupInvitationReceiveTitle = activityImChatItemGroupInvitationReceiveTitle;
    this.activityImChatItemInvitationReceiveNickname = activityImChatItemInvitationReceiveNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind was given, the top of the tree that all the other fields belong
    // to.
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemGroupInvitationReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemGroupInvitationReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only shapes the root's layout params.
    // Attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_im_chat_item_group_invitation_receive, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemGroupInvitationReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView and yields null when the id is
      // absent or the root has no children to search.
      id = R.id.activity_im_chat_item_group_invitation_receive_agree;
      TextView activityImChatItemGroupInvitationReceiveAgree = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveAgree == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_group_invitation_receive_content;
      TextView activityImChatItemGroupInvitationReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveContent == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_group_invitation_receive_content_icon;
      ImageView activityImChatItemGroupInvitationReceiveContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveContentIcon == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_group_invitation_receive_disagree;
      TextView activityImChatItemGroupInvitationReceiveDisagree = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveDisagree == null) {
        break missingId;
      }

      id = R.id.activity_im_chat_item_group_invitation_receive_icon;
      JMRoundedImageView activityImChatItemGroupInvitationReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveIcon == null) {
        break missingId;
      }

      // The root is cast instead of looked up because findChildViewById never matches the view it
      // starts from. A root of any other type throws ClassCastException here.
      ConstraintLayout activityImChatItemGroupInvitationReceiveLayout = (ConstraintLayout) rootView;

      id = R.id.activity_im_chat_item_group_invitation_receive_title;
      TextView activityImChatItemGroupInvitationReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemGroupInvitationReceiveTitle == null) {
        break missingId;
      }

      // The last of the seven lookups. A missing nickname view is reported only if every earlier
      // view was found.
      id = R.id.activity_im_chat_item_invitation_receive_nickname;
      TextView activityImChatItemInvitationReceiveNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityImChatItemInvitationReceiveNickname == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. Arguments follow the field order, with the
      // cast root repeated as the layout argument.
      return new ActivityImChatItemGroupInvitationReceiveBinding((ConstraintLayout) rootView,
          activityImChatItemGroupInvitationReceiveAgree,
          activityImChatItemGroupInvitationReceiveContent,
          activityImChatItemGroupInvitationReceiveContentIcon,
          activityImChatItemGroupInvitationReceiveDisagree,
          activityImChatItemGroupInvitationReceiveIcon,
          activityImChatItemGroupInvitationReceiveLayout,
          activityImChatItemGroupInvitationReceiveTitle,
          activityImChatItemInvitationReceiveNickname);
    }
    // For example, if the agree and content views exist but the content icon does not, the loop
    // breaks with id set to the content_icon id and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
