/*
 * Gives typed access to the views of the dialog_chat_online_users layout: a FrameLayout root
 * holding a SmartRefreshLayout, a RecyclerView and two TextViews. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up each required child by id and either builds
 * the binding or throws, so every public field is non-null once an instance exists.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogChatOnlineUsersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNotVip;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogChatOnlineUsersBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull TextView tvNotVip, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvNotVip = tvNotVip;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatOnlineUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatOnlineUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not passed to the inflater. The parent only supplies layout params here,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_chat_online_users, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatOnlineUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. If refreshLayout is found but rv is not, id holds R.id.rv at
      // the break, and the exception names rv.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      TextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout, and getRoot returns this same
      // object.
      return new DialogChatOnlineUsersBinding((FrameLayout) rootView, refreshLayout, rv, tvNotVip,
          tvType);
    }
    // The full resource name is reported, e.g. "org.cyridor.hello:id/tv_type" when tv_type is the
    // first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
