/*
 * Maps fragment_main, whose root is a DrawerLayout, exposing it as both rootView and dlMain,
 * alongside four required children: a CircleImageView, a NoScrollViewPager, a FrameLayout and an
 * XTabLayout. inflate produces the tree and passes it to bind. bind checks the children in order
 * and throws with the first missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.NoScrollViewPager;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same instance as rootView, taken from the root cast rather than found by ID.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final CircleImageView llSheetSwitch;

  @NonNull
  public final NoScrollViewPager mainViewpager;

  @NonNull
  public final FrameLayout navigationView;

  @NonNull
  public final XTabLayout xTablayout;

  private FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout dlMain,
      @NonNull CircleImageView llSheetSwitch, @NonNull NoScrollViewPager mainViewpager,
      @NonNull FrameLayout navigationView, @NonNull XTabLayout xTablayout) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.llSheetSwitch = llSheetSwitch;
    this.mainViewpager = mainViewpager;
    this.navigationView = navigationView;
    this.xTablayout = xTablayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only for layout params. Attaching is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is not yet assigned at this cast. That is allowed because id is read only after a
      // break, and every break follows an assignment. A root that is not a DrawerLayout fails here
      // with ClassCastException, before any child lookup.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      // The checks run in order: ll_sheet_switch, main_viewpager, navigation_view, then
      // xTablayout. The first one missing is the one reported.
      id = R.id.ll_sheet_switch;
      CircleImageView llSheetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSheetSwitch == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      NoScrollViewPager mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      FrameLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.xTablayout;
      XTabLayout xTablayout = ViewBindings.findChildViewById(rootView, id);
      if (xTablayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and dlMain end up as the
      // same object.
      return new FragmentMainBinding((DrawerLayout) rootView, dlMain, llSheetSwitch, mainViewpager,
          navigationView, xTablayout);
    }
    // Reached only through a break, which always comes after id is set to the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
