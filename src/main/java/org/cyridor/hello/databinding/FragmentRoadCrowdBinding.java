/*
 * Binds the fragment_road_crowd layout, a FrameLayout root holding one required RecyclerView, to
 * typed fields. inflate builds the tree and passes it to bind. bind either finds jmRecycleview and
 * constructs the binding, or throws NullPointerException naming the missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class FragmentRoadCrowdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView jmRecycleview;

  private FragmentRoadCrowdBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView jmRecycleview) {
    this.rootView = rootView;
    this.jmRecycleview = jmRecycleview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadCrowdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadCrowdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_road_crowd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadCrowdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure here always reports this ID.
      id = R.id.jm_recycleview;
      RecyclerView jmRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (jmRecycleview == null) {
        break missingId;
      }

      // Requires a FrameLayout root. Any other root type throws ClassCastException.
      return new FragmentRoadCrowdBinding((FrameLayout) rootView, jmRecycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
