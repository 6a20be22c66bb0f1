/*
 * Binds the layout_channel_password tree, exposing its FrameLayout root, two Buttons and an
 * EditText. inflate creates the tree and passes its root to bind. bind resolves the three children
 * in declaration order and throws, naming the first one absent. The binding is built only after
 * all three are found.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * 频道口令弹窗
 */
public final class LayoutChannelPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 取消
   */
  @NonNull
  public final Button btnCancel;

  /**
   * 确定
   */
  @NonNull
  public final Button btnConfirm;

  /**
   * 口令输入框
   */
  @NonNull
  public final EditText etPassword;

  private LayoutChannelPasswordBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params, but attach is false. The explicit addView below
    // performs the attach, so bind sees the inflated root itself.
    View root = inflater.inflate(R.layout.layout_channel_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If the layout has both buttons but lacks etPassword, two lookups succeed, id becomes
    // R.id.etPassword, and the exception names that entry.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      return new LayoutChannelPasswordBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          etPassword);
    }
    // Reached only after a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
