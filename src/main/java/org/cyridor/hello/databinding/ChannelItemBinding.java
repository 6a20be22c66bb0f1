/*
 * Binds the channel_item layout, a LinearLayout holding one image and two text views, into a typed
 * holder. The inflate overloads inflate the layout and pass the root to bind. bind fetches
 * channel_img, channel_tv_hint and channel_tv_name in that order and throws a NullPointerException
 * naming the first one not found.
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

public final class ChannelItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView channelImg;

    @NonNull
    public final TextView channelTvHint;

    @NonNull
    public final TextView channelTvName;

    /**
     * The constructor is private, so holders are only made by bind, after every lookup has
     * returned a view.
     */
    private ChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelImg,
                               @NonNull TextView channelTvHint, @NonNull TextView channelTvName) {
        this.rootView = rootView;
        this.channelImg = channelImg;
        this.channelTvHint = channelTvHint;
        this.channelTvName = channelTvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attachment is left to the addView call, so bind always receives the layout root and not
        // the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup. After a break, it is the ID of the missing view.
        int id;
        missingId: {
            id = R.id.channel_img;
            ImageView channelImg = ViewBindings.findChildViewById(rootView, id);
            if (channelImg == null) {
                break missingId;
            }

            id = R.id.channel_tv_hint;
            TextView channelTvHint = ViewBindings.findChildViewById(rootView, id);
            if (channelTvHint == null) {
                break missingId;
            }

            id = R.id.channel_tv_name;
            TextView channelTvName = ViewBindings.findChildViewById(rootView, id);
            if (channelTvName == null) {
                break missingId;
            }

            return new ChannelItemBinding((LinearLayout) rootView, channelImg, channelTvHint,
                    channelTvName);
        }
        // The int ID is resolved through the root's resources into its resource name, so the
        // exception message identifies the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
