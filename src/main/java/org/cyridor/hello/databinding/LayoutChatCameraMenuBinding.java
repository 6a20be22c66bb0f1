/*
 * Binds layout_chat_camera_menu, giving typed access to its ConstraintLayout root and six
 * TextViews. Both inflate overloads inflate the resource and end in bind. bind finds each TextView
 * by id in declaration order and either returns a binding with all six set or throws a
 * NullPointerException naming the first id not found. Nothing is stored apart from these final
 * view references.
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

public final class LayoutChatCameraMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 道路损坏
   */
  @NonNull
  public final TextView tvRoadDamage;

  /**
   * 道路新闻
   */
  @NonNull
  public final TextView tvRoadNews;

  /**
   * 道路维修
   */
  @NonNull
  public final TextView tvRoadRepair;

  /**
   * 道路上报
   */
  @NonNull
  public final TextView tvRoadReport;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle1;

  /**
   * 违章上报
   */
  @NonNull
  public final TextView tvViolationReport;

  private LayoutChatCameraMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRoadDamage, @NonNull TextView tvRoadNews, @NonNull TextView tvRoadRepair,
      @NonNull TextView tvRoadReport, @NonNull TextView tvTitle1,
      @NonNull TextView tvViolationReport) {
    this.rootView = rootView;
    this.tvRoadDamage = tvRoadDamage;
    this.tvRoadNews = tvRoadNews;
    this.tvRoadRepair = tvRoadRepair;
    this.tvRoadReport = tvRoadReport;
    this.tvTitle1 = tvTitle1;
    this.tvViolationReport = tvViolationReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at the inflater, so the returned view is the layout root rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_chat_camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatCameraMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Example: if tv_road_report is missing, the first three lookups succeed and id is set to
    // R.id.tv_road_report. The break then skips tv_title1 and tv_violation_report, so only the
    // first absent view is ever reported.
    missingId: {
      id = R.id.tv_road_damage;
      TextView tvRoadDamage = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadDamage == null) {
        break missingId;
      }

      id = R.id.tv_road_news;
      TextView tvRoadNews = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadNews == null) {
        break missingId;
      }

      id = R.id.tv_road_repair;
      TextView tvRoadRepair = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadRepair == null) {
        break missingId;
      }

      id = R.id.tv_road_report;
      TextView tvRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadReport == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_violation_report;
      TextView tvViolationReport = ViewBindings.findChildViewById(rootView, id);
      if (tvViolationReport == null) {
        break missingId;
      }

      // The constructor runs only when all six lookups succeeded. The root cast comes last and
      // throws ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutChatCameraMenuBinding((ConstraintLayout) rootView, tvRoadDamage, tvRoadNews,
          tvRoadRepair, tvRoadReport, tvTitle1, tvViolationReport);
    }
    // Resolving the id to its name makes the message read as the fixed prefix followed by the
    // package:id/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
