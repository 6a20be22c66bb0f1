/*
 * Holds the icon, the nickname text and the layout itself from the activity_contacts_item layout.
 * inflate builds the view tree and hands it to bind, which finds the icon and nickname as children
 * and throws if either is absent. The layout field is the root view itself, so it and getRoot
 * return the same object.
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

public final class ActivityContactsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JMRoundedImageView activityContactsItemIcon;

  @NonNull
  public final ConstraintLayout activityContactsItemLayout;

  @NonNull
  public final TextView activityContactsItemNickname;

  private ActivityContactsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JMRoundedImageView activityContactsItemIcon,
      @NonNull ConstraintLayout activityContactsItemLayout,
      @NonNull TextView activityContactsItemNickname) {
    this.rootView = rootView;
    this.activityContactsItemIcon = activityContactsItemIcon;
    this.activityContactsItemLayout = activityContactsItemLayout;
    this.activityContactsItemNickname = activityContactsItemNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root by hand keeps the return value of inflate the item
    // root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The icon is checked first, so if both children are missing, the icon's ID is the one
      // reported.
      id = R.id.activity_contacts_item_icon;
      JMRoundedImageView activityContactsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityContactsItemIcon == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up among its children. The cast fails
      // with a ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout activityContactsItemLayout = (ConstraintLayout) rootView;

      id = R.id.activity_contacts_item_nickname;
      TextView activityContactsItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (activityContactsItemNickname == null) {
        break missingId;
      }

      return new ActivityContactsItemBinding((ConstraintLayout) rootView,
          activityContactsItemIcon, activityContactsItemLayout, activityContactsItemNickname);
    }
    // id holds whichever lookup failed, and getResourceName turns that integer into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
