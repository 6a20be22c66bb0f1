/*
 * Wraps the speak text layout, which exposes nothing but its RelativeLayout root. The inflate
 * overloads inflate it, and bind null-checks and casts that root.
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

public final class LayoutSpeakTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutSpeakTextBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps layout params while returning the
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_speak_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakTextBinding bind(@NonNull View rootView) {
    // Rejects a null root up front rather than failing later inside the cast or in getRoot's
    // callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast requires the inflated root to be a RelativeLayout.
    return new LayoutSpeakTextBinding((RelativeLayout) rootView);
  }
}
