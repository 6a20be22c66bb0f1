/*
 * Binds the conversation_exit layout, a ConstraintLayout with three text views, into a typed
 * holder. bind looks up cancel, confirm and tip_text in that order and returns a holder only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class ConversationExitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView tipText;

    /**
     * Private: only bind creates instances, and only once every lookup has succeeded.
     */
    private ConversationExitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
                                    @NonNull TextView confirm, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConversationExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating without attaching returns the layout root itself. The addView below attaches
        // it only when requested, so bind never receives the parent.
        View root = inflater.inflate(R.layout.conversation_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationExitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById returns the first descendant with this ID, so another view sharing
            // the plain ID cancel earlier in the tree would be the one bound.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new ConversationExitBinding((ConstraintLayout) rootView, cancel, confirm,
                    tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
