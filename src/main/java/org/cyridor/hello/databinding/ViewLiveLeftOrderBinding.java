/*
 * Binds the view_live_left_order layout: finds its six required child views once and keeps them as
 * final public fields beside the private root. The one-argument inflate delegates to the
 * three-argument form, which inflates, optionally attaches, and then calls bind. bind runs the
 * lookups in a fixed order and either builds the binding with every view present or throws an
 * exception naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class ViewLiveLeftOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAuth;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFromToLocation;

  /**
   * The lookup in bind assigns its result to a TextDrawable, so the element with id tv_prise must
   * be that class or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextDrawable tvPrise;

  private ViewLiveLeftOrderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAuth,
      @NonNull LinearLayout llTags, @NonNull TextView tvDesc, @NonNull TextView tvDistance,
      @NonNull TextView tvFromToLocation, @NonNull TextDrawable tvPrise) {
    this.rootView = rootView;
    this.imgAuth = imgAuth;
    this.llTags = llTags;
    this.tvDesc = tvDesc;
    this.tvDistance = tvDistance;
    this.tvFromToLocation = tvFromToLocation;
    this.tvPrise = tvPrise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveLeftOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveLeftOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout params; attachToRoot stays
    // false so that the value returned is the layout root itself.
    View root = inflater.inflate(R.layout.view_live_left_order, parent, false);
    // A null parent with attachToParent true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveLeftOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recently attempted id. For example, if img_auth and ll_tags are
    // found but tv_desc is not, the break leaves id equal to R.id.tv_desc, and that name appears
    // in the exception.
    missingId: {
      id = R.id.img_auth;
      ImageView imgAuth = ViewBindings.findChildViewById(rootView, id);
      if (imgAuth == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_from_to_location;
      TextView tvFromToLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFromToLocation == null) {
        break missingId;
      }

      id = R.id.tv_prise;
      TextDrawable tvPrise = ViewBindings.findChildViewById(rootView, id);
      if (tvPrise == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding works only on a root of that type.
      return new ViewLiveLeftOrderBinding((ConstraintLayout) rootView, imgAuth, llTags, tvDesc,
          tvDistance, tvFromToLocation, tvPrise);
    }
    // Runs only when a lookup broke out of the block above; a successful pass has already
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
