/*
 * Collects the views of the item_more layout, whose root is a RelativeLayout, into final fields.
 * The inflate overloads inflate that layout and call bind. bind finds eight children by ID in a
 * fixed order, then uses the root itself for rlLineHor. It throws a NullPointerException naming
 * the first ID it cannot resolve. Four of the fields are typed TextDrawable, so the layout must
 * use that class for those IDs or bind fails with ClassCastException.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class ItemMoreBinding implements ViewBinding {
  /**
   * This is the same instance as rlLineHor, since bind fills both from the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextDrawable itemMoreReportUser;

  @NonNull
  public final TextView itemMoreTvCertificatedAccident;

  @NonNull
  public final TextDrawable itemMoreTvGpsTrack;

  @NonNull
  public final TextDrawable itemMoreTvMechanicRescue;

  @NonNull
  public final TextView itemMoreTvRoadConditionRadio;

  @NonNull
  public final TextDrawable itemMoreTvShareLocation;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final LinearLayout llLine;

  /**
   * This field is not looked up by ID: bind assigns the root here, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlLineHor;

  private ItemMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextDrawable itemMoreReportUser,
      @NonNull TextView itemMoreTvCertificatedAccident, @NonNull TextDrawable itemMoreTvGpsTrack,
      @NonNull TextDrawable itemMoreTvMechanicRescue,
      @NonNull TextView itemMoreTvRoadConditionRadio,
      @NonNull TextDrawable itemMoreTvShareLocation, @NonNull ImageView ivHide,
      @NonNull LinearLayout llLine, @NonNull RelativeLayout rlLineHor) {
    this.rootView = rootView;
    this.itemMoreReportUser = itemMoreReportUser;
    this.itemMoreTvCertificatedAccident = itemMoreTvCertificatedAccident;
    this.itemMoreTvGpsTrack = itemMoreTvGpsTrack;
    this.itemMoreTvMechanicRescue = itemMoreTvMechanicRescue;
    this.itemMoreTvRoadConditionRadio = itemMoreTvRoadConditionRadio;
    this.itemMoreTvShareLocation = itemMoreTvShareLocation;
    this.ivHide = ivHide;
    this.llLine = llLine;
    this.rlLineHor = rlLineHor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root whose layout parameters
    // were not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root; attaching is done by hand
    // below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block with id still set to that ID,
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.item_more_report_user;
      TextDrawable itemMoreReportUser = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreReportUser == null) {
        break missingId;
      }

      id = R.id.item_more_tv_certificated_accident;
      // This view is typed TextView while most of its neighbours are TextDrawable; the class in
      // the layout must match the type named here, or this assignment throws ClassCastException.
      TextView itemMoreTvCertificatedAccident = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTvCertificatedAccident == null) {
        break missingId;
      }

      id = R.id.item_more_tv_gps_track;
      TextDrawable itemMoreTvGpsTrack = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTvGpsTrack == null) {
        break missingId;
      }

      id = R.id.item_more_tv_mechanic_rescue;
      TextDrawable itemMoreTvMechanicRescue = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTvMechanicRescue == null) {
        break missingId;
      }

      id = R.id.item_more_tv_road_condition_radio;
      TextView itemMoreTvRoadConditionRadio = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTvRoadConditionRadio == null) {
        break missingId;
      }

      id = R.id.item_more_tv_share_location;
      TextDrawable itemMoreTvShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemMoreTvShareLocation == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      // This runs only after all eight lookups succeed, so a root that is not a RelativeLayout
      // shows up as a ClassCastException only when every child exists.
      RelativeLayout rlLineHor = (RelativeLayout) rootView;

      return new ItemMoreBinding((RelativeLayout) rootView, itemMoreReportUser,
          itemMoreTvCertificatedAccident, itemMoreTvGpsTrack, itemMoreTvMechanicRescue,
          itemMoreTvRoadConditionRadio, itemMoreTvShareLocation, ivHide, llLine, rlLineHor);
    }
    // The message names the missing view by resource name, for example ending in :id/iv_hide when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
