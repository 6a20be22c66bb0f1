/*
 * Binds the dialog_member_input_coupon layout, rooted in a ConstraintLayout, to five typed child
 * fields. The inflate overloads build the tree detached and pass its root to bind, which checks
 * each required id in order. bind either stores all five views in a new binding or throws with the
 * name of the first id it could not find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogMemberInputCouponBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so another root class
   * raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMyCoupon;

  private DialogMemberInputCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBind, @NonNull EditText etCoupon, @NonNull ImageView ivBG,
      @NonNull ImageView ivClose, @NonNull ImageView ivMyCoupon) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etCoupon = etCoupon;
    this.ivBG = ivBG;
    this.ivClose = ivClose;
    this.ivMyCoupon = ivMyCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberInputCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberInputCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_member_input_coupon, parent, false);
    // A true flag with a null parent makes addView fail, so callers must pass a parent when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberInputCouponBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The first null lookup jumps past the constructor to the throw; for example, with ivBG and
    // ivMyCoupon both absent, ivBG is reported because it is checked earlier.
    missingId: {
      id = R.id.btnBind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.etCoupon;
      EditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMyCoupon;
      ImageView ivMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoupon == null) {
        break missingId;
      }

      return new DialogMemberInputCouponBinding((ConstraintLayout) rootView, btnBind, etCoupon,
          ivBG, ivClose, ivMyCoupon);
    }
    // id is the resource id of the failed lookup, expanded to its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
