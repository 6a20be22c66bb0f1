/*
 * Holds direct references to the views of the view_live_give_gift layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind,
 * which finds each required child by id in a fixed order and hands them all to the private
 * constructor. bind can also be called directly on a root that was inflated elsewhere. Every view
 * field is final and set once, so the binding never searches the hierarchy again after
 * construction. If any child is absent, bind throws instead of returning a partial binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;

public final class ViewLiveGiveGiftBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, while the child views are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final RadioButton rbGift1;

  @NonNull
  public final RadioButton rbGift2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RadioGroup rgGiftType;

  @NonNull
  public final TextView tvRecharge;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private ViewLiveGiveGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llPanel, @NonNull RadioButton rbGift1, @NonNull RadioButton rbGift2,
      @NonNull RecyclerView recyclerview, @NonNull RadioGroup rgGiftType,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.llPanel = llPanel;
    this.rbGift1 = rbGift1;
    this.rbGift2 = rbGift2;
    this.recyclerview = recyclerview;
    this.rgGiftType = rgGiftType;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent with attachToParent false, so the root gets no layout params from
    // a parent and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGiveGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params;
    // attaching happens separately below, and bind therefore always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_live_give_gift, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGiveGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so on any break the variable holds exactly the id
    // that failed. The order of steps decides which id is reported when several are absent: a
    // layout lacking both iv_close and recyclerview reports iv_close.
    missingId: {
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.rb_gift1;
      RadioButton rbGift1 = ViewBindings.findChildViewById(rootView, id);
      if (rbGift1 == null) {
        break missingId;
      }

      id = R.id.rb_gift2;
      RadioButton rbGift2 = ViewBindings.findChildViewById(rootView, id);
      if (rbGift2 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rg_gift_type;
      RadioGroup rgGiftType = ViewBindings.findChildViewById(rootView, id);
      if (rgGiftType == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ViewLiveGiveGiftBinding((ConstraintLayout) rootView, indicator, ivClose, llPanel,
          rbGift1, rbGift2, recyclerview, rgGiftType, tvRecharge);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
