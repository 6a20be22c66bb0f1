/*
 * Binds the dialog_red_packet_detail layout, whose ConstraintLayout root holds ten child views of
 * mixed types, among them a RecyclerView, a RelativeLayout and a JMRoundedImageView, into final
 * public fields. Callers inflate through either overload, which ends in bind, or call bind on a
 * root they already hold. bind checks the ten ids one by one and builds the holder only when all
 * are present, so no field is ever null. The class adds no behavior to the views; adapters,
 * listeners and text are left to the code holding the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class DialogRedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final JMRoundedImageView avatar;

  @NonNull
  public final RelativeLayout bar;

  @NonNull
  public final RecyclerView bonusList;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View gap;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView moneyLink;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView title;

  /**
   * Private; the only caller is bind, which supplies each argument after its null check.
   */
  private DialogRedPacketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull JMRoundedImageView avatar, @NonNull RelativeLayout bar,
      @NonNull RecyclerView bonusList, @NonNull View gap, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull TextView moneyLink, @NonNull TextView nickname,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.avatar = avatar;
    this.bar = bar;
    this.bonusList = bonusList;
    this.gap = gap;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.moneyLink = moneyLink;
    this.nickname = nickname;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only informs layout parameters here. Attaching to it is done separately
    // below, so inflate never attaches twice.
    View root = inflater.inflate(R.layout.dialog_red_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Ten lookups run in field order, each a search under rootView by id, and the first null ends
    // the block. For a layout missing both bar and title, only bar is reported, because title is
    // never reached.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avatar;
      JMRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bar;
      RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bonus_list;
      RecyclerView bonusList = ViewBindings.findChildViewById(rootView, id);
      if (bonusList == null) {
        break missingId;
      }

      id = R.id.gap;
      View gap = ViewBindings.findChildViewById(rootView, id);
      if (gap == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.money_link;
      TextView moneyLink = ViewBindings.findChildViewById(rootView, id);
      if (moneyLink == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root. A layout with another root type
      // fails here with ClassCastException even though every child was found.
      return new DialogRedPacketDetailBinding((ConstraintLayout) rootView, amount, avatar, bar,
          bonusList, gap, ivBack, ivMore, moneyLink, nickname, title);
    }
    // id holds the id of the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
