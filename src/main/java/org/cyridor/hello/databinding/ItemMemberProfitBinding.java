/*
 * Binds the three child views of the item_member_profit layout, whose root is a LinearLayout, into
 * one object. The inflate overloads inflate the layout and delegate to bind. bind looks the
 * children up in order and throws a NullPointerException naming the first ID it cannot find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemMemberProfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberProfit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemMemberProfitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberProfit, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMemberProfit = ivMemberProfit;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberProfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself; attaching
    // happens below only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberProfitBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return with id still holding the failed ID;
    // if ivMemberProfit is missing, tvDesc and tvName are never searched.
    missingId: {
      id = R.id.ivMemberProfit;
      ImageView ivMemberProfit = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberProfit == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ItemMemberProfitBinding((LinearLayout) rootView, ivMemberProfit, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
