/*
 * Binds a message list item layout, a JMRoundedImageView icon plus four TextViews for nickname,
 * content, time and a dot, to typed fields. inflate passes the inflated root to bind, which checks
 * five children by id in a fixed order and throws on the first one missing, so every field of a
 * returned instance is non-null. The root must be a ConstraintLayout; getRoot returns it, and it
 * is also the imMsgFragmentItemLayout field.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityImMainMsgFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imMsgFragmentItemContent;

  @NonNull
  public final TextView imMsgFragmentItemDot;

  @NonNull
  public final JMRoundedImageView imMsgFragmentItemIcon;

  /**
   * Same object as rootView; bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout imMsgFragmentItemLayout;

  @NonNull
  public final TextView imMsgFragmentItemNickname;

  @NonNull
  public final TextView imMsgFragmentItemTime;

  private ActivityImMainMsgFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imMsgFragmentItemContent, @NonNull TextView imMsgFragmentItemDot,
      @NonNull JMRoundedImageView imMsgFragmentItemIcon,
      @NonNull ConstraintLayout imMsgFragmentItemLayout,
      @NonNull TextView imMsgFragmentItemNickname, @NonNull TextView imMsgFragmentItemTime) {
    this.rootView = rootView;
    this.imMsgFragmentItemContent = imMsgFragmentItemContent;
    this.imMsgFragmentItemDot = imMsgFragmentItemDot;
    this.imMsgFragmentItemIcon = imMsgFragmentItemIcon;
    this.imMsgFragmentItemLayout = imMsgFragmentItemLayout;
    this.imMsgFragmentItemNickname = imMsgFragmentItemNickname;
    this.imMsgFragmentItemTime = imMsgFragmentItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImMainMsgFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes from the layout file are dropped, which matters
    // if the item goes into a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImMainMsgFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater but only by addView below, and parent must then be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_main_msg_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImMainMsgFragmentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Content is checked first, so if content and time were both absent, the exception names
      // im_msg_fragment_item_content.
      id = R.id.im_msg_fragment_item_content;
      TextView imMsgFragmentItemContent = ViewBindings.findChildViewById(rootView, id);
      if (imMsgFragmentItemContent == null) {
        break missingId;
      }

      id = R.id.im_msg_fragment_item_dot;
      TextView imMsgFragmentItemDot = ViewBindings.findChildViewById(rootView, id);
      if (imMsgFragmentItemDot == null) {
        break missingId;
      }

      id = R.id.im_msg_fragment_item_icon;
      // The generic lookup casts to JMRoundedImageView on assignment, so a view of another class
      // with this id throws ClassCastException instead of the missing-view exception.
      JMRoundedImageView imMsgFragmentItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imMsgFragmentItemIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, before the nickname and
      // time lookups run.
      ConstraintLayout imMsgFragmentItemLayout = (ConstraintLayout) rootView;

      id = R.id.im_msg_fragment_item_nickname;
      TextView imMsgFragmentItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (imMsgFragmentItemNickname == null) {
        break missingId;
      }

      id = R.id.im_msg_fragment_item_time;
      TextView imMsgFragmentItemTime = ViewBindings.findChildViewById(rootView, id);
      if (imMsgFragmentItemTime == null) {
        break missingId;
      }

      // rootView and imMsgFragmentItemLayout receive the same root object.
      return new ActivityImMainMsgFragmentItemBinding((ConstraintLayout) rootView,
          imMsgFragmentItemContent, imMsgFragmentItemDot, imMsgFragmentItemIcon,
          imMsgFragmentItemLayout, imMsgFragmentItemNickname, imMsgFragmentItemTime);
    }
    // id still holds the id of the first failed lookup, because each break leaves the block right
    // after that id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
