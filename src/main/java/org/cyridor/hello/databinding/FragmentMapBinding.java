/*
 * Maps fragment_map, a RelativeLayout root, onto its one required FrameLayout child. inflate
 * passes the tree to bind, which finds the child by ID and throws with its name if it is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mapChat;

  /**
   * The constructor is private, so instances come only from bind, after mapChat has been found
   * non-null.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout mapChat) {
    this.rootView = rootView;
    this.mapChat = mapChat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_chat;
      FrameLayout mapChat = ViewBindings.findChildViewById(rootView, id);
      if (mapChat == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout.
      return new FragmentMapBinding((RelativeLayout) rootView, mapChat);
    }
    // With a single lookup, id can only be R.id.map_chat when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
