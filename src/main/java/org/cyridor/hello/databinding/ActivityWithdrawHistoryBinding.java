/*
 * Binds the activity_withdraw_history layout: a ConstraintLayout root with a toolbar frame, a back
 * image, a year row, a SmartRefreshLayout, a RecyclerView and four text views. inflate builds the
 * tree and passes its root to bind. bind resolves all nine children by id in a fixed order and
 * returns a holder with nine final public fields. If any child is absent, the lookup stops and a
 * NullPointerException names the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class ActivityWithdrawHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast means the layout's root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llYear;

  /**
   * Typed as the SmartRefreshLayout class from com.scwang.smart.refresh.layout. It is found by id
   * like every other child, not derived from rv.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up independently of refreshLayout, so bind does not depend on where the list sits in
   * the hierarchy, only on the id being present below the root.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvMonthText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYear;

  private ActivityWithdrawHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flToolbar, @NonNull ImageView ivBack, @NonNull LinearLayout llYear,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull TextView tvMonthText, @NonNull TextView tvPrice, @NonNull TextView tvTotal,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.ivBack = ivBack;
    this.llYear = llYear;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvMonthText = tvMonthText;
    this.tvPrice = tvPrice;
    this.tvTotal = tvTotal;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container or set
    // it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated ConstraintLayout itself is returned and bound.
    View root = inflater.inflate(R.layout.activity_withdraw_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The nine checks run in field order and each overwrites id before its lookup. With several
      // views missing, only the earliest in this order is reported; for example, if llYear and
      // tvYear are both absent, the message names llYear.
      id = R.id.flToolbar;
      FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llYear;
      LinearLayout llYear = ViewBindings.findChildViewById(rootView, id);
      if (llYear == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvMonthText;
      TextView tvMonthText = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so no field of the returned binding is
      // null.
      return new ActivityWithdrawHistoryBinding((ConstraintLayout) rootView, flToolbar, ivBack,
          llYear, refreshLayout, rv, tvMonthText, tvPrice, tvTotal, tvYear);
    }
    // The numeric id of the failed lookup is turned into its resource name, so the message reads
    // like "Missing required view with ID: …:id/tvPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
