/*
 * Binds the activity_chat_item_chat_msg_list layout, a LinearLayout root holding a single text
 * view, recycleTv. inflate builds the tree, and bind checks that the text view exists before it
 * wraps both views. If the text view is absent, bind throws an exception naming recycle_tv.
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

public final class ActivityChatItemChatMsgListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recycleTv;

  private ActivityChatItemChatMsgListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recycleTv) {
    this.rootView = rootView;
    this.recycleTv = recycleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatItemChatMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatItemChatMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; it is added to parent below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_item_chat_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatItemChatMsgListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recycle_tv;
      // The search runs below the root, so the root view's own id would not satisfy this lookup.
      TextView recycleTv = ViewBindings.findChildViewById(rootView, id);
      if (recycleTv == null) {
        break missingId;
      }

      // The cast of the root happens only after the child is found, so a missing recycle_tv is
      // reported before a wrong root type would be.
      return new ActivityChatItemChatMsgListBinding((LinearLayout) rootView, recycleTv);
    }
    // Only one lookup precedes this point, so id here is always R.id.recycle_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
