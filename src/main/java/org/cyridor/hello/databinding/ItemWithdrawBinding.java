/*
 * Binds the item_withdraw layout, a FrameLayout root with three required text views. Both inflate
 * overloads end in bind, which looks up tvMonth, tvMonthText and tvTotal beneath the root in that
 * order. It throws a NullPointerException naming the first id it cannot find. When all three are
 * present, it returns a binding whose fields hold them.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemWithdrawBinding implements ViewBinding {

    /**
     * Returned by getRoot; the three text views are found beneath it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvMonthText;

    @NonNull
    public final TextView tvTotal;

    /**
     * Called only from bind, after each of the three lookups returned non-null.
     */
    private ItemWithdrawBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMonth, @NonNull TextView tvMonthText, @NonNull TextView tvTotal) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
        this.tvMonthText = tvMonthText;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the inflated row is not attached and has no container's layout params.
     */
    @NonNull
    public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation. The row joins it only when attachToParent is
     * true, which then needs a non-null parent.
     */
    @NonNull
    public static ItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // If tvMonth and tvTotal are both absent, the block is left here first, and the
            // message names tvMonth.
            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvMonthText;
            TextView tvMonthText = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthText == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            // The cast to FrameLayout runs last, so a root of another type fails here with a
            // ClassCastException only after every child was found.
            return new ItemWithdrawBinding((FrameLayout) rootView, tvMonth, tvMonthText, tvTotal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
