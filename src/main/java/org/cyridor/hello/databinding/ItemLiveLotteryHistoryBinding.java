/*
 * Inflates the live lottery history item layout and binds two buttons, an arrow image and four
 * text views under a FrameLayout root. The inflate overloads create the tree and hand it to bind,
 * which resolves all seven children in a fixed order. bind returns a binding only if every child
 * is found; otherwise it throws a NullPointerException naming the first ID that is missing.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemLiveLotteryHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUser;

  private ItemLiveLotteryHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull ImageView ivArrow, @NonNull TextView tvDate,
      @NonNull TextView tvLabel0, @NonNull TextView tvName, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.ivArrow = ivArrow;
    this.tvDate = tvDate;
    this.tvLabel0 = tvLabel0;
    this.tvName = tvName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes no parent, so the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attach set to false, and attaching is done only by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLotteryHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the constructor and jumps to the throw after this block.
    missingId: {
      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups succeed. A different root
      // type fails with ClassCastException rather than the missing-view error.
      return new ItemLiveLotteryHistoryBinding((FrameLayout) rootView, button0, button1, ivArrow,
          tvDate, tvLabel0, tvName, tvUser);
    }
    // For example, if button1 and tvUser are both absent, the loop stops at button1 and only
    // button1 is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
