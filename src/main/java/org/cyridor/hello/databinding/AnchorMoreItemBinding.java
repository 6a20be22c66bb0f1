/*
 * Binds the anchor_more_item layout, whose root is a single TextDrawable with no children to look
 * up. bind casts the given view and stores it both as the root and as safetyRollCall, so the two
 * fields refer to the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class AnchorMoreItemBinding implements ViewBinding {
  @NonNull
  private final TextDrawable rootView;

  @NonNull
  public final TextDrawable safetyRollCall;

  private AnchorMoreItemBinding(@NonNull TextDrawable rootView,
      @NonNull TextDrawable safetyRollCall) {
    this.rootView = rootView;
    this.safetyRollCall = safetyRollCall;
  }

  @Override
  @NonNull
  public TextDrawable getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.anchor_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorMoreItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected here with its own
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked: any TextDrawable root is accepted, and any other type throws
    // ClassCastException.
    TextDrawable safetyRollCall = (TextDrawable) rootView;

    return new AnchorMoreItemBinding((TextDrawable) rootView, safetyRollCall);
  }
}
