/*
 * Wraps the item_forbidden_user layout, holding typed references to its root RoundConstraintLayout
 * and the six views under it: one CircleImageView and five TextViews. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves every child before it builds the binding, so a
 * constructed instance never holds a null view. The private constructor only stores what bind
 * found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundConstraintLayout;

public final class ItemForbiddenUserBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * RoundConstraintLayout so callers get the layout type without a cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final CircleImageView forbiddenItemAvatar;

  @NonNull
  public final TextView forbiddenItemCancel;

  @NonNull
  public final TextView forbiddenItemLevel;

  @NonNull
  public final TextView forbiddenItemLevelTime;

  @NonNull
  public final TextView forbiddenItemNickname;

  @NonNull
  public final TextView forbiddenItemSinceTime;

  private ItemForbiddenUserBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull CircleImageView forbiddenItemAvatar, @NonNull TextView forbiddenItemCancel,
      @NonNull TextView forbiddenItemLevel, @NonNull TextView forbiddenItemLevelTime,
      @NonNull TextView forbiddenItemNickname, @NonNull TextView forbiddenItemSinceTime) {
    this.rootView = rootView;
    this.forbiddenItemAvatar = forbiddenItemAvatar;
    this.forbiddenItemCancel = forbiddenItemCancel;
    this.forbiddenItemLevel = forbiddenItemLevel;
    this.forbiddenItemLevelTime = forbiddenItemLevelTime;
    this.forbiddenItemNickname = forbiddenItemNickname;
    this.forbiddenItemSinceTime = forbiddenItemSinceTime;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. With no parent, the inflater has nothing to build layout params from, so
   * the root's layout_ attributes in the XML are not turned into params here.
   */
  @NonNull
  public static ItemForbiddenUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForbiddenUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot is
    // always false, and attaching is done by hand below, so root is the inflated view itself and
    // never the parent.
    View root = inflater.inflate(R.layout.item_forbidden_user, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForbiddenUserBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID of the view that
      // was not found.
      id = R.id.forbidden_item_avatar;
      CircleImageView forbiddenItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemAvatar == null) {
        break missingId;
      }

      id = R.id.forbidden_item_cancel;
      TextView forbiddenItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemCancel == null) {
        break missingId;
      }

      id = R.id.forbidden_item_level;
      TextView forbiddenItemLevel = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemLevel == null) {
        break missingId;
      }

      id = R.id.forbidden_item_level_time;
      TextView forbiddenItemLevelTime = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemLevelTime == null) {
        break missingId;
      }

      id = R.id.forbidden_item_nickname;
      TextView forbiddenItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemNickname == null) {
        break missingId;
      }

      id = R.id.forbidden_item_since_time;
      TextView forbiddenItemSinceTime = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenItemSinceTime == null) {
        break missingId;
      }

      // The cast requires the root to be a RoundConstraintLayout. Any other root type passed to
      // bind throws ClassCastException here, and that only happens after all six children were
      // found.
      return new ItemForbiddenUserBinding((RoundConstraintLayout) rootView, forbiddenItemAvatar,
          forbiddenItemCancel, forbiddenItemLevel, forbiddenItemLevelTime, forbiddenItemNickname,
          forbiddenItemSinceTime);
    }
    // getResourceName turns the int ID into its full name, of the form
    // <package>:id/forbidden_item_cancel, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
