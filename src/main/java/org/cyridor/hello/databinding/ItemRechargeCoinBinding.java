/*
 * Binds the item_recharge_coin layout, whose root is a RoundLinerLayout holding tv_coin and
 * tv_price. inflate builds the tree and passes its root to bind, which casts the root, checks the
 * two text views in order and only then creates the holder. itemMain and getRoot() return the same
 * object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;

public final class ItemRechargeCoinBinding implements ViewBinding {
  @NonNull
  private final RoundLinerLayout rootView;

  @NonNull
  public final RoundLinerLayout itemMain;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvPrice;

  private ItemRechargeCoinBinding(@NonNull RoundLinerLayout rootView,
      @NonNull RoundLinerLayout itemMain, @NonNull TextView tvCoin, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.itemMain = itemMain;
    this.tvCoin = tvCoin;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RoundLinerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recharge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken by a cast, not by id. A root of another class fails here with
      // ClassCastException before any text view is checked.
      RoundLinerLayout itemMain = (RoundLinerLayout) rootView;

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // Reached only when tv_coin was found; if tv_price is then absent, the exception names
      // tv_price.
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts target the same class, so they succeed or
      // fail together.
      return new ItemRechargeCoinBinding((RoundLinerLayout) rootView, itemMain, tvCoin, tvPrice);
    }
    // Converts the id of the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
