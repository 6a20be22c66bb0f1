/*
 * Binds the activity_contacts_item_verify layout: two text views and a rounded image view under a
 * ConstraintLayout root. Callers either inflate the layout through inflate or pass an existing
 * view to bind; both paths finish in bind, which looks up content, icon and notify in that order.
 * The first view not found stops the search and produces a NullPointerException naming it, so a
 * partly matching layout never yields an instance.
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

public final class ActivityContactsItemVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityContactsItemVerifyContent;

  @NonNull
  public final JMRoundedImageView activityContactsItemVerifyIcon;

  @NonNull
  public final TextView activityContactsItemVerifyNotify;

  /**
   * Only bind calls this constructor, and only after all three lookups returned non-null views.
   */
  private ActivityContactsItemVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityContactsItemVerifyContent,
      @NonNull JMRoundedImageView activityContactsItemVerifyIcon,
      @NonNull TextView activityContactsItemVerifyNotify) {
    this.rootView = rootView;
    this.activityContactsItemVerifyContent = activityContactsItemVerifyContent;
    this.activityContactsItemVerifyIcon = activityContactsItemVerifyIcon;
    this.activityContactsItemVerifyNotify = activityContactsItemVerifyNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsItemVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsItemVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contacts_item_verify, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than inflating with attach set, keeps root pointing at the
      // inflated layout. parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsItemVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_contacts_item_verify_content;
      TextView activityContactsItemVerifyContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContactsItemVerifyContent == null) {
        break missingId;
      }

      id = R.id.activity_contacts_item_verify_icon;
      // The icon variable is typed as the project's rounded image view, so a plain ImageView under
      // this ID would fail with a ClassCastException at this assignment.
      JMRoundedImageView activityContactsItemVerifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityContactsItemVerifyIcon == null) {
        break missingId;
      }

      id = R.id.activity_contacts_item_verify_notify;
      TextView activityContactsItemVerifyNotify = ViewBindings.findChildViewById(rootView, id);
      if (activityContactsItemVerifyNotify == null) {
        break missingId;
      }

      return new ActivityContactsItemVerifyBinding((ConstraintLayout) rootView,
          activityContactsItemVerifyContent, activityContactsItemVerifyIcon,
          activityContactsItemVerifyNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
