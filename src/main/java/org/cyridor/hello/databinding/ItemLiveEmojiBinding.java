/*
 * Inflates the live emoji item layout and binds seven child views under a LinearLayout root,
 * covering the emoji text, image and label, the coin icon and value, and a VIP label. Both inflate
 * overloads feed the new tree into bind, which finds the children in a fixed order. bind builds
 * the binding only when every lookup succeeds; otherwise it throws a NullPointerException that
 * names the first missing ID.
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
import org.cyridor.hello.view.EmojiTextView;

public final class ItemLiveEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView emojiTextView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvEmoji;

  @NonNull
  public final TextView tvVip;

  private ItemLiveEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiTextView emojiTextView, @NonNull FrameLayout frameLayout0,
      @NonNull ImageView ivCoin, @NonNull ImageView ivEmoji, @NonNull TextView tvCoinValue,
      @NonNull TextView tvEmoji, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.emojiTextView = emojiTextView;
    this.frameLayout0 = frameLayout0;
    this.ivCoin = ivCoin;
    this.ivEmoji = ivEmoji;
    this.tvCoinValue = tvCoinValue;
    this.tvEmoji = tvEmoji;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so nothing is attached and no parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, and attaching happens only through
    // addView below. addView throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_live_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveEmojiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Every lookup must succeed before the constructor is reached. Any break jumps past the return
    // to the throw that follows the block.
    missingId: {
      id = R.id.emojiTextView;
      EmojiTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.tvCoinValue;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven lookups pass, so a root of
      // another type fails with ClassCastException.
      return new ItemLiveEmojiBinding((LinearLayout) rootView, emojiTextView, frameLayout0, ivCoin,
          ivEmoji, tvCoinValue, tvEmoji, tvVip);
    }
    // Because id is overwritten before each lookup, it names the failing one. For example, if
    // ivCoin is missing, ivEmoji and later views are never searched, and the message names ivCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
