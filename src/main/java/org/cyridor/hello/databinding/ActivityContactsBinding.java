/*
 * Gives typed, non-null access to the views of the activity_contacts layout. Both inflate
 * overloads end in bind, which can also take a view inflated elsewhere. bind finds the four
 * children in a fixed order and builds the object only when all are present. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityContactBack;

  @NonNull
  public final TextView activityContactCenter;

  @NonNull
  public final ConstraintLayout activityContactLayoutBar;

  @NonNull
  public final RecyclerView activityContactList;

  private ActivityContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityContactBack, @NonNull TextView activityContactCenter,
      @NonNull ConstraintLayout activityContactLayoutBar,
      @NonNull RecyclerView activityContactList) {
    this.rootView = rootView;
    this.activityContactBack = activityContactBack;
    this.activityContactCenter = activityContactCenter;
    this.activityContactLayoutBar = activityContactLayoutBar;
    this.activityContactList = activityContactList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. Attach is always false here because
    // LayoutInflater would otherwise return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still holding the missing view's ID.
    missingId: {
      id = R.id.activity_contact_back;
      ImageView activityContactBack = ViewBindings.findChildViewById(rootView, id);
      if (activityContactBack == null) {
        break missingId;
      }

      id = R.id.activity_contact_center;
      TextView activityContactCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityContactCenter == null) {
        break missingId;
      }

      id = R.id.activity_contact_layout_bar;
      ConstraintLayout activityContactLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityContactLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_contact_list;
      RecyclerView activityContactList = ViewBindings.findChildViewById(rootView, id);
      if (activityContactList == null) {
        break missingId;
      }

      return new ActivityContactsBinding((ConstraintLayout) rootView, activityContactBack,
          activityContactCenter, activityContactLayoutBar, activityContactList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only activity_contact_center is absent, the first check passes and the second breaks out,
    // so the message ends with that ID's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
