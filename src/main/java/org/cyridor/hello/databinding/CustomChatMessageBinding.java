/*
 * Binds the custom_chat_message layout, a RelativeLayout root holding a RecyclerView, to typed
 * fields. bind finds the RecyclerView by the chat_message ID or throws a NullPointerException
 * naming that ID. The root is cast rather than looked up and backs both getRoot and customRel.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class CustomChatMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView chatMessage;

    /**
     * The same RelativeLayout instance that getRoot returns.
     */
    @NonNull
    public final RelativeLayout customRel;

    private CustomChatMessageBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RecyclerView chatMessage, @NonNull RelativeLayout customRel) {
        this.rootView = rootView;
        this.chatMessage = chatMessage;
        this.customRel = customRel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomChatMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters. Attachment is a separate addView step, so bind
        // gets the inflated root rather than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.custom_chat_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomChatMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chat_message;
            RecyclerView chatMessage = ViewBindings.findChildViewById(rootView, id);
            if (chatMessage == null) {
                break missingId;
            }

            // Reached only when the RecyclerView was found. A root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout customRel = (RelativeLayout) rootView;

            return new CustomChatMessageBinding((RelativeLayout) rootView, chatMessage, customRel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
