/*
 * Binds the views of the dialog_live_lottery_receive_red_packet layout to public final fields,
 * with the FrameLayout root reachable through getRoot. Both inflate overloads produce a view tree
 * and pass it to bind. bind looks up thirteen children in order, wraps the grabFailed child in a
 * LayoutGrabFailedBinding, and builds an instance only when all of them are present. If any child
 * is missing, the labeled block is left early and the ID of the first missing child is reported in
 * a NullPointerException.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogLiveLotteryReceiveRedPacketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom CircleImageView, so the view found under civAvatar must be of that class,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final FrameLayout flRpSuccess;

  @NonNull
  public final FrameLayout frameLayout0;

  /**
   * A nested binding, not a view; its inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutGrabFailedBinding grabFailed;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOK;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHappyPoint;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReceiveRedPacket;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveLotteryReceiveRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull FrameLayout flRpSuccess,
      @NonNull FrameLayout frameLayout0, @NonNull LayoutGrabFailedBinding grabFailed,
      @NonNull ImageView ivClose, @NonNull ImageView ivOK, @NonNull ImageView ivRedPacket,
      @NonNull LinearLayout llRedPacket, @NonNull TextView tvCountDown,
      @NonNull TextView tvHappyPoint, @NonNull TextView tvNickname,
      @NonNull TextView tvReceiveRedPacket, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.flRpSuccess = flRpSuccess;
    this.frameLayout0 = frameLayout0;
    this.grabFailed = grabFailed;
    this.ivClose = ivClose;
    this.ivOK = ivOK;
    this.ivRedPacket = ivRedPacket;
    this.llRedPacket = llRedPacket;
    this.tvCountDown = tvCountDown;
    this.tvHappyPoint = tvHappyPoint;
    this.tvNickname = tvNickname;
    this.tvReceiveRedPacket = tvReceiveRedPacket;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryReceiveRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root, not parent; parent only
    // contributes layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_live_lottery_receive_red_packet, parent, false);
    // parent is dereferenced only on this branch, so a null parent is allowed only while
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryReceiveRedPacketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    // The order of lookups decides which ID is reported. For example, with both flRpSuccess and
    // tvTitle absent, flRpSuccess fails second and breaks out, so tvTitle is never tried and is
    // not named.
    missingId: {
      id = R.id.civAvatar;
      // findChildViewById searches below rootView, and the typed assignment casts the result, so
      // an ID on a view of the wrong class throws ClassCastException rather than reaching the
      // missing-view path.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.flRpSuccess;
      FrameLayout flRpSuccess = ViewBindings.findChildViewById(rootView, id);
      if (flRpSuccess == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.grabFailed;
      View grabFailed = ViewBindings.findChildViewById(rootView, id);
      if (grabFailed == null) {
        break missingId;
      }
      // Built immediately after its view is found, so any failure raised by
      // LayoutGrabFailedBinding.bind happens before ivClose and the remaining views are checked.
      LayoutGrabFailedBinding binding_grabFailed = LayoutGrabFailedBinding.bind(grabFailed);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOK;
      ImageView ivOK = ViewBindings.findChildViewById(rootView, id);
      if (ivOK == null) {
        break missingId;
      }

      id = R.id.ivRedPacket;
      ImageView ivRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacket == null) {
        break missingId;
      }

      id = R.id.llRedPacket;
      LinearLayout llRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHappyPoint;
      TextView tvHappyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHappyPoint == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvReceiveRedPacket;
      TextView tvReceiveRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveRedPacket == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null; the FrameLayout cast then fixes
      // the root type that getRoot returns.
      return new DialogLiveLotteryReceiveRedPacketBinding((FrameLayout) rootView, civAvatar,
          flRpSuccess, frameLayout0, binding_grabFailed, ivClose, ivOK, ivRedPacket, llRedPacket,
          tvCountDown, tvHappyPoint, tvNickname, tvReceiveRedPacket, tvTitle);
    }
    // The exception carries the resource name, such as "org.cyridor.hello:id/tvTitle", rather than
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break from the block lands here, so id always refers to the first child that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
