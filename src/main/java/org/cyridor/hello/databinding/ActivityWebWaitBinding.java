/*
 * Binds the activity_web_wait layout: a RelativeLayout root holding two image views and a text
 * view. inflate builds the tree from the resource and bind finds the three children by id.
 * rltWebWait is not looked up; it is the root cast to RelativeLayout, so the field and getRoot
 * return the same object.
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

public final class ActivityWebWaitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWait;

  @NonNull
  public final ImageView imgWaitIcon;

  /**
   * Same object as rootView, exposed under the layout id given to the root element.
   */
  @NonNull
  public final RelativeLayout rltWebWait;

  @NonNull
  public final TextView tvConfigFalse;

  private ActivityWebWaitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgWait,
      @NonNull ImageView imgWaitIcon, @NonNull RelativeLayout rltWebWait,
      @NonNull TextView tvConfigFalse) {
    this.rootView = rootView;
    this.imgWait = imgWait;
    this.imgWaitIcon = imgWaitIcon;
    this.rltWebWait = rltWebWait;
    this.tvConfigFalse = tvConfigFalse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passed false, so the inflated root, not parent, is returned for bind to use.
    View root = inflater.inflate(R.layout.activity_web_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebWaitBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.img_wait;
      ImageView imgWait = ViewBindings.findChildViewById(rootView, id);
      if (imgWait == null) {
        break missingId;
      }

      id = R.id.img_wait_icon;
      ImageView imgWaitIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgWaitIcon == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the root is not among its own
      // children. A differently typed root throws ClassCastException here, before tv_config_false
      // is checked.
      RelativeLayout rltWebWait = (RelativeLayout) rootView;

      id = R.id.tv_config_false;
      TextView tvConfigFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFalse == null) {
        break missingId;
      }

      // All three lookups succeeded, and rootView fills both the root and the rltWebWait slot.
      return new ActivityWebWaitBinding((RelativeLayout) rootView, imgWait, imgWaitIcon,
          rltWebWait, tvConfigFalse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing img_wait_icon leaves id at R.id.img_wait_icon, and that name is
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
