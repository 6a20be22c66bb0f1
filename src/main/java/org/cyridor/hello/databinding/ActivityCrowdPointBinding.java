/*
 * Provides the recycler view, back image, a RelativeLayout and the title text of the
 * activity_crowd_point layout as final fields. inflate always produces an unattached root and only
 * adds it to the parent on request, then hands it to bind. bind finds the four children by ID in
 * declaration order and stops at the first miss with a NullPointerException that names it. With
 * every view present, it casts the root to ConstraintLayout and builds the instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityCrowdPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ddRecycleview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so every argument is a view that was actually found.
   */
  private ActivityCrowdPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ddRecycleview, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ddRecycleview = ddRecycleview;
    this.ivBack = ivBack;
    this.rlLayout = rlLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrowdPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrowdPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the inflated root, which bind expects, even when
    // a parent is given.
    View root = inflater.inflate(R.layout.activity_crowd_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrowdPointBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dd_recycleview;
      RecyclerView ddRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (ddRecycleview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCrowdPointBinding((ConstraintLayout) rootView, ddRecycleview, ivBack,
          rlLayout, tvTitle);
    }
    // If the view under iv_back is missing, the first check passes and the second breaks out, so
    // the message carries the full name of iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
