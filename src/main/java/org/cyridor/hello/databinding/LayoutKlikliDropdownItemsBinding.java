/*
 * Binds the dropdown items layout, a ConstraintLayout root holding two TextView titles and seven
 * TextDrawable entries, into final public fields. inflate creates the tree from
 * R.layout.layout_klikli_dropdown_items and hands it to bind. bind resolves all nine children by
 * ID in the order the fields are declared and only then calls the private constructor, so every
 * field of a returned binding is non-null. A missing child ends the lookup at once with a
 * NullPointerException that names its resource.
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

public final class LayoutKlikliDropdownItemsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can use its constraint API without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView citySloganTitle;

  @NonNull
  public final TextDrawable fastCompensation;

  @NonNull
  public final TextDrawable reportInfringe;

  @NonNull
  public final TextDrawable roadConditionReport;

  @NonNull
  public final TextDrawable roadDamage;

  @NonNull
  public final TextDrawable roadNews;

  @NonNull
  public final TextDrawable roadRepair;

  @NonNull
  public final TextView toolsTitle;

  @NonNull
  public final TextDrawable transportBackup;

  private LayoutKlikliDropdownItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView citySloganTitle, @NonNull TextDrawable fastCompensation,
      @NonNull TextDrawable reportInfringe, @NonNull TextDrawable roadConditionReport,
      @NonNull TextDrawable roadDamage, @NonNull TextDrawable roadNews,
      @NonNull TextDrawable roadRepair, @NonNull TextView toolsTitle,
      @NonNull TextDrawable transportBackup) {
    this.rootView = rootView;
    this.citySloganTitle = citySloganTitle;
    this.fastCompensation = fastCompensation;
    this.reportInfringe = reportInfringe;
    this.roadConditionReport = roadConditionReport;
    this.roadDamage = roadDamage;
    this.roadNews = roadNews;
    this.roadRepair = roadRepair;
    this.toolsTitle = toolsTitle;
    this.transportBackup = transportBackup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlikliDropdownItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlikliDropdownItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root; attaching happens just below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_klikli_dropdown_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlikliDropdownItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Here the root is not one of the bound fields, so the lookups begin directly with the first
      // child ID.
      id = R.id.city_slogan_title;
      TextView citySloganTitle = ViewBindings.findChildViewById(rootView, id);
      if (citySloganTitle == null) {
        break missingId;
      }

      // Each step stores its ID in id before the lookup, so a break leaves exactly the failing ID
      // behind; if road_damage is absent, the four lookups before it succeed, id equals
      // R.id.road_damage, and road_news and the later IDs are never checked.
      id = R.id.fast_compensation;
      TextDrawable fastCompensation = ViewBindings.findChildViewById(rootView, id);
      if (fastCompensation == null) {
        break missingId;
      }

      id = R.id.report_infringe;
      TextDrawable reportInfringe = ViewBindings.findChildViewById(rootView, id);
      if (reportInfringe == null) {
        break missingId;
      }

      id = R.id.road_condition_report;
      TextDrawable roadConditionReport = ViewBindings.findChildViewById(rootView, id);
      if (roadConditionReport == null) {
        break missingId;
      }

      id = R.id.road_damage;
      TextDrawable roadDamage = ViewBindings.findChildViewById(rootView, id);
      if (roadDamage == null) {
        break missingId;
      }

      id = R.id.road_news;
      TextDrawable roadNews = ViewBindings.findChildViewById(rootView, id);
      if (roadNews == null) {
        break missingId;
      }

      id = R.id.road_repair;
      TextDrawable roadRepair = ViewBindings.findChildViewById(rootView, id);
      if (roadRepair == null) {
        break missingId;
      }

      id = R.id.tools_title;
      TextView toolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolsTitle == null) {
        break missingId;
      }

      id = R.id.transport_backup;
      TextDrawable transportBackup = ViewBindings.findChildViewById(rootView, id);
      if (transportBackup == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout but has all nine children fails here with ClassCastException, not with
      // the missing-view message.
      return new LayoutKlikliDropdownItemsBinding((ConstraintLayout) rootView, citySloganTitle,
          fastCompensation, reportInfringe, roadConditionReport, roadDamage, roadNews, roadRepair,
          toolsTitle, transportBackup);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
