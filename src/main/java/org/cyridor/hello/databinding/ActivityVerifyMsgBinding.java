/*
 * Binds the activity_verify_msg layout: a ConstraintLayout root holding an included title bar and
 * a RecyclerView. inflate builds the tree and passes its root to bind. bind finds the include,
 * wraps it with LayoutTitleBinding, then finds the list. Either lookup failing ends in a
 * NullPointerException naming the absent id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityVerifyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included title bar, so its inner views are reached through this field
   * and not by further lookups.
   */
  @NonNull
  public final LayoutTitleBinding activityVerifyMsgLayoutBar;

  @NonNull
  public final RecyclerView activityVerifyMsgRecycleView;

  private ActivityVerifyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding activityVerifyMsgLayoutBar,
      @NonNull RecyclerView activityVerifyMsgRecycleView) {
    this.rootView = rootView;
    this.activityVerifyMsgLayoutBar = activityVerifyMsgLayoutBar;
    this.activityVerifyMsgRecycleView = activityVerifyMsgRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root; the explicit addView attaches it
    // when requested.
    View root = inflater.inflate(R.layout.activity_verify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.activity_verify_msg_layout_bar;
      View activityVerifyMsgLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityVerifyMsgLayoutBar == null) {
        break missingId;
      }
      // The include is bound before the list is looked up. A view missing inside the title bar is
      // therefore reported by LayoutTitleBinding.bind even when the RecyclerView is also absent.
      LayoutTitleBinding binding_activityVerifyMsgLayoutBar = LayoutTitleBinding.bind(activityVerifyMsgLayoutBar);

      id = R.id.activity_verify_msg_recycle_view;
      RecyclerView activityVerifyMsgRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (activityVerifyMsgRecycleView == null) {
        break missingId;
      }

      return new ActivityVerifyMsgBinding((ConstraintLayout) rootView,
          binding_activityVerifyMsgLayoutBar, activityVerifyMsgRecycleView);
    }
    // Reached only after a break, with id naming either the title bar or the RecyclerView,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
