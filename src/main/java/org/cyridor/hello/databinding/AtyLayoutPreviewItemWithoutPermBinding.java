/*
 * Wraps the aty_layout_preview_item_without_perm layout, whose root is a single TextView, in a
 * typed holder. Inflation goes through bind, which casts the root directly, so getRoot and
 * tvWithoutPerm return the same TextView instance.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

public final class AtyLayoutPreviewItemWithoutPermBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvWithoutPerm;

    private AtyLayoutPreviewItemWithoutPermBinding(@NonNull TextView rootView,
                                                   @NonNull TextView tvWithoutPerm) {
        this.rootView = rootView;
        this.tvWithoutPerm = tvWithoutPerm;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AtyLayoutPreviewItemWithoutPermBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the view gets no parent-supplied layout parameters
        // and is left for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtyLayoutPreviewItemWithoutPermBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aty_layout_preview_item_without_perm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtyLayoutPreviewItemWithoutPermBinding bind(@NonNull View rootView) {
        // The explicit check makes a null argument fail with a NullPointerException whose message
        // is rootView, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvWithoutPerm = (TextView) rootView;

        return new AtyLayoutPreviewItemWithoutPermBinding((TextView) rootView, tvWithoutPerm);
    }
}
