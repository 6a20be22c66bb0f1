/*
 * Binds the layout_chooice_report view tree: a RelativeLayout root holding five TextViews (cancel,
 * confirm, and three report reasons) and two plain Views, heng_view and shu_view. inflate builds
 * the tree and passes it to bind, which checks all seven ids in order and throws with the first
 * missing one's name, so a returned binding never holds a null field.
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

public final class LayoutChooiceReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelReport;

  @NonNull
  public final TextView confirmReport;

  /**
   * hengView and shuView are typed as View, so their lookups accept any view class for those ids.
   */
  @NonNull
  public final View hengView;

  @NonNull
  public final TextView reportFraudulent;

  @NonNull
  public final TextView reportObscene;

  @NonNull
  public final TextView reportOther;

  @NonNull
  public final View shuView;

  private LayoutChooiceReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelReport, @NonNull TextView confirmReport, @NonNull View hengView,
      @NonNull TextView reportFraudulent, @NonNull TextView reportObscene,
      @NonNull TextView reportOther, @NonNull View shuView) {
    this.rootView = rootView;
    this.cancelReport = cancelReport;
    this.confirmReport = confirmReport;
    this.hengView = hengView;
    this.reportFraudulent = reportFraudulent;
    this.reportObscene = reportObscene;
    this.reportOther = reportOther;
    this.shuView = shuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooiceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false only supplies layout params; attachment is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chooice_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooiceReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run cancel_report, confirm_report, heng_view, report_fraudulent, report_obscene,
      // report_other, shu_view; when several are missing, the earliest in this order is reported.
      TextView cancelReport = ViewBindings.findChildViewById(rootView, R.id.cancel_report);
      if (cancelReport == null) {
        id = R.id.cancel_report;
        break missingId;
      }

      TextView confirmReport = ViewBindings.findChildViewById(rootView, R.id.confirm_report);
      if (confirmReport == null) {
        id = R.id.confirm_report;
        break missingId;
      }

      View hengView = ViewBindings.findChildViewById(rootView, R.id.heng_view);
      if (hengView == null) {
        id = R.id.heng_view;
        break missingId;
      }

      TextView reportFraudulent = ViewBindings.findChildViewById(rootView, R.id.report_fraudulent);
      if (reportFraudulent == null) {
        id = R.id.report_fraudulent;
        break missingId;
      }

      TextView reportObscene = ViewBindings.findChildViewById(rootView, R.id.report_obscene);
      if (reportObscene == null) {
        id = R.id.report_obscene;
        break missingId;
      }

      TextView reportOther = ViewBindings.findChildViewById(rootView, R.id.report_other);
      if (reportOther == null) {
        id = R.id.report_other;
        break missingId;
      }

      View shuView = ViewBindings.findChildViewById(rootView, R.id.shu_view);
      if (shuView == null) {
        id = R.id.shu_view;
        break missingId;
      }

      return new LayoutChooiceReportBinding((RelativeLayout) rootView, cancelReport, confirmReport,
          hengView, reportFraudulent, reportObscene, reportOther, shuView);
    }
    // Example: with report_obscene absent and every view before it present, id is
    // R.id.report_obscene at the break, getResourceName turns it into a name ending in
    // id/report_obscene, and the NullPointerException carries it after "Missing required view with
    // ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
