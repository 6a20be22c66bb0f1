/*
 * Gives typed access to the view_connect_mic_setting layout: a close image, a ConstraintLayout
 * panel, a SwitchView and a TextDrawable title under a ConstraintLayout root. inflate builds the
 * view tree, and bind checks that each required child exists before passing it to the private
 * constructor.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.SwitchView;

public final class ViewConnectMicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextDrawable tvTitle;

  private ViewConnectMicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout llPanel,
      @NonNull SwitchView switchView, @NonNull TextDrawable tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llPanel = llPanel;
    this.switchView = switchView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the layout_
   * attributes on the root in the XML are not applied.
   */
  @NonNull
  public static ViewConnectMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectMicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_connect_mic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewConnectMicSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class fails with ClassCastException on this assignment rather than returning null.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextDrawable tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewConnectMicSettingBinding((ConstraintLayout) rootView, ivClose, llPanel,
          switchView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
