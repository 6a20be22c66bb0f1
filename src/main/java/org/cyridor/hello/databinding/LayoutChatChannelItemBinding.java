/*
 * Inflates or wraps the layout_chat_channel_item view tree and keeps typed references to its root
 * and three text views, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which resolves each required child and either returns a fully populated binding or
 * throws naming the first id it could not find.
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

public final class LayoutChatChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout channelChangeRel;

  @NonNull
  public final TextView channelCountText;

  @NonNull
  public final TextView channelDescText;

  @NonNull
  public final TextView channelNameText;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked every argument.
   */
  private LayoutChatChannelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout channelChangeRel, @NonNull TextView channelCountText,
      @NonNull TextView channelDescText, @NonNull TextView channelNameText) {
    this.rootView = rootView;
    this.channelChangeRel = channelChangeRel;
    this.channelCountText = channelCountText;
    this.channelDescText = channelDescText;
    this.channelNameText = channelNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent always false lets the inflater size the root's layout
    // params from parent without attaching it; attachment happens only on the next line, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_chat_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatChannelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The channel-change container is the root itself, so channelChangeRel and rootView are the
      // same object; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout channelChangeRel = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it holding the id that was not found.
      id = R.id.channel_count_text;
      TextView channelCountText = ViewBindings.findChildViewById(rootView, id);
      if (channelCountText == null) {
        break missingId;
      }

      id = R.id.channel_desc_text;
      TextView channelDescText = ViewBindings.findChildViewById(rootView, id);
      if (channelDescText == null) {
        break missingId;
      }

      id = R.id.channel_name_text;
      TextView channelNameText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameText == null) {
        break missingId;
      }

      return new LayoutChatChannelItemBinding((ConstraintLayout) rootView, channelChangeRel,
          channelCountText, channelDescText, channelNameText);
    }
    // Example: if channel_desc_text is absent, id still holds R.id.channel_desc_text,
    // getResourceName gives a name ending in id/channel_desc_text, and the exception message
    // carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
