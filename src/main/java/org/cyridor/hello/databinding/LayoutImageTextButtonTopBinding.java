/*
 * Exposes the top-variant image-and-text button layout through final fields for its LinearLayout
 * root, its text and its icon. Callers either inflate, which creates the tree and binds it, or
 * bind an existing tree. bind checks its two children in order and throws NullPointerException on
 * the first one missing.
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

public final class LayoutImageTextButtonTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout again, under the name area, so both fields point to one view.
   */
  @NonNull
  public final LinearLayout area;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  private LayoutImageTextButtonTopBinding(@NonNull LinearLayout rootView,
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
  public static LayoutImageTextButtonTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextButtonTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the attachToParent flag decides whether the view is
    // added, and true with a null parent fails.
    View root = inflater.inflate(R.layout.layout_image_text_button_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextButtonTopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // A root that is not a LinearLayout stops here with ClassCastException.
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

      return new LayoutImageTextButtonTopBinding((LinearLayout) rootView, area, buttonText, icon);
    }
    // Only a break reaches this point, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
