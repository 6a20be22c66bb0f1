/*
 * Wraps the service_popwindow_map layout: inflate builds the tree, and bind finds the single
 * RecyclerView under the LinearLayout root, throwing if it is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ServicePopwindowMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView navigationRec;

  private ServicePopwindowMapBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView navigationRec) {
    this.rootView = rootView;
    this.navigationRec = navigationRec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicePopwindowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePopwindowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root, not parent, which is what bind needs. parent
    // still supplies layout params, and the addView below attaches the root only when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.service_popwindow_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePopwindowMapBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the failure path can name navigation_rec when it is not
    // found.
    missingId: {
      id = R.id.navigation_rec;
      RecyclerView navigationRec = ViewBindings.findChildViewById(rootView, id);
      if (navigationRec == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws ClassCastException.
      return new ServicePopwindowMapBinding((LinearLayout) rootView, navigationRec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
