/*
 * Binds the ad_layout_center layout: a RelativeLayout root holding a CircleImageView, a TextView
 * and an ImageView. Callers either inflate the layout or call bind on an existing root. bind looks
 * the three children up in a fixed order and throws NullPointerException naming the first one
 * absent. The ids are the same three that AdLayoutFullscreenBinding uses, so code written against
 * one set of fields carries over to the other.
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

public final class AdLayoutCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView adCloseCiv;

  @NonNull
  public final TextView adCloseTv;

  @NonNull
  public final ImageView adMainIv;

  /**
   * Private: construction goes through bind, so every field is non-null.
   */
  private AdLayoutCenterBinding(@NonNull RelativeLayout rootView,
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
  public static AdLayoutCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ad_close_civ, ad_close_tv, ad_main_iv. If the last two are both missing,
    // id still holds ad_close_tv when the break happens, so only that name is reported.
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

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // three children were found.
      return new AdLayoutCenterBinding((RelativeLayout) rootView, adCloseCiv, adCloseTv, adMainIv);
    }
    // getResourceName maps the failing numeric id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
