/*
 * Wraps the down_item layout, whose root RelativeLayout is the only view it exposes, both as
 * getRoot and as pullDown.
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

public final class DownItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout pullDown;

  private DownItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout pullDown) {
    this.rootView = rootView;
    this.pullDown = pullDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownItemBinding bind(@NonNull View rootView) {
    // Without this check, the casts below would accept null, since casting null does not throw in
    // Java, and would return a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed: pullDown is the root itself, so both fields refer to one view.
    RelativeLayout pullDown = (RelativeLayout) rootView;

    return new DownItemBinding((RelativeLayout) rootView, pullDown);
  }
}
