/*
 * Gives typed access to the notification dialog layout: its root RelativeLayout, three text views
 * and two plain views, each held in a final field. Both inflate overloads inflate the layout and
 * pass the root to bind, which looks up every child by ID and builds the instance. Callers can
 * also call bind directly on a view that was inflated elsewhere. Binding stops with a
 * NullPointerException that names the first child it cannot find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutNotificationDiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notiCancel;

  @NonNull
  public final TextView notiConfirm;

  @NonNull
  public final TextView notiContent;

  @NonNull
  public final View notiHoriView;

  @NonNull
  public final View notiVertiView;

  private LayoutNotificationDiaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notiCancel, @NonNull TextView notiConfirm, @NonNull TextView notiContent,
      @NonNull View notiHoriView, @NonNull View notiVertiView) {
    this.rootView = rootView;
    this.notiCancel = notiCancel;
    this.notiConfirm = notiConfirm;
    this.notiContent = notiContent;
    this.notiHoriView = notiHoriView;
    this.notiVertiView = notiVertiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params sized for it. Attaching here would
    // make inflate return the parent rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_notification_dia, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDiaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of the block therefore leaves
    // id on the first missing child, and no later lookups run.
    missingId: {
      id = R.id.noti_cancel;
      TextView notiCancel = ViewBindings.findChildViewById(rootView, id);
      if (notiCancel == null) {
        break missingId;
      }

      id = R.id.noti_confirm;
      TextView notiConfirm = ViewBindings.findChildViewById(rootView, id);
      if (notiConfirm == null) {
        break missingId;
      }

      id = R.id.noti_content;
      TextView notiContent = ViewBindings.findChildViewById(rootView, id);
      if (notiContent == null) {
        break missingId;
      }

      id = R.id.noti_hori_view;
      View notiHoriView = ViewBindings.findChildViewById(rootView, id);
      if (notiHoriView == null) {
        break missingId;
      }

      id = R.id.noti_verti_view;
      View notiVertiView = ViewBindings.findChildViewById(rootView, id);
      if (notiVertiView == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutNotificationDiaBinding((RelativeLayout) rootView, notiCancel, notiConfirm,
          notiContent, notiHoriView, notiVertiView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry. For example,
    // a missing confirm text gives a message ending in id/noti_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
