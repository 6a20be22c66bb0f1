/*
 * Holds the root ConstraintLayout of the fragment_userlike layout, with no child views bound.
 * inflate creates the view tree and bind only checks and casts its root.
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

public final class FragmentUserlikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentUserlikeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserlikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserlikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_userlike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflate call above returns the layout root, not the parent, because it uses attachToRoot
    // false. That root is the view bind expects.
    return bind(root);
  }

  @NonNull
  public static FragmentUserlikeBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only failure this check covers is a null root. It throws
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUserlikeBinding((ConstraintLayout) rootView);
  }
}
