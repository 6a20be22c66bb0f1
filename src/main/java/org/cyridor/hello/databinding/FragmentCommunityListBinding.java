/*
 * Binds fragment_community_list, whose root view is itself the SmartRefreshLayout, with a
 * RecyclerView inside it. bind looks up only rv and casts the root. The root is stored both as
 * rootView and as refreshLayout, so getRoot and the refreshLayout field return the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

/**
 * Binding for fragment_community_list: the refresh layout (the root) around the feed's list.
 */
public final class FragmentCommunityListBinding implements ViewBinding {
    /**
     * Same instance as refreshLayout; both are set from the one cast root.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * Not looked up by id: findChildViewById searches only below the root, so the root itself is
     * cast and reused.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rv;

    private FragmentCommunityListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the layout root as the result; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_community_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityListBinding bind(@NonNull View rootView) {
        // With one required child there is no labeled block; a missing rv throws directly, with
        // its resource name in the message.
        int id = R.id.rv;
        RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Done after rv is found, so a missing rv is reported before a root of the wrong type
        // causes ClassCastException.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
        return new FragmentCommunityListBinding(refreshLayout, refreshLayout, rv);
    }
}
