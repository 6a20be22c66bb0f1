/*
 * Gives typed access to the left-variant image-and-text button layout: a LinearLayout root, a
 * TextView and an ImageView. The inflate overloads create the view tree and pass it to bind, which
 * checks both children before calling the private constructor. A returned binding therefore never
 * has a null field.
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

public final class LayoutImageTextButtonLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the very same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout area;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  private LayoutImageTextButtonLeftBinding(@NonNull LinearLayout rootView,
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
  public static LayoutImageTextButtonLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextButtonLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can supply layout params; attaching is done
    // separately, and asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_image_text_button_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextButtonLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException rather
      // than with the missing-view message.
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

      return new LayoutImageTextButtonLeftBinding((LinearLayout) rootView, area, buttonText, icon);
    }
    // The label and this local share the name missingId without clashing, because Java keeps
    // labels apart from variables; id names whichever of button_text or icon was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
