/*
 * Binds the item_type_list layout, whose LinearLayout root also serves as the public typeLin
 * field. The inflate overloads create the row and pass it to bind. bind looks up the name text and
 * the image by id and throws if either is absent, naming the first one it finds missing.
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

public final class ItemTypeListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind takes it from the cast root itself, not from a lookup among
     * the children.
     */
    @NonNull
    public final LinearLayout typeLin;

    @NonNull
    public final TextView typeNameText;

    @NonNull
    public final ImageView typeSeleteImage;

    private ItemTypeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout typeLin, @NonNull TextView typeNameText, @NonNull ImageView typeSeleteImage) {
        this.rootView = rootView;
        this.typeLin = typeLin;
        this.typeNameText = typeNameText;
        this.typeSeleteImage = typeSeleteImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the row is not attached, and it gets no layout params from a container.
     */
    @NonNull
    public static ItemTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Layout params come from parent when one is given, and addView runs only if attachToParent is
     * true, which then needs a non-null parent.
     */
    @NonNull
    public static ItemTypeListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTypeListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId:
        {
            // This cast comes before any lookup, so a root of another type fails with a
            // ClassCastException before a missing child could be reported.
            LinearLayout typeLin = (LinearLayout) rootView;

            id = R.id.type_name_text;
            TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
            if (typeNameText == null) {
                break missingId;
            }

            // Checked after type_name_text, so when both are missing the message names
            // type_name_text.
            id = R.id.type_selete_image;
            ImageView typeSeleteImage = ViewBindings.findChildViewById(rootView, id);
            if (typeSeleteImage == null) {
                break missingId;
            }

            // The first two arguments are the same view, so rootView and typeLin always refer to
            // one object.
            return new ItemTypeListBinding((LinearLayout) rootView, typeLin, typeNameText,
                    typeSeleteImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
