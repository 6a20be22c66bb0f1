/*
 * Binds the drawer_item layout. inflate builds it, and bind finds the checkbox image, the tip text
 * and the title by ID under the LinearLayout root. A binding is made only when all three are
 * found; otherwise bind throws a NullPointerException naming the first missing ID.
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
import org.cyridor.hello.chat.customview.TextDrawable;

public final class DrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerItemCheckbox;

  @NonNull
  public final TextView drawerItemTip;

  @NonNull
  public final TextDrawable drawerItemTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private DrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerItemCheckbox, @NonNull TextView drawerItemTip,
      @NonNull TextDrawable drawerItemTitle) {
    this.rootView = rootView;
    this.drawerItemCheckbox = drawerItemCheckbox;
    this.drawerItemTip = drawerItemTip;
    this.drawerItemTitle = drawerItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root. The root is added to parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the error path after the block can name the ID that
      // failed.
      id = R.id.drawer_item_checkbox;
      ImageView drawerItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemCheckbox == null) {
        break missingId;
      }

      id = R.id.drawer_item_tip;
      TextView drawerItemTip = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTip == null) {
        break missingId;
      }

      id = R.id.drawer_item_title;
      // The result is cast to TextDrawable at this assignment, so a view with this ID but of
      // another class throws ClassCastException instead of yielding null.
      TextDrawable drawerItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemTitle == null) {
        break missingId;
      }

      return new DrawerItemBinding((LinearLayout) rootView, drawerItemCheckbox, drawerItemTip,
          drawerItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
