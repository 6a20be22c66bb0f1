/*
 * Gives typed access to the activity_katai_home layout. Its root is a RelativeLayout holding a
 * button, a FrameLayout, two ImageViews and a TextView. inflate builds the tree and hands it to
 * bind. bind looks up the five children in a fixed order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first ID not found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityKataiHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPair;

  /**
   * This container is held by the binding. What it hosts is decided by whatever code adds views to
   * it.
   */
  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBuy;

  private ActivityKataiHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPair,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.btnPair = btnPair;
    this.frameLayout0 = frameLayout0;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKataiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, and parent only supplies layout params. Attaching then uses addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityKataiHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_katai_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKataiHomeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's ID. For example,
    // if btnPair and frameLayout0 are found but ivBack is not, id is R.id.ivBack when the error is
    // built.
    missingId: {
      id = R.id.btnPair;
      Button btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all five lookups succeed. A wrongly typed
      // root with every child present throws ClassCastException here.
      return new ActivityKataiHomeBinding((RelativeLayout) rootView, btnPair, frameLayout0, ivBack,
          ivClose, tvBuy);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
