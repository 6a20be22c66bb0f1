/*
 * Binds the activity_cropper layout, whose root is a RelativeLayout, to a crop button text, an
 * image view and a title. bind looks these up in that order and throws a NullPointerException
 * naming the first one that is missing; otherwise it wraps them with the cast root. inflate is the
 * usual entry point, and bind serves views inflated by other means.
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

public final class ActivityCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ButtonCrop;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final TextView title;

  private ActivityCropperBinding(@NonNull RelativeLayout rootView, @NonNull TextView ButtonCrop,
      @NonNull ImageView ivCrop, @NonNull TextView title) {
    this.rootView = rootView;
    this.ButtonCrop = ButtonCrop;
    this.ivCrop = ivCrop;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is RelativeLayout rather than View, so callers get the narrower type without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cropper, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropperBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Button_crop;
      TextView ButtonCrop = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCrop == null) {
        break missingId;
      }

      id = R.id.iv_crop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      // R.id.title is searched only inside this root, so the same ID in other layouts does not
      // clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCropperBinding((RelativeLayout) rootView, ButtonCrop, ivCrop, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
