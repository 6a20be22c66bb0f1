/*
 * Binds the fragment_uservedio layout, exposing its root ConstraintLayout and one GridView found
 * beneath it. bind gives either a complete binding or a NullPointerException that names the
 * missing id, so callers can use girdview without a null check.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class FragmentUservedioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView girdview;

  private FragmentUservedioBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView girdview) {
    this.rootView = rootView;
    this.girdview = girdview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUservedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUservedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given only informs layout params here. Attachment follows only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_uservedio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUservedioBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // There is a single lookup, yet the labelled block still leaves id set, so the error path can
    // report R.id.girdview when the grid is absent.
    missingId: {
      id = R.id.girdview;
      GridView girdview = ViewBindings.findChildViewById(rootView, id);
      if (girdview == null) {
        break missingId;
      }

      // The grid must sit below the root, and the root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentUservedioBinding((ConstraintLayout) rootView, girdview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
