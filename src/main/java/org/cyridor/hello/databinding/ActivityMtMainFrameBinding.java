/*
 * Binds the activity_mt_main_frame layout, whose FrameLayout root is also exposed as frameGrid, to
 * typed fields. These cover a TextClock, a HorizontalScrollView, layouts, an ImageView and two
 * TextViews. The inflate overloads produce the tree and pass it to bind. bind looks up seven
 * children by ID, takes frameGrid from the root by cast, and throws naming the first missing ID;
 * otherwise every field is non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityMtMainFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextClock clockMain;

  /**
   * Refers to the same object as rootView, so getRoot() and frameGrid are interchangeable.
   */
  @NonNull
  public final FrameLayout frameGrid;

  @NonNull
  public final LinearLayout idGallery;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RelativeLayout rltTitle;

  @NonNull
  public final HorizontalScrollView scrollMain;

  @NonNull
  public final TextView tvImeiMain;

  @NonNull
  public final TextView tvVerMain;

  private ActivityMtMainFrameBinding(@NonNull FrameLayout rootView, @NonNull TextClock clockMain,
      @NonNull FrameLayout frameGrid, @NonNull LinearLayout idGallery, @NonNull ImageView imgLogo,
      @NonNull RelativeLayout rltTitle, @NonNull HorizontalScrollView scrollMain,
      @NonNull TextView tvImeiMain, @NonNull TextView tvVerMain) {
    this.rootView = rootView;
    this.clockMain = clockMain;
    this.frameGrid = frameGrid;
    this.idGallery = idGallery;
    this.imgLogo = imgLogo;
    this.rltTitle = rltTitle;
    this.scrollMain = scrollMain;
    this.tvImeiMain = tvImeiMain;
    this.tvVerMain = tvVerMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMtMainFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMtMainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the FrameLayout itself. Attaching
    // afterwards needs a non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.activity_mt_main_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMtMainFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // One field needs no lookup: ViewBindings.findChildViewById searches only the root's
    // descendants, so the root's own ID could not be found that way and the root is used directly.
    missingId: {
      id = R.id.clock_main;
      TextClock clockMain = ViewBindings.findChildViewById(rootView, id);
      if (clockMain == null) {
        break missingId;
      }

      // frameGrid is the root view itself
      FrameLayout frameGrid = (FrameLayout) rootView;

      // frameGrid takes no ID, so a missing-view report can only name clock_main or one of the six
      // IDs that follow.
      id = R.id.id_gallery;
      LinearLayout idGallery = ViewBindings.findChildViewById(rootView, id);
      if (idGallery == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rlt_title;
      RelativeLayout rltTitle = ViewBindings.findChildViewById(rootView, id);
      if (rltTitle == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      HorizontalScrollView scrollMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollMain == null) {
        break missingId;
      }

      id = R.id.tv_imei_main;
      TextView tvImeiMain = ViewBindings.findChildViewById(rootView, id);
      if (tvImeiMain == null) {
        break missingId;
      }

      id = R.id.tv_ver_main;
      TextView tvVerMain = ViewBindings.findChildViewById(rootView, id);
      if (tvVerMain == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as frameGrid, so the layout root must
      // be a FrameLayout for both casts to succeed.
      return new ActivityMtMainFrameBinding((FrameLayout) rootView, clockMain, frameGrid, idGallery,
          imgLogo, rltTitle, scrollMain, tvImeiMain, tvVerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
