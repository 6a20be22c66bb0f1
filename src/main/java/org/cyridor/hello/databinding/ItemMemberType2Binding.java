/*
 * Gives typed access to the six child views of the item_member_type2 layout, which has a
 * FrameLayout root. Both inflate overloads inflate that layout and pass its root to bind. bind
 * checks six IDs in order, stops at the first one that is absent, and turns that ID's resource
 * name into a NullPointerException message. It looks up the same IDs as ItemMemberTypeBinding and
 * differs only in the layout it inflates.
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

public final class ItemMemberType2Binding implements ViewBinding {
  /**
   * This is what getRoot returns; flType0 is a separate child found by ID under this root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flType0;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvYear;

  private ItemMemberType2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flType0,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.flType0 = flType0;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberType2Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without layout parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns this layout's root even when
    // a parent is given; parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.item_member_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberType2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flType0;
      // A null here means no view with this ID exists under rootView, and the break skips the
      // remaining five lookups.
      FrameLayout flType0 = ViewBindings.findChildViewById(rootView, id);
      if (flType0 == null) {
        break missingId;
      }

      id = R.id.tvCurrentPrice;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemMemberType2Binding((FrameLayout) rootView, flType0, tvCurrentPrice, tvDesc,
          tvName, tvOriginalPrice, tvYear);
    }
    // For example, a layout that lacks tvYear passes five lookups and then throws with a message
    // ending in :id/tvYear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
