/*
 * Binds the fragment_usertiezi layout by keeping its root ConstraintLayout and nothing else. A
 * caller reaches the tree only through getRoot, after inflate or bind has cast the root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

public final class FragmentUsertieziBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentUsertieziBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsertieziBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without parent-derived layout params. It suits callers that
    // attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsertieziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_usertiezi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsertieziBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the annotation alone does not stop at run time. A non-null
    // root of the wrong type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUsertieziBinding((ConstraintLayout) rootView);
  }
}
