/*
 * Holds typed references to the views of the item_main_tuijian layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind resolves each required child ID in a fixed order and passes the results to the
 * private constructor. bind can also be called on a root that was inflated elsewhere. Every field
 * is final and set once, so one instance stays tied to one view tree; a missing child ends binding
 * with a NullPointerException that names its ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemMainTuijianBinding implements ViewBinding {
  /**
   * This is the same object as constraintLayout, because bind fills both from the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout danmakuview;

  @NonNull
  public final FrameLayout flSeekbar;

  @NonNull
  public final FrameLayout frameVedioview;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextDrawable tvLocation;

  @NonNull
  public final TextView tvRemindTitle;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  private ItemMainTuijianBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleView, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout danmakuview, @NonNull FrameLayout flSeekbar,
      @NonNull FrameLayout frameVedioview, @NonNull ImageView ivLike,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlLike,
      @NonNull TextView tvLikeCount, @NonNull TextDrawable tvLocation,
      @NonNull TextView tvRemindTitle, @NonNull TextView tvReply, @NonNull TextView tvShare,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.constraintLayout = constraintLayout;
    this.danmakuview = danmakuview;
    this.flSeekbar = flSeekbar;
    this.frameVedioview = frameVedioview;
    this.ivLike = ivLike;
    this.rlBottom = rlBottom;
    this.rlLike = rlLike;
    this.tvLikeCount = tvLikeCount;
    this.tvLocation = tvLocation;
    this.tvRemindTitle = tvRemindTitle;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTuijianBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's own layout width and height attributes are not applied; the three-argument form keeps
    // them when given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. It still uses parent to build the root's layout
    // parameters, but it returns the layout root instead of parent. The add is done by hand below,
    // and it throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_main_tuijian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTuijianBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a failed lookup it names exactly the view that was
    // absent.
    int id;
    // The first null result leaves this labeled block. Reaching the return means all fourteen
    // lookups and the root cast succeeded.
    missingId: {
      id = R.id.circle_view;
      // The generic result type is inferred from the variable, so a view with this ID but a
      // different class throws ClassCastException at this assignment.
      CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      // The root fills this field instead of a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, after circle_view was already found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.danmakuview;
      FrameLayout danmakuview = ViewBindings.findChildViewById(rootView, id);
      if (danmakuview == null) {
        break missingId;
      }

      id = R.id.fl_seekbar;
      FrameLayout flSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (flSeekbar == null) {
        break missingId;
      }

      id = R.id.frame_vedioview;
      FrameLayout frameVedioview = ViewBindings.findChildViewById(rootView, id);
      if (frameVedioview == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      // This must be a TextDrawable in the layout, not just any TextView, or this assignment
      // fails.
      TextDrawable tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ItemMainTuijianBinding((ConstraintLayout) rootView, circleView,
          constraintLayout, danmakuview, flSeekbar, frameVedioview, ivLike, rlBottom, rlLike,
          tvLikeCount, tvLocation, tvRemindTitle, tvReply, tvShare, tvTime, tvTip);
    }
    // getResourceName gives package, type and entry. If tv_tip is absent, the message ends in
    // :id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
