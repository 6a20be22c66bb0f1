/*
 * Binds the layout_grab_failed layout. inflate inflates it unattached, optionally adds it to a
 * parent, and passes the root to bind. bind finds an ImageView and a TextView by id and reuses the
 * root LinearLayout itself as the third bound view. A missing child makes bind throw a
 * NullPointerException naming the missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * View binding for the {@code layout_grab_failed} layout.
 */
@SuppressWarnings("PMD")
public final class LayoutGrabFailedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRpFailed;

    /**
     * This field and the private root are the same object, so getRoot and llGrabFailed return one
     * view.
     */
    @NonNull
    public final LinearLayout llGrabFailed;

    @NonNull
    public final TextView tvFailedText;

    private LayoutGrabFailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRpFailed,
                                    @NonNull LinearLayout llGrabFailed,
                                    @NonNull TextView tvFailedText) {
        this.rootView = rootView;
        this.ivRpFailed = ivRpFailed;
        this.llGrabFailed = llGrabFailed;
        this.tvFailedText = tvFailedText;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    LayoutGrabFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The view is inflated unattached and
     * then added, so bind always gets the inflated root, not the parent.
     */
    public static @NonNull
    LayoutGrabFailedBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_grab_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    LayoutGrabFailedBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id set to the view being sought. For example, if
        // ivRpFailed is absent, the message names that id and tvFailedText is never searched. A
        // root that is not a LinearLayout fails with a ClassCastException once ivRpFailed is
        // found.
        missingId:
        {
            id = R.id.ivRpFailed;
            ImageView ivRpFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivRpFailed == null) {
                break missingId;
            }

            // The root view itself is the llGrabFailed container.
            LinearLayout llGrabFailed = (LinearLayout) rootView;

            id = R.id.tvFailedText;
            TextView tvFailedText = ViewBindings.findChildViewById(rootView, id);
            if (tvFailedText == null) {
                break missingId;
            }

            return new LayoutGrabFailedBinding((LinearLayout) rootView, ivRpFailed, llGrabFailed,
                    tvFailedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
