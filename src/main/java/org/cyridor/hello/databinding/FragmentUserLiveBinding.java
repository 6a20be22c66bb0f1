/*
 * Wraps the fragment_user_live layout, whose root is a FrameLayout with no child views picked out
 * by id. The binding only checks its root, casts it, and hands it back through getRoot.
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

public final class FragmentUserLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUserLiveBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLiveBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null root into a
    // NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout; any other type makes this cast throw
    // ClassCastException.
    return new FragmentUserLiveBinding((FrameLayout) rootView);
  }
}
