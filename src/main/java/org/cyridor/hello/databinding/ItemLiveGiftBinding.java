/*
 * Inflates the live gift item layout and binds its gift image, name, give, gold and price views
 * under a RoundConstraintLayout root. The inflate overloads pass the new tree to bind. bind checks
 * the children in order and throws, naming the first missing ID. The root is stored both as the
 * private root returned by getRoot and as the public rclRoot field, so the two refer to the same
 * object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundConstraintLayout;

public final class ItemLiveGiftBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * rclRoot is not found by ID; bind sets it to the root view itself.
   */
  @NonNull
  public final RoundConstraintLayout rclRoot;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvPrice;

  private ItemLiveGiftBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivGift,
      @NonNull RoundConstraintLayout rclRoot, @NonNull TextView tvGiftName,
      @NonNull TextView tvGive, @NonNull TextView tvGold, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.rclRoot = rclRoot;
    this.tvGiftName = tvGiftName;
    this.tvGive = tvGive;
    this.tvGold = tvGold;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the explicit addView, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_live_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundConstraintLayout. It runs
      // only after iv_gift has been found.
      RoundConstraintLayout rclRoot = (RoundConstraintLayout) rootView;

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemLiveGiftBinding((RoundConstraintLayout) rootView, ivGift, rclRoot, tvGiftName,
          tvGive, tvGold, tvPrice);
    }
    // The message reports only the first failure in lookup order. For example, with tv_give and
    // tv_price both missing, it names tv_give.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
