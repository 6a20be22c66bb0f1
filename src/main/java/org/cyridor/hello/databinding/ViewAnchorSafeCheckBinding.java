/*
 * Binds the view_anchor_safe_check layout, whose root is a ConstraintLayout, to fields for a
 * RelativeLayout, a divider view, a ViewPager and an XTabLayout. The root is also exposed as
 * mainView. Both inflate overloads end in bind, which checks each looked-up child for null before
 * calling the private constructor. If any is missing, bind throws and names the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;

import org.cyridor.hello.R;

public final class ViewAnchorSafeCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final View tvLine;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final XTabLayout xTabLayout;

  /**
   * Private and called only from bind after each lookup has succeeded, so every field holds a
   * non-null view from the same root.
   */
  private ViewAnchorSafeCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull ConstraintLayout mainView, @NonNull View tvLine,
      @NonNull ViewPager viewPager, @NonNull XTabLayout xTabLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.mainView = mainView;
    this.tvLine = tvLine;
    this.viewPager = viewPager;
    this.xTabLayout = xTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorSafeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorSafeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent; the parent
    // only sets layout parameters. Attaching by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.view_anchor_safe_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorSafeCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root itself serves as mainView, assigned by cast rather than lookup. findChildViewById
      // only searches below the root and would not return it. id keeps R.id.bottom_sheet here.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.tv_line;
      // Typed as plain View, so the element with tv_line may be any widget; only its absence fails
      // this lookup.
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // XTabLayout comes from the com.androidkun.xtablayout library; the element with x_tab_layout
      // must be that class or a subclass, or the assignment throws ClassCastException.
      id = R.id.x_tab_layout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      return new ViewAnchorSafeCheckBinding((ConstraintLayout) rootView, bottomSheet, mainView,
          tvLine, viewPager, xTabLayout);
    }
    // Reached only through a break. For example, a layout lacking view_pager reports view_pager,
    // and x_tab_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
