/*
 * Binds the item_vip_zan layout, a LinearLayout root with two required text views. Both inflate
 * overloads finish in bind, which looks up tv_emoji and then tvVip beneath the root. It throws a
 * NullPointerException naming the first id not found, so a returned binding always has both fields
 * set.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemVipZanBinding implements ViewBinding {

    /**
     * Returned by getRoot; tvEmoji and tvVip are found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmoji;

    @NonNull
    public final TextView tvVip;

    private ItemVipZanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmoji, @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.tvEmoji = tvEmoji;
        this.tvVip = tvVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the row is left unattached and without a container's layout params.
     */
    @NonNull
    public static ItemVipZanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the layout params during inflation. The row is added to it only when
     * attachToParent is true, and then the parent must not be null.
     */
    @NonNull
    public static ItemVipZanBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vip_zan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipZanBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // Checked first, so if both text views are missing, the message names tv_emoji.
            id = R.id.tv_emoji;
            TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
            if (tvEmoji == null) {
                break missingId;
            }

            id = R.id.tvVip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            // The cast to LinearLayout follows both lookups, so a missing child is reported ahead
            // of a root of the wrong type.
            return new ItemVipZanBinding((LinearLayout) rootView, tvEmoji, tvVip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
