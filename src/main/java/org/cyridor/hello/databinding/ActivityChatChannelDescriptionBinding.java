/*
 * Binds the activity_chat_channel_description layout, which has a LinearLayout root holding two
 * text views, notice and tvChannelAnnouncement. The layout is inflated through either inflate
 * overload, and bind then resolves both children by id. If either child is missing, bind throws an
 * exception naming it instead of returning a partly filled binding.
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

public final class ActivityChatChannelDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView tvChannelAnnouncement;

  private ActivityChatChannelDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notice, @NonNull TextView tvChannelAnnouncement) {
    this.rootView = rootView;
    this.notice = notice;
    this.tvChannelAnnouncement = tvChannelAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatChannelDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatChannelDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root take its layout params from the parent. A
    // null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_chat_channel_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatChannelDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so when both views are missing the message names notice
      // rather than tv_channel_announcement.
      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.tv_channel_announcement;
      TextView tvChannelAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelAnnouncement == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException for any
      // other root type.
      return new ActivityChatChannelDescriptionBinding((LinearLayout) rootView, notice,
          tvChannelAnnouncement);
    }
    // The id reaching this point is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
