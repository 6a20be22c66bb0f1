/*
 * Wraps the inflated item_access layout, whose only bound view is its LinearLayout root. inflate
 * builds it and bind merely checks and casts the root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

/**
 * Typed reference to the item_access layout: one vertical LinearLayout that receives the rows of
 * a quick-access page.
 */
public final class ItemAccessBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout, so they can add children
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  private ItemAccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessBinding bind(@NonNull View rootView) {
    // Null fails with a message naming the parameter; a non-LinearLayout root fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemAccessBinding((LinearLayout) rootView);
  }
}
