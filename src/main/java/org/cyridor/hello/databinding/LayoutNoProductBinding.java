/*
 * Binds layout_no_product, a FrameLayout root with a TextView, tvNoData. bind casts the root
 * first, then looks up tvNoData and either returns the binding or throws naming the missing id.
 * frameLayout0 and getRoot both refer to the root view.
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

public final class LayoutNoProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final TextView tvNoData;

  private LayoutNoProductBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout0,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.tvNoData = tvNoData;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate keeps this layout's root as the result; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_no_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when tvNoData exists.
      FrameLayout frameLayout0 = (FrameLayout) rootView;

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new LayoutNoProductBinding((FrameLayout) rootView, frameLayout0, tvNoData);
    }
    // Only tvNoData can be missing, so id is R.id.tvNoData here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
