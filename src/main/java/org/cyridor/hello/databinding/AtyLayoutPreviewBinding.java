/*
 * Binds the aty_layout_preview layout: a ConstraintLayout root with eighteen required child views.
 * The children are two ViewStubs, an inner ConstraintLayout, two plain View placeholders, seven
 * TextDrawables, three ImageViews and three TextViews. inflate creates the layout and passes its
 * root to bind, which finds each child by id in the order the fields are declared. bind stops at
 * the first child absent and throws a NullPointerException naming it. On success, the private
 * constructor stores every view in a final field, so the binding describes the tree as it stood
 * when bind ran.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class AtyLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub itself, not the view it inflates into. After ViewStub.inflate the stub leaves
   * the tree, so this reference no longer points at anything displayed.
   */
  @NonNull
  public final ViewStub atyLayoutPreviewItemWithPerm;

  @NonNull
  public final ViewStub atyLayoutPreviewItemWithoutPerm;

  /**
   * Looked up below the root, so it is a different object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bgTopLeftStatus;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View bottomBgPlaceholder;

  @NonNull
  public final TextDrawable fullScreenControl;

  @NonNull
  public final TextDrawable nearbyRealScene;

  @NonNull
  public final TextView previewCaptureCount;

  @NonNull
  public final ImageView previewCaptureCountPic;

  @NonNull
  public final ImageView previewLocationPic;

  @NonNull
  public final TextView previewLocationText;

  @NonNull
  public final ImageView previewPic;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final View pxPlaceholder;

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

  /**
   * Many parameters share a type, seven of them TextDrawable. Swapping two arguments in bind's
   * call would still compile but wire the wrong views to the fields, so the call must keep this
   * exact order.
   */
  private AtyLayoutPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub atyLayoutPreviewItemWithPerm,
      @NonNull ViewStub atyLayoutPreviewItemWithoutPerm,
      @NonNull ConstraintLayout bgTopLeftStatus, @NonNull View bottomBgPlaceholder,
      @NonNull TextDrawable fullScreenControl, @NonNull TextDrawable nearbyRealScene,
      @NonNull TextView previewCaptureCount, @NonNull ImageView previewCaptureCountPic,
      @NonNull ImageView previewLocationPic, @NonNull TextView previewLocationText,
      @NonNull ImageView previewPic, @NonNull TextView previewText, @NonNull View pxPlaceholder,
      @NonNull TextDrawable reportInfringe, @NonNull TextDrawable roadConditionReport,
      @NonNull TextDrawable roadDamage, @NonNull TextDrawable roadNews,
      @NonNull TextDrawable roadRepair) {
    this.rootView = rootView;
    this.atyLayoutPreviewItemWithPerm = atyLayoutPreviewItemWithPerm;
    this.atyLayoutPreviewItemWithoutPerm = atyLayoutPreviewItemWithoutPerm;
    this.bgTopLeftStatus = bgTopLeftStatus;
    this.bottomBgPlaceholder = bottomBgPlaceholder;
    this.fullScreenControl = fullScreenControl;
    this.nearbyRealScene = nearbyRealScene;
    this.previewCaptureCount = previewCaptureCount;
    this.previewCaptureCountPic = previewCaptureCountPic;
    this.previewLocationPic = previewLocationPic;
    this.previewLocationText = previewLocationText;
    this.previewPic = previewPic;
    this.previewText = previewText;
    this.pxPlaceholder = pxPlaceholder;
    this.reportInfringe = reportInfringe;
    this.roadConditionReport = roadConditionReport;
    this.roadDamage = roadDamage;
    this.roadNews = roadNews;
    this.roadRepair = roadRepair;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it and throws
    // on a null parent.
    View root = inflater.inflate(R.layout.aty_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyLayoutPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched, so a break reports the first failure in declaration
    // order. For example, if both road_news and road_repair are missing, the message names
    // road_news; road_repair is never searched.
    missingId: {
      // Both stubs must still be in the tree, so bind has to run before either stub is inflated;
      // once inflated, a stub is gone and its lookup fails.
      id = R.id.aty_layout_preview_item_with_perm;
      ViewStub atyLayoutPreviewItemWithPerm = ViewBindings.findChildViewById(rootView, id);
      if (atyLayoutPreviewItemWithPerm == null) {
        break missingId;
      }

      id = R.id.aty_layout_preview_item_without_perm;
      ViewStub atyLayoutPreviewItemWithoutPerm = ViewBindings.findChildViewById(rootView, id);
      if (atyLayoutPreviewItemWithoutPerm == null) {
        break missingId;
      }

      id = R.id.bg_top_left_status;
      ConstraintLayout bgTopLeftStatus = ViewBindings.findChildViewById(rootView, id);
      if (bgTopLeftStatus == null) {
        break missingId;
      }

      // Lookups typed as View cannot fail on class, only on absence.
      id = R.id.bottom_bg_placeholder;
      View bottomBgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBgPlaceholder == null) {
        break missingId;
      }

      id = R.id.full_screen_control;
      TextDrawable fullScreenControl = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenControl == null) {
        break missingId;
      }

      id = R.id.nearby_real_scene;
      TextDrawable nearbyRealScene = ViewBindings.findChildViewById(rootView, id);
      if (nearbyRealScene == null) {
        break missingId;
      }

      id = R.id.preview_capture_count;
      TextView previewCaptureCount = ViewBindings.findChildViewById(rootView, id);
      if (previewCaptureCount == null) {
        break missingId;
      }

      id = R.id.preview_capture_count_pic;
      ImageView previewCaptureCountPic = ViewBindings.findChildViewById(rootView, id);
      if (previewCaptureCountPic == null) {
        break missingId;
      }

      id = R.id.preview_location_pic;
      ImageView previewLocationPic = ViewBindings.findChildViewById(rootView, id);
      if (previewLocationPic == null) {
        break missingId;
      }

      id = R.id.preview_location_text;
      TextView previewLocationText = ViewBindings.findChildViewById(rootView, id);
      if (previewLocationText == null) {
        break missingId;
      }

      id = R.id.preview_pic;
      ImageView previewPic = ViewBindings.findChildViewById(rootView, id);
      if (previewPic == null) {
        break missingId;
      }

      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.px_placeholder;
      View pxPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (pxPlaceholder == null) {
        break missingId;
      }

      // For the TextDrawable lookups, a view with the right id but another class throws
      // ClassCastException rather than the missing-id exception.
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

      // The argument order mirrors the constructor's parameter list. The root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new AtyLayoutPreviewBinding((ConstraintLayout) rootView, atyLayoutPreviewItemWithPerm,
          atyLayoutPreviewItemWithoutPerm, bgTopLeftStatus, bottomBgPlaceholder, fullScreenControl,
          nearbyRealScene, previewCaptureCount, previewCaptureCountPic, previewLocationPic,
          previewLocationText, previewPic, previewText, pxPlaceholder, reportInfringe,
          roadConditionReport, roadDamage, roadNews, roadRepair);
    }
    // Resolves the failing id to its package:id/entry name, so a layout change that drops a view
    // shows up by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
