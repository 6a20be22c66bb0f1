/*
 * Gives typed references to the image and text views of the dialog_cancle_view layout and to its
 * RelativeLayout root. That root is exposed twice, through getRoot and through the field
 * rltCancle. bind looks up the two children by id and fails on the first missing one.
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

public final class DialogCancleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCancleView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rltCancle;

  @NonNull
  public final TextView tvCancleView;

  private DialogCancleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCancleView, @NonNull RelativeLayout rltCancle,
      @NonNull TextView tvCancleView) {
    this.rootView = rootView;
    this.imgCancleView = imgCancleView;
    this.rltCancle = rltCancle;
    this.tvCancleView = tvCancleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cancle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the image and text are searched; the root itself is never looked up, so no id is set
    // for it.
    missingId: {
      id = R.id.img_cancle_view;
      ImageView imgCancleView = ViewBindings.findChildViewById(rootView, id);
      if (imgCancleView == null) {
        break missingId;
      }

      // Taken by casting the root instead of searching, since the child lookup only looks beneath
      // rootView; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rltCancle = (RelativeLayout) rootView;

      id = R.id.tv_cancle_view;
      TextView tvCancleView = ViewBindings.findChildViewById(rootView, id);
      if (tvCancleView == null) {
        break missingId;
      }

      return new DialogCancleViewBinding((RelativeLayout) rootView, imgCancleView, rltCancle,
          tvCancleView);
    }
    // id here is either R.id.img_cancle_view or R.id.tv_cancle_view, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
