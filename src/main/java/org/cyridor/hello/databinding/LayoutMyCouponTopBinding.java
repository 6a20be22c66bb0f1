/*
 * Binds layout_my_coupon_top, whose LinearLayout root contains a Button, an EditText, an
 * ImageView, a nested LinearLayout and three TextViews, all exposed as public fields. inflate
 * builds the tree and passes the root to bind. bind resolves the seven children in field-name
 * order and returns a binding only when every one is present. Otherwise it throws with the first
 * missing id's resource name.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutMyCouponTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final ImageView ivCouponTop;

  /**
   * A LinearLayout inside the root LinearLayout; it is a separate object from the view returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llCreateCoupon;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvCouponContent;

  @NonNull
  public final TextView tvCouponTitle;

  /**
   * Private: instances come only from bind, after all seven lookups returned non-null views.
   */
  private LayoutMyCouponTopBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText etCoupon, @NonNull ImageView ivCouponTop,
      @NonNull LinearLayout llCreateCoupon, @NonNull TextView tvCommission,
      @NonNull TextView tvCouponContent, @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.button = button;
    this.etCoupon = etCoupon;
    this.ivCouponTop = ivCouponTop;
    this.llCreateCoupon = llCreateCoupon;
    this.tvCommission = tvCommission;
    this.tvCouponContent = tvCouponContent;
    this.tvCouponTitle = tvCouponTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCouponTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCouponTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns this layout's root rather than parent; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_my_coupon_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCouponTopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run button, etCoupon, ivCouponTop, llCreateCoupon, tvCommission, tvCouponContent,
    // tvCouponTitle. If both ivCouponTop and tvCouponTitle are missing, the break at ivCouponTop
    // leaves id as R.id.ivCouponTop and tvCouponTitle is never checked.
    missingId: {
      id = R.id.button;
      // A view with this id that is not a Button makes the assignment throw ClassCastException
      // instead of breaking out.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.etCoupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.ivCouponTop;
      ImageView ivCouponTop = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponTop == null) {
        break missingId;
      }

      id = R.id.llCreateCoupon;
      LinearLayout llCreateCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCreateCoupon == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvCouponContent;
      TextView tvCouponContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponContent == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutMyCouponTopBinding((LinearLayout) rootView, button, etCoupon, ivCouponTop,
          llCreateCoupon, tvCommission, tvCouponContent, tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
