/*
 * Binds the view_image_text layout, a LinearLayout root holding one ImageView and one TextView.
 * inflate hands the inflated root to bind, which requires both children and otherwise throws a
 * NullPointerException naming the first one not found.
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

public final class ViewImageTextBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so bind casts to that type and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vitImage;

  @NonNull
  public final TextView vitText;

  private ViewImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView vitImage,
      @NonNull TextView vitText) {
    this.rootView = rootView;
    this.vitImage = vitImage;
    this.vitText = vitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vit_image is checked before vit_text, so when both are missing the error names vit_image.
      id = R.id.vit_image;
      ImageView vitImage = ViewBindings.findChildViewById(rootView, id);
      if (vitImage == null) {
        break missingId;
      }

      id = R.id.vit_text;
      TextView vitText = ViewBindings.findChildViewById(rootView, id);
      if (vitText == null) {
        break missingId;
      }

      // Both children have been found by this point; the cast expects the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ViewImageTextBinding((LinearLayout) rootView, vitImage, vitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
