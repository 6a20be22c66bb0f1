/*
 * Gives typed references to the album, camera and cancel text views of the
 * dialog_bottom_select_pictrue layout, whose root is a LinearLayout. Instances come from bind,
 * either called directly or after one of the inflate overloads inflates the layout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogBottomSelectPictrueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectPictrueAlbum;

  @NonNull
  public final TextView tvSelectPictrueCamera;

  @NonNull
  public final TextView tvSelectPictrueCancel;

  /**
   * Field names are the camel-case form of the layout's snake-case ids, for example
   * tv_select_pictrue_album becomes tvSelectPictrueAlbum; bind does the mapping.
   */
  private DialogBottomSelectPictrueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSelectPictrueAlbum, @NonNull TextView tvSelectPictrueCamera,
      @NonNull TextView tvSelectPictrueCancel) {
    this.rootView = rootView;
    this.tvSelectPictrueAlbum = tvSelectPictrueAlbum;
    this.tvSelectPictrueCamera = tvSelectPictrueCamera;
    this.tvSelectPictrueCancel = tvSelectPictrueCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSelectPictrueBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSelectPictrueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the returned view is the inflated root; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_select_pictrue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSelectPictrueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three ids are checked in order and id always holds the one last searched, so the error
    // names the first missing view. If album and camera are found but cancel is not, id is
    // R.id.tv_select_pictrue_cancel.
    missingId: {
      id = R.id.tv_select_pictrue_album;
      TextView tvSelectPictrueAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPictrueAlbum == null) {
        break missingId;
      }

      id = R.id.tv_select_pictrue_camera;
      TextView tvSelectPictrueCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPictrueCamera == null) {
        break missingId;
      }

      id = R.id.tv_select_pictrue_cancel;
      TextView tvSelectPictrueCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPictrueCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new DialogBottomSelectPictrueBinding((LinearLayout) rootView, tvSelectPictrueAlbum,
          tvSelectPictrueCamera, tvSelectPictrueCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
