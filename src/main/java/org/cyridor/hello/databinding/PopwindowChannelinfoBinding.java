/*
 * Binds R.layout.popwindow_channelinfo: a LinearLayout root with a dismiss LinearLayout, four
 * ImageTextLayout user slots and a CircleTextView for more users. Both inflate overloads end in
 * bind. bind resolves all six children by id and stores them in public final fields that callers
 * read directly. If any child is absent, bind throws NullPointerException naming the first
 * unresolved id, so callers never get a partly filled binding.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleTextView;
import org.cyridor.hello.view.customview.ImageTextLayout;

/**
 * 频道信息弹出窗口的ViewBinding类
 */
public final class PopwindowChannelinfoBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts its argument to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    // 关闭下拉按钮
    @NonNull
    public final LinearLayout pullDownDismiss;

    // 第一个用户列表项
    @NonNull
    public final ImageTextLayout pullDownUserListFirst;

    // 第四个用户列表项
    @NonNull
    public final ImageTextLayout pullDownUserListFourth;

    // 更多用户列表按钮
    @NonNull
    public final CircleTextView pullDownUserListMore;

    // 第二个用户列表项
    @NonNull
    public final ImageTextLayout pullDownUserListSecond;

    // 第三个用户列表项
    @NonNull
    public final ImageTextLayout pullDownUserListThird;

    /**
     * Called only from bind after every lookup succeeded. Four parameters share the
     * ImageTextLayout type, so swapping two of them would still compile; the argument order in
     * bind must match this order.
     */
    private PopwindowChannelinfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pullDownDismiss, @NonNull ImageTextLayout pullDownUserListFirst,
            @NonNull ImageTextLayout pullDownUserListFourth,
            @NonNull CircleTextView pullDownUserListMore,
            @NonNull ImageTextLayout pullDownUserListSecond,
            @NonNull ImageTextLayout pullDownUserListThird) {
        this.rootView = rootView;
        this.pullDownDismiss = pullDownDismiss;
        this.pullDownUserListFirst = pullDownUserListFirst;
        this.pullDownUserListFourth = pullDownUserListFourth;
        this.pullDownUserListMore = pullDownUserListMore;
        this.pullDownUserListSecond = pullDownUserListSecond;
        this.pullDownUserListThird = pullDownUserListThird;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowChannelinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the popup content is detached and has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowChannelinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the returned view is the layout's root LinearLayout, not parent.
        View root = inflater.inflate(R.layout.popwindow_channelinfo, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowChannelinfoBinding bind(@NonNull View rootView) {
        // 绑定各个视图
        int id;
        missingId: {
            // id is updated before each lookup, so after a break it names the view that was
            // missing.
            id = R.id.pull_down_dismiss;
            LinearLayout pullDownDismiss = ViewBindings.findChildViewById(rootView, id);
            if (pullDownDismiss == null) {
                break missingId;
            }

            id = R.id.pull_down_user_list_first;
            ImageTextLayout pullDownUserListFirst = ViewBindings.findChildViewById(rootView, id);
            if (pullDownUserListFirst == null) {
                break missingId;
            }

            // Lookups run in this fixed order: first, fourth, more, second, third. That order
            // decides which id is reported when several are missing. For example, with both second
            // and third absent, the message names pull_down_user_list_second.
            id = R.id.pull_down_user_list_fourth;
            ImageTextLayout pullDownUserListFourth = ViewBindings.findChildViewById(rootView, id);
            if (pullDownUserListFourth == null) {
                break missingId;
            }

            id = R.id.pull_down_user_list_more;
            CircleTextView pullDownUserListMore = ViewBindings.findChildViewById(rootView, id);
            if (pullDownUserListMore == null) {
                break missingId;
            }

            id = R.id.pull_down_user_list_second;
            ImageTextLayout pullDownUserListSecond = ViewBindings.findChildViewById(rootView, id);
            if (pullDownUserListSecond == null) {
                break missingId;
            }

            id = R.id.pull_down_user_list_third;
            ImageTextLayout pullDownUserListThird = ViewBindings.findChildViewById(rootView, id);
            if (pullDownUserListThird == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new PopwindowChannelinfoBinding((LinearLayout) rootView, pullDownDismiss,
                    pullDownUserListFirst, pullDownUserListFourth, pullDownUserListMore,
                    pullDownUserListSecond, pullDownUserListThird);
        }
        // 如果在布局文件中找不到指定ID的视图，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the saved id into package:id/name text for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
