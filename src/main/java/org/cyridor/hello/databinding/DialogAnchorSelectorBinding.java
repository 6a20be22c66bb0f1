/*
 * Gives typed references to the views of the anchor-selector dialog layout, rooted at a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads or call
 * bind on a view they already inflated. Both paths reach the private constructor only when all six
 * children are present, and a failed lookup ends in a NullPointerException naming the missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogAnchorSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flNormal;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRechargeable;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are final and set once here, so a binding keeps pointing at the same views for its
   * lifetime.
   */
  private DialogAnchorSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flNormal,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRechargeable, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flNormal = flNormal;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.llRechargeable = llRechargeable;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_anchor_selector, parent, false);
    // Requires a non-null parent when true; this manual addView is what attaches the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches in a fixed order and keeps the current id in id. For example, if flNormal and
    // frameLayout0 are found but ivClose is not, the break leaves id equal to R.id.ivClose, and
    // llRechargeable, tvTips and tvTitle are never searched.
    missingId: {
      id = R.id.flNormal;
      FrameLayout flNormal = ViewBindings.findChildViewById(rootView, id);
      if (flNormal == null) {
        break missingId;
      }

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

      id = R.id.llRechargeable;
      LinearLayout llRechargeable = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeable == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root, matching the type getRoot returns.
      return new DialogAnchorSelectorBinding((FrameLayout) rootView, flNormal, frameLayout0, ivClose,
          llRechargeable, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
