/*
 * Exposes the fragment_live_anchor_my_gift layout's FrameLayout root and its one required
 * RecyclerView. Both inflate overloads inflate the layout and call bind, which looks up the
 * RecyclerView under id jm_recycleview and builds the binding. If the lookup fails, bind throws a
 * NullPointerException naming that id.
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

public final class FragmentLiveAnchorMyGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only required child; bind fails if no descendant of the root has the id jm_recycleview.
   */
  @NonNull
  public final RecyclerView jmRecycleview;

  private FragmentLiveAnchorMyGiftBinding(@NonNull FrameLayout rootView,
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
  public static FragmentLiveAnchorMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAnchorMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, and addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_anchor_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAnchorMyGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id when the view is missing.
    int id;
    // With a single lookup, a break here always leaves id as R.id.jm_recycleview, so the error
    // message can name only that resource.
    missingId: {
      id = R.id.jm_recycleview;
      RecyclerView jmRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (jmRecycleview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after the lookup
      // has succeeded.
      return new FragmentLiveAnchorMyGiftBinding((FrameLayout) rootView, jmRecycleview);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id,
    // and that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
