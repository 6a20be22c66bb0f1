/*
 * Ties the views of the activity_fleet_call layout to typed fields. inflate builds the layout and
 * hands it to bind, which looks up each required view under the root in a fixed order. bind either
 * fills the private constructor or throws, naming the first id it could not find. Once built,
 * every field holds a non-null view, and getRoot returns the FrameLayout the layout starts with.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * Binding for activity_fleet_call: a FrameLayout root with the caller's avatar and name, the
 * count-down, the start-camera check box and the accept and reject controls.
 */
public final class ActivityFleetCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbStartCamera;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvRemain;

  /**
   * Private: bind is its only caller, and passes each view only after checking it is not null.
   */
  private ActivityFleetCallBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbStartCamera,
      @NonNull CircleImageView civAvatar, @NonNull LinearLayout llAgree,
      @NonNull TextView tvNickname, @NonNull TextView tvReject, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.cbStartCamera = cbStartCamera;
    this.civAvatar = civAvatar;
    this.llAgree = llAgree;
    this.tvNickname = tvNickname;
    this.tvReject = tvReject;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFleetCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFleetCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters; the root
    // is added by hand only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fleet_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFleetCallBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block jumps to the throw below, with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.cbStartCamera;
      CheckBox cbStartCamera = ViewBindings.findChildViewById(rootView, id);
      if (cbStartCamera == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReject;
      TextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root class fails here
      // with a ClassCastException.
      return new ActivityFleetCallBinding((FrameLayout) rootView, cbStartCamera, civAvatar,
          llAgree, tvNickname, tvReject, tvRemain);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
