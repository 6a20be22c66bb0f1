/*
 * Binds a drive status bar item made of an icon and a text label inside a LinearLayout root.
 * inflate creates the tree from its layout and calls bind. bind requires both children and throws
 * a NullPointerException naming whichever is missing first, checking the icon before the text.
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

public final class ActivityChatStatusBarItemDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ActivityChatStatusBarItemDriveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatStatusBarItemDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatStatusBarItemDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does that only when attachToParent is true,
    // so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.activity_chat_status_bar_item_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatStatusBarItemDriveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the icon is absent, the text view is not looked up, and the error names only the icon
      // id.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after both lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityChatStatusBarItemDriveBinding((LinearLayout) rootView, icon, text);
    }
    // Reached only through a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
