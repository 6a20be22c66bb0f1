/*
 * Binds the common_load_item layout, a ConstraintLayout with a ProgressImageView and two text
 * views, to typed fields. bind looks up the three children by ID and throws a NullPointerException
 * naming the first missing one. The root is cast rather than looked up, and it fills both the
 * private root and the public commonLoadLayout field, so those two refer to one object. Both
 * inflate overloads finish in bind.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class CommonLoadItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressImageView commonLoadItemIv;

    @NonNull
    public final TextView commonLoadItemNoMore;

    @NonNull
    public final TextView commonLoadItemTv;

    /**
     * The same instance that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout commonLoadLayout;

    private CommonLoadItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ProgressImageView commonLoadItemIv,
                                  @NonNull TextView commonLoadItemNoMore, @NonNull TextView commonLoadItemTv,
                                  @NonNull ConstraintLayout commonLoadLayout) {
        this.rootView = rootView;
        this.commonLoadItemIv = commonLoadItemIv;
        this.commonLoadItemNoMore = commonLoadItemNoMore;
        this.commonLoadItemTv = commonLoadItemTv;
        this.commonLoadLayout = commonLoadLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonLoadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLoadItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view the layout root. The addView below
        // attaches it only when asked, before bind runs.
        View root = inflater.inflate(R.layout.common_load_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonLoadItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID before searching, so the failure path after the block can
        // report it.
        missingId: {
            id = R.id.common_load_item_iv;
            ProgressImageView commonLoadItemIv = ViewBindings.findChildViewById(rootView, id);
            if (commonLoadItemIv == null) {
                break missingId;
            }

            id = R.id.common_load_item_no_more;
            TextView commonLoadItemNoMore = ViewBindings.findChildViewById(rootView, id);
            if (commonLoadItemNoMore == null) {
                break missingId;
            }

            id = R.id.common_load_item_tv;
            TextView commonLoadItemTv = ViewBindings.findChildViewById(rootView, id);
            if (commonLoadItemTv == null) {
                break missingId;
            }

            // Placed after the three lookups, this cast runs only when they all succeeded, and it
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout commonLoadLayout = (ConstraintLayout) rootView;

            return new CommonLoadItemBinding((ConstraintLayout) rootView, commonLoadItemIv,
                    commonLoadItemNoMore, commonLoadItemTv, commonLoadLayout);
        }
        // For example, a layout lacking common_load_item_tv breaks at the third check with id set
        // to that ID, and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
