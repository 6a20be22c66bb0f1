/*
 * Wraps the item_service_group layout: a LinearLayout root with a channel name text view and a
 * head image. inflate creates the layout and hands its root to bind, which finds the two children
 * by id and throws on the first one missing. The root is also exposed as linRoot, so every field
 * of a returned binding is set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemServiceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ImageView imageHead;

  /**
   * The same object as the root view, taken by casting rootView and not by an id lookup.
   */
  @NonNull
  public final LinearLayout linRoot;

  private ItemServiceGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView channelName,
      @NonNull ImageView imageHead, @NonNull LinearLayout linRoot) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.imageHead = imageHead;
    this.linRoot = linRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and attachToParent true
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_service_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // channel_name is checked before image_head; the first null breaks out with id still naming
    // that view.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // causes ClassCastException.
      LinearLayout linRoot = (LinearLayout) rootView;

      return new ItemServiceGroupBinding((LinearLayout) rootView, channelName, imageHead, linRoot);
    }
    // Only reached through a break; id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
