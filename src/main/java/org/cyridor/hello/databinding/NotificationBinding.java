/*
 * Wraps the notification layout: a LinearLayout root with a topics container, a logo and two other
 * ImageViews, and title and username TextViews, all exposed as final non-null fields. inflate
 * creates the views detached and passes the root to bind. bind finds each child by ID in a fixed
 * order and builds the binding only if every one is present. A missing child ends the search at
 * once, and the exception names that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopics;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView notifyIvClose;

  @NonNull
  public final ImageView notifyIvCover;

  @NonNull
  public final TextView notifyTvTitle;

  @NonNull
  public final TextView notifyTvUsername;

  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTopics,
      @NonNull ImageView logo, @NonNull ImageView notifyIvClose, @NonNull ImageView notifyIvCover,
      @NonNull TextView notifyTvTitle, @NonNull TextView notifyTvUsername) {
    this.rootView = rootView;
    this.llTopics = llTopics;
    this.logo = logo;
    this.notifyIvClose = notifyIvClose;
    this.notifyIvCover = notifyIvCover;
    this.notifyTvTitle = notifyTvTitle;
    this.notifyTvUsername = notifyTvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root. With attachToParent true, the
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so the breaks need no extra state. With logo absent, id is
    // R.id.logo and the four later lookups are skipped.
    missingId: {
      id = R.id.llTopics;
      LinearLayout llTopics = ViewBindings.findChildViewById(rootView, id);
      if (llTopics == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notify_iv_close;
      ImageView notifyIvClose = ViewBindings.findChildViewById(rootView, id);
      if (notifyIvClose == null) {
        break missingId;
      }

      id = R.id.notify_iv_cover;
      ImageView notifyIvCover = ViewBindings.findChildViewById(rootView, id);
      if (notifyIvCover == null) {
        break missingId;
      }

      id = R.id.notify_tv_title;
      TextView notifyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyTvTitle == null) {
        break missingId;
      }

      id = R.id.notify_tv_username;
      TextView notifyTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (notifyTvUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here instead
      // of the missing-view exception.
      return new NotificationBinding((LinearLayout) rootView, llTopics, logo, notifyIvClose,
          notifyIvCover, notifyTvTitle, notifyTvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
