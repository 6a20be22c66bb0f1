/*
 * Binds the dialog_member_pay layout, whose root is a FrameLayout, to eleven typed child fields.
 * Either inflate overload builds the tree detached, optionally adds it to a parent, and passes the
 * root to bind. bind looks up the required ids in a fixed order; the first one missing ends the
 * process with an exception naming it, otherwise all views are stored once. Callers then use the
 * public fields and getRoot, which all refer to one tree.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogMemberPayBinding implements ViewBinding {
  /**
   * Exposed via getRoot; bind's cast to FrameLayout means a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText etCommand;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponInfo;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvMemberTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after checking all eleven views, can create an instance.
   */
  private DialogMemberPayBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnPay, @NonNull EditText etCommand, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCoupon, @NonNull LinearLayout llCouponInfo,
      @NonNull TextView tvAgreement, @NonNull TextView tvCouponName,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvMemberTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPay = btnPay;
    this.etCommand = etCommand;
    this.ivClose = ivClose;
    this.llCoupon = llCoupon;
    this.llCouponInfo = llCouponInfo;
    this.tvAgreement = tvAgreement;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvMemberTips = tvMemberTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout's own root; the parent, if any,
    // just supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_member_pay, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any root whose descendants hold all eleven ids; a child of the wrong class under one
   * of them raises ClassCastException at its assignment.
   */
  @NonNull
  public static DialogMemberPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Leaving the block early skips the remaining lookups and the return, leading only to the
    // throw. The fixed order decides which id is reported: a layout lacking both btnPay and
    // tvAgreement reports btnPay.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.etCommand;
      EditText etCommand = ViewBindings.findChildViewById(rootView, id);
      if (etCommand == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llCouponInfo;
      LinearLayout llCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCouponInfo == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCouponName;
      TextView tvCouponName = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tvMemberTips;
      TextView tvMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All lookups have succeeded by now, so every argument passed is non-null.
      return new DialogMemberPayBinding((FrameLayout) rootView, btnConfirm, btnPay, etCommand,
          ivClose, llCoupon, llCouponInfo, tvAgreement, tvCouponName, tvCouponPrice, tvMemberTips,
          tvTitle);
    }
    // id still names the view whose lookup failed; getResourceName gives its package:type/entry
    // form, and no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
