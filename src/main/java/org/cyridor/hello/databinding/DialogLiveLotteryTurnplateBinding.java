/*
 * Binds the lottery-turnplate dialog layout to an object holding its root FrameLayout and five
 * child views, one of them a WheelSurfView. inflate loads R.layout.dialog_live_lottery_turnplate
 * and passes the root to bind. bind looks up the five views in order, builds the object only if
 * all exist, and otherwise throws a NullPointerException naming the first missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.lottery.WheelSurfView;

public final class DialogLiveLotteryTurnplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Typed as the app's own WheelSurfView, so the view under R.id.wheel in the layout must be that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final WheelSurfView wheel;

  /**
   * Reachable only from bind, which guarantees that every argument is non-null.
   */
  private DialogLiveLotteryTurnplateBinding(@NonNull FrameLayout rootView,
                                            @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose, @NonNull TextView tvClose,
                                            @NonNull TextView tvCountDown, @NonNull WheelSurfView wheel) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.tvClose = tvClose;
    this.tvCountDown = tvCountDown;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryTurnplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryTurnplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a supplied parent only provides layout params, and adding to it
    // happens below when requested.
    View root = inflater.inflate(R.layout.dialog_live_lottery_turnplate, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryTurnplateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // A break out of this block means the ID currently in id had no matching view. Returning from
    // inside the block is the only success path.
    missingId: {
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

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelSurfView wheel = ViewBindings.findChildViewById(rootView, id);
      if (wheel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException here.
      return new DialogLiveLotteryTurnplateBinding((FrameLayout) rootView, frameLayout0, ivClose,
          tvClose, tvCountDown, wheel);
    }
    // Converts the failed ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
