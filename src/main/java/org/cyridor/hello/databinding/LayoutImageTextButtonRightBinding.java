/*
 * Binds the right-variant image-and-text button layout, exposing its LinearLayout root, its
 * TextView and its ImageView as final fields. inflate builds the tree from
 * R.layout.layout_image_text_button_right and calls bind. bind looks up button_text and then icon,
 * throwing on the first absent one, and builds the binding only when both are found.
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

public final class LayoutImageTextButtonRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; there is no separate container child.
   */
  @NonNull
  public final LinearLayout area;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  private LayoutImageTextButtonRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout area, @NonNull TextView buttonText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.area = area;
    this.buttonText = buttonText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageTextButtonRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextButtonRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view is returned detached and the caller adds it later; with
    // true a non-null parent is required, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_image_text_button_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextButtonRightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // rootView must already be a LinearLayout, since it is cast here and reused as area.
      LinearLayout area = (LinearLayout) rootView;

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutImageTextButtonRightBinding((LinearLayout) rootView, area, buttonText, icon);
    }
    // The message carries the resource name of the first child that was not found, for example one
    // ending in id/icon when only the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
