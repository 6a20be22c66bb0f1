/*
 * Binds the view_anchor_gift layout, whose root is a ConstraintLayout, to fields for a
 * RelativeLayout, a divider view, a ViewPager and an XTabLayout. The root is exposed both through
 * getRoot and the mainView field. The inflate overloads feed bind, which checks each looked-up
 * child for null and throws, naming the first missing id, before the private constructor is
 * reached.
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

public final class ViewAnchorGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final View tvLine;

  @NonNull
  public final ViewPager vpRoadDetail;

  @NonNull
  public final XTabLayout xtbRoadDetail;

  /**
   * Private; bind is the only caller, so all fields are set to non-null views taken from one
   * inflated root.
   */
  private ViewAnchorGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull ConstraintLayout mainView, @NonNull View tvLine,
      @NonNull ViewPager vpRoadDetail, @NonNull XTabLayout xtbRoadDetail) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.mainView = mainView;
    this.tvLine = tvLine;
    this.vpRoadDetail = vpRoadDetail;
    this.xtbRoadDetail = xtbRoadDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnchorGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnchorGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind requires. The
    // parent contributes only layout parameters until the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_anchor_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnchorGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // mainView is not looked up: the root itself is used, so mainView and getRoot return the
      // same object. findChildViewById searches only the root's descendants, so it could not
      // return the root, and id is not updated for this step.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.tv_line;
      // Typed as plain View, so any widget with tv_line satisfies this lookup, and only absence
      // makes it fail.
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.vp_road_detail;
      ViewPager vpRoadDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpRoadDetail == null) {
        break missingId;
      }

      id = R.id.xtb_road_detail;
      // XTabLayout comes from the com.androidkun.xtablayout library; the element with
      // xtb_road_detail must be that class or a subclass for the assignment to succeed.
      XTabLayout xtbRoadDetail = ViewBindings.findChildViewById(rootView, id);
      if (xtbRoadDetail == null) {
        break missingId;
      }

      return new ViewAnchorGiftBinding((ConstraintLayout) rootView, bottomSheet, mainView, tvLine,
          vpRoadDetail, xtbRoadDetail);
    }
    // Reached only through a break. For example, if vp_road_detail is missing, the message names
    // it and xtb_road_detail is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
