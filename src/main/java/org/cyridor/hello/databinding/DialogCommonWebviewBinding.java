/*
 * Gives typed access to the dialog_common_webview layout, whose root is a FrameLayout, and to two
 * FrameLayouts, one ImageView and one TextView found beneath it. Callers either inflate a fresh
 * copy or hand an existing root to bind. bind resolves the four children in order and builds the
 * binding only when all are found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogCommonWebviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flToolbar, @NonNull FrameLayout flWeb, @NonNull ImageView ivBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.flWeb = flWeb;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams; whichever container
    // the caller later adds the root to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.flWeb;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // R.id.tvTitle is also looked up by DialogCommonTextBinding; each bind searches only beneath
      // its own root, so sharing the ID does not mix the two layouts.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommonWebviewBinding((FrameLayout) rootView, flToolbar, flWeb, ivBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name of the ID,
    // so the failure names the layout entry rather than the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
