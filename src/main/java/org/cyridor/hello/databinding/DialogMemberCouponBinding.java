/*
 * Binds the dialog_member_coupon layout, whose root is a FrameLayout, to twelve typed child
 * fields. Inflation builds the tree detached, optionally adds it to a parent, and passes the root
 * to bind. bind resolves each child id in a fixed order and stops at the first one not found,
 * throwing with that id's resource name. Otherwise the constructor stores all the views once, and
 * callers read them through the public fields and getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.cyridor.hello.view.RoundAppTextView;

public final class DialogMemberCouponBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind's cast to FrameLayout means a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etCommand;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCouponInfo;

  @NonNull
  public final LinearLayout llCouponShown;

  @NonNull
  public final LinearLayout llIhaveCoupon;

  /**
   * The lookup result is assigned to this declared type, so a different view class under
   * rtvConfirm throws ClassCastException during bind.
   */
  @NonNull
  public final RoundAppTextView rtvConfirm;

  @NonNull
  public final TextView tvChangeCoupon;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvMemberTips;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that all twelve views exist.
   */
  private DialogMemberCouponBinding(@NonNull FrameLayout rootView, @NonNull EditText etCommand,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCouponInfo,
      @NonNull LinearLayout llCouponShown, @NonNull LinearLayout llIhaveCoupon,
      @NonNull RoundAppTextView rtvConfirm, @NonNull TextView tvChangeCoupon,
      @NonNull TextView tvCouponName, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvMemberTips, @NonNull TextView tvMyCoupon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCommand = etCommand;
    this.ivClose = ivClose;
    this.llCouponInfo = llCouponInfo;
    this.llCouponShown = llCouponShown;
    this.llIhaveCoupon = llIhaveCoupon;
    this.rtvConfirm = rtvConfirm;
    this.tvChangeCoupon = tvChangeCoupon;
    this.tvCouponName = tvCouponName;
    this.tvCouponPrice = tvCouponPrice;
    this.tvMemberTips = tvMemberTips;
    this.tvMyCoupon = tvMyCoupon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the view returned is the layout root
    // itself; the parent only shapes its layout parameters.
    View root = inflater.inflate(R.layout.dialog_member_coupon, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a root obtained any way, as long as its descendants carry all twelve ids.
   */
  @NonNull
  public static DialogMemberCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this block is the only path to the exception; completing it returns the
    // binding. Since etCommand is checked first, a layout lacking both etCommand and tvTitle
    // reports etCommand.
    missingId: {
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

      id = R.id.llCouponInfo;
      LinearLayout llCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCouponInfo == null) {
        break missingId;
      }

      id = R.id.llCouponShown;
      LinearLayout llCouponShown = ViewBindings.findChildViewById(rootView, id);
      if (llCouponShown == null) {
        break missingId;
      }

      id = R.id.llIhaveCoupon;
      LinearLayout llIhaveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llIhaveCoupon == null) {
        break missingId;
      }

      id = R.id.rtvConfirm;
      RoundAppTextView rtvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rtvConfirm == null) {
        break missingId;
      }

      id = R.id.tvChangeCoupon;
      TextView tvChangeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCoupon == null) {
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

      id = R.id.tvMyCoupon;
      TextView tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local here is non-null because each null check above has passed.
      return new DialogMemberCouponBinding((FrameLayout) rootView, etCommand, ivClose, llCouponInfo,
          llCouponShown, llIhaveCoupon, rtvConfirm, tvChangeCoupon, tvCouponName, tvCouponPrice,
          tvMemberTips, tvMyCoupon, tvTitle);
    }
    // id holds the id of the lookup that returned null; getResourceName expands it into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
