/*
 * Wraps the view tree of the activity_mt_request layout in one object whose public final fields
 * hold its views, two of them as nested IconBinding objects. Callers either inflate the layout,
 * which passes the new root to bind, or call bind on a root they already have. bind looks up each
 * view by id under the root in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so any binding it returns has every field set. getRoot returns the same view
 * that bind received.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityMtRequestBinding implements ViewBinding {
    /**
     * The root of the bound layout, kept private and exposed through getRoot; bind stores the same
     * object in rlt as well.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDistance;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final IconBinding layoutHead;

    @NonNull
    public final IconBinding layoutOwn;

    @NonNull
    public final RelativeLayout rlt;

    @NonNull
    public final TextView tvCrown;

    @NonNull
    public final TextView tvFirstSend;

    @NonNull
    public final TextView tvKing;

    @NonNull
    public final TextView tvRequest;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling this.
     */
    private ActivityMtRequestBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgDistance, @NonNull ImageView imgLogo,
            @NonNull IconBinding layoutHead, @NonNull IconBinding layoutOwn,
            @NonNull RelativeLayout rlt, @NonNull TextView tvCrown, @NonNull TextView tvFirstSend,
            @NonNull TextView tvKing, @NonNull TextView tvRequest) {
        this.rootView = rootView;
        this.imgDistance = imgDistance;
        this.imgLogo = imgLogo;
        this.layoutHead = layoutHead;
        this.layoutOwn = layoutOwn;
        this.rlt = rlt;
        this.tvCrown = tvCrown;
        this.tvFirstSend = tvFirstSend;
        this.tvKing = tvKing;
        this.tvRequest = tvRequest;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMtRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must add getRoot() to a view tree
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMtRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent;
        // parent, when given, still supplies layout params, and attaching by hand afterwards keeps
        // bind working on the right view.
        View root = inflater.inflate(R.layout.activity_mt_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMtRequestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id of the latest lookup, so when a break leaves this block the code
        // after it reports exactly the view that was missing; lookups run top to bottom and stop
        // at the first one not found.
        missingId: {
            id = R.id.img_distance;
            ImageView imgDistance = ViewBindings.findChildViewById(rootView, id);
            if (imgDistance == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.layout_head;
            View layoutHead = ViewBindings.findChildViewById(rootView, id);
            if (layoutHead == null) {
                break missingId;
            }
            // The nested binding is built right away, before tv_crown and the later views are
            // looked up.
            IconBinding binding_layoutHead = IconBinding.bind(layoutHead);

            id = R.id.layout_own;
            View layoutOwn = ViewBindings.findChildViewById(rootView, id);
            if (layoutOwn == null) {
                break missingId;
            }
            IconBinding binding_layoutOwn = IconBinding.bind(layoutOwn);

            // rlt is the root itself, cast rather than looked up, since findChildViewById searches
            // only below the root; rlt and getRoot() return the same object, and a root of another
            // type throws ClassCastException here.
            RelativeLayout rlt = (RelativeLayout) rootView;

            id = R.id.tv_crown;
            TextView tvCrown = ViewBindings.findChildViewById(rootView, id);
            if (tvCrown == null) {
                break missingId;
            }

            id = R.id.tv_first_send;
            TextView tvFirstSend = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSend == null) {
                break missingId;
            }

            id = R.id.tv_king;
            TextView tvKing = ViewBindings.findChildViewById(rootView, id);
            if (tvKing == null) {
                break missingId;
            }

            id = R.id.tv_request;
            TextView tvRequest = ViewBindings.findChildViewById(rootView, id);
            if (tvRequest == null) {
                break missingId;
            }

            return new ActivityMtRequestBinding((RelativeLayout) rootView, imgDistance,
                    imgLogo, binding_layoutHead, binding_layoutOwn, rlt, tvCrown, tvFirstSend,
                    tvKing, tvRequest);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, so a missing tv_king gives a message ending in id/tv_king.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
