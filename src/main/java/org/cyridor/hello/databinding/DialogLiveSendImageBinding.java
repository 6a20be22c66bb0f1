/*
 * Wraps the view tree of dialog_live_send_image and hands out its thirteen named children, among
 * them a CheckBox and an EditText, as final fields. The inflate overloads inflate the layout and
 * pass its root to bind, which finds each child by id in field order and throws at the first
 * absent one. The private constructor only stores those results, so every field of an instance is
 * non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * Binding for dialog_live_send_image. The form of a picture with text pushed to the viewers.
 */
public final class DialogLiveSendImageBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tv15s;

  @NonNull
  public final TextView tv30s;

  @NonNull
  public final TextView tv60s;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvLength;

  /**
   * Reached only through bind, which has checked every view argument for null first.
   */
  private DialogLiveSendImageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreement, @NonNull EditText etDesc, @NonNull ImageView imageView1, @NonNull ImageView ivClose, @NonNull ImageView ivUpload, @NonNull LinearLayout llPay, @NonNull TextView textView1, @NonNull TextView tv15s, @NonNull TextView tv30s, @NonNull TextView tv60s, @NonNull TextView tvAgreement, @NonNull TextView tvCoin, @NonNull TextView tvLength) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.etDesc = etDesc;
    this.imageView1 = imageView1;
    this.ivClose = ivClose;
    this.ivUpload = ivUpload;
    this.llPay = llPay;
    this.textView1 = textView1;
    this.tv15s = tv15s;
    this.tv30s = tv30s;
    this.tv60s = tv60s;
    this.tvAgreement = tvAgreement;
    this.tvCoin = tvCoin;
    this.tvLength = tvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind searches, not the
    // parent; a given parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.dialog_live_send_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSendImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the first view not found and skips
    // the rest; e.g. with textView1 absent, id ends as R.id.textView1 and tv15s through tvLength
    // are never searched.
    missingId: {
      id = R.id.cbAgreement;
      // The lookup returns null rather than throwing when no descendant has the id, which the
      // checks below rely on.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv15s;
      TextView tv15s = ViewBindings.findChildViewById(rootView, id);
      if (tv15s == null) {
        break missingId;
      }

      id = R.id.tv30s;
      TextView tv30s = ViewBindings.findChildViewById(rootView, id);
      if (tv30s == null) {
        break missingId;
      }

      id = R.id.tv60s;
      TextView tv60s = ViewBindings.findChildViewById(rootView, id);
      if (tv60s == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all thirteen lookups succeed.
      return new DialogLiveSendImageBinding((LinearLayout) rootView, cbAgreement, etDesc, imageView1, ivClose, ivUpload, llPay, textView1, tv15s, tv30s, tv60s, tvAgreement, tvCoin, tvLength);
    }
    // The stored id becomes its full resource name, ending in id/ and the view name, so the
    // NullPointerException message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
