/*
 * Wraps the rt_play_back_view layout, whose root is a ConstraintLayout holding two ImageViews and
 * a TextView. The inflate methods build the tree and pass its root to bind. bind finds each child
 * by resource id and returns a binding only when all three are present. The children are then
 * available through public final fields and the root through getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class RtPlayBackViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clPanel1;

  @NonNull
  public final ImageView ivRecordShower;

  @NonNull
  public final TextView tvRecordViewTime;

  private RtPlayBackViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clPanel1,
      @NonNull ImageView ivRecordShower, @NonNull TextView tvRecordViewTime) {
    this.rootView = rootView;
    this.clPanel1 = clPanel1;
    this.ivRecordShower = ivRecordShower;
    this.tvRecordViewTime = tvRecordViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtPlayBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtPlayBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, not parent, for bind. parent only
    // contributes layout params. Attaching is done below on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rt_play_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtPlayBackViewBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a view is not found, id names the first missing one: cl_panel1,
    // then iv_record_shower, then tv_record_view_time.
    int id;
    missingId: {
      id = R.id.cl_panel1;
      ImageView clPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (clPanel1 == null) {
        break missingId;
      }

      id = R.id.iv_record_shower;
      ImageView ivRecordShower = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordShower == null) {
        break missingId;
      }

      id = R.id.tv_record_view_time;
      TextView tvRecordViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordViewTime == null) {
        break missingId;
      }

      // Unlike the RelativeLayout bindings, this cast needs a ConstraintLayout root, or it throws
      // ClassCastException.
      return new RtPlayBackViewBinding((ConstraintLayout) rootView, clPanel1, ivRecordShower,
          tvRecordViewTime);
    }
    // The int id is resolved to its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
