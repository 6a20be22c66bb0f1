/*
 * Binds the activity_member_home layout, a ConstraintLayout root with six required children (two
 * FrameLayouts, three ImageViews, one TextView), to public final fields. The inflate overloads
 * create the view tree and delegate to bind. bind checks the children in field order and builds
 * the binding only when all six are present; otherwise it throws with the name of the first
 * missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityMemberHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFAQ;

  @NonNull
  public final ImageView ivTopBG;

  @NonNull
  public final TextView tvTitle;

  private ActivityMemberHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToolbar, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivBack,
      @NonNull ImageView ivFAQ, @NonNull ImageView ivTopBG, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.frameLayout0 = frameLayout0;
    this.ivBack = ivBack;
    this.ivFAQ = ivFAQ;
    this.ivTopBG = ivTopBG;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than passed through, so the returned root
    // is always the layout's own view, which bind needs to search.
    View root = inflater.inflate(R.layout.activity_member_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run flToolbar, frameLayout0, ivBack, ivFAQ, ivTopBG, tvTitle. The first null breaks
    // out with id still set to that view's ID, so reordering these blocks changes which name the
    // exception reports.
    missingId: {
      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFAQ;
      ImageView ivFAQ = ViewBindings.findChildViewById(rootView, id);
      if (ivFAQ == null) {
        break missingId;
      }

      id = R.id.ivTopBG;
      ImageView ivTopBG = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBG == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMemberHomeBinding((ConstraintLayout) rootView, flToolbar, frameLayout0,
          ivBack, ivFAQ, ivTopBG, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing ivTopBG yields a message
    // ending in id/ivTopBG.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
