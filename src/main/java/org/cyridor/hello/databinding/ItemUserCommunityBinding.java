/*
 * Binds the item_user_community layout, a FrameLayout root that holds twelve required child views
 * of mixed types, including nested ConstraintLayout and LinearLayout containers. inflate creates
 * the view tree and hands it to bind, which looks each child up by id in a fixed order and stops
 * at the first one that is missing. A binding is built only when all twelve lookups succeed, so
 * every public field is non-null. After that, callers work with the fields directly, with no
 * further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemUserCommunityBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view a caller adds to a list or container.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView civAvatar;

    /**
     * Held as a ConstraintLayout. bind assigns its lookup result to that type, so a view with this
     * id of another type fails with a ClassCastException inside bind.
     */
    @NonNull
    public final ConstraintLayout cl0;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivImage0;

    @NonNull
    public final ImageView ivImage1;

    @NonNull
    public final ImageView ivPlay;

    /**
     * Held as a LinearLayout, so the layout's view with id llMedia must be a LinearLayout or a
     * subclass.
     */
    @NonNull
    public final LinearLayout llMedia;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so bind is the only way to build the object, and it passes a value for every field
     * only after all lookups have passed.
     */
    private ItemUserCommunityBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout cl0, @NonNull ImageView ivCover, @NonNull ImageView ivImage0, @NonNull ImageView ivImage1, @NonNull ImageView ivPlay, @NonNull LinearLayout llMedia, @NonNull TextView tvDate, @NonNull TextView tvMore, @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.cl0 = cl0;
        this.ivCover = ivCover;
        this.ivImage0 = ivImage0;
        this.ivImage1 = ivImage1;
        this.ivPlay = ivPlay;
        this.llMedia = llMedia;
        this.tvDate = tvDate;
        this.tvMore = tvMore;
        this.tvNickname = tvNickname;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent: the root gets no container layout params and stays
     * detached.
     */
    @NonNull
    public static ItemUserCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false for attaching, so it returns the row's own root. The
     * optional addView then attaches it, and that needs a non-null parent when attachToParent is
     * true.
     */
    @NonNull
    public static ItemUserCommunityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCommunityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The order of the checks decides which id the error names. For example, if ivCover and
        // tvDate are both absent, id still holds R.id.ivCover when the block is left.
        missingId:
        {
            id = R.id.civAvatar;
            // The lookup searches the views below rootView, at any depth, but not rootView itself,
            // so a child nested inside cl0 or llMedia can still be found.
            CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.cl0;
            ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
            if (cl0 == null) {
                break missingId;
            }

            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.ivImage0;
            ImageView ivImage0 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage0 == null) {
                break missingId;
            }

            id = R.id.ivImage1;
            ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivImage1 == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.llMedia;
            LinearLayout llMedia = ViewBindings.findChildViewById(rootView, id);
            if (llMedia == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast to FrameLayout happens only here, after every child was found, so a missing
            // child is reported before a root of the wrong type.
            return new ItemUserCommunityBinding((FrameLayout) rootView, civAvatar, cl0, ivCover,
                    ivImage0, ivImage1, ivPlay, llMedia, tvDate, tvMore, tvNickname, tvTitle,
                    tvType);
        }
        // The resulting message reads like "Missing required view with ID:
        // org.cyridor.hello:id/tvType".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
