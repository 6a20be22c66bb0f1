/*
 * Gives typed access to the views of the activity_live_open_ready layout, so callers use fields
 * instead of looking each view up by id. Callers either inflate the layout through one of the two
 * inflate methods, which pass the new root to bind, or call bind on a view tree they already have.
 * bind looks up every child view field by id in a fixed order and builds the object only when all
 * of them are found. The first absent id ends the lookup with a NullPointerException that names
 * it. The fields are final, so one instance stays tied to the single view tree it was built from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.taglayout.TagFlowLayout;

/**
 * The constructor is private, so instances come only from bind. Every public field is therefore
 * non-null, because bind returns only after each lookup has succeeded.
 */
public final class ActivityLiveOpenReadyBinding implements ViewBinding {
  /**
   * Holds the inflated or passed-in root, exposed through getRoot as the ConstraintLayout it was
   * cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final RoundTextView btnSubmit;

  @NonNull
  public final ImageView chatActivityLeftIv;

  @NonNull
  public final LinearLayout chatActivityLeftIvLayout;

  @NonNull
  public final TextView chatActivitySwitchChannelIv;

  @NonNull
  public final AutoSizeTextView chatActivityTitleIv;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final EditText edLiveTitle;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView ivAudioStart;

  @NonNull
  public final LinearLayout llCharge;

  @NonNull
  public final RoundLinerLayout rlSelectBg;

  @NonNull
  public final RoundLinerLayout rlSelectCover;

  @NonNull
  public final RoundAppTextView rtvCharge0;

  @NonNull
  public final RoundAppTextView rtvCharge1;

  @NonNull
  public final RoundAppTextView rtvCharge2;

  @NonNull
  public final RoundAppTextView rtvNum0;

  @NonNull
  public final RoundAppTextView rtvNum1;

  @NonNull
  public final RoundAppTextView rtvNum2;

  @NonNull
  public final RoundAppTextView rtvNum3;

  @NonNull
  public final RoundAppTextView rtvNum4;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout speakLayout;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView tvAudioDelete;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRoomCapacity;

  @NonNull
  public final TextView tvTips;

  /**
   * Only stores each view as bind found it and checks nothing itself. The non-null guarantee rests
   * on bind being the only caller.
   */
  private ActivityLiveOpenReadyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecord,
      @NonNull RoundTextView btnSubmit, @NonNull ImageView chatActivityLeftIv,
      @NonNull LinearLayout chatActivityLeftIvLayout,
      @NonNull TextView chatActivitySwitchChannelIv,
      @NonNull AutoSizeTextView chatActivityTitleIv, @NonNull ConstraintLayout clAudio,
      @NonNull ConstraintLayout clTitleView, @NonNull EditText edLiveTitle,
      @NonNull EditText etIntroduce, @NonNull ImageView imgBg, @NonNull ImageView imgCover,
      @NonNull ImageView ivAudioStart, @NonNull LinearLayout llCharge,
      @NonNull RoundLinerLayout rlSelectBg, @NonNull RoundLinerLayout rlSelectCover,
      @NonNull RoundAppTextView rtvCharge0, @NonNull RoundAppTextView rtvCharge1,
      @NonNull RoundAppTextView rtvCharge2, @NonNull RoundAppTextView rtvNum0,
      @NonNull RoundAppTextView rtvNum1, @NonNull RoundAppTextView rtvNum2,
      @NonNull RoundAppTextView rtvNum3, @NonNull RoundAppTextView rtvNum4,
      @NonNull SeekBar seekbar, @NonNull RelativeLayout speakLayout,
      @NonNull SwitchCompat switcher, @NonNull TagFlowLayout tagFlow,
      @NonNull TextView tvAudioDelete, @NonNull TextView tvRecord,
      @NonNull TextView tvRoomCapacity, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnSubmit = btnSubmit;
    this.chatActivityLeftIv = chatActivityLeftIv;
    this.chatActivityLeftIvLayout = chatActivityLeftIvLayout;
    this.chatActivitySwitchChannelIv = chatActivitySwitchChannelIv;
    this.chatActivityTitleIv = chatActivityTitleIv;
    this.clAudio = clAudio;
    this.clTitleView = clTitleView;
    this.edLiveTitle = edLiveTitle;
    this.etIntroduce = etIntroduce;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.ivAudioStart = ivAudioStart;
    this.llCharge = llCharge;
    this.rlSelectBg = rlSelectBg;
    this.rlSelectCover = rlSelectCover;
    this.rtvCharge0 = rtvCharge0;
    this.rtvCharge1 = rtvCharge1;
    this.rtvCharge2 = rtvCharge2;
    this.rtvNum0 = rtvNum0;
    this.rtvNum1 = rtvNum1;
    this.rtvNum2 = rtvNum2;
    this.rtvNum3 = rtvNum3;
    this.rtvNum4 = rtvNum4;
    this.seekbar = seekbar;
    this.speakLayout = speakLayout;
    this.switcher = switcher;
    this.tagFlow = tagFlow;
    this.tvAudioDelete = tvAudioDelete;
    this.tvRecord = tvRecord;
    this.tvRoomCapacity = tvRoomCapacity;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call; when attachToParent was true, this is the view
    // already added to the parent.
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and gets no layout params from
   * a container. The caller must place getRoot in the hierarchy itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityLiveOpenReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveOpenReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater can use it for the root's
    // layout params while the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_live_open_ready, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes parent.addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding these ids, whether it was
   * inflated here or elsewhere. A root of another type fails the cast at the end with a
   * ClassCastException, and only after every lookup has passed.
   */
  @NonNull
  public static ActivityLiveOpenReadyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the value set just
    // before the lookup that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If btnRecord and tvTips were both
      // absent, only btnRecord's id would be reported.
      id = R.id.btnRecord;
      // findChildViewById searches below rootView, and its generic result is assigned to Button
      // with a cast. A view of another class under this id therefore fails with a
      // ClassCastException, not the missing-view error, and the same holds for every lookup below.
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      RoundTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      id = R.id.chat_activity_title_iv;
      AutoSizeTextView chatActivityTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (chatActivityTitleIv == null) {
        break missingId;
      }

