/*
 * Holds typed references to the views of the dialog_live_lottery_receive_bag layout, so callers
 * reach them through fields instead of repeated ID lookups. Both inflate overloads end in bind,
 * which finds each required child in a fixed order and builds an instance only once every one is
 * found. The grabFailed child is wrapped in its own LayoutGrabFailedBinding, so its inner views
 * are reached through that nested object. A layout that lacks a listed ID, or whose root is not a
 * FrameLayout, fails inside bind rather than later when a field is used.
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

public final class DialogLiveLotteryReceiveBagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView gifBag;

  /**
   * A nested binding over the grabFailed view rather than the view itself; bind creates it as soon
   * as that view is found.
   */
  @NonNull
  public final LayoutGrabFailedBinding grabFailed;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOK;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvName;

  private DialogLiveLotteryReceiveBagBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clSuccess, @NonNull FrameLayout frameLayout0,
      @NonNull ImageView gifBag, @NonNull LayoutGrabFailedBinding grabFailed,
      @NonNull ImageView imageView0, @NonNull ImageView ivClose, @NonNull ImageView ivOK,
      @NonNull ImageView ivOpen, @NonNull TextView tvContent, @NonNull TextView tvCountDown,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clSuccess = clSuccess;
    this.frameLayout0 = frameLayout0;
    this.gifBag = gifBag;
    this.grabFailed = grabFailed;
    this.imageView0 = imageView0;
    this.ivClose = ivClose;
    this.ivOK = ivOK;
    this.ivOpen = ivOpen;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryReceiveBagBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the root detached, so no parent supplies layout
    // params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryReceiveBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent but still
    // return the layout's own root; with attach true it would return parent instead, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_live_lottery_receive_bag, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryReceiveBagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried.
    // For example, if both ivClose and tvName are missing, ivClose is checked first, so only
    // ivClose is named.
    missingId: {
      id = R.id.clSuccess;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.gifBag;
      ImageView gifBag = ViewBindings.findChildViewById(rootView, id);
      if (gifBag == null) {
        break missingId;
      }

      id = R.id.grabFailed;
      View grabFailed = ViewBindings.findChildViewById(rootView, id);
      if (grabFailed == null) {
        break missingId;
      }
      // Runs only after grabFailed is found, so any check LayoutGrabFailedBinding.bind makes on
      // that subtree happens before imageView0 and the later views are looked up.
      LayoutGrabFailedBinding binding_grabFailed = LayoutGrabFailedBinding.bind(grabFailed);

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOK;
      ImageView ivOK = ViewBindings.findChildViewById(rootView, id);
      if (ivOK == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new DialogLiveLotteryReceiveBagBinding((FrameLayout) rootView, clSuccess, frameLayout0,
          gifBag, binding_grabFailed, imageView0, ivClose, ivOK, ivOpen, tvContent, tvCountDown,
          tvName);
    }
    // Turns the numeric ID into its resource name, such as "org.cyridor.hello:id/gifBag", so the
    // failure names the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
