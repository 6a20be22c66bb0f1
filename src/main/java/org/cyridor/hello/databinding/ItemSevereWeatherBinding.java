/*
 * Wraps the item_severe_weather layout: a FrameLayout root containing a ConstraintLayout item, two
 * images and two text views. The inflate overloads create the layout and call bind, which finds
 * all five children by id in a fixed order and throws on the first missing one. Unlike the root,
 * clItem is a real child found by id, so bind fails if the layout lacks it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemSevereWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by the id clItem, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemSevereWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView img, @NonNull ImageView right,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.img = img;
    this.right = right;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSevereWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSevereWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and attachToParent true
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_severe_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSevereWeatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks clItem, img, right, time, then title; a null breaks out with id holding that view's
    // id. Example: if only title is absent, the first four succeed and the message names
    // R.id.title.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing child is reported before
      // a root that is not a FrameLayout causes ClassCastException.
      return new ItemSevereWeatherBinding((FrameLayout) rootView, clItem, img, right, time, title);
    }
    // Only reached through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
