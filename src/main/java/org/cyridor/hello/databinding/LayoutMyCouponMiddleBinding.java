/*
 * Binds layout_my_coupon_middle, a FrameLayout root holding two EditTexts and a TextView. inflate
 * builds the views and calls bind, which finds etFrom, etTo and tvTo in that order and throws on
 * the first that is absent. A returned binding therefore has all three set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutMyCouponMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  @NonNull
  public final TextView tvTo;

  private LayoutMyCouponMiddleBinding(@NonNull FrameLayout rootView, @NonNull EditText etFrom,
      @NonNull EditText etTo, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.tvTo = tvTo;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCouponMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCouponMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps this layout's root as the result; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_my_coupon_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCouponMiddleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // LayoutMemberDataPickBinding uses the same id names. Each bind searches only under the root
      // it receives, so the two layouts stay separate as long as each bind gets its own layout's
      // root.
      id = R.id.etFrom;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.etTo;
      EditText etTo = ViewBindings.findChildViewById(rootView, id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      return new LayoutMyCouponMiddleBinding((FrameLayout) rootView, etFrom, etTo, tvTo);
    }
    // For example, a layout that has etFrom but lacks etTo leaves id as R.id.etTo, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
