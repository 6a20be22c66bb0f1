/*
 * Binds the activity_web_error layout: a RelativeLayout root with a button, two image views and a
 * text view. inflate produces the tree and bind resolves the four children by id, in declaration
 * order. The rltWeb field is the root itself rather than a looked-up child, so it and getRoot
 * return the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityWebErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final ImageView imgErrorConfig;

  @NonNull
  public final ImageView imgErrorIcon;

  /**
   * Same object as rootView. bind assigns it from the root with a cast instead of a lookup.
   */
  @NonNull
  public final RelativeLayout rltWeb;

  @NonNull
  public final TextView tvConfigFalse;

  private ActivityWebErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfig,
      @NonNull ImageView imgErrorConfig, @NonNull ImageView imgErrorIcon,
      @NonNull RelativeLayout rltWeb, @NonNull TextView tvConfigFalse) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.imgErrorConfig = imgErrorConfig;
    this.imgErrorIcon = imgErrorIcon;
    this.rltWeb = rltWeb;
    this.tvConfigFalse = tvConfigFalse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout root of activity_web_error, not parent, because attachToRoot is
    // false. Attaching is handled below.
    View root = inflater.inflate(R.layout.activity_web_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Checks run in field order. With both btn_config and img_error_icon missing, the thrown
      // message names btn_config.
      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.img_error_config;
      ImageView imgErrorConfig = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorConfig == null) {
        break missingId;
      }

      id = R.id.img_error_icon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      // The rltWeb id belongs to the root itself, which a lookup among the root's children would
      // not return, so the root is taken directly. A root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rltWeb = (RelativeLayout) rootView;

      // Checked last. If tv_config_false is the only absent view, id ends at R.id.tv_config_false
      // and the message names it.
      id = R.id.tv_config_false;
      TextView tvConfigFalse = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFalse == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rltWeb.
      return new ActivityWebErrorBinding((RelativeLayout) rootView, btnConfig, imgErrorConfig,
          imgErrorIcon, rltWeb, tvConfigFalse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
