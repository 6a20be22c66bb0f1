/*
 * Inflates the live lottery preview item layout and binds an arrow image and three text views
 * under a FrameLayout root. Both inflate overloads feed bind, which finds the four children in
 * order and throws, naming the first one missing.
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

public final class ItemLiveLotteryPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUser;

  private ItemLiveLotteryPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveLotteryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveLotteryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView call below. That call throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_live_lottery_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveLotteryPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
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

      // The FrameLayout cast comes after all four lookups, so a wrong root type throws
      // ClassCastException only once every child has been found.
      return new ItemLiveLotteryPreviewBinding((FrameLayout) rootView, ivArrow, tvDate, tvName,
          tvUser);
    }
    // id names the lookup that failed. For example, if tvDate is missing, tvName and tvUser are
    // skipped and the message names tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
