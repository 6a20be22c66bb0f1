/*
 * Wraps the item_h5_permission layout and holds typed references to its root ConstraintLayout and
 * nine views under it: a Barrier, two ImageViews and six TextViews. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind checks every child in a
 * fixed order before the binding is built, so no field of a constructed instance is null. Views
 * are only looked up once here; the binding holds no other state.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemH5PermissionBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself against other views and draws
   * nothing. It is still required like the others, so taking its ID out of the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final TextView itemH5PermissionCancel;

  @NonNull
  public final TextView itemH5PermissionConfirm;

  @NonNull
  public final TextView itemH5PermissionReceiverDescription;

  @NonNull
  public final ImageView itemH5PermissionReceiverIcon;

  @NonNull
  public final TextView itemH5PermissionReceiverNameAndDescription;

  @NonNull
  public final TextView itemH5PermissionRequestContent;

  @NonNull
  public final ImageView itemH5PermissionRequesterIcon;

  @NonNull
  public final TextView itemH5PermissionRequesterName;

  /**
   * Private, so instances come only from bind, after all nine views have been checked non-null.
   */
  private ItemH5PermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull TextView itemH5PermissionCancel,
      @NonNull TextView itemH5PermissionConfirm,
      @NonNull TextView itemH5PermissionReceiverDescription,
      @NonNull ImageView itemH5PermissionReceiverIcon,
      @NonNull TextView itemH5PermissionReceiverNameAndDescription,
      @NonNull TextView itemH5PermissionRequestContent,
      @NonNull ImageView itemH5PermissionRequesterIcon,
      @NonNull TextView itemH5PermissionRequesterName) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.itemH5PermissionCancel = itemH5PermissionCancel;
    this.itemH5PermissionConfirm = itemH5PermissionConfirm;
    this.itemH5PermissionReceiverDescription = itemH5PermissionReceiverDescription;
    this.itemH5PermissionReceiverIcon = itemH5PermissionReceiverIcon;
    this.itemH5PermissionReceiverNameAndDescription = itemH5PermissionReceiverNameAndDescription;
    this.itemH5PermissionRequestContent = itemH5PermissionRequestContent;
    this.itemH5PermissionRequesterIcon = itemH5PermissionRequesterIcon;
    this.itemH5PermissionRequesterName = itemH5PermissionRequesterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false; the
   * caller adds getRoot() to a parent itself if needed.
   */
  @NonNull
  public static ItemH5PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemH5PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned root is the item view and not the parent.
    // The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_h5_permission, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemH5PermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in this order, so if several views are missing, the first in this sequence
      // is the one reported. For example, if barrier_right is present but
      // item_h5_permission_cancel is absent, the message names item_h5_permission_cancel.
      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_cancel;
      TextView itemH5PermissionCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionCancel == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_confirm;
      TextView itemH5PermissionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionConfirm == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_receiver_description;
      TextView itemH5PermissionReceiverDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionReceiverDescription == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_receiver_icon;
      ImageView itemH5PermissionReceiverIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionReceiverIcon == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_receiver_name_and_description;
      TextView itemH5PermissionReceiverNameAndDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionReceiverNameAndDescription == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_request_content;
      TextView itemH5PermissionRequestContent = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionRequestContent == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_requester_icon;
      ImageView itemH5PermissionRequesterIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionRequesterIcon == null) {
        break missingId;
      }

      id = R.id.item_h5_permission_requester_name;
      TextView itemH5PermissionRequesterName = ViewBindings.findChildViewById(rootView, id);
      if (itemH5PermissionRequesterName == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type fails here with
      // ClassCastException even when every child was found.
      return new ItemH5PermissionBinding((ConstraintLayout) rootView, barrierRight,
          itemH5PermissionCancel, itemH5PermissionConfirm, itemH5PermissionReceiverDescription,
          itemH5PermissionReceiverIcon, itemH5PermissionReceiverNameAndDescription,
          itemH5PermissionRequestContent, itemH5PermissionRequesterIcon,
          itemH5PermissionRequesterName);
    }
    // id still holds the value set just before the failed lookup. getResourceName expands it to
    // the full resource name, so the NullPointerException message reads like "Missing required
    // view with ID: <package>:id/item_h5_permission_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
