/*
 * Binds the common_text_item layout, a ConstraintLayout holding one TextView, to typed fields.
 * bind finds the TextView by ID or throws a NullPointerException naming that ID. It stores the
 * root, cast to ConstraintLayout, both as the private root and as commonTextLayout.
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

public final class CommonTextItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commonTextItemTv;

    /**
     * Refers to the same ConstraintLayout that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout commonTextLayout;

    private CommonTextItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView commonTextItemTv,
                                  @NonNull ConstraintLayout commonTextLayout) {
        this.rootView = rootView;
        this.commonTextItemTv = commonTextItemTv;
        this.commonTextLayout = commonTextLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. Attaching happens through addView, so
        // bind is handed the layout root and never the parent.
        View root = inflater.inflate(R.layout.common_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTextItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup the labeled block has one exit, so any failure reports
        // common_text_item_tv.
        missingId: {
            id = R.id.common_text_item_tv;
            TextView commonTextItemTv = ViewBindings.findChildViewById(rootView, id);
            if (commonTextItemTv == null) {
                break missingId;
            }

            ConstraintLayout commonTextLayout = (ConstraintLayout) rootView;

            return new CommonTextItemBinding((ConstraintLayout) rootView, commonTextItemTv,
                    commonTextLayout);
        }
        // Resolves the int ID to its resource name so the exception message identifies the missing
        // view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
