/*
 * Binds the activity_my_group layout, a back image, a title text, a bar layout and a RecyclerView,
 * to an object of public final fields. inflate builds the layout and passes its root to bind,
 * which can also be called on an existing root. bind looks the four ids up in order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityMyGroupBinding implements ViewBinding {
    /**
     * The root, cast to ConstraintLayout in bind only after all four lookups succeed, and returned
     * by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activityMyGroupBack;

    @NonNull
    public final TextView activityMyGroupCenter;

    /**
     * A ConstraintLayout found below the root by id, so it is a different view from rootView even
     * though both have the same type.
     */
    @NonNull
    public final ConstraintLayout activityMyGroupLayoutBar;

    @NonNull
    public final RecyclerView activityMyGroupRecyclerView;

    private ActivityMyGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView activityMyGroupBack, @NonNull TextView activityMyGroupCenter,
            @NonNull ConstraintLayout activityMyGroupLayoutBar,
            @NonNull RecyclerView activityMyGroupRecyclerView) {
        this.rootView = rootView;
        this.activityMyGroupBack = activityMyGroupBack;
        this.activityMyGroupCenter = activityMyGroupCenter;
        this.activityMyGroupLayoutBar = activityMyGroupLayoutBar;
        this.activityMyGroupRecyclerView = activityMyGroupRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, so the caller places getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent; parent still
        // provides layout params, and attaching is done by the addView below.
        View root = inflater.inflate(R.layout.activity_my_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the id of the lookup just tried, so a break tells the code after the block
        // which view was missing, and no later lookup runs.
        missingId: {
            id = R.id.activity_my_group_back;
            ImageView activityMyGroupBack = ViewBindings.findChildViewById(rootView, id);
            if (activityMyGroupBack == null) {
                break missingId;
            }

            id = R.id.activity_my_group_center;
            TextView activityMyGroupCenter = ViewBindings.findChildViewById(rootView, id);
            if (activityMyGroupCenter == null) {
                break missingId;
            }

            id = R.id.activity_my_group_layout_bar;
            // The generic result takes this variable's type, so a view with this id that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout activityMyGroupLayoutBar = ViewBindings.findChildViewById(rootView, id);
            if (activityMyGroupLayoutBar == null) {
                break missingId;
            }

            id = R.id.activity_my_group_recycler_view;
            RecyclerView activityMyGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (activityMyGroupRecyclerView == null) {
                break missingId;
            }

            // Reached only when all four views were found; a root of another type than
            // ConstraintLayout throws ClassCastException at this cast.
            return new ActivityMyGroupBinding((ConstraintLayout) rootView, activityMyGroupBack,
                    activityMyGroupCenter, activityMyGroupLayoutBar, activityMyGroupRecyclerView);
        }
        // getResourceName gives package:type/entry, so a missing RecyclerView id gives a message
        // ending in id/activity_my_group_recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
