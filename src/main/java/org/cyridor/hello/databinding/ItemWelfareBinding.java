/*
 * Binds the item_welfare layout, a ConstraintLayout root holding a round image and three text
 * views. The inflate overloads create the row and pass it to bind, which resolves civ, tvDesc,
 * tvName and tvUsage in that order. bind throws a NullPointerException with the resource name of
 * the first one missing. A binding is constructed only when all four exist, so its public fields
 * are never null.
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
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemWelfareBinding implements ViewBinding {

    /**
     * Returned by getRoot; the four public fields are found beneath this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civ;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUsage;

    /**
     * Private, so bind, which checks every child first, is the only place that builds the object.
     */
    private ItemWelfareBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civ, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvUsage) {
        this.rootView = rootView;
        this.civ = civ;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvUsage = tvUsage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the row stays detached and gets no layout params from a container.
     */
    @NonNull
    public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView runs only for attachToParent true,
     * which requires a non-null parent.
     */
    @NonNull
    public static ItemWelfareBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWelfareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // The order matters for the error: with civ present but tvDesc and tvUsage both
            // absent, id still holds R.id.tvDesc when the block is left.
            id = R.id.civ;
            CircleImageView civ = ViewBindings.findChildViewById(rootView, id);
            if (civ == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUsage;
            TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
            if (tvUsage == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only once all four children were found, so a missing
            // child is reported first.
            return new ItemWelfareBinding((ConstraintLayout) rootView, civ, tvDesc, tvName, tvUsage);
        }
        // This produces a full name such as "org.cyridor.hello:id/tvUsage" for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
