/*
 * Binds the item_custom_holder layout to a CircleImageView and a TextView under a LinearLayout
 * root. The inflate overloads pass the inflated root to bind, which needs both children and throws
 * a NullPointerException naming the first missing id. getRoot returns the root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemCustomHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  @NonNull
  public final TextView tvMessage;

  private ItemCustomHolderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civIcon,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and false makes inflate return this layout's root. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.item_custom_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomHolderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // civ_icon is checked before tv_message, so when both are absent the message names civ_icon.
      id = R.id.civ_icon;
      CircleImageView civIcon = ViewBindings.findChildViewById(rootView, id);
      if (civIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children have
      // been found.
      return new ItemCustomHolderBinding((LinearLayout) rootView, civIcon, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
