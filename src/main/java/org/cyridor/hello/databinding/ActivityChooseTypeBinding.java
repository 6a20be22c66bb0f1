/*
 * Binds a type selection screen made of an action bar and a list. inflate builds the tree from its
 * layout and passes the root to bind. bind finds the included action bar, wraps it in its own
 * binding, and then finds the RecyclerView. Either one being absent ends with a
 * NullPointerException naming its id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityChooseTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding: the action bar's own views are reached through this object, not as fields of
   * this class.
   */
  @NonNull
  public final ActivityChatLayoutActionbarBinding actionbar;

  @NonNull
  public final RecyclerView typeListRecyclerview;

  private ActivityChooseTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityChatLayoutActionbarBinding actionbar,
      @NonNull RecyclerView typeListRecyclerview) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.typeListRecyclerview = typeListRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it is separate and only
    // done when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // Found first as a plain View so that a missing include is reported by the actionbar id
      // before any nested binding is tried.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so a failure inside it is raised before
      // type_list_recyclerview is checked.
      ActivityChatLayoutActionbarBinding binding_actionbar = ActivityChatLayoutActionbarBinding.bind(actionbar);

      id = R.id.type_list_recyclerview;
      RecyclerView typeListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeListRecyclerview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are in hand, so a root of
      // another type throws ClassCastException here.
      return new ActivityChooseTypeBinding((RelativeLayout) rootView, binding_actionbar,
          typeListRecyclerview);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
