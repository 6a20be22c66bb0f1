/*
 * Wraps the dialog_live_bottom_more layout and exposes only its root FrameLayout, with no child
 * views. The inflate overloads create the layout, and bind wraps a given view after a null check.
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

public final class DialogLiveBottomMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogLiveBottomMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveBottomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than the parent; attaching
    // happens below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_live_bottom_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveBottomMoreBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because this bind does no child lookups, and casting null to
    // FrameLayout would otherwise pass null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogLiveBottomMoreBinding((FrameLayout) rootView);
  }
}
