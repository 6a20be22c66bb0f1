/*
 * Wraps the radio_myself_item layout. Both inflate methods build the view tree and pass its root
 * to bind, which finds the CircleImageView and the ImageView by resource id and stores them, with
 * the RelativeLayout root, in final fields. Callers either inflate a new tree or call bind on a
 * root inflated elsewhere, then reach the child views through the public fields and getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class RadioMyselfItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView radioItemMyselfIvIcon;

  @NonNull
  public final ImageView radioItemMyselfIvMsg;

  private RadioMyselfItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView radioItemMyselfIvIcon, @NonNull ImageView radioItemMyselfIvMsg) {
    this.rootView = rootView;
    this.radioItemMyselfIvIcon = radioItemMyselfIvIcon;
    this.radioItemMyselfIvMsg = radioItemMyselfIvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioMyselfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioMyselfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent still supplies the layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_myself_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioMyselfItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first view not
    // found. The checks run in field order, icon first and then msg.
    missingId: {
      id = R.id.radio_item_myself_iv_icon;
      CircleImageView radioItemMyselfIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioItemMyselfIvIcon == null) {
        break missingId;
      }

      id = R.id.radio_item_myself_iv_msg;
      ImageView radioItemMyselfIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (radioItemMyselfIvMsg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new RadioMyselfItemBinding((RelativeLayout) rootView, radioItemMyselfIvIcon,
          radioItemMyselfIvMsg);
    }
    // getResourceName turns the int id into its full resource name for the message, so the
    // exception names the missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
