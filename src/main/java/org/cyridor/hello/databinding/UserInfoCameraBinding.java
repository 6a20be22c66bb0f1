/*
 * Binds the three buttons of the user_info_camera layout, whose root is a LinearLayout, to final
 * fields. The two inflate overloads and a direct call to bind all end in bind. bind looks up each
 * button below the root and either builds the binding or throws, naming the first id it could not
 * find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class UserInfoCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnChooseImg;

  @NonNull
  public final Button btnOpenCamera;

  /**
   * Private, so bind is the only caller, and bind calls it only after all three lookups return
   * non-null views; the public fields can therefore never hold null.
   */
  private UserInfoCameraBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChooseImg, @NonNull Button btnOpenCamera) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChooseImg = btnChooseImg;
    this.btnOpenCamera = btnOpenCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // parameters and the call returns the layout's own root rather than the parent. A true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.user_info_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the first miss breaks out of this block with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_choose_img;
      Button btnChooseImg = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseImg == null) {
        break missingId;
      }

      id = R.id.btn_open_camera;
      Button btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      return new UserInfoCameraBinding((LinearLayout) rootView, btnCancel, btnChooseImg,
          btnOpenCamera);
    }
    // Reached only through a break. For example, if btn_cancel is found but btn_choose_img is not,
    // id is R.id.btn_choose_img, the message names that entry, and btn_open_camera is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
