/*
 * Binds the activity_mt_set layout to an object with one public final field per view, including a
 * MtRoundImageView and three MtImageTextButton fields typed by those classes. inflate creates the
 * layout and hands its root to bind, and bind can also be called directly on an existing root.
 * Every one of the eight views is required: bind looks them up in order and throws a
 * NullPointerException naming the first id missing. Only after all lookups succeed is the root
 * cast to RelativeLayout and kept for getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.MtImageTextButton;
import org.cyridor.hello.view.MtRoundImageView;

public final class ActivityMtSetBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the rlt field in ActivityMtRequestBinding, rltSet here is looked
     * up below the root, so it is a different view from this one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBackSet;

    @NonNull
    public final MtRoundImageView imgUserSet;

    @NonNull
    public final MtImageTextButton itbClose;

    @NonNull
    public final MtImageTextButton itbProduct;

    @NonNull
    public final MtImageTextButton itbUser;

    @NonNull
    public final LinearLayout lltSetItb;

    @NonNull
    public final RelativeLayout rltSet;

    @NonNull
    public final TextView tvNameSet;

    private ActivityMtSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBackSet,
            @NonNull MtRoundImageView imgUserSet, @NonNull MtImageTextButton itbClose,
            @NonNull MtImageTextButton itbProduct, @NonNull MtImageTextButton itbUser,
            @NonNull LinearLayout lltSetItb, @NonNull RelativeLayout rltSet,
            @NonNull TextView tvNameSet) {
        this.rootView = rootView;
        this.imgBackSet = imgBackSet;
        this.imgUserSet = imgUserSet;
        this.itbClose = itbClose;
        this.itbProduct = itbProduct;
        this.itbUser = itbUser;
        this.lltSetItb = lltSetItb;
        this.rltSet = rltSet;
        this.tvNameSet = tvNameSet;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMtSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller adds getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMtSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, not parent; parent
        // still provides layout params, and the manual addView keeps bind receiving that root.
        View root = inflater.inflate(R.layout.activity_mt_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMtSetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so after a break it names the view that failed;
        // later lookups are skipped.
        missingId: {
            id = R.id.img_back_set;
            ImageView imgBackSet = ViewBindings.findChildViewById(rootView, id);
            if (imgBackSet == null) {
                break missingId;
            }

            id = R.id.img_user_set;
            // findChildViewById is generic and the target type comes from this variable, so a view
            // with this id that is not a MtRoundImageView fails with ClassCastException at this
            // assignment rather than returning null.
            MtRoundImageView imgUserSet = ViewBindings.findChildViewById(rootView, id);
            if (imgUserSet == null) {
                break missingId;
            }

            id = R.id.itb_close;
            MtImageTextButton itbClose = ViewBindings.findChildViewById(rootView, id);
            if (itbClose == null) {
                break missingId;
            }

            id = R.id.itb_product;
            MtImageTextButton itbProduct = ViewBindings.findChildViewById(rootView, id);
            if (itbProduct == null) {
                break missingId;
            }

            id = R.id.itb_user;
            MtImageTextButton itbUser = ViewBindings.findChildViewById(rootView, id);
            if (itbUser == null) {
                break missingId;
            }

            id = R.id.llt_set_itb;
            LinearLayout lltSetItb = ViewBindings.findChildViewById(rootView, id);
            if (lltSetItb == null) {
                break missingId;
            }

            id = R.id.rlt_set;
            RelativeLayout rltSet = ViewBindings.findChildViewById(rootView, id);
            if (rltSet == null) {
                break missingId;
            }

            id = R.id.tv_name_set;
            TextView tvNameSet = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSet == null) {
                break missingId;
            }

            // The root is cast only here, after all eight lookups, so a root of the wrong type is
            // reported only when every child id was found.
            return new ActivityMtSetBinding((RelativeLayout) rootView, imgBackSet, imgUserSet,
                    itbClose, itbProduct, itbUser, lltSetItb, rltSet, tvNameSet);
        }
        // getResourceName gives the package:type/entry form, so a missing itb_user yields a
        // message ending in id/itb_user.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
