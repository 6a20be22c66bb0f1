/*
 * Binds the ad_layout layout: a FrameLayout root and two ViewStub children. inflate creates the
 * layout and passes it to bind, which checks both stubs and builds the instance. The root is
 * exposed twice, once through getRoot and once as tableScreenLayoutMain. A missing stub ends bind
 * with a NullPointerException naming its id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub adLayoutCenter;

  @NonNull
  public final ViewStub adLayoutFullscreen;

  /**
   * The same object as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final FrameLayout tableScreenLayoutMain;

  private AdLayoutBinding(@NonNull FrameLayout rootView, @NonNull ViewStub adLayoutCenter,
      @NonNull ViewStub adLayoutFullscreen, @NonNull FrameLayout tableScreenLayoutMain) {
    this.rootView = rootView;
    this.adLayoutCenter = adLayoutCenter;
    this.adLayoutFullscreen = adLayoutFullscreen;
    this.tableScreenLayoutMain = tableScreenLayoutMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView below attaches it, and it
    // throws if parent is null.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The stubs themselves are looked up, so bind needs them still in the tree. Inflating a
    // ViewStub replaces it in its parent, so binding the root after that fails at the inflated
    // stub's id.
    missingId: {
      id = R.id.ad_layout_center;
      ViewStub adLayoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutCenter == null) {
        break missingId;
      }

      id = R.id.ad_layout_fullscreen;
      ViewStub adLayoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutFullscreen == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast instead; a root that
      // is not a FrameLayout throws ClassCastException.
      FrameLayout tableScreenLayoutMain = (FrameLayout) rootView;

      return new AdLayoutBinding((FrameLayout) rootView, adLayoutCenter, adLayoutFullscreen,
          tableScreenLayoutMain);
    }
    // The name comes from whichever stub id was checked last, adLayoutCenter's before
    // adLayoutFullscreen's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
