/*
 * Binds the dialog_sharebottom layout, a ConstraintLayout root with twelve child views, into final
 * public fields: an ImageView, four RelativeLayouts, four CircleImageViews and three TextViews.
 * Both inflate overloads inflate the layout and hand the root to bind, which callers can also use
 * directly on a root they inflated. bind searches for each id in a fixed order and constructs the
 * holder only once all twelve are present; otherwise it throws, naming the first absent id. Fields
 * are set once and never reassigned, so the references stay tied to the tree bind was given.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogSharebottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSanjiao;

  @NonNull
  public final RelativeLayout rlJb;

  @NonNull
  public final RelativeLayout rlStore;

  @NonNull
  public final RelativeLayout rlSx;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * Declared as CircleImageView, so the view with id share_imgjb must be that class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView shareImgjb;

  @NonNull
  public final CircleImageView shareImgstore;

  @NonNull
  public final CircleImageView shareImgsx;

  @NonNull
  public final CircleImageView shareImgwechat;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Private; bind is its only caller and passes the twelve views in field order after checking
   * each for null.
   */
  private DialogSharebottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSanjiao, @NonNull RelativeLayout rlJb, @NonNull RelativeLayout rlStore,
      @NonNull RelativeLayout rlSx, @NonNull RelativeLayout rlWechat,
      @NonNull CircleImageView shareImgjb, @NonNull CircleImageView shareImgstore,
      @NonNull CircleImageView shareImgsx, @NonNull CircleImageView shareImgwechat,
      @NonNull TextView tvCancle, @NonNull TextView tvLine, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivSanjiao = ivSanjiao;
    this.rlJb = rlJb;
    this.rlStore = rlStore;
    this.rlSx = rlSx;
    this.rlWechat = rlWechat;
    this.shareImgjb = shareImgjb;
    this.shareImgstore = shareImgstore;
    this.shareImgsx = shareImgsx;
    this.shareImgwechat = shareImgwechat;
    this.tvCancle = tvCancle;
    this.tvLine = tvLine;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root the holder was built from, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static DialogSharebottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharebottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; the view joins parent solely
    // through addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sharebottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharebottomBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Twelve lookups run, each overwriting id before searching. For example, if rl_sx is missing,
    // ivSanjiao, rl_jb and rl_store have already been found, id holds R.id.rl_sx, and the eight
    // later ids are never searched.
    missingId: {
      id = R.id.iv_sanjiao;
      ImageView ivSanjiao = ViewBindings.findChildViewById(rootView, id);
      if (ivSanjiao == null) {
        break missingId;
      }

      id = R.id.rl_jb;
      RelativeLayout rlJb = ViewBindings.findChildViewById(rootView, id);
      if (rlJb == null) {
        break missingId;
      }

      id = R.id.rl_store;
      RelativeLayout rlStore = ViewBindings.findChildViewById(rootView, id);
      if (rlStore == null) {
        break missingId;
      }

      id = R.id.rl_sx;
      RelativeLayout rlSx = ViewBindings.findChildViewById(rootView, id);
      if (rlSx == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.share_imgjb;
      CircleImageView shareImgjb = ViewBindings.findChildViewById(rootView, id);
      if (shareImgjb == null) {
        break missingId;
      }

      id = R.id.share_imgstore;
      CircleImageView shareImgstore = ViewBindings.findChildViewById(rootView, id);
      if (shareImgstore == null) {
        break missingId;
      }

      id = R.id.share_imgsx;
      CircleImageView shareImgsx = ViewBindings.findChildViewById(rootView, id);
      if (shareImgsx == null) {
        break missingId;
      }

      id = R.id.share_imgwechat;
      CircleImageView shareImgwechat = ViewBindings.findChildViewById(rootView, id);
      if (shareImgwechat == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_shareTitle;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has returned non-null; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new DialogSharebottomBinding((ConstraintLayout) rootView, ivSanjiao, rlJb, rlStore,
          rlSx, rlWechat, shareImgjb, shareImgstore, shareImgsx, shareImgwechat, tvCancle, tvLine,
          tvShareTitle);
    }
    // Only reached by break, with id left at the failed lookup's id; its resource name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
