/*
 * Wraps a layout whose only bound view is its FrameLayout root; both inflate overloads inflate it
 * and pass the root to bind, which casts it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

public final class FragmentLiveAnchorAllGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stores only the root, since the layout has no child views with ids to bind.
   */
  private FragmentLiveAnchorAllGiftBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAnchorAllGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAnchorAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_live_anchor_all_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAnchorAllGiftBinding bind(@NonNull View rootView) {
    // No lookups run here, so this explicit check is the only thing that rejects a null root;
    // casting null would succeed and give a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any FrameLayout root is accepted; any other view type throws ClassCastException.
    return new FragmentLiveAnchorAllGiftBinding((FrameLayout) rootView);
  }
}
