/*
 * Binds the views of the layout_confirm_sos layout to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up four TextViews by id in a fixed order and builds a binding only when all
 * four are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id it could not find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * View binding for the {@code layout_confirm_sos} layout.
 */
@SuppressWarnings("PMD")
public final class LayoutConfirmSosBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the given root to RelativeLayout,
     * so a root of any other type fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public final and assigned once by the private constructor, which only bind calls, so each
     * field is non-null for the life of the binding.
     */
    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView confirminfoText;

    @NonNull
    public final TextView noTv;

    @NonNull
    public final TextView yseTv;

    private LayoutConfirmSosBinding(@NonNull RelativeLayout rootView,
                                    @NonNull TextView confirmText, @NonNull TextView confirminfoText,
                                    @NonNull TextView noTv, @NonNull TextView yseTv) {
        this.rootView = rootView;
        this.confirmText = confirmText;
        this.confirminfoText = confirminfoText;
        this.noTv = noTv;
        this.yseTv = yseTv;
    }

    @Override
    public @NonNull
    RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no parent supplies layout params, and the view
     * is left detached.
     */
    public static @NonNull
    LayoutConfirmSosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    LayoutConfirmSosBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated view itself rather
        // than the parent, and bind receives the right root. When a parent is given it still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.layout_confirm_sos, parent, false);
        // Attaching is done by hand. A true attachToParent with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    LayoutConfirmSosBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the view it
        // was looking for. The code after the block turns that id into the error message. The
        // label and the later local String share a name, which Java allows because labels have
        // their own namespace.
        missingId:
        {
            id = R.id.confirm_text;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.confirminfo_text;
            TextView confirminfoText = ViewBindings.findChildViewById(rootView, id);
            if (confirminfoText == null) {
                break missingId;
            }

            id = R.id.no_tv;
            TextView noTv = ViewBindings.findChildViewById(rootView, id);
            if (noTv == null) {
                break missingId;
            }

            id = R.id.yse_tv;
            TextView yseTv = ViewBindings.findChildViewById(rootView, id);
            if (yseTv == null) {
                break missingId;
            }

            return new LayoutConfirmSosBinding((RelativeLayout) rootView, confirmText,
                    confirminfoText, noTv, yseTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
