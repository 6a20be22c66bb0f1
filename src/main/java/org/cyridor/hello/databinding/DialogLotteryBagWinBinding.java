/*
 * Gives typed access to the three child views of dialog_lottery_bag_win under a LinearLayout root.
 * The inflate overloads build the view tree and pass it to bind. bind finds imageView0, ivOpen and
 * tvName in that order and throws naming the first one missing. The private constructor stores
 * them in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * Binding for dialog_lottery_bag_win. A won lucky bag.
 */
public final class DialogLotteryBagWinBinding implements ViewBinding {
  /**
   * Cast from the bound view at the end of bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final TextView tvName;

  private DialogLotteryBagWinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView0, @NonNull ImageView ivOpen, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.ivOpen = ivOpen;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryBagWinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryBagWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root; a true attachToParent then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_lottery_bag_win, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryBagWinBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id, and
    // the code after the block reports it. Reaching the return means all three views were found.
    missingId: {
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogLotteryBagWinBinding((LinearLayout) rootView, imageView0, ivOpen, tvName);
    }
    // Converts the failing id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
