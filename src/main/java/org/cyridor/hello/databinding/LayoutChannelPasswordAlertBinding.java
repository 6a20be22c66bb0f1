/*
 * Wraps the layout_channel_password_alert tree with its FrameLayout root and its single Button.
 * Instances come only from inflate or bind, and bind throws unless the view with id btnConfirm is
 * present.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * 频道口令提示弹窗
 */
public final class LayoutChannelPasswordAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 确认
   */
  @NonNull
  public final Button btnConfirm;

  private LayoutChannelPasswordAlertBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPasswordAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached: it is returned without a parent, and no container's layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelPasswordAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_channel_password_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelPasswordAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // There is just one required child, so the break path is taken only when btnConfirm is
    // missing, and id is then always R.id.btnConfirm.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root is cast only after the child lookup. A root that is not a FrameLayout throws
      // ClassCastException.
      return new LayoutChannelPasswordAlertBinding((FrameLayout) rootView, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
