/*
 * Binds the activity_live_push_test layout, whose root FrameLayout holds a camera preview view
 * found by id. The inflate methods build the tree and pass it to bind, which throws a
 * NullPointerException naming the id if the preview view is absent.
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
import org.cyridor.hello.liveV2.push_test.CameraPreviewFrameView;

public final class ActivityLivePushTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraPreviewFrameView cameraPreviewSurfaceView;

  @NonNull
  public final FrameLayout content;

  private ActivityLivePushTestBinding(@NonNull FrameLayout rootView,
      @NonNull CameraPreviewFrameView cameraPreviewSurfaceView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.cameraPreviewSurfaceView = cameraPreviewSurfaceView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePushTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePushTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the addView below does the attaching; with attachToParent true,
    // a null parent throws there.
    View root = inflater.inflate(R.layout.activity_live_push_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePushTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cameraPreview_surfaceView;
      CameraPreviewFrameView cameraPreviewSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewSurfaceView == null) {
        break missingId;
      }

      // content is the root itself, not a child, so it is cast rather than looked up and is the
      // same object as rootView. A root that is not a FrameLayout throws a ClassCastException
      // here.
      FrameLayout content = (FrameLayout) rootView;

      return new ActivityLivePushTestBinding((FrameLayout) rootView, cameraPreviewSurfaceView,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
