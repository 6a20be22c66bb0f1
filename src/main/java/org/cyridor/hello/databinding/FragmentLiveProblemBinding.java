/*
 * Maps the fragment_live_problem layout onto typed references for its ten required child views,
 * with a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each view by ID
 * in a fixed order and either builds the holder or throws an exception naming the first ID it
 * could not find. Callers keep the returned instance and reach views through its final fields or
 * getRoot, so no view is looked up again after binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;

public final class FragmentLiveProblemBinding implements ViewBinding {
  /**
   * This is the same object bind received, kept private so getRoot can return it with its narrower
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSpeak;

  @NonNull
  public final ImageView chatActivityLeftIv;

  @NonNull
  public final LinearLayout chatActivityLeftIvLayout;

  @NonNull
  public final TextView chatActivitySwitchChannelIv;

  @NonNull
  public final ConstraintLayout clPanel1;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final ImageView ivRecordShower;

  @NonNull
  public final AutoSizeTextView tvMyProblem;

  @NonNull
  public final TextView tvRecordViewTime;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null. Each final field is set once here and never reassigned.
   */
  private FragmentLiveProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSpeak, @NonNull ImageView chatActivityLeftIv,
      @NonNull LinearLayout chatActivityLeftIvLayout,
      @NonNull TextView chatActivitySwitchChannelIv, @NonNull ConstraintLayout clPanel1,
      @NonNull ConstraintLayout clTitleView, @NonNull ImageView ivRecordShower,
      @NonNull AutoSizeTextView tvMyProblem, @NonNull TextView tvRecordViewTime,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSpeak = btnSpeak;
    this.chatActivityLeftIv = chatActivityLeftIv;
    this.chatActivityLeftIvLayout = chatActivityLeftIvLayout;
    this.chatActivitySwitchChannelIv = chatActivitySwitchChannelIv;
    this.clPanel1 = clPanel1;
    this.clTitleView = clTitleView;
    this.ivRecordShower = ivRecordShower;
    this.tvMyProblem = tvMyProblem;
    this.tvRecordViewTime = tvRecordViewTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated on its own without
    // parent-derived layout params, and the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params. Attaching happens
    // separately below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_live_problem, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveProblemBinding bind(@NonNull View rootView) {
    // id holds the most recently requested ID. When a lookup fails, the break leaves id pointing
    // at that missing view, which is the name the exception after the block reports.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw.
    // Finishing every lookup returns from inside the block instead.
    missingId: {
      // Lookups run in field order, so if several views are absent only the first, starting with
      // btn_speak, is reported.
      id = R.id.btn_speak;
      ConstraintLayout btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv;
      ImageView chatActivityLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIv == null) {
        break missingId;
      }

      id = R.id.chat_activity_left_iv_layout;
      LinearLayout chatActivityLeftIvLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityLeftIvLayout == null) {
        break missingId;
      }

      id = R.id.chat_activity_switch_channel_iv;
      TextView chatActivitySwitchChannelIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivitySwitchChannelIv == null) {
        break missingId;
      }

      id = R.id.cl_panel1;
      ConstraintLayout clPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (clPanel1 == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_record_shower;
      ImageView ivRecordShower = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordShower == null) {
        break missingId;
      }

      id = R.id.tv_my_problem;
      AutoSizeTextView tvMyProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProblem == null) {
        break missingId;
      }

      id = R.id.tv_record_view_time;
      TextView tvRecordViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordViewTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. A root of another type
      // fails here with ClassCastException, after all the child lookups have passed.
      return new FragmentLiveProblemBinding((ConstraintLayout) rootView, btnSpeak,
          chatActivityLeftIv, chatActivityLeftIvLayout, chatActivitySwitchChannelIv, clPanel1,
          clTitleView, ivRecordShower, tvMyProblem, tvRecordViewTime, tvTip);
    }
    // getResourceName turns the int ID into its package:type/entry name. For example, a missing
    // tv_tip gives a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
