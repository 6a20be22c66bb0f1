/*
 * Binds the item_uservedio layout, a RelativeLayout root with one required ImageView. inflate
 * creates the view tree and hands it to bind, which throws a NullPointerException naming iv_fm if
 * that child cannot be found beneath the root, and otherwise returns the binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemUservedioBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Non-null whenever a binding exists, because bind throws before construction if the view is
     * absent.
     */
    @NonNull
    public final ImageView ivFm;

    private ItemUservedioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFm) {
        this.rootView = rootView;
        this.ivFm = ivFm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and has no container layout params.
     */
    @NonNull
    public static ItemUservedioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here through addView, not by the inflater, and it needs a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static ItemUservedioBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_uservedio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUservedioBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the child view if it is missing.
        int id;
        missingId:
        {
            id = R.id.iv_fm;
            ImageView ivFm = ViewBindings.findChildViewById(rootView, id);
            if (ivFm == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not a
            // RelativeLayout fails here with a ClassCastException.
            return new ItemUservedioBinding((RelativeLayout) rootView, ivFm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
