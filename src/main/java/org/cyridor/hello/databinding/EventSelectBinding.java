/*
 * Binds the event_select layout, whose only looked-up child is a RecyclerView inside a
 * ConstraintLayout root. bind returns the binding once that view is found and throws a
 * NullPointerException naming its ID when it is not.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class EventSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEventSelect;

  private EventSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEventSelect) {
    this.rootView = rootView;
    this.rvEventSelect = rvEventSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching to parent is done
    // by hand below when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.event_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_event_select;
      // Searches only the views beneath rootView, so a root that itself carries this ID does not
      // count.
      RecyclerView rvEventSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvEventSelect == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here, even after
      // the lookup has succeeded.
      return new EventSelectBinding((ConstraintLayout) rootView, rvEventSelect);
    }
    // Reports the missing view by its resource name, e.g. "org.cyridor.hello:id/rv_event_select".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
