/*
 * Gives typed access to each named child view of the layout_bluetooth_action_selector_v2 layout,
 * under a ConstraintLayout root. Both inflate overloads build the view tree from that layout
 * resource and pass its root to bind. bind finds every child by ID and checks that each one
 * exists. Only after all checks pass does it call the private constructor. All fields are final,
 * so a binding stays tied to the one view tree it was built from, and getRoot returns that same
 * root.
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
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.util.bluetooth.UnderlineTextView;

public final class LayoutBluetoothActionSelectorV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final ImageView ivBl;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextDrawable tvBlActionButtonAsterisk;

  @NonNull
  public final TextDrawable tvBlActionButtonGift;

  @NonNull
  public final TextDrawable tvBlActionButtonHash;

  @NonNull
  public final TextView tvBlActionButtonLeft;

  @NonNull
  public final TextDrawable tvBlActionButtonLike;

  @NonNull
  public final TextView tvBlActionButtonOk;

  @NonNull
  public final TextView tvBlActionButtonRight;

  @NonNull
  public final LinearLayout tvBlActionConfirm;

  @NonNull
  public final TextView tvBlActionSwitcher;

  @NonNull
  public final TextView tvBlActionTipChangeChannel;

  @NonNull
  public final UnderlineTextView tvBlActionTitleChat;

  @NonNull
  public final UnderlineTextView tvBlActionTitleLive;

  /**
   * Private, so the only route in is bind, which has already checked every argument for null and
   * cast it to its declared type before these assignments run.
   */
  private LayoutBluetoothActionSelectorV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView first, @NonNull ImageView ivBl, @NonNull ImageView second,
      @NonNull TextView third, @NonNull TextDrawable tvBlActionButtonAsterisk,
      @NonNull TextDrawable tvBlActionButtonGift, @NonNull TextDrawable tvBlActionButtonHash,
      @NonNull TextView tvBlActionButtonLeft, @NonNull TextDrawable tvBlActionButtonLike,
      @NonNull TextView tvBlActionButtonOk, @NonNull TextView tvBlActionButtonRight,
      @NonNull LinearLayout tvBlActionConfirm, @NonNull TextView tvBlActionSwitcher,
      @NonNull TextView tvBlActionTipChangeChannel, @NonNull UnderlineTextView tvBlActionTitleChat,
      @NonNull UnderlineTextView tvBlActionTitleLive) {
    this.rootView = rootView;
    this.first = first;
    this.ivBl = ivBl;
    this.second = second;
    this.third = third;
    this.tvBlActionButtonAsterisk = tvBlActionButtonAsterisk;
    this.tvBlActionButtonGift = tvBlActionButtonGift;
    this.tvBlActionButtonHash = tvBlActionButtonHash;
    this.tvBlActionButtonLeft = tvBlActionButtonLeft;
    this.tvBlActionButtonLike = tvBlActionButtonLike;
    this.tvBlActionButtonOk = tvBlActionButtonOk;
    this.tvBlActionButtonRight = tvBlActionButtonRight;
    this.tvBlActionConfirm = tvBlActionConfirm;
    this.tvBlActionSwitcher = tvBlActionSwitcher;
    this.tvBlActionTipChangeChannel = tvBlActionTipChangeChannel;
    this.tvBlActionTitleChat = tvBlActionTitleChat;
    this.tvBlActionTitleLive = tvBlActionTitleLive;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed from ViewBinding's View return type
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params for the root, so the
   * root's own layout attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutBluetoothActionSelectorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothActionSelectorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params that fit
    // parent, while leaving the actual add to the step below.
    View root = inflater.inflate(R.layout.layout_bluetooth_action_selector_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and the root is appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a child is absent the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothActionSelectorV2Binding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one ends in an exception naming its ID.
    int id;
    // The labelled block is left in one of two ways: the return at its end, or a break. Every
    // break lands on the throw below, with id still holding the ID that just failed.
    missingId: {
      // Each step assigns id before it searches, so on failure id names exactly the child that was
      // not found. The order of the steps decides which child is reported when several are absent.
      // For example, if first is found but iv_bl is not, the block breaks with id equal to
      // R.id.iv_bl, even if later IDs are absent too.
      id = R.id.first;
      // findChildViewById is generic, so the result is cast to TextView at this assignment. A view
      // of another class under this ID throws ClassCastException here instead of breaking out of
      // the block.
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.iv_bl;
      ImageView ivBl = ViewBindings.findChildViewById(rootView, id);
      if (ivBl == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_asterisk;
      TextDrawable tvBlActionButtonAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonAsterisk == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_gift;
      TextDrawable tvBlActionButtonGift = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonGift == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_hash;
      TextDrawable tvBlActionButtonHash = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonHash == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_left;
      TextView tvBlActionButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonLeft == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_like;
      TextDrawable tvBlActionButtonLike = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonLike == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_ok;
      TextView tvBlActionButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonOk == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_button_right;
      TextView tvBlActionButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionButtonRight == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_confirm;
      LinearLayout tvBlActionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionConfirm == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_switcher;
      TextView tvBlActionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_tip_change_channel;
      TextView tvBlActionTipChangeChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionTipChangeChannel == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_title_chat;
      UnderlineTextView tvBlActionTitleChat = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionTitleChat == null) {
        break missingId;
      }

      id = R.id.tv_bl_action_title_live;
      UnderlineTextView tvBlActionTitleLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBlActionTitleLive == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new LayoutBluetoothActionSelectorV2Binding((ConstraintLayout) rootView, first, ivBl,
          second, third, tvBlActionButtonAsterisk, tvBlActionButtonGift, tvBlActionButtonHash,
          tvBlActionButtonLeft, tvBlActionButtonLike, tvBlActionButtonOk, tvBlActionButtonRight,
          tvBlActionConfirm, tvBlActionSwitcher, tvBlActionTipChangeChannel, tvBlActionTitleChat,
          tvBlActionTitleLive);
    }
    // getResourceName returns the full name in package:type/entry form, and throws
    // Resources.NotFoundException if id is not a known resource. The local missingId may share its
    // name with the label because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose message carries the resource
    // name; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
