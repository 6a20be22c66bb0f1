/*
 * Wraps the layout_user_live_bottom_panel layout behind typed public fields. The root is a
 * FrameLayout holding five FrameLayout areas, three image views, the llVoice container, two text
 * views and two plain views. Callers either use one of the two inflate overloads or pass an
 * existing root to bind; both paths end in bind, which finds all thirteen IDs in the order the
 * fields are declared. Only when every lookup succeeds does it call the private constructor. The
 * first missing ID instead raises an exception carrying that ID's resource name, and later IDs are
 * not checked.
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

public final class LayoutUserLiveBottomPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFavorite;

  @NonNull
  public final FrameLayout flMore;

  @NonNull
  public final FrameLayout flShop;

  /**
   * R.id.flSpeaker is the same constant that LayoutUserChatBottomPanelBinding uses. Each binding
   * searches only its own tree, so this lookup finds the view in this panel.
   */
  @NonNull
  public final FrameLayout flSpeaker;

  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSwitchKeyboard;

  @NonNull
  public final ImageView ivVoice2;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvSaySomething;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final View viewGift;

  @NonNull
  public final View viewShop;

  private LayoutUserLiveBottomPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFavorite, @NonNull FrameLayout flMore, @NonNull FrameLayout flShop,
      @NonNull FrameLayout flSpeaker, @NonNull FrameLayout flText, @NonNull ImageView ivGift,
      @NonNull ImageView ivSwitchKeyboard, @NonNull ImageView ivVoice2,
      @NonNull LinearLayout llVoice, @NonNull TextView tvSaySomething, @NonNull TextView tvSpeaker,
      @NonNull View viewGift, @NonNull View viewShop) {
    this.rootView = rootView;
    this.flFavorite = flFavorite;
    this.flMore = flMore;
    this.flShop = flShop;
    this.flSpeaker = flSpeaker;
    this.flText = flText;
    this.ivGift = ivGift;
    this.ivSwitchKeyboard = ivSwitchKeyboard;
    this.ivVoice2 = ivVoice2;
    this.llVoice = llVoice;
    this.tvSaySomething = tvSaySomething;
    this.tvSpeaker = tvSpeaker;
    this.viewGift = viewGift;
    this.viewShop = viewShop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserLiveBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserLiveBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the panel root itself. When
    // attachToParent is true, the root is added to parent afterwards, once layout params were
    // derived from it.
    View root = inflater.inflate(R.layout.layout_user_live_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserLiveBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the exception below with id still set to
    // that lookup's ID.
    missingId: {
      id = R.id.flFavorite;
      FrameLayout flFavorite = ViewBindings.findChildViewById(rootView, id);
      if (flFavorite == null) {
        break missingId;
      }

      id = R.id.flMore;
      FrameLayout flMore = ViewBindings.findChildViewById(rootView, id);
      if (flMore == null) {
        break missingId;
      }

      id = R.id.flShop;
      FrameLayout flShop = ViewBindings.findChildViewById(rootView, id);
      if (flShop == null) {
        break missingId;
      }

      id = R.id.flSpeaker;
      FrameLayout flSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (flSpeaker == null) {
        break missingId;
      }

      id = R.id.flText;
      FrameLayout flText = ViewBindings.findChildViewById(rootView, id);
      if (flText == null) {
        break missingId;
      }

      id = R.id.ivGift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivSwitchKeyboard;
      ImageView ivSwitchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchKeyboard == null) {
        break missingId;
      }

      id = R.id.ivVoice2;
      ImageView ivVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice2 == null) {
        break missingId;
      }

      // A LinearLayout, unlike the FrameLayout areas. The type of the assignment decides the cast,
      // so a view of another class here throws ClassCastException.
      id = R.id.llVoice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.tvSaySomething;
      TextView tvSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (tvSaySomething == null) {
        break missingId;
      }

      id = R.id.tvSpeaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.viewGift;
      View viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.viewShop;
      View viewShop = ViewBindings.findChildViewById(rootView, id);
      if (viewShop == null) {
        break missingId;
      }

      // Casting rootView ties this binding to a FrameLayout root. The cast runs only after all
      // thirteen lookups succeeded.
      return new LayoutUserLiveBottomPanelBinding((FrameLayout) rootView, flFavorite, flMore, flShop,
          flSpeaker, flText, ivGift, ivSwitchKeyboard, ivVoice2, llVoice, tvSaySomething, tvSpeaker,
          viewGift, viewShop);
    }
    // Example: if the layout lacks tvSaySomething, lookups one to nine succeed, id holds
    // R.id.tvSaySomething, and the message names that ID. tvSpeaker, viewGift and viewShop are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
