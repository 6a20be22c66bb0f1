/*
 * Binds the dialog_live_lottery_fans layout, giving typed access to its FrameLayout root and
 * seventeen children: a CheckBox, three EditText inputs, four LinearLayout containers, seven
 * TextViews, a FrameLayout and an ImageView. Construction always goes through bind, either
 * directly on an existing root or after one of the inflate methods. bind builds an instance only
 * if every child is present, and otherwise reports the first missing id in a NullPointerException.
 * The binding only looks views up and stores them; reading the EditText contents or the CheckBox
 * state happens outside it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class DialogLiveLotteryFansBinding implements ViewBinding {
  /**
   * Private and final; getRoot is its only accessor, and the cast in bind guarantees a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etRedPacket;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llBalance;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLucy;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument to its field and does nothing else; no view is configured or given a
   * listener here.
   */
  private DialogLiveLotteryFansBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull EditText etPrice, @NonNull EditText etRedPacket,
      @NonNull EditText etTitle, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout0, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llBalance, @NonNull LinearLayout llPay, @NonNull TextView tvAgreement,
      @NonNull TextView tvBalance, @NonNull TextView tvCoin, @NonNull TextView tvLucy,
      @NonNull TextView tvNormal, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.etPrice = etPrice;
    this.etRedPacket = etRedPacket;
    this.etTitle = etTitle;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.linearLayout0 = linearLayout0;
    this.linearLayout1 = linearLayout1;
    this.llBalance = llBalance;
    this.llPay = llPay;
    this.tvAgreement = tvAgreement;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvLucy = tvLucy;
    this.tvNormal = tvNormal;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, and any attaching happens through addView
    // below. This keeps root as the layout's own root, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_live_lottery_fans, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryFansBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // Example: if the layout has the nine views before llPay but lacks llPay, id ends as
    // R.id.llPay and the exception text is built from that id's resource name.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The view under this id must be an EditText or a subclass, because the generic result is
      // cast on assignment and a mismatch throws ClassCastException.
      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etRedPacket;
      EditText etRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacket == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.llBalance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvLucy;
      TextView tvLucy = ViewBindings.findChildViewById(rootView, id);
      if (tvLucy == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seventeen views are known non-null here. The argument order must match the
      // constructor's parameters: neighbours such as etPrice, etRedPacket and etTitle share a
      // type, so a swap would still compile.
      return new DialogLiveLotteryFansBinding((FrameLayout) rootView, cbAgreement, etPrice,
          etRedPacket, etTitle, frameLayout0, ivClose, linearLayout0, linearLayout1, llBalance,
          llPay, tvAgreement, tvBalance, tvCoin, tvLucy, tvNormal, tvPrice, tvTitle);
    }
    // Reached only through a break. getResourceName converts the stored id to a readable name,
    // which concat joins to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
