/*
 * Wraps the item_imageselected_list layout: a RelativeLayout root holding four views that bind
 * looks up by ID. The inflate overloads create the tree and pass it to bind. bind either returns a
 * binding with all four views set or throws a NullPointerException naming the first ID it could
 * not find.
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

public final class ItemImageselectedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout, not an ImageView, so it holds child views of its own.
   */
  @NonNull
  public final RelativeLayout imageAdd;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageSelected;

  @NonNull
  public final TextView textPlaceholder;

  /**
   * Private; instances come only from bind after all four lookups succeed.
   */
  private ItemImageselectedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageAdd, @NonNull ImageView imageDelete,
      @NonNull ImageView imageSelected, @NonNull TextView textPlaceholder) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.imageDelete = imageDelete;
    this.imageSelected = imageSelected;
    this.textPlaceholder = textPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageselectedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageselectedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root. The parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_imageselected_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageselectedListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing ID available after the break.
      id = R.id.image_add;
      RelativeLayout imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_selected;
      ImageView imageSelected = ViewBindings.findChildViewById(rootView, id);
      if (imageSelected == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      TextView textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemImageselectedListBinding((RelativeLayout) rootView, imageAdd, imageDelete,
          imageSelected, textPlaceholder);
    }
    // getResourceName turns the stored int ID into its resource name, e.g.
    // <package>:id/image_delete, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
