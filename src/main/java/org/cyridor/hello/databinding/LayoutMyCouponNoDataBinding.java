/*
 * Binds layout_my_coupon_no_data, a FrameLayout root with a single TextView, tvNoOne. inflate
 * creates the views, and bind either returns the binding or throws naming tvNoOne's id when it is
 * absent. Its shape matches LayoutNoDataBinding, but it inflates a different layout resource.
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

public final class LayoutMyCouponNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoOne;

  private LayoutMyCouponNoDataBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoOne) {
    this.rootView = rootView;
    this.tvNoOne = tvNoOne;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCouponNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCouponNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_my_coupon_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCouponNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNoOne;
      TextView tvNoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOne == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new LayoutMyCouponNoDataBinding((FrameLayout) rootView, tvNoOne);
    }
    // Only tvNoOne is looked up, so id always equals R.id.tvNoOne on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
