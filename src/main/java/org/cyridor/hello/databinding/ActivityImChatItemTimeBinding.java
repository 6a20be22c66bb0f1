/*
 * Binds the timestamp chat row, whose root LinearLayout holds one time TextView; inflate builds
 * the layout and bind finds the TextView or throws naming its missing ID.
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

public final class ActivityImChatItemTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvTime;

  /**
   * Same object as rootView and getRoot(); bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llTextReceive;

  private ActivityImChatItemTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvTime, @NonNull LinearLayout llTextReceive) {
    this.rootView = rootView;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImChatItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImChatItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row root for bind's LinearLayout cast; the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_im_chat_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImChatItemTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported by resource name.
    int id;
    missingId: {
      id = R.id.item_tv_time;
      TextView itemTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTvTime == null) {
        break missingId;
      }

      // The root is cast here and again in the constructor call, so a root that is not a
      // LinearLayout throws ClassCastException only after the time view was found.
      LinearLayout llTextReceive = (LinearLayout) rootView;

      return new ActivityImChatItemTimeBinding((LinearLayout) rootView, itemTvTime,
          llTextReceive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
