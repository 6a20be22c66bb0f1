/*
 * Binds activity_road_detail, whose ConstraintLayout root holds nine referenced children, among
 * them a title bar, a map view, a bottom sheet, a tab layout and a ViewPager. inflate builds the
 * hierarchy and hands it to bind, and bind also works on a view inflated elsewhere. Each lookup
 * must succeed before the next runs, and construction happens only after the last one. A caller
 * therefore never receives a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.mapapi.map.MapView;

import org.cyridor.hello.R;

/**
 * A view binding class for the layout file {@code activity_road_detail.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityRoadDetailBinding implements ViewBinding {


  @NonNull
  private final ConstraintLayout rootView;


  @NonNull
  public final RelativeLayout bottomSheet;


  @NonNull
  public final ImageView ivBack;


  @NonNull
  public final ImageView ivScale;


  @NonNull
  public final MapView mapView;


  @NonNull
  public final RelativeLayout rlTitle;


  // Typed as plain View, so only View members are reachable, and tv_line may be any view class in
  // the layout and still bind.
  @NonNull
  public final View tvLine;


  @NonNull
  public final TextView tvTitle;


  // vpRoadDetail and xtbRoadDetail are bound independently; nothing here links tabs to pages.
  @NonNull
  public final ViewPager vpRoadDetail;


  @NonNull
  public final XTabLayout xtbRoadDetail;

  private ActivityRoadDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull ImageView ivBack, @NonNull ImageView ivScale,
      @NonNull MapView mapView, @NonNull RelativeLayout rlTitle, @NonNull View tvLine,
      @NonNull TextView tvTitle, @NonNull ViewPager vpRoadDetail,
      @NonNull XTabLayout xtbRoadDetail) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivBack = ivBack;
    this.ivScale = ivScale;
    this.mapView = mapView;
    this.rlTitle = rlTitle;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.vpRoadDetail = vpRoadDetail;
    this.xtbRoadDetail = xtbRoadDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityRoadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityRoadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false even when it will be attached, so its layout
    // parameters come from parent. It is added explicitly only when attachToParent is true, and
    // passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_road_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityRoadDetailBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block gives failure a single exit: each null check breaks out with id still set
    // to the id just tried, which skips construction and falls through to the throw.
    missingId: {
      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_road_detail;
      ViewPager vpRoadDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpRoadDetail == null) {
        break missingId;
      }

      id = R.id.xtb_road_detail;
      XTabLayout xtbRoadDetail = ViewBindings.findChildViewById(rootView, id);
      if (xtbRoadDetail == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // ends in ClassCastException here, after all nine children have been found.
      return new ActivityRoadDetailBinding((ConstraintLayout) rootView, bottomSheet, ivBack,
          ivScale, mapView, rlTitle, tvLine, tvTitle, vpRoadDetail, xtbRoadDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
