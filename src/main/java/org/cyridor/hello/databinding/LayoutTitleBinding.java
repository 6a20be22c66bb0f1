/*
 * Holds typed references to the views of the layout_title layout, so callers can reach its two
 * image views and four text views without looking them up. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by ID in a fixed order and only then calls the
 * private constructor, so every public field is set once and is non-null. A missing child stops
 * the lookup with an exception naming that ID. The root is returned both by getRoot() and as
 * layoutTitleRoot.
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

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutTitleRoot;

  @NonNull
  public final TextView tvBackWithTitle;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull RelativeLayout layoutTitleRoot,
      @NonNull TextView tvBackWithTitle, @NonNull TextView tvCenter, @NonNull TextView tvLeft,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.layoutTitleRoot = layoutTitleRoot;
    this.tvBackWithTitle = tvBackWithTitle;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding: with no parent, the root's layout attributes are not turned into
    // LayoutParams and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is left
    // to the flag below, so inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor. Each break comes right after
    // id is set, so id holds the ID of the view that was not found, and that ID is reported below.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, and only after the two image views were found.
      RelativeLayout layoutTitleRoot = (RelativeLayout) rootView;

      id = R.id.tv_back_with_title;
      TextView tvBackWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBackWithTitle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new LayoutTitleBinding((RelativeLayout) rootView, ivBack, ivRight, layoutTitleRoot,
          tvBackWithTitle, tvCenter, tvLeft, tvRight);
    }
    // Example: if iv_back and iv_right exist but tv_back_with_title does not, id still holds
    // R.id.tv_back_with_title and the message ends with its resource name, in the form
    // package:id/tv_back_with_title. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
