/*
 * Binds layout_no_data, a FrameLayout root with one TextView, tvNoOne. inflate creates the views,
 * and bind returns the binding once tvNoOne is found below the root; otherwise it throws naming
 * that id. The field and lookup match LayoutMyCouponNoDataBinding, though the inflated layout
 * differs.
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

public final class LayoutNoDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoOne;

  private LayoutNoDataBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoOne) {
    this.rootView = rootView;
    this.tvNoOne = tvNoOne;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps the layout root as the result; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.layout_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNoOne;
      // Searches the root's descendants only; the root itself is not matched even if it carries
      // this id.
      TextView tvNoOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOne == null) {
        break missingId;
      }

      return new LayoutNoDataBinding((FrameLayout) rootView, tvNoOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
