/*
 * Wraps the item_home_community layout with typed references to its LinearLayout root and ten
 * views inside it, among them a nested ConstraintLayout, a FrameLayout, two image views and five
 * TextViews. inflate creates the view tree and hands it to bind. bind finds each child by ID in
 * turn and either builds the binding from all of them or throws for the first one it could not
 * find. A constructed binding therefore always has every view field set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ItemHomeCommunityBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  /**
   * cl0 is itself a container inside the root; its own children, such as the views below, are
   * still found from rootView, since the lookup searches the whole tree under the root.
   */
  @NonNull
  public final ConstraintLayout cl0;

  @NonNull
  public final FrameLayout flAdv;

  @NonNull
  public final JMRoundedImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemHomeCommunityBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout cl0,
      @NonNull FrameLayout flAdv, @NonNull JMRoundedImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull TextView tvDate, @NonNull TextView tvLike, @NonNull TextView tvNickname,
      @NonNull TextView tvTitle, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.cl0 = cl0;
    this.flAdv = flAdv;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvDate = tvDate;
    this.tvLike = tvLike;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root then has no layout params derived from
   * a parent.
   */
  @NonNull
  public static ItemHomeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item's own root. The parent is used only for
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_home_community, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCommunityBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so a break leaves id pointing at the missing
      // view for the message below.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cl0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
        break missingId;
      }

      id = R.id.flAdv;
      FrameLayout flAdv = ViewBindings.findChildViewById(rootView, id);
      if (flAdv == null) {
        break missingId;
      }

      id = R.id.ivCover;
      JMRoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child exists.
      return new ItemHomeCommunityBinding((LinearLayout) rootView, civAvatar, cl0, flAdv, ivCover,
          ivPlay, tvDate, tvLike, tvNickname, tvTitle, tvView);
    }
    // Reached only through a break. getResourceName expands id to a name of the form
    // <package>:id/tvDate, which ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
