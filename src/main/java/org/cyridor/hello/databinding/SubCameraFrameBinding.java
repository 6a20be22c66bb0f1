/*
 * Inflates or wraps the sub_camera_frame layout and exposes its root FrameLayout and its
 * CameraTexturePreview child as typed fields. Both inflate overloads end in bind, the one place
 * where the child is looked up and the binding is built. The constructor is private, so any
 * binding holds a resolved surface.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.subCam.CameraTexturePreview;

public final class SubCameraFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraTexturePreview surface;

  private SubCameraFrameBinding(@NonNull FrameLayout rootView,
      @NonNull CameraTexturePreview surface) {
    this.rootView = rootView;
    this.surface = surface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCameraFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCameraFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sub_camera_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCameraFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.surface;
      CameraTexturePreview surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SubCameraFrameBinding((FrameLayout) rootView, surface);
    }
    // Reached only through the break, with id still holding the id that failed; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
