/*
 * Binds the layout_user_chat_top_panel layout, rooted at a ConstraintLayout, to fields for its
 * close and search icons, the llChannels container, four channel text views, a user-count text
 * view and a plain View. The inflate overloads produce the tree and delegate to bind. bind can
 * also be called on a tree inflated elsewhere. It checks the nine IDs in declaration order and
 * stops at the first one that is absent; otherwise it creates the binding. So either every field
 * is set or no instance exists.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutUserChatTopPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llChannels;

  @NonNull
  public final TextView tvCustomChannel;

  @NonNull
  public final TextView tvHighwayChannel;

  @NonNull
  public final TextView tvHomeChannel;

  @NonNull
  public final TextView tvNearChannel;

  @NonNull
  public final TextView tvUserNum;

  @NonNull
  public final View view0;

  private LayoutUserChatTopPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearch, @NonNull LinearLayout llChannels,
      @NonNull TextView tvCustomChannel, @NonNull TextView tvHighwayChannel,
      @NonNull TextView tvHomeChannel, @NonNull TextView tvNearChannel, @NonNull TextView tvUserNum,
      @NonNull View view0) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.llChannels = llChannels;
    this.tvCustomChannel = tvCustomChannel;
    this.tvHighwayChannel = tvHighwayChannel;
    this.tvHomeChannel = tvHomeChannel;
    this.tvNearChannel = tvNearChannel;
    this.tvUserNum = tvUserNum;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserChatTopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attaching. The result is a free-standing tree that the
    // caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserChatTopPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_chat_top_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserChatTopPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llChannels;
      LinearLayout llChannels = ViewBindings.findChildViewById(rootView, id);
      if (llChannels == null) {
        break missingId;
      }

      id = R.id.tvCustomChannel;
      TextView tvCustomChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomChannel == null) {
        break missingId;
      }

      id = R.id.tvHighwayChannel;
      TextView tvHighwayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvHighwayChannel == null) {
        break missingId;
      }

      id = R.id.tvHomeChannel;
      TextView tvHomeChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeChannel == null) {
        break missingId;
      }

      id = R.id.tvNearChannel;
      TextView tvNearChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvNearChannel == null) {
        break missingId;
      }

      id = R.id.tvUserNum;
      TextView tvUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNum == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // This cast is the only check on the root's class. A root of any other type throws
      // ClassCastException, after all nine children were found.
      return new LayoutUserChatTopPanelBinding((ConstraintLayout) rootView, ivClose, ivSearch,
          llChannels, tvCustomChannel, tvHighwayChannel, tvHomeChannel, tvNearChannel, tvUserNum,
          view0);
    }
    // getResourceName turns the int ID into its readable name. For example, a missing tvUserNum
    // gives a message ending in id/tvUserNum. The error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
