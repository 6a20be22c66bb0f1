/*
 * Binds the landscape chat bottom bar, whose LinearLayout root also serves as llBottomMenu, to one
 * ImageTextButton and six TextDrawable children. inflate builds the tree from
 * R.layout.layout_land_chat_speak_bottom and passes it to bind. bind resolves the seven children
 * in a fixed order and throws on the first one absent. The private constructor sets every field
 * once, so bindings come only from inflate or bind.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.ImageTextButton;

public final class LayoutLandChatSpeakBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, set from the cast root in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout llBottomMenu;

  @NonNull
  public final TextDrawable llRecord;

  @NonNull
  public final TextDrawable llReportViolation;

  @NonNull
  public final TextDrawable llRoadReport;

  @NonNull
  public final ImageTextButton normalBottomVoice;

  @NonNull
  public final TextDrawable tvAnchorPraise;

  @NonNull
  public final TextDrawable tvGift;

  @NonNull
  public final TextDrawable tvProblem;

  private LayoutLandChatSpeakBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBottomMenu, @NonNull TextDrawable llRecord,
      @NonNull TextDrawable llReportViolation, @NonNull TextDrawable llRoadReport,
      @NonNull ImageTextButton normalBottomVoice, @NonNull TextDrawable tvAnchorPraise,
      @NonNull TextDrawable tvGift, @NonNull TextDrawable tvProblem) {
    this.rootView = rootView;
    this.llBottomMenu = llBottomMenu;
    this.llRecord = llRecord;
    this.llReportViolation = llReportViolation;
    this.llRoadReport = llRoadReport;
    this.normalBottomVoice = normalBottomVoice;
    this.tvAnchorPraise = tvAnchorPraise;
    this.tvGift = tvGift;
    this.tvProblem = tvProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandChatSpeakBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandChatSpeakBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent-derived layout params
    // without adding it; the flag below decides the add, and true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_land_chat_speak_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandChatSpeakBottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The cast comes before any child lookup, so a root of another type fails with
      // ClassCastException even when all children exist.
      LinearLayout llBottomMenu = (LinearLayout) rootView;

      id = R.id.ll_record;
      TextDrawable llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_report_violation;
      TextDrawable llReportViolation = ViewBindings.findChildViewById(rootView, id);
      if (llReportViolation == null) {
        break missingId;
      }

      id = R.id.ll_road_report;
      TextDrawable llRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (llRoadReport == null) {
        break missingId;
      }

      // This is the only child typed ImageTextButton; because findChildViewById is generic, a view
      // under this ID of another class throws ClassCastException at this assignment rather than
      // breaking out.
      id = R.id.normal_bottom_voice;
      ImageTextButton normalBottomVoice = ViewBindings.findChildViewById(rootView, id);
      if (normalBottomVoice == null) {
        break missingId;
      }

      id = R.id.tv_anchor_praise;
      TextDrawable tvAnchorPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorPraise == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextDrawable tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextDrawable tvProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvProblem == null) {
        break missingId;
      }

      return new LayoutLandChatSpeakBottomBinding((LinearLayout) rootView, llBottomMenu, llRecord,
          llReportViolation, llRoadReport, normalBottomVoice, tvAnchorPraise, tvGift, tvProblem);
    }
    // The resource name has the package:type/entry form; for example, with tv_gift missing, the
    // message ends in id/tv_gift, and tv_problem is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
