/*
 * Binds the fragment_scrollable_image layout, a FrameLayout root with one required ImageView, to
 * typed fields. Both inflate overloads end in bind. bind finds imageView0 by ID and either builds
 * the binding or throws when that view is missing.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class FragmentScrollableImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView0;

  private FragmentScrollableImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView0) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScrollableImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and its layout_* attributes are ignored because there is no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScrollableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scrollable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScrollableImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView0;
      // Any ImageView subclass under this ID satisfies the assignment. A view of another type
      // throws ClassCastException here.
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException.
      return new FragmentScrollableImageBinding((FrameLayout) rootView, imageView0);
    }
    // Reached only when imageView0 is absent. The message gives the full resource name, e.g.
    // "org.cyridor.hello:id/imageView0".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
