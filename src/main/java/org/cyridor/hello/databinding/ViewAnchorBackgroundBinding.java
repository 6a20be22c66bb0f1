/*
 * Binds six named child views of the view_anchor_background layout, whose root is a
 * ConstraintLayout, to final fields. The fields are a submit button, a close image, a panel, a
 * rounded image and two text views. Both inflate overloads pass the inflated root to bind, which
 * looks up each child in turn and builds the binding only when none is missing. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ViewAnchorBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final JMRoundedImageView newImage;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView title;

  /**
   * Private and reached only from bind after every lookup has succeeded, so each public field
   * holds a non-null view.
   */
  private ViewAnchorBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView close, @NonNull ConstraintLayout llPanel,
      @NonNull JMRoundedImageView newImage, @NonNull TextView tip, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.close = close;
    this.llPanel = llPanel;
    this.newImage = newImage;
    this.tip = tip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, while a
    // non-null parent still determines the root's layout parameters. Attaching is done afterwards,
    // only on request.
    View root = inflater.inflate(R.layout.view_anchor_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The close id is typed as ImageView, so the layout element may be any ImageView subclass; a
      // non-ImageView would throw ClassCastException on assignment.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.new_image;
      // The type is the nested JMRoundedImageView class inside the app's RoundedImageView; the
      // element with new_image must be that class or a subclass.
      JMRoundedImageView newImage = ViewBindings.findChildViewById(rootView, id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fixes getRoot's return type; a layout whose root is
      // another type fails here with ClassCastException.
      return new ViewAnchorBackgroundBinding((ConstraintLayout) rootView, btnSubmit, close, llPanel,
          newImage, tip, title);
    }
    // id still holds the lookup that broke out. For example, a layout lacking tip but having the
    // earlier four views reports tip, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
