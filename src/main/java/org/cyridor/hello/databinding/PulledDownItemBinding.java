/*
 * Binds R.layout.pulled_down_item, whose root LinearLayout is the only view the binding exposes.
 * bind does no child lookups: it casts the given view and uses it as both the root and pullDown.
 * The two fields therefore refer to the same object.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cyridor.hello.R;

/**
 * 下拉列表项布局文件的ViewBinding类
 * 功能：用于绑定下拉列表项的视图组件
 */
public final class PulledDownItemBinding implements ViewBinding {
    // 根布局视图
    @NonNull
    private final LinearLayout rootView;

    // 下拉项容器
    @NonNull
    public final LinearLayout pullDown;

    // 私有构造函数，由静态方法创建实例
    private PulledDownItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pullDown) {
        this.rootView = rootView;
        this.pullDown = pullDown;
    }

    // 获取根布局
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    // 使用LayoutInflater创建绑定实例
    @NonNull
    public static PulledDownItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the item detached.
        return inflate(inflater, null, false);
    }

    // 使用LayoutInflater和父容器创建绑定实例
    @NonNull
    public static PulledDownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item's own LinearLayout.
        View root = inflater.inflate(R.layout.pulled_down_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    // 绑定布局文件中的视图
    @NonNull
    public static PulledDownItemBinding bind(@NonNull View rootView) {
        // There is no id to report here, so the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // 根布局本身就是下拉项容器
        LinearLayout pullDown = (LinearLayout) rootView;
        // The same reference is passed twice, so pullDown and getRoot return one view.
        return new PulledDownItemBinding(pullDown, pullDown);
    }
}
