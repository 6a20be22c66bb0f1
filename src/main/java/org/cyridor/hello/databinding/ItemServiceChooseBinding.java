/*
 * Wraps the item_service_choose layout: a RelativeLayout root with an image and a text view. The
 * inflate overloads create the layout and pass its root to bind, which resolves the two children
 * by id and throws on the first one missing. The root is also exposed as serviceChooseRel, so a
 * returned binding has all fields non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemServiceChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceChooseImage;

  /**
   * The same object as the root view; bind casts rootView instead of looking this up by id.
   */
  @NonNull
  public final RelativeLayout serviceChooseRel;

  @NonNull
  public final TextView serviceChooseText;

  private ItemServiceChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceChooseImage, @NonNull RelativeLayout serviceChooseRel,
      @NonNull TextView serviceChooseText) {
    this.rootView = rootView;
    this.serviceChooseImage = serviceChooseImage;
    this.serviceChooseRel = serviceChooseRel;
    this.serviceChooseText = serviceChooseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_service_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id naming the view that was not found, which the
    // throw below reports.
    missingId: {
      id = R.id.service_choose_image;
      ImageView serviceChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceChooseImage == null) {
        break missingId;
      }

      // This cast sits between the two lookups: a root that is not a RelativeLayout throws
      // ClassCastException only once service_choose_image has been found, and a missing
      // service_choose_image is reported first.
      RelativeLayout serviceChooseRel = (RelativeLayout) rootView;

      id = R.id.service_choose_text;
      TextView serviceChooseText = ViewBindings.findChildViewById(rootView, id);
      if (serviceChooseText == null) {
        break missingId;
      }

      return new ItemServiceChooseBinding((RelativeLayout) rootView, serviceChooseImage,
          serviceChooseRel, serviceChooseText);
    }
    // Converts the id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
