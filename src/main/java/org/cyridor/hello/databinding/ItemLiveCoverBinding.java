/*
 * Inflates the live cover item layout and binds its image and description views under a
 * ConstraintLayout root. The inflate overloads create the view tree and pass it to bind, which
 * finds both children and throws, naming the first one that is absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ItemLiveCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView imgLiveCover;

  @NonNull
  public final TextView tvDesc;

  private ItemLiveCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView imgLiveCover, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.imgLiveCover = imgLiveCover;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is neither attached nor given layout
    // params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_live_cover;
      JMRoundedImageView imgLiveCover = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a ConstraintLayout
      // then fails with ClassCastException rather than the missing-view error.
      return new ItemLiveCoverBinding((ConstraintLayout) rootView, imgLiveCover, tvDesc);
    }
    // If img_live_cover is missing, tv_desc is never looked up, and the message names
    // img_live_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
