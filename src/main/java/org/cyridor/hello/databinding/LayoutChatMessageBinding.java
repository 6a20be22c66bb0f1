/*
 * Wraps the layout_chat_message view tree in a binding that exposes its RelativeLayout root and
 * the RecyclerView chat_message. The inflate overloads build the tree and pass it to bind, which
 * throws at once if chat_message is not found.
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

public final class LayoutChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatMessage;

  @NonNull
  public final RelativeLayout customRel;

  private LayoutChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView chatMessage, @NonNull RelativeLayout customRel) {
    this.rootView = rootView;
    this.chatMessage = chatMessage;
    this.customRel = customRel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps root unattached while still taking its layout params
    // from parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView chatMessage = ViewBindings.findChildViewById(rootView, R.id.chat_message);
      if (chatMessage == null) {
        // chat_message is the only lookup, so it is the only id this exception can report.
        id = R.id.chat_message;
        break missingId;
      }

      // customRel is the root cast again, so it and rootView refer to the same RelativeLayout.
      RelativeLayout customRel = (RelativeLayout) rootView;

      return new LayoutChatMessageBinding((RelativeLayout) rootView, chatMessage, customRel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
