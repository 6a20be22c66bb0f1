/*
 * Wraps the view tree of dialog_live_lottery_product_detail and hands out its eight named children
 * as final fields. The inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by id in field order and throws at the first absent one; the private constructor only
 * stores those results, so no field of an instance is null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * Binding for dialog_live_lottery_product_detail. One prize of a lottery.
 */
public final class DialogLiveLotteryProductDetailBinding implements ViewBinding {
  /**
   * getRoot returns this typed as LinearLayout, sparing callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvType;

  private DialogLiveLotteryProductDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnView, @NonNull ImageView ivClose, @NonNull ImageView ivProduct, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvStyle, @NonNull TextView tvTips, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.ivClose = ivClose;
    this.ivProduct = ivProduct;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStyle = tvStyle;
    this.tvTips = tvTips;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns the layout root for bind; a given parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_lottery_product_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the first missing view's id in it; e.g.
    // if tvDesc is the first absent, btnView, ivClose and ivProduct were found and the four after
    // tvDesc are never searched.
    missingId: {
      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root and runs only after all eight lookups succeed.
      return new DialogLiveLotteryProductDetailBinding((LinearLayout) rootView, btnView, ivClose, ivProduct, tvDesc, tvName, tvStyle, tvTips, tvType);
    }
    // Turns the stored id into its full resource name, ending in id/tvDesc in the case above, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
