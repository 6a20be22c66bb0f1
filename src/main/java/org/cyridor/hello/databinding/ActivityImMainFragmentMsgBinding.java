/*
 * Binds the views of the message list layout to typed fields: a bar with center, dot, loading and
 * right-side views, a plain View named fakeStatusbarView and a RecyclerView for the list. inflate
 * inflates the layout and passes its root to bind, which looks up eight children by id in a fixed
 * order and throws on the first missing one, so every field of a returned instance is non-null.
 * Unlike the other bindings here, the root gets no field of its own besides rootView, reachable
 * only through getRoot, and it must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class ActivityImMainFragmentMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityImMainFMsgCenter;

  @NonNull
  public final TextView activityImMainFMsgDot;

  @NonNull
  public final ConstraintLayout activityImMainFMsgLayoutBar;

  /**
   * Typed as ProgressImageView, so the view with this id in the layout must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressImageView activityImMainFMsgLoad;

  @NonNull
  public final ImageView activityImMainFMsgRight;

  @NonNull
  public final ConstraintLayout activityImMainFMsgRightLayout;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View fakeStatusbarView;

  @NonNull
  public final RecyclerView recycleMsgList;

  private ActivityImMainFragmentMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityImMainFMsgCenter, @NonNull TextView activityImMainFMsgDot,
      @NonNull ConstraintLayout activityImMainFMsgLayoutBar,
      @NonNull ProgressImageView activityImMainFMsgLoad,
      @NonNull ImageView activityImMainFMsgRight,
      @NonNull ConstraintLayout activityImMainFMsgRightLayout, @NonNull View fakeStatusbarView,
      @NonNull RecyclerView recycleMsgList) {
    this.rootView = rootView;
    this.activityImMainFMsgCenter = activityImMainFMsgCenter;
    this.activityImMainFMsgDot = activityImMainFMsgDot;
    this.activityImMainFMsgLayoutBar = activityImMainFMsgLayoutBar;
    this.activityImMainFMsgLoad = activityImMainFMsgLoad;
    this.activityImMainFMsgRight = activityImMainFMsgRight;
    this.activityImMainFMsgRightLayout = activityImMainFMsgRightLayout;
    this.fakeStatusbarView = fakeStatusbarView;
    this.recycleMsgList = recycleMsgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImMainFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the layout file are not applied; when
    // the root is placed in a known container, pass that container to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImMainFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing parent only lets the root get layout parameters for
    // that container, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_im_main_fragment_msg, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImMainFragmentMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so when several ids are absent the exception names the earliest
      // one, here activity_im_main_f_msg_center before any other.
      id = R.id.activity_im_main_f_msg_center;
      TextView activityImMainFMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgCenter == null) {
        break missingId;
      }

      id = R.id.activity_im_main_f_msg_dot;
      TextView activityImMainFMsgDot = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgDot == null) {
        break missingId;
      }

      id = R.id.activity_im_main_f_msg_layout_bar;
      ConstraintLayout activityImMainFMsgLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_im_main_f_msg_load;
      // The generic lookup casts to ProgressImageView on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view exception.
      ProgressImageView activityImMainFMsgLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgLoad == null) {
        break missingId;
      }

      id = R.id.activity_im_main_f_msg_right;
      ImageView activityImMainFMsgRight = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgRight == null) {
        break missingId;
      }

      id = R.id.activity_im_main_f_msg_right_layout;
      ConstraintLayout activityImMainFMsgRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityImMainFMsgRightLayout == null) {
        break missingId;
      }

      id = R.id.fake_statusbar_view;
      View fakeStatusbarView = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusbarView == null) {
        break missingId;
      }

      id = R.id.recycle_msg_list;
      RecyclerView recycleMsgList = ViewBindings.findChildViewById(rootView, id);
      if (recycleMsgList == null) {
        break missingId;
      }

      // The only cast of the root happens here, after all eight lookups succeed; a root that is
      // not a ConstraintLayout throws ClassCastException rather than a missing-view message.
      return new ActivityImMainFragmentMsgBinding((ConstraintLayout) rootView,
          activityImMainFMsgCenter, activityImMainFMsgDot, activityImMainFMsgLayoutBar,
          activityImMainFMsgLoad, activityImMainFMsgRight, activityImMainFMsgRightLayout,
          fakeStatusbarView, recycleMsgList);
    }
    // id holds the last id assigned before the break, which is the id of the first view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
