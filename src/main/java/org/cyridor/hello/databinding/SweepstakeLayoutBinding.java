/*
 * Wraps the sweepstake_layout view tree in a binding whose public fields give typed access to its
 * eleven looked-up children and to the root RelativeLayout. inflate builds the tree and hands it
 * to bind. bind resolves each child by id in a fixed order, and the private constructor only
 * stores what bind found, so every field of a built binding is non-null. The root is stored twice,
 * as rootView for getRoot and as tableScreenLayoutMain.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SweepstakeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind also stores in tableScreenLayoutMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboveDes;

  @NonNull
  public final TextView belowDes;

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
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View sweepstakeCenter;

  @NonNull
  public final TextView sweepstakeClose;

  /**
   * Not looked up by id: bind assigns the root view itself to this field.
   */
  @NonNull
  public final RelativeLayout tableScreenLayoutMain;

  private SweepstakeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView aboveDes,
      @NonNull TextView belowDes, @NonNull LoopView loopView, @NonNull RelativeLayout luckGay,
      @NonNull CircleImageView luckGayIcon, @NonNull TextView luckGayLeft,
      @NonNull TextView luckGayName, @NonNull TextView luckGayRight,
      @NonNull ImageView sweepstakeBg, @NonNull View sweepstakeCenter,
      @NonNull TextView sweepstakeClose, @NonNull RelativeLayout tableScreenLayoutMain) {
    this.rootView = rootView;
    this.aboveDes = aboveDes;
    this.belowDes = belowDes;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweepstakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params for the layout's root
    // element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweepstakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; adding to it happens below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sweepstake_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweepstakeLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups run in the listed order and stop at the first miss, so only the first absent view is
    // reported. For example, if above_des exists but below_des does not, the break leaves id at
    // R.id.below_des, and loopView and the views after it are never checked.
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

      // No lookup can fail for this field because it is the root. Like the cast on the next
      // statement, it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout tableScreenLayoutMain = (RelativeLayout) rootView;

      return new SweepstakeLayoutBinding((RelativeLayout) rootView, aboveDes, belowDes, loopView,
          luckGay, luckGayIcon, luckGayLeft, luckGayName, luckGayRight, sweepstakeBg,
          sweepstakeCenter, sweepstakeClose, tableScreenLayoutMain);
    }
    // Only reached through a break, with id holding the lookup that failed; getResourceName turns
    // it into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
