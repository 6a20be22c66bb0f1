/*
 * Binds the layout_chat_speak_bottom_show view tree to its RelativeLayout root, a plain View
 * bottom_view and the TextView second_text. inflate builds the tree and defers to bind, which
 * throws naming the first of the two ids it does not find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutChatSpeakBottomShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView secondText;

  private LayoutChatSpeakBottomShowBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatSpeakBottomShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatSpeakBottomShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_speak_bottom_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatSpeakBottomShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bottom_view is checked before second_text, so when both are absent the message names
      // bottom_view.
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        id = R.id.bottom_view;
        break missingId;
      }

      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        id = R.id.second_text;
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new LayoutChatSpeakBottomShowBinding((RelativeLayout) rootView, bottomView, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
