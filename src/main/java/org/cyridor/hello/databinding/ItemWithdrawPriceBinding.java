/*
 * Holds typed references to the item_withdraw_price root FrameLayout and its three required
 * children. The inflate overloads inflate the layout and pass its root to bind, which finds each
 * child by id and builds the instance only when all three are present. The fields are final, so a
 * binding always points at the same views.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemWithdrawPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYuan;

  private ItemWithdrawPriceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull TextView tvPrice, @NonNull TextView tvYuan) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.tvPrice = tvPrice;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout parameters
    // without adding the view to it. Adding happens only when attachToParent is true, and in that
    // case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_withdraw_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      // The lookups run in field order and stop at the first null. For example, if tvPrice and
      // tvYuan are both missing, id still holds R.id.tvPrice when the block is left, so only that
      // name is reported.
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      return new ItemWithdrawPriceBinding((FrameLayout) rootView, frameLayout0, tvPrice, tvYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
