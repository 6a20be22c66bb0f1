/*
 * Wraps the share road layout, whose root is a RelativeLayout and which has no children needing
 * lookup. Inflation passes the root to bind, and bind just checks it and casts it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

public final class LayoutShareRoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutShareRoadBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_road, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareRoadBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null from reaching this method, so an explicit check
    // fails early with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root other than RelativeLayout throws ClassCastException here.
    return new LayoutShareRoadBinding((RelativeLayout) rootView);
  }
}
