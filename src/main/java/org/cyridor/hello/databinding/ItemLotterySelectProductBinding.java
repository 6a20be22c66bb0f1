/*
 * Binds the item_lottery_select_product layout to public final fields. Its FrameLayout root holds
 * a ConstraintLayout, an ImageView, a LinearLayout and seven TextViews. The two inflate methods
 * build the view tree and delegate to bind, and bind can also be called on a root inflated by
 * other means. bind resolves the ten child ids one by one in field order. Only after all succeed
 * does it wrap them, with the cast root, in a new instance; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemLotterySelectProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llAddSubtract;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvHappyPoint;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSubtract;

  /**
   * Takes the root plus ten children in the same order bind finds them. Being private, it can be
   * reached only through bind.
   */
  private ItemLotterySelectProductBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llAddSubtract, @NonNull TextView tvAdd, @NonNull TextView tvHappyPoint,
      @NonNull TextView tvNumber, @NonNull TextView tvProductName, @NonNull TextView tvRemain,
      @NonNull TextView tvSelect, @NonNull TextView tvSubtract) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivProduct = ivProduct;
    this.llAddSubtract = llAddSubtract;
    this.tvAdd = tvAdd;
    this.tvHappyPoint = tvHappyPoint;
    this.tvNumber = tvNumber;
    this.tvProductName = tvProductName;
    this.tvRemain = tvRemain;
    this.tvSelect = tvSelect;
    this.tvSubtract = tvSubtract;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotterySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root: passing a null parent with false means addView is never
    // reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotterySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and returns the inflated root itself, which is what
    // bind expects. Attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.item_lottery_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotterySelectProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so on a break it holds exactly the id whose search
    // returned null; for example, R.id.tvRemain when only that view is absent.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llAddSubtract;
      LinearLayout llAddSubtract = ViewBindings.findChildViewById(rootView, id);
      if (llAddSubtract == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvHappyPoint;
      TextView tvHappyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHappyPoint == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvSubtract;
      TextView tvSubtract = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtract == null) {
        break missingId;
      }

      // Reached only after all ten lookups pass. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new ItemLotterySelectProductBinding((FrameLayout) rootView, clItem, ivProduct,
          llAddSubtract, tvAdd, tvHappyPoint, tvNumber, tvProductName, tvRemain, tvSelect,
          tvSubtract);
    }
    // Converts the failed id into its resource name for the message. The exception thrown is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
