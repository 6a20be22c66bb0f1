/*
 * Binds the authorization_aty_layout, a ConstraintLayout holding two image views and five text
 * views, to typed fields. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks up each child by ID in a fixed order and builds the holder only once all seven are
 * found. The first lookup that fails stops the search, and its ID is turned into a resource name
 * for the exception message. A layout missing several views therefore reports only the earliest
 * one in that order.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * The constructor is private and only bind calls it, so every public view field of a returned
 * holder is non-null.
 */
public final class AuthorizationAtyLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView authorizationCancel;

    @NonNull
    public final TextView authorizationConfirm;

    @NonNull
    public final ImageView authorizationIcon;

    @NonNull
    public final TextView authorizationName;

    @NonNull
    public final ImageView authorizationReceiverIcon;

    @NonNull
    public final TextView authorizationReceiverNameAndDescription;

    @NonNull
    public final TextView authorizationRequestContent;

    private AuthorizationAtyLayoutBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView authorizationCancel, @NonNull TextView authorizationConfirm,
                                          @NonNull ImageView authorizationIcon, @NonNull TextView authorizationName,
                                          @NonNull ImageView authorizationReceiverIcon,
                                          @NonNull TextView authorizationReceiverNameAndDescription,
                                          @NonNull TextView authorizationRequestContent) {
        this.rootView = rootView;
        this.authorizationCancel = authorizationCancel;
        this.authorizationConfirm = authorizationConfirm;
        this.authorizationIcon = authorizationIcon;
        this.authorizationName = authorizationName;
        this.authorizationReceiverIcon = authorizationReceiverIcon;
        this.authorizationReceiverNameAndDescription = authorizationReceiverNameAndDescription;
        this.authorizationRequestContent = authorizationRequestContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthorizationAtyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthorizationAtyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is a separate addView step,
        // so bind always gets the layout root and not the parent, which inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.authorization_aty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthorizationAtyLayoutBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so after a break out of the labeled block it
        // names the view that was not found.
        int id;
        // The labeled block gives one shared failure path: each null lookup breaks to the code
        // after the block instead of repeating the throw.
        missingId: {
            id = R.id.authorization_cancel;
            // findChildViewById searches the root's descendants, so the view may sit at any depth
            // below the root, not only as a direct child.
            TextView authorizationCancel = ViewBindings.findChildViewById(rootView, id);
            if (authorizationCancel == null) {
                break missingId;
            }

            id = R.id.authorization_confirm;
            TextView authorizationConfirm = ViewBindings.findChildViewById(rootView, id);
            if (authorizationConfirm == null) {
                break missingId;
            }

            id = R.id.authorization_icon;
            ImageView authorizationIcon = ViewBindings.findChildViewById(rootView, id);
            if (authorizationIcon == null) {
                break missingId;
            }

            id = R.id.authorization_name;
            TextView authorizationName = ViewBindings.findChildViewById(rootView, id);
            if (authorizationName == null) {
                break missingId;
            }

            id = R.id.authorization_receiver_icon;
            ImageView authorizationReceiverIcon = ViewBindings.findChildViewById(rootView, id);
            if (authorizationReceiverIcon == null) {
                break missingId;
            }

            id = R.id.authorization_receiver_name_and_description;
            TextView authorizationReceiverNameAndDescription = ViewBindings.findChildViewById(rootView, id);
            if (authorizationReceiverNameAndDescription == null) {
                break missingId;
            }

            id = R.id.authorization_request_content;
            TextView authorizationRequestContent = ViewBindings.findChildViewById(rootView, id);
            if (authorizationRequestContent == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires the layout's top
            // element to be a ConstraintLayout.
            return new AuthorizationAtyLayoutBinding((ConstraintLayout) rootView,
                    authorizationCancel, authorizationConfirm, authorizationIcon, authorizationName,
                    authorizationReceiverIcon, authorizationReceiverNameAndDescription,
                    authorizationRequestContent);
        }
        // For example, if authorization_icon is absent, the three earlier lookups pass and id
        // still equals R.id.authorization_icon here. getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
