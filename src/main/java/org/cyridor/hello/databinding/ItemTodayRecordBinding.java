/*
 * Binds the item_today_record layout by inflating it, finding its five named child views and
 * keeping them in final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, and bind can also be used on a view that was inflated elsewhere. bind
 * checks the children in a fixed order and throws at the first one that is missing, so a binding
 * object exists only when every field is non-null. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemTodayRecordBinding implements ViewBinding {

    /**
     * Root of the inflated row, returned by getRoot; the public fields below are views found
     * beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvScore;

    private ItemTodayRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civAvatar, @NonNull ImageView ivRank, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvScore) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivRank = ivRank;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvScore = tvScore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing until the caller adds it.
     */
    @NonNull
    public static ItemTodayRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false so its layout params are applied,
     * and addView runs only when attachToParent is true. In that case the parent must not be null.
     */
    @NonNull
    public static ItemTodayRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_today_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTodayRecordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Children are checked in the order civAvatar, ivRank, tvName, tvRank, tvScore. If both
        // ivRank and tvScore are absent, id still holds R.id.ivRank when the block is left, so the
        // message names ivRank.
        missingId:
        {
            id = R.id.civAvatar;
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.ivRank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRank;
            TextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.tvScore;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed, so a missing child is reported
            // before a root that is not a ConstraintLayout, which would fail here with a
            // ClassCastException.
            return new ItemTodayRecordBinding((ConstraintLayout) rootView, civAvatar, ivRank,
                    tvName, tvRank, tvScore);
        }
        // This gives the full resource name for the message, such as "org.cyridor.hello:id/tvRank".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
