/*
 * Wraps the recommand_view layout, which holds TextViews, a nested RelativeLayout and a
 * CircleImageView under a RelativeLayout root. The inflate methods build the tree and pass its
 * root to bind. bind resolves six children by resource id and uses the root itself as
 * recommendRootLayout. Callers use the returned binding's public fields, and getRoot returns the
 * same object as recommendRootLayout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class RecommandViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btShowBbsRecommendation;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout recommendRootLayout;

  @NonNull
  public final RelativeLayout rlRecommendContent;

  @NonNull
  public final TextView tvRecommendChanneClose;

  @NonNull
  public final TextView tvRecommendChannelName;

  @NonNull
  public final CircleImageView tvRecommendChannelPic;

  @NonNull
  public final TextView tvRecommendConfirm;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private RecommandViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btShowBbsRecommendation, @NonNull RelativeLayout recommendRootLayout,
      @NonNull RelativeLayout rlRecommendContent, @NonNull TextView tvRecommendChanneClose,
      @NonNull TextView tvRecommendChannelName, @NonNull CircleImageView tvRecommendChannelPic,
      @NonNull TextView tvRecommendConfirm) {
    this.rootView = rootView;
    this.btShowBbsRecommendation = btShowBbsRecommendation;
    this.recommendRootLayout = recommendRootLayout;
    this.rlRecommendContent = rlRecommendContent;
    this.tvRecommendChanneClose = tvRecommendChanneClose;
    this.tvRecommendChannelName = tvRecommendChannelName;
    this.tvRecommendChannelPic = tvRecommendChannelPic;
    this.tvRecommendConfirm = tvRecommendConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the inflated root rather than parent; parent is passed only for
    // layout params. The root is attached by hand below when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recommand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommandViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each lookup writes id before it searches, so a break leaves id naming the first view not
    // found. Lookups run in field order, and a missing bt_show_bbs_recommendation stops the block
    // before any other view is checked.
    missingId: {
      id = R.id.bt_show_bbs_recommendation;
      TextView btShowBbsRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (btShowBbsRecommendation == null) {
        break missingId;
      }

      // The root itself is cast, not searched for, so this field and rootView hold the same
      // RelativeLayout. No id is set for this step. A root of another type throws
      // ClassCastException here, before the remaining five lookups.
      RelativeLayout recommendRootLayout = (RelativeLayout) rootView;

      id = R.id.rl_recommend_content;
      RelativeLayout rlRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_channe_close;
      TextView tvRecommendChanneClose = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendChanneClose == null) {
        break missingId;
      }

      id = R.id.tv_recommend_channel_name;
      TextView tvRecommendChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendChannelName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_channel_pic;
      CircleImageView tvRecommendChannelPic = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendChannelPic == null) {
        break missingId;
      }

      id = R.id.tv_recommend_confirm;
      TextView tvRecommendConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendConfirm == null) {
        break missingId;
      }

      // The same cast repeats for rootView; it cannot fail here, because the earlier cast of the
      // same object has already succeeded.
      return new RecommandViewBinding((RelativeLayout) rootView, btShowBbsRecommendation,
          recommendRootLayout, rlRecommendContent, tvRecommendChanneClose, tvRecommendChannelName,
          tvRecommendChannelPic, tvRecommendConfirm);
    }
    // The id left by the break is resolved to its full resource name, so the NullPointerException
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
