/*
 * Wraps the dialog_lottery_bag_lose layout without looking up any child view, so bind only checks
 * the root and casts it to FrameLayout.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

/**
 * Binding for dialog_lottery_bag_lose. Only the root is bound.
 */
public final class DialogLotteryBagLoseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogLotteryBagLoseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBagLoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBagLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; addView then attaches it on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lottery_bag_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBagLoseBinding bind(@NonNull View rootView) {
    // A null root is rejected with a message naming the parameter; a non-null view that is not a
    // FrameLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogLotteryBagLoseBinding((FrameLayout) rootView);
  }
}
