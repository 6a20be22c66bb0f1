/*
 * Binds R.layout.pop_user_list_layout, whose LinearLayout root holds a single RecyclerView.
 * inflate creates the tree and calls bind. bind finds the RecyclerView by id and wraps it together
 * with the root in a new binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * 用户列表弹窗布局的ViewBinding类
 */
public final class PopUserListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    // 用户列表RecyclerView视图
    @NonNull
    public final RecyclerView popUserListRecycleView;

    private PopUserListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView popUserListRecycleView) {
        this.rootView = rootView;
        this.popUserListRecycleView = popUserListRecycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root. Attaching happens below only when
        // asked for.
        View root = inflater.inflate(R.layout.pop_user_list_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUserListLayoutBinding bind(@NonNull View rootView) {
        // 检查是否找到了必要的视图
        int id = R.id.pop_user_list_recycle_view;
        // There is only one child to resolve, so a single null check takes the place of a labeled
        // block with breaks.
        RecyclerView popUserListRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (popUserListRecycleView == null) {
            // 如果在布局文件中找不到指定ID的视图，抛出异常
            String missingId = rootView.getResources().getResourceName(id);
            // Fails at bind time, with the missing id given in package:id/name form.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new PopUserListLayoutBinding((LinearLayout) rootView, popUserListRecycleView);
    }
}
