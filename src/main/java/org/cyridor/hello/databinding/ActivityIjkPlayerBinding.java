/*
 * Gives typed access to a video player screen's two children, a close image and an IjkVideoView,
 * under a FrameLayout root. The inflate overloads inflate activity_ijk_player and pass the tree to
 * bind, which resolves ivClose and then videoView and throws naming the first one absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.media.video.ijkplayer.media.IjkVideoView;

import org.cyridor.hello.R;

public final class ActivityIjkPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final IjkVideoView videoView;

  private ActivityIjkPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIjkPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIjkPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent resolve layout params without adding the root; attaching happens
    // explicitly below, and a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ijk_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIjkPlayerBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Runs only when ivClose was found, so the error names videoView only when ivClose is
      // present and videoView is absent.
      id = R.id.videoView;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ActivityIjkPlayerBinding((FrameLayout) rootView, ivClose, videoView);
    }
    // getResourceName yields a name of the form package:id/entry, such as one ending in id/ivClose
    // when the close image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
