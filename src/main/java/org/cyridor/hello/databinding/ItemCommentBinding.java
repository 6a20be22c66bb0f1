/*
 * Binds the item_comment layout, which has a ConstraintLayout root. bind exposes that root a
 * second time as itemConstraintLayout and looks up five required children, including two custom
 * view types. The inflate overloads feed the inflated root to bind. A missing child ends in a
 * NullPointerException that names its id, and getRoot returns the root.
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
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  @NonNull
  public final CircleImageView ivHeadimg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextDrawable tvLike;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvTime;

  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemConstraintLayout, @NonNull CircleImageView ivHeadimg,
      @NonNull TextView tvContent, @NonNull TextDrawable tvLike, @NonNull TextView tvRemindTitle,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemConstraintLayout = itemConstraintLayout;
    this.ivHeadimg = ivHeadimg;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvRemindTitle = tvRemindTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // This is the root itself, so no lookup is made. Because the cast runs before any lookup, a
      // root that is not a ConstraintLayout throws ClassCastException before any missing-view
      // check can happen.
      ConstraintLayout itemConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.iv_headimg;
      // A view found under iv_headimg that is not a CircleImageView makes this assignment throw
      // ClassCastException. The same holds for tv_like and TextDrawable.
      CircleImageView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadimg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextDrawable tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and itemConstraintLayout are given the same view, so both fields refer to one
      // object.
      return new ItemCommentBinding((ConstraintLayout) rootView, itemConstraintLayout, ivHeadimg,
          tvContent, tvLike, tvRemindTitle, tvTime);
    }
    // getResourceName throws Resources.NotFoundException if id is not a resource known to
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
