/*
 * Holds typed references to the child views of a toolbar layout whose root is a ConstraintLayout.
 * The references are filled either by inflating the layout resource or by binding an existing
 * view. Both inflate overloads lead into bind, which finds each required child by id in
 * declaration order. If a child is absent, bind throws and names the first absent id, so no
 * partially filled binding is ever returned.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class LayoutUserLiveToolbarBinding implements ViewBinding {
  /**
   * Root as cast in bind. Passing a view that is not a ConstraintLayout makes that cast throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView anchorAvatar;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llUsers;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLiveNum;

  @NonNull
  public final TextView tvNickname;

  /**
   * Only bind calls this, after confirming each view exists, so every public field ends up
   * non-null.
   */
  private LayoutUserLiveToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView anchorAvatar, @NonNull ConstraintLayout cl1,
      @NonNull ImageView ivClose, @NonNull ImageView ivFollow, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llUsers, @NonNull TextView tvFollow, @NonNull TextView tvLiveNum,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.cl1 = cl1;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivSearch = ivSearch;
    this.llUsers = llUsers;
    this.tvFollow = tvFollow;
    this.tvLiveNum = tvLiveNum;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the returned root is detached.
   */
  @NonNull
  public static LayoutUserLiveToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLiveToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false. With true, the inflater would return the parent,
    // and bind would then search and cast the wrong view, so attaching is done separately through
    // addView.
    View root = inflater.inflate(R.layout.layout_user_live_toolbar, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLiveToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id left at the failing resource, which skips
    // the constructor call.
    missingId: {
      // Lookups run in declaration order, so when several views are absent only the earliest one,
      // starting with anchorAvatar, is reported.
      id = R.id.anchorAvatar;
      CircleImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llUsers;
      LinearLayout llUsers = ViewBindings.findChildViewById(rootView, id);
      if (llUsers == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLiveNum;
      TextView tvLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNum == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView is cast only here, after all children were found, so a wrong root type is noticed
      // only when every id is present.
      return new LayoutUserLiveToolbarBinding((ConstraintLayout) rootView, anchorAvatar, cl1,
          ivClose, ivFollow, ivSearch, llUsers, tvFollow, tvLiveNum, tvNickname);
    }
    // Converts the failed numeric id back into its resource name, so the exception text points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
