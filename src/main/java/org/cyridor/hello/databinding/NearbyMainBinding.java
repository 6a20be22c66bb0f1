/*
 * Wraps the nearby-screen layout: a LinearLayout root holding a toggle button, three ImageViews,
 * nested LinearLayouts, a HorizontalScrollView and a count TextView, all as final non-null fields.
 * inflate creates the views and calls bind. bind resolves the children by ID one after another and
 * stops at the first one not found, throwing a NullPointerException with its resource name. The
 * lltNear field is the root itself rather than a looked-up child, so it and getRoot return the
 * same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class NearbyMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btToggle;

  @NonNull
  public final ImageView imgNear;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgSatelite;

  @NonNull
  public final LinearLayout lltNear;

  @NonNull
  public final LinearLayout lltScrollNear;

  @NonNull
  public final LinearLayout scrollNearby;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  private NearbyMainBinding(@NonNull LinearLayout rootView, @NonNull Button btToggle,
      @NonNull ImageView imgNear, @NonNull ImageView imgNetwork, @NonNull ImageView imgSatelite,
      @NonNull LinearLayout lltNear, @NonNull LinearLayout lltScrollNear,
      @NonNull LinearLayout scrollNearby, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btToggle = btToggle;
    this.imgNear = imgNear;
    this.imgNetwork = imgNetwork;
    this.imgSatelite = imgSatelite;
    this.lltNear = lltNear;
    this.lltScrollNear = lltScrollNear;
    this.scrollNearby = scrollNearby;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. A given parent still shapes
    // its layout params, and the explicit addView attaches it only when asked.
    View root = inflater.inflate(R.layout.nearby_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it holds the ID that failed, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.bt_toggle;
      Button btToggle = ViewBindings.findChildViewById(rootView, id);
      if (btToggle == null) {
        break missingId;
      }

      id = R.id.img_near;
      ImageView imgNear = ViewBindings.findChildViewById(rootView, id);
      if (imgNear == null) {
        break missingId;
      }

      id = R.id.img_network;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.img_satelite;
      ImageView imgSatelite = ViewBindings.findChildViewById(rootView, id);
      if (imgSatelite == null) {
        break missingId;
      }

      // The root layout itself is lltNear.
      LinearLayout lltNear = (LinearLayout) rootView;

      // Since lltNear is not looked up, id still holds R.id.img_satelite until this line; no
      // failure can ever be reported for lltNear.
      id = R.id.llt_scroll_near;
      LinearLayout lltScrollNear = ViewBindings.findChildViewById(rootView, id);
      if (lltScrollNear == null) {
        break missingId;
      }

      id = R.id.scroll_nearby;
      LinearLayout scrollNearby = ViewBindings.findChildViewById(rootView, id);
      if (scrollNearby == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // scrollView is typed by assignment, so a view with this ID of another class would throw
      // ClassCastException instead of taking the missing-ID path.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root and lltNear are passed as the same object, both cast to LinearLayout.
      return new NearbyMainBinding((LinearLayout) rootView, btToggle, imgNear, imgNetwork,
          imgSatelite, lltNear, lltScrollNear, scrollNearby, scrollView, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
