/*
 * Binds the activity_member_withdraw layout, a LinearLayout root with eight required children: a
 * Button, a FrameLayout, a WrapGridView, an ImageView and four TextViews. The inflate overloads
 * create the tree and hand its root to bind, which resolves each child by ID in declaration order.
 * A complete set yields the binding, and the first missing view aborts with a NullPointerException
 * naming its ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.WrapGridView;

public final class ActivityMemberWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final FrameLayout flToolbar;

  /**
   * Typed as WrapGridView, so the view at R.id.gridView must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final WrapGridView gridView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final TextView tvTotal;

  private ActivityMemberWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWithdraw, @NonNull FrameLayout flToolbar, @NonNull WrapGridView gridView,
      @NonNull ImageView ivBack, @NonNull TextView tvAvailable, @NonNull TextView tvHistory,
      @NonNull TextView tvRules, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.flToolbar = flToolbar;
    this.gridView = gridView;
    this.ivBack = ivBack;
    this.tvAvailable = tvAvailable;
    this.tvHistory = tvHistory;
    this.tvRules = tvRules;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it generate layout params for the root, while the false flag keeps
    // the inflater from attaching. The explicit addView below attaches instead and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_member_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberWithdrawBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id first and then looks it up, so after a break id names the view that
    // failed. btnWithdraw is checked first, so its absence is reported even if later views are
    // also absent.
    missingId: {
      id = R.id.btnWithdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.gridView;
      WrapGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new ActivityMemberWithdrawBinding((LinearLayout) rootView, btnWithdraw, flToolbar,
          gridView, ivBack, tvAvailable, tvHistory, tvRules, tvTotal);
    }
    // Resolves the numeric ID through the root's Resources to a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
