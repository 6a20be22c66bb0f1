/*
 * Binds the activity_add_group_user_item layout, a ConstraintLayout root holding a CheckBox, a
 * JMRoundedImageView and a TextView. inflate builds the tree and hands it to bind, which looks up
 * the three views in order and either returns a binding or throws NullPointerException naming the
 * first absent ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityAddGroupUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox addGroupItemCheckbox;

  @NonNull
  public final JMRoundedImageView addGroupItemIcon;

  @NonNull
  public final TextView addGroupItemNickname;

  /**
   * Private; instances come only from bind, after all three lookups have returned non-null views.
   */
  private ActivityAddGroupUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox addGroupItemCheckbox, @NonNull JMRoundedImageView addGroupItemIcon,
      @NonNull TextView addGroupItemNickname) {
    this.rootView = rootView;
    this.addGroupItemCheckbox = addGroupItemCheckbox;
    this.addGroupItemIcon = addGroupItemIcon;
    this.addGroupItemNickname = addGroupItemNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGroupUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGroupUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. When attachToParent is true it must
    // be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_add_group_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGroupUserItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps straight to the throw with id set to the failing lookup. Example: with
    // add_group_item_icon absent, the checkbox lookup succeeds and the message names
    // add_group_item_icon.
    missingId: {
      id = R.id.add_group_item_checkbox;
      CheckBox addGroupItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addGroupItemCheckbox == null) {
        break missingId;
      }

      id = R.id.add_group_item_icon;
      JMRoundedImageView addGroupItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (addGroupItemIcon == null) {
        break missingId;
      }

      id = R.id.add_group_item_nickname;
      TextView addGroupItemNickname = ViewBindings.findChildViewById(rootView, id);
      if (addGroupItemNickname == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAddGroupUserItemBinding((ConstraintLayout) rootView, addGroupItemCheckbox,
          addGroupItemIcon, addGroupItemNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
