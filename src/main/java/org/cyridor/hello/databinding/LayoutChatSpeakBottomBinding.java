/*
 * Binds the layout_chat_speak_bottom view tree to ten typed child fields plus its RelativeLayout
 * root: three image views, a bottom LinearLayout, an ImageTextButton, a container and text for the
 * "more" entry, and three TextDrawable views. inflate builds the tree and hands it to bind, which
 * is the single place children are resolved and checked, so each public field of a returned
 * binding is non-null. Callers already holding an inflated view can call bind directly.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.ImageTextButton;

public final class LayoutChatSpeakBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other fields, this one is looked up by a camelCase id, R.id.ivLongPressFace, so
   * renaming it in the layout must be matched in bind.
   */
  @NonNull
  public final ImageView ivLongPressFace;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView ivTwoline;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageTextButton normalBottomVoice;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final TextDrawable tvAnchorPraise;

  @NonNull
  public final TextDrawable tvGift;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextDrawable tvProblem;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private LayoutChatSpeakBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLongPressFace, @NonNull ImageView ivTriangle,
      @NonNull ImageView ivTwoline, @NonNull LinearLayout llBottom,
      @NonNull ImageTextButton normalBottomVoice, @NonNull RelativeLayout rlMore,
      @NonNull TextDrawable tvAnchorPraise, @NonNull TextDrawable tvGift, @NonNull TextView tvMore,
      @NonNull TextDrawable tvProblem) {
    this.rootView = rootView;
    this.ivLongPressFace = ivLongPressFace;
    this.ivTriangle = ivTriangle;
    this.ivTwoline = ivTwoline;
    this.llBottom = llBottom;
    this.normalBottomVoice = normalBottomVoice;
    this.rlMore = rlMore;
    this.tvAnchorPraise = tvAnchorPraise;
    this.tvGift = tvGift;
    this.tvMore = tvMore;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSpeakBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSpeakBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with false, and attachment is done by hand
    // afterwards; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_chat_speak_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSpeakBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so when several children are
      // absent only the earliest one, from ivLongPressFace through tv_problem, is named in the
      // exception.
      ImageView ivLongPressFace = ViewBindings.findChildViewById(rootView, R.id.ivLongPressFace);
      if (ivLongPressFace == null) {
        id = R.id.ivLongPressFace;
        break missingId;
      }

      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, R.id.iv_triangle);
      if (ivTriangle == null) {
        id = R.id.iv_triangle;
        break missingId;
      }

      ImageView ivTwoline = ViewBindings.findChildViewById(rootView, R.id.iv_twoline);
      if (ivTwoline == null) {
        id = R.id.iv_twoline;
        break missingId;
      }

      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        id = R.id.ll_bottom;
        break missingId;
      }

      // findChildViewById takes its result type from the variable, so a view with this id that is
      // not an ImageTextButton throws ClassCastException at the assignment instead of reaching the
      // null check.
      ImageTextButton normalBottomVoice = ViewBindings.findChildViewById(rootView, R.id.normal_bottom_voice);
      if (normalBottomVoice == null) {
        id = R.id.normal_bottom_voice;
        break missingId;
      }

      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, R.id.rl_more);
      if (rlMore == null) {
        id = R.id.rl_more;
        break missingId;
      }

      TextDrawable tvAnchorPraise = ViewBindings.findChildViewById(rootView, R.id.tv_anchor_praise);
      if (tvAnchorPraise == null) {
        id = R.id.tv_anchor_praise;
        break missingId;
      }

      TextDrawable tvGift = ViewBindings.findChildViewById(rootView, R.id.tv_gift);
      if (tvGift == null) {
        id = R.id.tv_gift;
        break missingId;
      }

      TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tv_more);
      if (tvMore == null) {
        id = R.id.tv_more;
        break missingId;
      }

      TextDrawable tvProblem = ViewBindings.findChildViewById(rootView, R.id.tv_problem);
      if (tvProblem == null) {
        id = R.id.tv_problem;
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutChatSpeakBottomBinding((RelativeLayout) rootView, ivLongPressFace, ivTriangle,
          ivTwoline, llBottom, normalBottomVoice, rlMore, tvAnchorPraise, tvGift, tvMore,
          tvProblem);
    }
    // Example: if tv_gift is missing but every earlier view is present, id is R.id.tv_gift and the
    // message is "Missing required view with ID: " followed by a resource name ending in
    // id/tv_gift.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
