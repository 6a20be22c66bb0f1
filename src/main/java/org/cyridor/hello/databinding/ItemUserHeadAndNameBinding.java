/*
 * Binds the item_user_head_and_name layout, a LinearLayout root with a round head image and one
 * text view. Either inflate overload creates the row and passes it to bind, which checks
 * img_user_head first and tv_text second and throws a NullPointerException naming the first id it
 * cannot find. Otherwise it returns a binding whose fields are all non-null.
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
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemUserHeadAndNameBinding implements ViewBinding {

    /**
     * Returned by getRoot; both public fields are views found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView imgUserHead;

    @NonNull
    public final TextView tvText;

    private ItemUserHeadAndNameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgUserHead, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.imgUserHead = imgUserHead;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is used, so the root gets no layout params from a container and is not attached.
     */
    @NonNull
    public static ItemUserHeadAndNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflater. attachToParent true also adds the row to it,
     * so parent must then be non-null.
     */
    @NonNull
    public static ItemUserHeadAndNameBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_head_and_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserHeadAndNameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // If both children are missing, the block is left here, and the message names
            // img_user_head, not tv_text.
            id = R.id.img_user_head;
            CircleImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
            if (imgUserHead == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a root that is not a
            // LinearLayout fails here with a ClassCastException.
            return new ItemUserHeadAndNameBinding((LinearLayout) rootView, imgUserHead, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
