/*
 * Wraps the system-tip chat row, holding its root and its one tip TextView so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind,
 * which finds the tip view and builds the instance, or throws if the view is absent.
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

public final class ActivityImChatItemSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imChatActivityItemSystemTip;

  private ActivityImChatItemSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView imChatActivityItemSystemTip) {
    this.rootView = rootView;
    this.imChatActivityItemSystemTip = imChatActivityItemSystemTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent, so
    // bind receives the ConstraintLayout it casts, while parent still supplies layout params.
    // Attaching is done separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_chat_item_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemSystemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.im_chat_activity_item_system_tip;
      TextView imChatActivityItemSystemTip = ViewBindings.findChildViewById(rootView, id);
      if (imChatActivityItemSystemTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityImChatItemSystemBinding((ConstraintLayout) rootView,
          imChatActivityItemSystemTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
