/*
 * Binds the dialog_live_safe_check layout, whose root is a RoundConstraintLayout and which holds a
 * CircleProgress, a scroll area, a submit row and several auto-scaling text views. Callers inflate
 * through either inflate method or pass an existing tree to bind. bind looks each child up by id
 * and stops at the first one it cannot find. One field, recycleVoiceWrapperLayout, is the root
 * itself: it is taken by casting rather than by lookup, because the id search covers only views
 * beneath the root. A successful bind therefore yields a binding whose fields are all non-null,
 * with two of them naming the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoScaleTextView;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.view.customview.RoundConstraintLayout;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

public final class DialogLiveSafeCheckBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleProgress cpCircleProgress;

  @NonNull
  public final ConstraintLayout rclGiftCountdownView;

  /**
   * Not a child: bind fills it with the root view itself, so changes made through it affect what
   * getRoot returns.
   */
  @NonNull
  public final RoundConstraintLayout recycleVoiceWrapperLayout;

  /**
   * Typed as the project's RoundLinerLayout, spelled as it stands; the layout must declare
   * rl_submit with that class or the lookup's generic assignment fails with ClassCastException.
   */
  @NonNull
  public final RoundLinerLayout rlSubmit;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final AutoScaleTextView tvBtnTitle;

  @NonNull
  public final AutoScaleTextView tvCheckTip;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final AutoScaleTextView tvTitle;

  private DialogLiveSafeCheckBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleProgress cpCircleProgress,
      @NonNull ConstraintLayout rclGiftCountdownView,
      @NonNull RoundConstraintLayout recycleVoiceWrapperLayout, @NonNull RoundLinerLayout rlSubmit,
      @NonNull ConstraintLayout rlTitle, @NonNull ScrollView svContent,
      @NonNull AutoScaleTextView tvBtnTitle, @NonNull AutoScaleTextView tvCheckTip,
      @NonNull TextView tvContent, @NonNull TextView tvCountdown,
      @NonNull AutoScaleTextView tvTitle) {
    this.rootView = rootView;
    this.cpCircleProgress = cpCircleProgress;
    this.rclGiftCountdownView = rclGiftCountdownView;
    this.recycleVoiceWrapperLayout = recycleVoiceWrapperLayout;
    this.rlSubmit = rlSubmit;
    this.rlTitle = rlTitle;
    this.svContent = svContent;
    this.tvBtnTitle = tvBtnTitle;
    this.tvCheckTip = tvCheckTip;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveSafeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveSafeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater make layout params from the parent while leaving
    // attaching to the explicit addView below; attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dialog_live_safe_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveSafeCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids here are snake_case in the layout and camelCase in the fields, e.g. R.id.rl_submit feeds
    // rlSubmit. id is updated before every lookup, so a break reports the view that was missing;
    // if tv_check_tip were absent, id would be R.id.tv_check_tip when the block exits.
    missingId: {
      id = R.id.cp_circle_progress;
      CircleProgress cpCircleProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpCircleProgress == null) {
        break missingId;
      }

      id = R.id.rcl_gift_countdown_view;
      ConstraintLayout rclGiftCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (rclGiftCountdownView == null) {
        break missingId;
      }

      // The root is cast here instead of searched for, since findChildViewById only looks below
      // rootView and would never return it. The cast runs after the first two lookups, so a root
      // of the wrong type fails with ClassCastException only once cp_circle_progress and
      // rcl_gift_countdown_view have been found.
      RoundConstraintLayout recycleVoiceWrapperLayout = (RoundConstraintLayout) rootView;

      // id is not changed by the root cast above, so it still holds R.id.rcl_gift_countdown_view
      // until this assignment.
      id = R.id.rl_submit;
      RoundLinerLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_btn_title;
      AutoScaleTextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      AutoScaleTextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoScaleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView is cast again here, to the same type
      // already checked at the earlier cast.
      return new DialogLiveSafeCheckBinding((RoundConstraintLayout) rootView, cpCircleProgress,
          rclGiftCountdownView, recycleVoiceWrapperLayout, rlSubmit, rlTitle, svContent, tvBtnTitle,
          tvCheckTip, tvContent, tvCountdown, tvTitle);
    }
    // Converts the failing id to package:id/name text for the exception, e.g. the rl_title entry
    // when rlTitle was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
