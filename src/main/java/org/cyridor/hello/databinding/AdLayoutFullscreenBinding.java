/*
 * Binds the ad_layout_fullscreen layout, a RelativeLayout root with three required children that
 * share their ids with the centered ad layout. inflate creates the view tree and passes the root
 * to bind. bind resolves the children in declaration order, stops at the first one missing and
 * throws a NullPointerException with that id's name. On success, the private constructor fills the
 * final fields once.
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
import org.cyridor.hello.view.customview.CircleImageView;

public final class AdLayoutFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView adCloseCiv;

  @NonNull
  public final TextView adCloseTv;

  @NonNull
  public final ImageView adMainIv;

  /**
   * Reachable only from bind, which guarantees each argument was found.
   */
  private AdLayoutFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView adCloseCiv, @NonNull TextView adCloseTv,
      @NonNull ImageView adMainIv) {
    this.rootView = rootView;
    this.adCloseCiv = adCloseCiv;
    this.adCloseTv = adCloseTv;
    this.adMainIv = adMainIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation; adding to it happens
    // separately and fails on a null parent.
    View root = inflater.inflate(R.layout.ad_layout_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutFullscreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup skips the remaining lookups and the constructor call, leaving
    // id at the failing entry. For instance, a layout lacking only ad_main_iv passes the first two
    // checks and reports ad_main_iv.
    missingId: {
      id = R.id.ad_close_civ;
      CircleImageView adCloseCiv = ViewBindings.findChildViewById(rootView, id);
      if (adCloseCiv == null) {
        break missingId;
      }

      id = R.id.ad_close_tv;
      TextView adCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (adCloseTv == null) {
        break missingId;
      }

      id = R.id.ad_main_iv;
      ImageView adMainIv = ViewBindings.findChildViewById(rootView, id);
      if (adMainIv == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this fails with ClassCastException rather than the
      // missing-id exception.
      return new AdLayoutFullscreenBinding((RelativeLayout) rootView, adCloseCiv, adCloseTv,
          adMainIv);
    }
    // Converts id into a name such as package:id/entry, so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
