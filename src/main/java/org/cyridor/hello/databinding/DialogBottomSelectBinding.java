/*
 * Gives typed references to the close icon, the item container and the frameLayout0 child of the
 * bottom-select dialog layout, rooted at a FrameLayout. Inflating goes through bind, which checks
 * the three children in order and builds the binding only if all exist.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogBottomSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llItems;

  /**
   * Only bind calls this private constructor, so every field holds a view that was found.
   */
  private DialogBottomSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LinearLayout llItems) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.llItems = llItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here and done by hand below, so the return value is the inflated root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out with id still set to the view just searched, which the code
    // after the block turns into a name.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      return new DialogBottomSelectBinding((FrameLayout) rootView, frameLayout0, ivClose, llItems);
    }
    // getResourceName gives the readable name for the recorded id, so a layout missing llItems
    // reports that id in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
