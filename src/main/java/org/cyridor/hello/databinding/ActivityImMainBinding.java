/*
 * Binds the views of the main layout, a NoScrollViewPager, a bottom wrapper holding three
 * TextDrawable items and a TextView named imDot, to typed fields. inflate inflates the layout and
 * passes its root to bind, which looks up six children by id in a fixed order and throws on the
 * first one missing, so every field of a returned instance is non-null. The root must be a
 * ConstraintLayout; getRoot returns it, and it is also stored as rootLayout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.NoScrollViewPager;

public final class ActivityImMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomWrapper;

  @NonNull
  public final TextView imDot;

  @NonNull
  public final TextDrawable itemHome;

  @NonNull
  public final TextDrawable itemIm;

  @NonNull
  public final TextDrawable itemWeb;

  /**
   * Same object as rootView, taken from the root itself rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ActivityImMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomWrapper, @NonNull TextView imDot,
      @NonNull TextDrawable itemHome, @NonNull TextDrawable itemIm, @NonNull TextDrawable itemWeb,
      @NonNull ConstraintLayout rootLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.imDot = imDot;
    this.itemHome = itemHome;
    this.itemIm = itemIm;
    this.itemWeb = itemWeb;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes from the layout file are not applied; this form
    // suits a root that becomes an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, never by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      ConstraintLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.im_dot;
      TextView imDot = ViewBindings.findChildViewById(rootView, id);
      if (imDot == null) {
        break missingId;
      }

      id = R.id.item_home;
      // Each lookup casts to the declared type on assignment, so a view with this id that is not a
      // TextDrawable throws ClassCastException rather than the missing-view exception.
      TextDrawable itemHome = ViewBindings.findChildViewById(rootView, id);
      if (itemHome == null) {
        break missingId;
      }

      id = R.id.item_im;
      TextDrawable itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.item_web;
      TextDrawable itemWeb = ViewBindings.findChildViewById(rootView, id);
      if (itemWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; id still holds the
      // item_web id at this point, but no missing-view message is built for a failed cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootLayout, so getRoot() and rootLayout refer
      // to one view.
      return new ActivityImMainBinding((ConstraintLayout) rootView, bottomWrapper, imDot, itemHome,
          itemIm, itemWeb, rootLayout, viewPager);
    }
    // If bottom_wrapper and view_pager were both absent, id holds bottom_wrapper, because it is
    // checked first and the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
