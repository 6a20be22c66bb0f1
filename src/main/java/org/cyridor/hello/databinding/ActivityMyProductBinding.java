/*
 * Binds the activity_my_product layout, a toolbar, back image, nested no-product binding,
 * RecyclerView and three text views, to an object of public final fields. inflate creates the
 * layout and hands its root to bind, which can also bind an existing root. bind looks up the seven
 * ids in order and throws a NullPointerException naming the first one missing. Only after all
 * succeed is the root cast to LinearLayout and stored for getRoot.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;

public final class ActivityMyProductBinding implements ViewBinding {
    /**
     * The LinearLayout root, set by bind through a cast made after every lookup succeeds.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flToolbar;

    @NonNull
    public final ImageView ivBack;

    /**
     * Holds a LayoutNoProductBinding for an included layout, not its root view, so the views
     * inside it are reached through that binding.
     */
    @NonNull
    public final LayoutNoProductBinding noData;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final RoundTextView tvLive;

    @NonNull
    public final TextView tvNum;

    /**
     * Private, so instances come only through bind and its null checks.
     */
    private ActivityMyProductBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flToolbar, @NonNull ImageView ivBack,
            @NonNull LayoutNoProductBinding noData, @NonNull RecyclerView rv,
            @NonNull TextView tvAdd, @NonNull RoundTextView tvLive, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.flToolbar = flToolbar;
        this.ivBack = ivBack;
        this.noData = noData;
        this.rv = rv;
        this.tvAdd = tvAdd;
        this.tvLive = tvLive;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than parent; parent still
        // supplies layout params and the addView below attaches when asked.
        View root = inflater.inflate(R.layout.activity_my_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProductBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the id just tried, so a break leaves it naming the missing view and
        // skips every later lookup.
        missingId: {
            id = R.id.flToolbar;
            FrameLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flToolbar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.noData;
            // The included layout is found as a plain View, checked for null, and only then
            // wrapped by its binding.
            View noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }
            // This nested bind runs before rv and the later views are looked up.
            LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvLive;
            // The generic result takes this variable's type, so a view with this id that is not a
            // RoundTextView throws ClassCastException here.
            RoundTextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Reached only when all seven views were found; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new ActivityMyProductBinding((LinearLayout) rootView, flToolbar, ivBack,
                    binding_noData, rv, tvAdd, tvLive, tvNum);
        }
        // getResourceName gives the package:type/entry form, so a missing tvNum gives a message
        // ending in id/tvNum.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
