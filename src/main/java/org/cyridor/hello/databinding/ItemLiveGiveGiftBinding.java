/*
 * Inflates the give-gift item layout and binds its gift image, name, price and extra-tips views
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each child in order
 * and throws, naming the first missing ID. The root is kept as the private root from getRoot and
 * also exposed as llRoot, so both hold the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemLiveGiveGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  /**
   * llRoot is assigned the root view in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvGiftExtraTips;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  private ItemLiveGiveGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull LinearLayout llRoot, @NonNull TextView tvGiftExtraTips,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.llRoot = llRoot;
    this.tvGiftExtraTips = tvGiftExtraTips;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does that, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_live_give_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGiveGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, once ivGift has been
      // found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvGiftExtraTips;
      TextView tvGiftExtraTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftExtraTips == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      return new ItemLiveGiveGiftBinding((LinearLayout) rootView, ivGift, llRoot, tvGiftExtraTips,
          tvGiftName, tvGiftPrice);
    }
    // id holds the failing lookup's ID. For example, if tvGiftName is missing, tvGiftPrice is
    // never searched, and the message names tvGiftName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
