/*
 * Binds the view_audio_comment_setting layout, exposing its close image, panel, SwitchView and
 * TextDrawable title as public final fields, with the ConstraintLayout root reached through
 * getRoot. Both inflate overloads lead into bind, which resolves the four children in order and
 * builds the binding only when all are present.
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

public final class ViewAudioCommentSettingBinding implements ViewBinding {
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

  private ViewAudioCommentSettingBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ViewAudioCommentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioCommentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_comment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioCommentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_close, ll_panel, switchView, tv_title; the first one that
    // returns null ends the search, so later ids are never checked and the error names only that
    // first missing view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_panel;
      // findChildViewById skips rootView itself, so ll_panel must be a descendant of the root even
      // though it has the same type.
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

      // The cast to ConstraintLayout runs only after every lookup succeeds; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ViewAudioCommentSettingBinding((ConstraintLayout) rootView, ivClose, llPanel,
          switchView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