      id = R.id.clAudio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.ed_live_title;
      EditText edLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (edLiveTitle == null) {
        break missingId;
      }

      id = R.id.etIntroduce;
      EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.ivAudioStart;
      ImageView ivAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStart == null) {
        break missingId;
      }

      id = R.id.llCharge;
      LinearLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.rl_select_bg;
      RoundLinerLayout rlSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectBg == null) {
        break missingId;
      }

      id = R.id.rl_select_cover;
      RoundLinerLayout rlSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCover == null) {
        break missingId;
      }

      id = R.id.rtvCharge0;
      RoundAppTextView rtvCharge0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCharge0 == null) {
        break missingId;
      }

      id = R.id.rtvCharge1;
      RoundAppTextView rtvCharge1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCharge1 == null) {
        break missingId;
      }

      id = R.id.rtvCharge2;
      RoundAppTextView rtvCharge2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvCharge2 == null) {
        break missingId;
      }

      id = R.id.rtvNum0;
      RoundAppTextView rtvNum0 = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum0 == null) {
        break missingId;
      }

      id = R.id.rtvNum1;
      RoundAppTextView rtvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum1 == null) {
        break missingId;
      }

      id = R.id.rtvNum2;
      RoundAppTextView rtvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum2 == null) {
        break missingId;
      }

      id = R.id.rtvNum3;
      RoundAppTextView rtvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum3 == null) {
        break missingId;
      }

      id = R.id.rtvNum4;
      RoundAppTextView rtvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (rtvNum4 == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.speakLayout;
      RelativeLayout speakLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakLayout == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvAudioDelete;
      TextView tvAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDelete == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvRoomCapacity;
      TextView tvRoomCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCapacity == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casting rootView is the only check on the root's own type. Because this returns the
      // finished binding, control reaches the lines after the block only through a break.
      return new ActivityLiveOpenReadyBinding((ConstraintLayout) rootView, btnRecord, btnSubmit,
          chatActivityLeftIv, chatActivityLeftIvLayout, chatActivitySwitchChannelIv,
          chatActivityTitleIv, clAudio, clTitleView, edLiveTitle, etIntroduce, imgBg, imgCover,
          ivAudioStart, llCharge, rlSelectBg, rlSelectCover, rtvCharge0, rtvCharge1, rtvCharge2,
          rtvNum0, rtvNum1, rtvNum2, rtvNum3, rtvNum4, seekbar, speakLayout, switcher, tagFlow,
          tvAudioDelete, tvRecord, tvRoomCapacity, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, for
    // example ending in id/btn_submit when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, so code that wants to catch a missing
    // layout view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
