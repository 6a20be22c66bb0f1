/*
 * Finds and holds the four child views of floating_window_layout under a LinearLayout root: two
 * images and two texts. inflate builds the tree and calls bind. bind checks avatar, close, subText
 * and text in that order, then casts the root and calls the private constructor. If any lookup
 * fails, nothing is built and the exception names that id.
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

/**
 * Binding for floating_window_layout: a LinearLayout root with an avatar, a text, a sub-text and a
 * close button.
 */
public final class FloatingWindowLayoutBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so this layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  /**
   * Private, so a binding only comes from bind, directly or through inflate, and each field has
   * already been checked non-null.
   */
  private FloatingWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView close, @NonNull TextView subText, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root rather than the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.floating_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the failing view. With only
    // subText absent, the message names subText even though text was never looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The root cast comes last, so a missing child is
      // reported before a wrong root type.
      return new FloatingWindowLayoutBinding((LinearLayout) rootView, avatar, close, subText, text);
    }
    // getResourceName yields the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
