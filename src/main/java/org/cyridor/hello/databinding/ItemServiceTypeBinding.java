/*
 * Wraps the item_service_type layout: a RelativeLayout root with a selection marker image, a
 * circular type image and a text view. The inflate overloads build the layout and pass the root to
 * bind, which finds the three children by id in order and throws on the first one absent. The root
 * is also exposed as serviceTypeRel, so a returned binding has all fields non-null.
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
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemServiceTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isSelectedImage;

  @NonNull
  public final CircleImageView serviceTypeImage;

  /**
   * The same object as the root view; bind casts rootView instead of looking it up.
   */
  @NonNull
  public final RelativeLayout serviceTypeRel;

  @NonNull
  public final TextView serviceTypeText;

  private ItemServiceTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView isSelectedImage, @NonNull CircleImageView serviceTypeImage,
      @NonNull RelativeLayout serviceTypeRel, @NonNull TextView serviceTypeText) {
    this.rootView = rootView;
    this.isSelectedImage = isSelectedImage;
    this.serviceTypeImage = serviceTypeImage;
    this.serviceTypeRel = serviceTypeRel;
    this.serviceTypeText = serviceTypeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; parent only supplies layout params, and attachToParent true
    // requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run as is_selected_image, service_type_image, then service_type_text; a null breaks
    // out with id naming the view that was not found.
    missingId: {
      id = R.id.is_selected_image;
      ImageView isSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (isSelectedImage == null) {
        break missingId;
      }

      id = R.id.service_type_image;
      CircleImageView serviceTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeImage == null) {
        break missingId;
      }

      // The cast is placed after the first two lookups, so a root that is not a RelativeLayout
      // throws ClassCastException only if both of those views were found, and before
      // service_type_text is checked.
      RelativeLayout serviceTypeRel = (RelativeLayout) rootView;

      id = R.id.service_type_text;
      TextView serviceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeText == null) {
        break missingId;
      }

      return new ItemServiceTypeBinding((RelativeLayout) rootView, isSelectedImage,
          serviceTypeImage, serviceTypeRel, serviceTypeText);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
