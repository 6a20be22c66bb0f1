/*
 * Gives direct references to the dialog_live_consume_notify layout's root and eighteen child
 * views: a button, a CircleImageView avatar, containers, two images and twelve text views. The
 * inflate overloads create the layout and hand the root to bind. bind searches for each child by
 * ID in a fixed order. If any child is absent it throws, naming the first missing ID. Otherwise it
 * passes all eighteen views, in the same order, to the private constructor. All fields are final,
 * so a binding always refers to the single tree it was bound from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogLiveConsumeNotifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Typed as the project's CircleImageView, so the layout must declare that class for this ID; a
   * different view class there fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final TextView tvAutoDeduction;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFeeSpecification;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvJoinTime;

  @NonNull
  public final TextView tvPointConsume;

  @NonNull
  public final TextView tvPointRemain;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has been found; the parameter
   * order must match the argument order in bind's return.
   */
  private DialogLiveConsumeNotifyBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull CircleImageView civAvatar, @NonNull FrameLayout frameLayout0,
      @NonNull ImageView imageView0, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout0, @NonNull TextView tvAutoDeduction,
      @NonNull TextView tvCopy, @NonNull TextView tvDuration, @NonNull TextView tvFeeSpecification,
      @NonNull TextView tvId, @NonNull TextView tvJoinTime, @NonNull TextView tvPointConsume,
      @NonNull TextView tvPointRemain, @NonNull TextView tvQuestion, @NonNull TextView tvRoomName,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.civAvatar = civAvatar;
    this.frameLayout0 = frameLayout0;
    this.imageView0 = imageView0;
    this.ivClose = ivClose;
    this.linearLayout0 = linearLayout0;
    this.tvAutoDeduction = tvAutoDeduction;
    this.tvCopy = tvCopy;
    this.tvDuration = tvDuration;
    this.tvFeeSpecification = tvFeeSpecification;
    this.tvId = tvId;
    this.tvJoinTime = tvJoinTime;
    this.tvPointConsume = tvPointConsume;
    this.tvPointRemain = tvPointRemain;
    this.tvQuestion = tvQuestion;
    this.tvRoomName = tvRoomName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveConsumeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveConsumeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the layout root, so attach is
    // done separately below while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_live_consume_notify, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveConsumeNotifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each of the eighteen lookups sets id before it searches, so a break always leaves id on the
    // view that failed; the return at the end runs only when all were found.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, and the assignment fixes the expected type of
      // each view.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.tvAutoDeduction;
      TextView tvAutoDeduction = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDeduction == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFeeSpecification;
      TextView tvFeeSpecification = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeSpecification == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvJoinTime;
      TextView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tvPointConsume;
      TextView tvPointConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvPointConsume == null) {
        break missingId;
      }

      id = R.id.tvPointRemain;
      TextView tvPointRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvPointRemain == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching here means every child was found; the cast requires the layout's top element to
      // be a FrameLayout.
      return new DialogLiveConsumeNotifyBinding((FrameLayout) rootView, btnConfirm, civAvatar,
          frameLayout0, imageView0, ivClose, linearLayout0, tvAutoDeduction, tvCopy, tvDuration,
          tvFeeSpecification, tvId, tvJoinTime, tvPointConsume, tvPointRemain, tvQuestion,
          tvRoomName, tvTips, tvTitle);
    }
    // Example: if btnConfirm through tvDuration are present and tvFeeSpecification is absent, the
    // break leaves id at R.id.tvFeeSpecification, and tvId and the later IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a view absent from the layout, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
