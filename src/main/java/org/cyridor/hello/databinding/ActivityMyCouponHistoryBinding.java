/*
 * Binds the activity_my_coupon_history layout, with its toolbar, back and time buttons, a
 * SmartRefreshLayout, a RecyclerView, a nested no-data binding and ten text views, to one object
 * of public final fields. Inflating the layout and binding an existing root both end in bind,
 * which looks up each of the fifteen ids in turn under the root. The first id not found stops the
 * lookups and raises a NullPointerException naming it. A returned binding therefore has every
 * field non-null, and getRoot gives back the ConstraintLayout root bind was given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class ActivityMyCouponHistoryBinding implements ViewBinding {
    /**
     * The ConstraintLayout root, stored by bind through a cast made only after all fifteen lookups
     * succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSetTime;

    /**
     * Typed by the SmartRefreshLayout library class, so a view with this id of another class fails
     * with ClassCastException in bind.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvMonthCount;

    @NonNull
    public final TextView tvMonthText;

    /**
     * Despite its name this field holds a LayoutMyCouponNoDataBinding for an included layout, not
     * a TextView; its inner views are reached through that binding.
     */
    @NonNull
    public final LayoutMyCouponNoDataBinding tvNoData;

    @NonNull
    public final TextView tvSettleCount;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvTotalSettleCount;

    @NonNull
    public final TextView tvTotalWithdrawCount;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView tvWithdrawCount;

    /**
     * Private, so every instance passes through bind and its null checks first.
     */
    private ActivityMyCouponHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flToolbar, @NonNull ImageView ivBack, @NonNull ImageView ivSetTime,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
            @NonNull TextView tvMonth, @NonNull TextView tvMonthCount,
            @NonNull TextView tvMonthText, @NonNull LayoutMyCouponNoDataBinding tvNoData,
            @NonNull TextView tvSettleCount, @NonNull TextView tvTotalCount,
            @NonNull TextView tvTotalSettleCount, @NonNull TextView tvTotalWithdrawCount,
            @NonNull TextView tvWithdraw, @NonNull TextView tvWithdrawCount) {
        this.rootView = rootView;
        this.flToolbar = flToolbar;
        this.ivBack = ivBack;
        this.ivSetTime = ivSetTime;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvMonth = tvMonth;
        this.tvMonthCount = tvMonthCount;
        this.tvMonthText = tvMonthText;
        this.tvNoData = tvNoData;
        this.tvSettleCount = tvSettleCount;
        this.tvTotalCount = tvTotalCount;
        this.tvTotalSettleCount = tvTotalSettleCount;
        this.tvTotalWithdrawCount = tvTotalWithdrawCount;
        this.tvWithdraw = tvWithdraw;
        this.tvWithdrawCount = tvWithdrawCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCouponHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so getRoot() must be added to a view tree by
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCouponHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself rather than parent;
        // parent, if given, still sets layout params, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_my_coupon_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCouponHistoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the order written; id always holds the one just tried, so a break carries
        // the missing id to the code after the block and the remaining views are never looked up.
        missingId: {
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

            id = R.id.ivSetTime;
            ImageView ivSetTime = ViewBindings.findChildViewById(rootView, id);
            if (ivSetTime == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The variable's type fixes the generic result type, so a view with this id of another
            // class throws ClassCastException here instead of reaching the null check.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvMonthCount;
            TextView tvMonthCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthCount == null) {
                break missingId;
            }

            id = R.id.tvMonthText;
            TextView tvMonthText = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthText == null) {
                break missingId;
            }

            // The included no-data layout is found as a plain View first, and the null check comes
            // before bind is called on it.
            id = R.id.tvNoData;
            View tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }
            // This nested bind runs before tvSettleCount and the views after it are looked up.
            LayoutMyCouponNoDataBinding binding_tvNoData = LayoutMyCouponNoDataBinding.bind(tvNoData);

            id = R.id.tvSettleCount;
            TextView tvSettleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSettleCount == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tvTotalSettleCount;
            TextView tvTotalSettleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalSettleCount == null) {
                break missingId;
            }

            id = R.id.tvTotalWithdrawCount;
            TextView tvTotalWithdrawCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalWithdrawCount == null) {
                break missingId;
            }

            id = R.id.tvWithdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.tvWithdrawCount;
            TextView tvWithdrawCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawCount == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, after every lookup, so a root of
            // another type is only noticed once all fifteen ids were found.
            return new ActivityMyCouponHistoryBinding((ConstraintLayout) rootView, flToolbar, ivBack,
                    ivSetTime, refreshLayout, rv, tvMonth, tvMonthCount, tvMonthText,
                    binding_tvNoData, tvSettleCount, tvTotalCount, tvTotalSettleCount,
                    tvTotalWithdrawCount, tvWithdraw, tvWithdrawCount);
        }
        // Reached only by a break; getResourceName yields package:type/entry, so a missing
        // tvWithdraw gives a message ending in id/tvWithdraw.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
