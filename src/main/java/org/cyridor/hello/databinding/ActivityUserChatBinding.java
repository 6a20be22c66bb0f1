package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

public final class ActivityUserChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  private ActivityUserChatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout0) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; when attachToParent is true, addView
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_user_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChatBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and yield a binding holding nulls,
    // because no child lookup runs here to touch rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameLayout0 is the root itself, so getRoot and this field return the same FrameLayout. A
    // root of another type fails this cast with ClassCastException.
    FrameLayout frameLayout0 = (FrameLayout) rootView;

    return new ActivityUserChatBinding((FrameLayout) rootView, frameLayout0);
  }
}
