/*
 * Binds the text_message layout: a RelativeLayout root with six TextViews exposed as public
 * fields. inflate builds the tree and delegates to bind. bind fetches the six children by id in
 * declaration order and passes them to the private constructor, so no field of a built binding is
 * null. A missing child makes bind throw instead of returning a partial binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class TextMessageBinding implements ViewBinding {
  /**
   * The root itself, returned by getRoot; unlike the six text fields it is not looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCarFriend;

  @NonNull
  public final TextView tvCarTrajectory;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo1;

  @NonNull
  public final TextView tvVideo2;

  private TextMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCarFriend,
      @NonNull TextView tvCarTrajectory, @NonNull TextView tvFriend, @NonNull TextView tvPhoto,
      @NonNull TextView tvVideo1, @NonNull TextView tvVideo2) {
    this.rootView = rootView;
    this.tvCarFriend = tvCarFriend;
    this.tvCarTrajectory = tvCarTrajectory;
    this.tvFriend = tvFriend;
    this.tvPhoto = tvPhoto;
    this.tvVideo1 = tvVideo1;
    this.tvVideo2 = tvVideo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; it is attached below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups stop at the first miss. For example, if tv_car_friend, tv_car_trajectory and
    // tv_friend are found but tv_photo is not, id stays R.id.tv_photo and the two video views are
    // never searched.
    missingId: {
      id = R.id.tv_car_friend;
      TextView tvCarFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCarFriend == null) {
        break missingId;
      }

      id = R.id.tv_car_trajectory;
      TextView tvCarTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTrajectory == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_video1;
      TextView tvVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo1 == null) {
        break missingId;
      }

      id = R.id.tv_video2;
      TextView tvVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new TextMessageBinding((RelativeLayout) rootView, tvCarFriend, tvCarTrajectory,
          tvFriend, tvPhoto, tvVideo1, tvVideo2);
    }
    // Reached only through a break; the failing id becomes its resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
