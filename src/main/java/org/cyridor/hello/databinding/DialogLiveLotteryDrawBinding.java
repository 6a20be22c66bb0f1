/*
 * Binds the dialog_live_lottery_draw layout: a FrameLayout root plus fifteen children found by id,
 * among them a LoopView and a CircleImageView. Both inflate methods funnel into bind. bind finds
 * each child under the root, stops and throws at the first one that is absent, and otherwise hands
 * all of them to the private constructor. Layout ids written with underscores, such as above_des,
 * map to camel-case field names, such as aboveDes.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.sweepstake.LoopView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogLiveLotteryDrawBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to FrameLayout, so this field never holds
   * any other view class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aboveDes;

  @NonNull
  public final TextView belowDes;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LoopView loopView;

  @NonNull
  public final RelativeLayout luckGay;

  @NonNull
  public final CircleImageView luckGayIcon;

  @NonNull
  public final TextView luckGayLeft;

  @NonNull
  public final TextView luckGayName;

  @NonNull
  public final TextView luckGayRight;

  @NonNull
  public final ImageView sweepstakeBg;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class under this id, unlike the
   * typed fields around it.
   */
  @NonNull
  public final View sweepstakeCenter;

  @NonNull
  public final TextView sweepstakeClose;

  @NonNull
  public final RelativeLayout tableScreenLayoutMain;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Stores the views exactly in argument order. bind is the sole caller, so every argument has
   * already been checked non-null.
   */
  private DialogLiveLotteryDrawBinding(@NonNull FrameLayout rootView, @NonNull TextView aboveDes,
      @NonNull TextView belowDes, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull LoopView loopView, @NonNull RelativeLayout luckGay,
      @NonNull CircleImageView luckGayIcon, @NonNull TextView luckGayLeft,
      @NonNull TextView luckGayName, @NonNull TextView luckGayRight, @NonNull ImageView sweepstakeBg,
      @NonNull View sweepstakeCenter, @NonNull TextView sweepstakeClose,
      @NonNull RelativeLayout tableScreenLayoutMain, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.aboveDes = aboveDes;
    this.belowDes = belowDes;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.loopView = loopView;
    this.luckGay = luckGay;
    this.luckGayIcon = luckGayIcon;
    this.luckGayLeft = luckGayLeft;
    this.luckGayName = luckGayName;
    this.luckGayRight = luckGayRight;
    this.sweepstakeBg = sweepstakeBg;
    this.sweepstakeCenter = sweepstakeCenter;
    this.sweepstakeClose = sweepstakeClose;
    this.tableScreenLayoutMain = tableScreenLayoutMain;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved into layout parameters
    // until whoever adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root pointing at the dialog_live_lottery_draw root;
    // attaching here instead would make inflate return the parent.
    View root = inflater.inflate(R.layout.dialog_live_lottery_draw, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryDrawBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out with its id.
    int id;
    // Example: with above_des and below_des present but frameLayout0 absent, the third check
    // breaks out with id set to R.id.frameLayout0. None of the twelve later lookups run.
    missingId: {
      id = R.id.above_des;
      TextView aboveDes = ViewBindings.findChildViewById(rootView, id);
      if (aboveDes == null) {
        break missingId;
      }

      id = R.id.below_des;
      TextView belowDes = ViewBindings.findChildViewById(rootView, id);
      if (belowDes == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The declared type decides the cast. findChildViewById is generic, so if the view with this
      // id is not a LoopView, the assignment throws ClassCastException rather than yielding null.
      id = R.id.loopView;
      LoopView loopView = ViewBindings.findChildViewById(rootView, id);
      if (loopView == null) {
        break missingId;
      }

      id = R.id.luck_gay;
      RelativeLayout luckGay = ViewBindings.findChildViewById(rootView, id);
      if (luckGay == null) {
        break missingId;
      }

      id = R.id.luck_gay_icon;
      CircleImageView luckGayIcon = ViewBindings.findChildViewById(rootView, id);
      if (luckGayIcon == null) {
        break missingId;
      }

      id = R.id.luck_gay_left;
      TextView luckGayLeft = ViewBindings.findChildViewById(rootView, id);
      if (luckGayLeft == null) {
        break missingId;
      }

      id = R.id.luck_gay_name;
      TextView luckGayName = ViewBindings.findChildViewById(rootView, id);
      if (luckGayName == null) {
        break missingId;
      }

      id = R.id.luck_gay_right;
      TextView luckGayRight = ViewBindings.findChildViewById(rootView, id);
      if (luckGayRight == null) {
        break missingId;
      }

      id = R.id.sweepstake_bg;
      ImageView sweepstakeBg = ViewBindings.findChildViewById(rootView, id);
      if (sweepstakeBg == null) {
        break missingId;
      }

      id = R.id.sweepstake_center;
      View sweepstakeCenter = ViewBindings.findChildViewById(rootView, id);
      if (sweepstakeCenter == null) {
        break missingId;
      }

      id = R.id.sweepstake_close;
      TextView sweepstakeClose = ViewBindings.findChildViewById(rootView, id);
      if (sweepstakeClose == null) {
        break missingId;
      }

      id = R.id.table_screen_layout_main;
      RelativeLayout tableScreenLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tableScreenLayoutMain == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // Fifteen successful lookups lead here; the FrameLayout cast is the last step that can fail.
      return new DialogLiveLotteryDrawBinding((FrameLayout) rootView, aboveDes, belowDes,
          frameLayout0, ivClose, loopView, luckGay, luckGayIcon, luckGayLeft, luckGayName,
          luckGayRight, sweepstakeBg, sweepstakeCenter, sweepstakeClose, tableScreenLayoutMain,
          tvCountDown);
    }
    // The message carries the resource name of the failed id rather than the raw integer, so it
    // can be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
