/*
 * Gives direct references to the dialog_live_lottery_bag_info layout's root and nine child views:
 * two FrameLayouts, a close ImageView and six TextViews. The inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by ID in field order, stops at the first one
 * that is absent and throws with its resource name. When all nine are found, it builds the binding
 * through the private constructor. Every field is final, so a binding is fixed to one view tree.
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

public final class DialogLiveLotteryBagInfoBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to FrameLayout, so it must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by its own ID under the root, separate from rootView and
   * frameLayout0.
   */
  @NonNull
  public final FrameLayout flBag;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind once every view is present; the parameter order
   * must match bind's return call.
   */
  private DialogLiveLotteryBagInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBag, @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
      @NonNull TextView tvEnd, @NonNull TextView tvName, @NonNull TextView tvRemain,
      @NonNull TextView tvRole, @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.flBag = flBag;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvRemain = tvRemain;
    this.tvRole = tvRole;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryBagInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryBagInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because inflating with true returns the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.dialog_live_lottery_bag_info, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryBagInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the failing view; the return
    // runs only when all nine lookups succeed.
    missingId: {
      id = R.id.flBag;
      // If the view with this ID is not a FrameLayout, the assignment throws a ClassCastException
      // rather than breaking out.
      FrameLayout flBag = ViewBindings.findChildViewById(rootView, id);
      if (flBag == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reaching here means all nine children exist; the cast fails if the layout root is not a
      // FrameLayout.
      return new DialogLiveLotteryBagInfoBinding((FrameLayout) rootView, flBag, frameLayout0, ivClose,
          tvEnd, tvName, tvRemain, tvRole, tvStatus, tvTotal);
    }
    // Example: with flBag, frameLayout0 and ivClose present but tvEnd absent, id stays R.id.tvEnd,
    // and tvName through tvTotal are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
