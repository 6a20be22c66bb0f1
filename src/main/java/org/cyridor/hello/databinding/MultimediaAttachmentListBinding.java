/*
 * Wraps the attachment-list layout, a ConstraintLayout root holding three TextDrawable views for
 * location, photo and video, each exposed as a final non-null field. inflate builds the layout and
 * calls bind. bind finds the three children by ID in the order location, photo, video, and only
 * then constructs the object. When a child is absent, the exception names the first missing ID in
 * that order.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class MultimediaAttachmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextDrawable rlLocation;

  @NonNull
  public final TextDrawable rlPhoto;

  @NonNull
  public final TextDrawable rlVideo;

  private MultimediaAttachmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextDrawable rlLocation, @NonNull TextDrawable rlPhoto,
      @NonNull TextDrawable rlVideo) {
    this.rootView = rootView;
    this.rlLocation = rlLocation;
    this.rlPhoto = rlPhoto;
    this.rlVideo = rlVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultimediaAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultimediaAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the ConstraintLayout root. The optional parent only
    // supplies layout params, and attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.multimedia_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultimediaAttachmentListBinding bind(@NonNull View rootView) {
    int id;
    // Example: with rlLocation present and rlPhoto absent, the break leaves id at R.id.rlPhoto,
    // and rlVideo is never looked up.
    missingId: {
      id = R.id.rlLocation;
      TextDrawable rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      TextDrawable rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      TextDrawable rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      return new MultimediaAttachmentListBinding((ConstraintLayout) rootView, rlLocation, rlPhoto,
          rlVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
