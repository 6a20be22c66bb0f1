/*
 * Binds the layout_identity_pic_src_selector layout, whose LinearLayout root holds three TextViews
 * found by id. inflate inflates the layout unattached, optionally adds it to a parent, then calls
 * bind. bind looks the three views up in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * View binding for the {@code layout_identity_pic_src_selector}
 * layout.
 */
@SuppressWarnings("PMD")
public final class LayoutIdentityPicSrcSelectorBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the given view, so a non-LinearLayout root
     * throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public final and set only through the private constructor, which only bind calls, so each
     * field is non-null for the life of the binding.
     */
    @NonNull
    public final TextView picSrcCancel;

    @NonNull
    public final TextView picSrcFromAlbum;

    @NonNull
    public final TextView picSrcFromCamera;

    private LayoutIdentityPicSrcSelectorBinding(@NonNull LinearLayout rootView,
                                                @NonNull TextView picSrcCancel,
                                                @NonNull TextView picSrcFromAlbum,
                                                @NonNull TextView picSrcFromCamera) {
        this.rootView = rootView;
        this.picSrcCancel = picSrcCancel;
        this.picSrcFromAlbum = picSrcFromAlbum;
        this.picSrcFromCamera = picSrcFromCamera;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull
    LayoutIdentityPicSrcSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. The inflated view, not the parent, is
     * what gets bound.
     */
    public static @NonNull
    LayoutIdentityPicSrcSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_identity_pic_src_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    LayoutIdentityPicSrcSelectorBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cancel, album, camera. If both album and camera are missing,
        // the first break leaves id at pic_src_from_album, so only that id is reported.
        missingId:
        {
            id = R.id.pic_src_cancel;
            TextView picSrcCancel = ViewBindings.findChildViewById(rootView, id);
            if (picSrcCancel == null) {
                break missingId;
            }

            id = R.id.pic_src_from_album;
            TextView picSrcFromAlbum = ViewBindings.findChildViewById(rootView, id);
            if (picSrcFromAlbum == null) {
                break missingId;
            }

            id = R.id.pic_src_from_camera;
            TextView picSrcFromCamera = ViewBindings.findChildViewById(rootView, id);
            if (picSrcFromCamera == null) {
                break missingId;
            }

            return new LayoutIdentityPicSrcSelectorBinding((LinearLayout) rootView, picSrcCancel,
                    picSrcFromAlbum, picSrcFromCamera);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
