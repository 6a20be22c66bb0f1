/*
 * Binds the item_red_packet_lucky layout: a ConstraintLayout root holding an amount text, a
 * JMRoundedImageView avatar, a nickname and a time text. inflate creates the tree and calls bind,
 * which looks up amount, avatar, nickname and time by id in that order and throws naming the first
 * one absent. imMsgFragmentItemLayout is the root itself, so it and getRoot() are one object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ItemRedPacketLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final JMRoundedImageView avatar;

  /**
   * Filled by casting the root in bind, not by an id lookup, so no null check guards it.
   */
  @NonNull
  public final ConstraintLayout imMsgFragmentItemLayout;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  private ItemRedPacketLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull JMRoundedImageView avatar, @NonNull ConstraintLayout imMsgFragmentItemLayout,
      @NonNull TextView nickname, @NonNull TextView time) {
    this.rootView = rootView;
    this.amount = amount;
    this.avatar = avatar;
    this.imMsgFragmentItemLayout = imMsgFragmentItemLayout;
    this.nickname = nickname;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedPacketLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedPacketLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_packet_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedPacketLuckyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avatar;
      // A view under this id that is not a JMRoundedImageView fails with ClassCastException on
      // assignment, not with the missing-id error.
      JMRoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout is detected only
      // after amount and avatar were found.
      ConstraintLayout imMsgFragmentItemLayout = (ConstraintLayout) rootView;

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemRedPacketLuckyBinding((ConstraintLayout) rootView, amount, avatar,
          imMsgFragmentItemLayout, nickname, time);
    }
    // If, say, nickname is missing, id still equals R.id.nickname here, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
