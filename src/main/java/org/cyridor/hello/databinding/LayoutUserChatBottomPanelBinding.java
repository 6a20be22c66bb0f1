/*
 * Gives typed access to the four named children of the layout_user_chat_bottom_panel layout, whose
 * root is a LinearLayout. inflate creates the view tree and passes it to bind. bind finds
 * flSpeaker, ivFangKong, ivMore and tvSpeaker in that order. It builds the binding through the
 * private constructor only when all four exist, so callers never get a partly filled binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class LayoutUserChatBottomPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSpeaker;

  @NonNull
  public final ImageView ivFangKong;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSpeaker;

  private LayoutUserChatBottomPanelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSpeaker, @NonNull ImageView ivFangKong, @NonNull ImageView ivMore,
      @NonNull TextView tvSpeaker) {
    this.rootView = rootView;
    this.flSpeaker = flSpeaker;
    this.ivFangKong = ivFangKong;
    this.ivMore = ivMore;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserChatBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserChatBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the panel root itself. The parent only supplies
    // layout params, and the root is added to it explicitly when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_user_chat_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserChatBottomPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup takes its type from the variable it is assigned to. A view with this ID but of
      // another class raises ClassCastException instead of the missing-ID error.
      id = R.id.flSpeaker;
      FrameLayout flSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (flSpeaker == null) {
        break missingId;
      }

      id = R.id.ivFangKong;
      ImageView ivFangKong = ViewBindings.findChildViewById(rootView, id);
      if (ivFangKong == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvSpeaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, because getRoot() promises that type; the cast
      // fails otherwise.
      return new LayoutUserChatBottomPanelBinding((LinearLayout) rootView, flSpeaker, ivFangKong,
          ivMore, tvSpeaker);
    }
    // Reached only through a break. For instance, a layout without ivMore stops right after
    // ivFangKong and reports the name of R.id.ivMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
