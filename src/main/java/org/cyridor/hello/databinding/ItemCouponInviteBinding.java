/*
 * Binds the item_coupon_invite layout to 16 typed child views under a LinearLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind looks up each child by id, in
 * field order, and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id. Callers read the views through the public
 * final fields, and getRoot returns the root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ItemCouponInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CircleImageView civ;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flCreateCoupon;

  @NonNull
  public final ImageView ivSettled;

  @NonNull
  public final ImageView ivWithdrawn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as a plain View, so any widget type with this id is accepted.
   */
  @NonNull
  public final View viewBlank;

  /**
   * Private, and called only from bind once every view has been found. The parameter order must
   * stay the same as the argument order in bind's return.
   */
  private ItemCouponInviteBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CircleImageView civ, @NonNull ConstraintLayout clHeader,
      @NonNull FrameLayout flCreateCoupon, @NonNull ImageView ivSettled,
      @NonNull ImageView ivWithdrawn, @NonNull TextView tvDate, @NonNull TextView tvHeader,
      @NonNull TextView tvLabel0, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvMobile, @NonNull TextView tvPrice,
      @NonNull TextView tvType, @NonNull View viewBlank) {
    this.rootView = rootView;
    this.button = button;
    this.civ = civ;
    this.clHeader = clHeader;
    this.flCreateCoupon = flCreateCoupon;
    this.ivSettled = ivSettled;
    this.ivWithdrawn = ivWithdrawn;
    this.tvDate = tvDate;
    this.tvHeader = tvHeader;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvMobile = tvMobile;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. With false, inflate returns the layout's
    // root instead of the parent.
    View root = inflater.inflate(R.layout.item_coupon_invite, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponInviteBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A break is the only way to reach the code after this block, and every break follows an
    // assignment to id, so id always names the failed lookup.
    missingId: {
      // Lookups run in field order. If both tvLabel2 and tvPrice are absent, the exception names
      // tvLabel2, because the lookups stop there.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.civ;
      CircleImageView civ = ViewBindings.findChildViewById(rootView, id);
      if (civ == null) {
        break missingId;
      }

      id = R.id.clHeader;
      // A view with this id that is not a ConstraintLayout throws ClassCastException on assignment
      // instead of the missing-view exception.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flCreateCoupon;
      FrameLayout flCreateCoupon = ViewBindings.findChildViewById(rootView, id);
      if (flCreateCoupon == null) {
        break missingId;
      }

      id = R.id.ivSettled;
      ImageView ivSettled = ViewBindings.findChildViewById(rootView, id);
      if (ivSettled == null) {
        break missingId;
      }

      id = R.id.ivWithdrawn;
      ImageView ivWithdrawn = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawn == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvLabel1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      // Because the target type is View, this lookup can fail only by being absent, never by a
      // type mismatch.
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // The constructor is reached only after all 16 views are found. If rootView is not a
      // LinearLayout, the cast throws ClassCastException.
      return new ItemCouponInviteBinding((LinearLayout) rootView, button, civ, clHeader,
          flCreateCoupon, ivSettled, ivWithdrawn, tvDate, tvHeader, tvLabel0, tvLabel1, tvLabel2,
          tvLabel3, tvMobile, tvPrice, tvType, viewBlank);
    }
    // Message example: "Missing required view with ID: org.cyridor.hello:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
