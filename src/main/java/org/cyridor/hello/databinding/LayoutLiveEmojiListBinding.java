/*
 * Binds the emoji list panel, a ConstraintLayout root holding a CircleIndicator2, a close
 * ImageView, a RecyclerView and a TextView, to final public fields. inflate creates the tree from
 * R.layout.layout_live_emoji_list and then calls bind. bind checks the four children in order and
 * builds the binding only when all are present, so callers can use every field without null
 * checks.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;

public final class LayoutLiveEmojiListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator2 indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerZan;

  @NonNull
  public final TextView tvCoin;

  private LayoutLiveEmojiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleIndicator2 indicator, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerZan, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.recyclerZan = recyclerZan;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveEmojiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveEmojiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and the view is added only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_emoji_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveEmojiListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The lookups run in a fixed order (indicator, ivClose, recycler_zan, tvCoin), so when two
      // are missing, the earlier one in that order is the one reported.
      id = R.id.indicator;
      CircleIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_zan;
      RecyclerView recyclerZan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerZan == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type
      // surfaces here as ClassCastException.
      return new LayoutLiveEmojiListBinding((ConstraintLayout) rootView, indicator, ivClose,
          recyclerZan, tvCoin);
    }
    // Only a break reaches this point, and getResourceName turns the stored id into a readable
    // name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
