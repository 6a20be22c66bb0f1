/*
 * Binds the activity_my_group_item layout, an icon and a nickname text, to an object with two
 * public final fields plus the root. inflate creates the layout and passes its root to bind; bind
 * looks up both ids and throws a NullPointerException naming the first one missing, so a returned
 * binding has both fields set.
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
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public final class ActivityMyGroupItemBinding implements ViewBinding {
    /**
     * Cast to ConstraintLayout in bind only after both lookups succeed, and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JMRoundedImageView myGroupItemIcon;

    @NonNull
    public final TextView myGroupItemNickname;

    private ActivityMyGroupItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull JMRoundedImageView myGroupItemIcon,
            @NonNull TextView myGroupItemNickname) {
        this.rootView = rootView;
        this.myGroupItemIcon = myGroupItemIcon;
        this.myGroupItemNickname = myGroupItemNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than parent, which bind needs; the
        // addView below attaches it when asked.
        View root = inflater.inflate(R.layout.activity_my_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyGroupItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the id just tried, so a break reports that view; a missing icon stops the
        // nickname from being looked up.
        missingId: {
            id = R.id.my_group_item_icon;
            // The generic lookup's type comes from this variable, so a view with this id that is
            // not a JMRoundedImageView throws ClassCastException here.
            JMRoundedImageView myGroupItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (myGroupItemIcon == null) {
                break missingId;
            }

            id = R.id.my_group_item_nickname;
            TextView myGroupItemNickname = ViewBindings.findChildViewById(rootView, id);
            if (myGroupItemNickname == null) {
                break missingId;
            }

            return new ActivityMyGroupItemBinding((ConstraintLayout) rootView, myGroupItemIcon,
                    myGroupItemNickname);
        }
        // Reached only by a break; a missing nickname gives a message ending in
        // id/my_group_item_nickname.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
