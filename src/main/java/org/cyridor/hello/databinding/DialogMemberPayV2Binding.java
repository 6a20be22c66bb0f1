/*
 * Wraps the dialog_member_pay_v2 layout so callers reach its fourteen named child views through
 * typed final fields instead of repeated lookups. A caller either inflates the layout through an
 * inflate overload or passes an existing root to bind. Both paths end in bind, which finds each
 * required child by id and builds the object through the private constructor only when every child
 * is present. The root must be a FrameLayout, and getRoot hands it back for the caller to attach
 * or display.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.RoundAppTextView;

public final class DialogMemberPayV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbLedian;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundAppTextView rtvPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAmount1;

  @NonNull
  public final TextView tvAmount2;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvInputCoupon;

  @NonNull
  public final TextView tvLedianDeduction;

  @NonNull
  public final TextView tvLedianRemain;

  @NonNull
  public final TextView tvLedianRemain2;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance, and bind rejects any null lookup,
   * so every field is non-null once this runs.
   */
  private DialogMemberPayV2Binding(@NonNull FrameLayout rootView, @NonNull CheckBox cbLedian,
      @NonNull ImageView ivClose, @NonNull RoundAppTextView rtvPay,
      @NonNull TextView tvAgreement, @NonNull TextView tvAmount1, @NonNull TextView tvAmount2,
      @NonNull TextView tvCouponPrice, @NonNull TextView tvInputCoupon,
      @NonNull TextView tvLedianDeduction, @NonNull TextView tvLedianRemain,
      @NonNull TextView tvLedianRemain2, @NonNull TextView tvMemberName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbLedian = cbLedian;
    this.ivClose = ivClose;
    this.rtvPay = rtvPay;
    this.tvAgreement = tvAgreement;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvCouponPrice = tvCouponPrice;
    this.tvInputCoupon = tvInputCoupon;
    this.tvLedianDeduction = tvLedianDeduction;
    this.tvLedianRemain = tvLedianRemain;
    this.tvLedianRemain2 = tvLedianRemain2;
    this.tvMemberName = tvMemberName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberPayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation and is not attached to yet. It is
   * added afterwards by addView, and only when attachToParent is true. That case needs a non-null
   * parent, or the addView call throws a NullPointerException.
   */
  @NonNull
  public static DialogMemberPayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_pay_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberPayV2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the first view that was not
    // found, which the message below reports.
    int id;
    // Lookups run in a fixed order, and the first null breaks out and skips the rest. For example,
    // if every view up to tvAmount1 is found but tvAmount2 is absent, id is left as R.id.tvAmount2
    // and the exception names only that id, even if later views are missing too.
    missingId: {
      id = R.id.cbLedian;
      CheckBox cbLedian = ViewBindings.findChildViewById(rootView, id);
      if (cbLedian == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rtvPay;
      RoundAppTextView rtvPay = ViewBindings.findChildViewById(rootView, id);
      if (rtvPay == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      TextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvAmount2;
      TextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tvCouponPrice;
      TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponPrice == null) {
        break missingId;
      }

      id = R.id.tvInputCoupon;
      TextView tvInputCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCoupon == null) {
        break missingId;
      }

      id = R.id.tvLedianDeduction;
      TextView tvLedianDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvLedianDeduction == null) {
        break missingId;
      }

      id = R.id.tvLedianRemain;
      TextView tvLedianRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvLedianRemain == null) {
        break missingId;
      }

      id = R.id.tvLedianRemain2;
      TextView tvLedianRemain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLedianRemain2 == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The FrameLayout cast comes last, so a
      // missing child is reported before a wrong root class would be.
      return new DialogMemberPayV2Binding((FrameLayout) rootView, cbLedian, ivClose, rtvPay,
          tvAgreement, tvAmount1, tvAmount2, tvCouponPrice, tvInputCoupon, tvLedianDeduction,
          tvLedianRemain, tvLedianRemain2, tvMemberName, tvOriginalPrice, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
