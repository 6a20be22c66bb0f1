/*
 * Wraps the activity_home layout, whose root must itself be a FrameLayout, in a holder for typed
 * view access. Either inflate overload builds the view tree and hands it to bind, which casts the
 * root and stores it twice: once as rootView behind getRoot and once as the public frameLayout0
 * field, so both refer to one object.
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

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout0) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the root's layout params without adding it; adding is done
    // just below. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is anything other than a FrameLayout.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityHomeBinding((FrameLayout) rootView, frameLayout);
  }
}
