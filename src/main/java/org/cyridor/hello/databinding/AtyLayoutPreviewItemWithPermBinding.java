/*
 * Inflates or wraps the aty_layout_preview_item_with_perm layout, whose root view is itself a
 * Camera2Preview, and exposes that view through a typed holder. Both inflate overloads end in
 * bind, which casts the root instead of searching its children, so getRoot and previewWithPerm
 * return the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;

public final class AtyLayoutPreviewItemWithPermBinding implements ViewBinding {
    @NonNull
    private final Camera2Preview rootView;

    @NonNull
    public final Camera2Preview previewWithPerm;

    private AtyLayoutPreviewItemWithPermBinding(@NonNull Camera2Preview rootView,
                                                @NonNull Camera2Preview previewWithPerm) {
        this.rootView = rootView;
        this.previewWithPerm = previewWithPerm;
    }

    @Override
    @NonNull
    public Camera2Preview getRoot() {
        return rootView;
    }

    @NonNull
    public static AtyLayoutPreviewItemWithPermBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyLayoutPreviewItemWithPermBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout parameters.
        // Attaching is done by the addView call below, and bind always receives the inflated
        // layout root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.aty_layout_preview_item_with_perm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyLayoutPreviewItemWithPermBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view in this binding. A root of any other class makes this cast
        // throw ClassCastException.
        Camera2Preview previewWithPerm = (Camera2Preview) rootView;

        return new AtyLayoutPreviewItemWithPermBinding((Camera2Preview) rootView, previewWithPerm);
    }
}
