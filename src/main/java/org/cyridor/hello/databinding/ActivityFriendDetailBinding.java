/*
 * Holds typed references to the views of the activity_friend_detail layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands the root to bind. bind finds each required child under that root and throws a
 * NullPointerException naming the first child it cannot find; otherwise it passes every found view
 * to the private constructor. The fields are final and set once there, so a binding keeps pointing
 * into the tree it was built from. activityFriendDetailLayout is the root view itself rather than
 * a looked-up child.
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

public final class ActivityFriendDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * activityFriendDetailLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityFriendDetailBack;

  @NonNull
  public final ConstraintLayout activityFriendDetailFullLoad;

  @NonNull
  public final ProgressImageView activityFriendDetailFullLoadIv;

  @NonNull
  public final TextView activityFriendDetailFullLoadText;

  /**
   * Not searched for in bind: it is the root view cast to ConstraintLayout, so this field and
   * getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout activityFriendDetailLayout;

  @NonNull
  public final ConstraintLayout activityFriendDetailLayoutBar;

  @NonNull
  public final ProgressImageView activityFriendDetailLoad;

  @NonNull
  public final RecyclerView activityFriendDetailRecycler;

  @NonNull
  public final ImageView activityFriendDetailRight;

  private ActivityFriendDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityFriendDetailBack,
      @NonNull ConstraintLayout activityFriendDetailFullLoad,
      @NonNull ProgressImageView activityFriendDetailFullLoadIv,
      @NonNull TextView activityFriendDetailFullLoadText,
      @NonNull ConstraintLayout activityFriendDetailLayout,
      @NonNull ConstraintLayout activityFriendDetailLayoutBar,
      @NonNull ProgressImageView activityFriendDetailLoad,
      @NonNull RecyclerView activityFriendDetailRecycler,
      @NonNull ImageView activityFriendDetailRight) {
    this.rootView = rootView;
    this.activityFriendDetailBack = activityFriendDetailBack;
    this.activityFriendDetailFullLoad = activityFriendDetailFullLoad;
    this.activityFriendDetailFullLoadIv = activityFriendDetailFullLoadIv;
    this.activityFriendDetailFullLoadText = activityFriendDetailFullLoadText;
    this.activityFriendDetailLayout = activityFriendDetailLayout;
    this.activityFriendDetailLayoutBar = activityFriendDetailLayoutBar;
    this.activityFriendDetailLoad = activityFriendDetailLoad;
    this.activityFriendDetailRecycler = activityFriendDetailRecycler;
    this.activityFriendDetailRight = activityFriendDetailRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout attributes are not resolved
    // against any container; use the three-argument form when they must apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a given parent only supplies layout
    // params and the single addView below does the attaching; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_friend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block ends in a return, and every break jumps past it to the throw with id still
    // holding the ID of the view that was not found.
    missingId: {
      id = R.id.activity_friend_detail_back;
      ImageView activityFriendDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailBack == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_full_load;
      ConstraintLayout activityFriendDetailFullLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailFullLoad == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_full_load_iv;
      ProgressImageView activityFriendDetailFullLoadIv = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailFullLoadIv == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_full_load_text;
      TextView activityFriendDetailFullLoadText = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailFullLoadText == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of a child search, so id is left unchanged; a root
      // that is not a ConstraintLayout raises ClassCastException here.
      ConstraintLayout activityFriendDetailLayout = (ConstraintLayout) rootView;

      id = R.id.activity_friend_detail_layout_bar;
      ConstraintLayout activityFriendDetailLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_load;
      ProgressImageView activityFriendDetailLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailLoad == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_recycler;
      RecyclerView activityFriendDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailRecycler == null) {
        break missingId;
      }

      id = R.id.activity_friend_detail_right;
      ImageView activityFriendDetailRight = ViewBindings.findChildViewById(rootView, id);
      if (activityFriendDetailRight == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded; the root is cast again for the private
      // rootView field.
      return new ActivityFriendDetailBinding((ConstraintLayout) rootView,
          activityFriendDetailBack, activityFriendDetailFullLoad, activityFriendDetailFullLoadIv,
          activityFriendDetailFullLoadText, activityFriendDetailLayout,
          activityFriendDetailLayoutBar, activityFriendDetailLoad, activityFriendDetailRecycler,
          activityFriendDetailRight);
    }
    // Example: if activity_friend_detail_load is absent, the five lookups before it pass, id holds
    // R.id.activity_friend_detail_load, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
