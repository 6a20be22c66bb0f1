/*
 * Binds the dialog_fleet_call_live layout, a FrameLayout root with three TextViews, to typed
 * fields. Callers inflate the layout or pass an already inflated root to bind. bind looks each
 * TextView up beneath the root and builds the binding only when all three are present.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogFleetCallLiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; the three TextView fields are descendants of this view, not of any parent
   * it is later added to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvRemain;

  private DialogFleetCallLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAgree,
      @NonNull TextView tvReject, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvReject = tvReject;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFleetCallLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFleetCallLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fleet_call_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFleetCallLiveBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; a different root class throws ClassCastException
      // even when every child was found.
      return new DialogFleetCallLiveBinding((FrameLayout) rootView, tvAgree, tvReject, tvRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the full resource name from getResourceName, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
