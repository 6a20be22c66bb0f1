/*
 * Binds the item_user_holder layout, a LinearLayout root holding three required children: a round
 * icon, an image and a text view. The inflate overloads create the row, optionally add it to a
 * parent, and always finish in bind. bind looks the children up in a fixed order and throws a
 * NullPointerException with the full resource name of the first one missing. It constructs the
 * binding only when all three were found.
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
import org.cyridor.hello.view.customview.CircleImageView;

public final class ItemUserHolderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView civIcon;

    /**
     * Typed as ImageView, and bind assigns the lookup for R.id.tv_remind_title to that type, so
     * the layout's view with this id must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView tvRemindTitle;

    @NonNull
    public final TextView tvTime;

    /**
     * Reachable only through bind, which calls it after every lookup returned non-null.
     */
    private ItemUserHolderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView civIcon, @NonNull ImageView tvRemindTitle, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.civIcon = civIcon;
        this.tvRemindTitle = tvRemindTitle;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the row is neither attached nor given a container's layout params.
     */
    @NonNull
    public static ItemUserHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent given here supplies layout params. attachToParent true also calls addView on it,
     * which needs a non-null parent.
     */
    @NonNull
    public static ItemUserHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserHolderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Checked in the order civ_icon, tv_remind_title, tv_time. With civ_icon present and the
        // other two absent, id holds R.id.tv_remind_title when the block is left.
        missingId:
        {
            id = R.id.civ_icon;
            CircleImageView civIcon = ViewBindings.findChildViewById(rootView, id);
            if (civIcon == null) {
                break missingId;
            }

            id = R.id.tv_remind_title;
            ImageView tvRemindTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast to LinearLayout is done last, so a missing child is reported before a root
            // of the wrong type.
            return new ItemUserHolderBinding((LinearLayout) rootView, civIcon, tvRemindTitle,
                    tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
