/*
 * Wraps the item_member_type layout, a FrameLayout root with six required children, in an object
 * with one final field per view. inflate builds the layout and always goes through bind, so both
 * inflate paths and a direct bind call apply the same checks. bind searches the six IDs in a fixed
 * order and reports the first missing one through a NullPointerException that names it.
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

public final class ItemMemberTypeBinding implements ViewBinding {
  /**
   * This is the layout root handed to bind, exposed only through getRoot.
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

  private ItemMemberTypeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flType0,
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
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout parameters from a container are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; it receives parent only for layout parameters.
    // The manual addView below runs only for attachToParent, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_member_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTypeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early carries the failing ID in id to the code after it; a normal
    // exit is impossible, because the block ends in a return.
    missingId: {
      id = R.id.flType0;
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
      // This is the last lookup, so every other required view is already known to exist when this
      // check runs.
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new ItemMemberTypeBinding((FrameLayout) rootView, flType0, tvCurrentPrice, tvDesc,
          tvName, tvOriginalPrice, tvYear);
    }
    // The exception text is built from the resource name of the ID that failed, for example ending
    // in :id/tvDesc when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
