/*
 * Binds the speak place layout to its root RelativeLayout, four RelativeLayout option containers
 * and two TextViews for the close control and title. The inflate overloads inflate the layout and
 * delegate to bind. bind searches the tree for the six children in the listed order, and the first
 * absent one ends binding with a NullPointerException naming its ID. Each field keeps the type its
 * lookup cast it to, so callers can attach listeners or set text without casting.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutSpeakPlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite the tv prefix, this field and three others are RelativeLayout containers, so only
   * tvClose and tvTitle support TextView calls.
   */
  @NonNull
  public final RelativeLayout tvCertificatedAccident;

  @NonNull
  public final RelativeLayout tvClickSay;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final RelativeLayout tvReportInfringe;

  @NonNull
  public final RelativeLayout tvRoadConditionsReport;

  @NonNull
  public final TextView tvTitle;

  private LayoutSpeakPlaceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tvCertificatedAccident, @NonNull RelativeLayout tvClickSay,
      @NonNull TextView tvClose, @NonNull RelativeLayout tvReportInfringe,
      @NonNull RelativeLayout tvRoadConditionsReport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCertificatedAccident = tvCertificatedAccident;
    this.tvClickSay = tvClickSay;
    this.tvClose = tvClose;
    this.tvReportInfringe = tvReportInfringe;
    this.tvRoadConditionsReport = tvRoadConditionsReport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeakPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeakPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns this layout's root, not the parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.layout_speak_place, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeakPlaceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit for all six lookups. Each failed check jumps
    // straight to the error with id still set to that child.
    missingId: {
      id = R.id.tv_certificated_accident;
      RelativeLayout tvCertificatedAccident = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificatedAccident == null) {
        break missingId;
      }

      id = R.id.tv_click_say;
      RelativeLayout tvClickSay = ViewBindings.findChildViewById(rootView, id);
      if (tvClickSay == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_report_infringe;
      RelativeLayout tvReportInfringe = ViewBindings.findChildViewById(rootView, id);
      if (tvReportInfringe == null) {
        break missingId;
      }

      id = R.id.tv_road_conditions_report;
      // The found view is cast to RelativeLayout on assignment. If the layout declares another
      // widget type for this ID, a ClassCastException is thrown instead of the missing-view error.
      RelativeLayout tvRoadConditionsReport = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadConditionsReport == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor runs only once all six children are non-null, which is what backs the
      // NonNull annotations on the fields.
      return new LayoutSpeakPlaceBinding((RelativeLayout) rootView, tvCertificatedAccident,
          tvClickSay, tvClose, tvReportInfringe, tvRoadConditionsReport, tvTitle);
    }
    // Only reached through a break, so id is the unresolved child, rendered as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
