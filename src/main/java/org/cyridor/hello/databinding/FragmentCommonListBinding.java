/*
 * Binds fragment_common_list, a FrameLayout root holding a refresh layout, a RecyclerView and a
 * plain TextView for the empty state. Inflating goes through bind. bind checks refreshLayout, rv
 * and tvNoData in that order and throws naming the first absent one. Callers then work through the
 * final fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

/**
 * Binding for fragment_common_list: a list in a refresh layout and the text shown when it is
 * empty.
 */
public final class FragmentCommonListBinding implements ViewBinding {
    /**
     * Root cast to FrameLayout at the end of bind; a root of another type throws
     * ClassCastException there.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    /**
     * A plain TextView rather than an included layout binding, so no nested bind runs for the
     * empty state.
     */
    @NonNull
    public final TextView tvNoData;

    private FragmentCommonListBinding(@NonNull FrameLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
            @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so it is detached and carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added by hand below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks here with id naming that view. If refreshLayout is absent, rv and
        // tvNoData are never looked up.
        missingId: {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvNoData;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // All three were found. The root is cast only now, so a missing child is reported
            // before a wrong root type.
            return new FragmentCommonListBinding((FrameLayout) rootView, refreshLayout, rv, tvNoData);
        }
        // Only reached by a break, so id always refers to a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
