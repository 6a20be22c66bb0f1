/*
 * Binds R.layout.popwindow_userinfo: a RelativeLayout root with a CircleImageView head, a
 * LinearLayout container and four text views. inflate overloads build the tree and delegate to
 * bind. bind resolves the six children in a fixed order and constructs the binding only when all
 * are present. If one is missing, bind throws NullPointerException naming the first id it could
 * not resolve.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * 用户信息弹出窗口布局文件的ViewBinding类
 */
public final class PopwindowUserinfoBinding implements ViewBinding {
    /**
     * A RelativeLayout root, returned as such by getRoot. bind casts to this type, so another root
     * type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    // 用户头像视图 - 圆形图像视图
    @NonNull
    public final CircleImageView popUserinfoHead;

    // 举报按钮视图
    @NonNull
    public final TextView popUserinfoReport;

    // 用户信息视图容器
    @NonNull
    public final LinearLayout popUserinfoView;

    // 用户描述文本视图
    @NonNull
    public final TextView popupUserDescription;

    // 用户昵称文本视图
    @NonNull
    public final TextView popupUserNickname;

    // 用户性别和城市文本视图
    @NonNull
    public final TextView popupUserSexAndCity;

    /**
     * Called only from bind. Four parameters are TextView, so keep this order in step with the
     * argument order in bind's return; a mismatch would compile but put views in the wrong fields.
     */
    private PopwindowUserinfoBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView popUserinfoHead, @NonNull TextView popUserinfoReport,
            @NonNull LinearLayout popUserinfoView, @NonNull TextView popupUserDescription,
            @NonNull TextView popupUserNickname, @NonNull TextView popupUserSexAndCity) {
        this.rootView = rootView;
        this.popUserinfoHead = popUserinfoHead;
        this.popUserinfoReport = popUserinfoReport;
        this.popUserinfoView = popUserinfoView;
        this.popupUserDescription = popupUserDescription;
        this.popupUserNickname = popupUserNickname;
        this.popupUserSexAndCity = popupUserSexAndCity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root object on every call. It is created once in bind.
        return rootView;
    }

    @NonNull
    public static PopwindowUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached tree with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowUserinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the RelativeLayout root, not parent.
        View root = inflater.inflate(R.layout.popwindow_userinfo, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowUserinfoBinding bind(@NonNull View rootView) {
        // 依次查找各个子视图，缺少任何一个时跳出并抛出异常
        int id;
        missingId: {
            // Each id is saved before its lookup so the failure path after the block can report
            // it.
            id = R.id.pop_userinfo_head;
            CircleImageView popUserinfoHead = ViewBindings.findChildViewById(rootView, id);
            if (popUserinfoHead == null) {
                break missingId;
            }

            id = R.id.pop_userinfo_report;
            TextView popUserinfoReport = ViewBindings.findChildViewById(rootView, id);
            if (popUserinfoReport == null) {
                break missingId;
            }

            // The container is looked up like any other child. The other views may sit inside it,
            // since the lookup searches all descendants of the root.
            id = R.id.pop_userinfo_view;
            LinearLayout popUserinfoView = ViewBindings.findChildViewById(rootView, id);
            if (popUserinfoView == null) {
                break missingId;
            }

            // Order decides the reported id. With both popup_user_description and
            // popup_user_nickname absent, only the description id appears in the message.
            id = R.id.popup_user_description;
            TextView popupUserDescription = ViewBindings.findChildViewById(rootView, id);
            if (popupUserDescription == null) {
                break missingId;
            }

            id = R.id.popup_user_nickname;
            TextView popupUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (popupUserNickname == null) {
                break missingId;
            }

            id = R.id.popup_user_sex_and_city;
            TextView popupUserSexAndCity = ViewBindings.findChildViewById(rootView, id);
            if (popupUserSexAndCity == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new PopwindowUserinfoBinding((RelativeLayout) rootView, popUserinfoHead,
                    popUserinfoReport, popUserinfoView, popupUserDescription, popupUserNickname,
                    popupUserSexAndCity);
        }
        // 如果在布局文件中找不到指定ID的视图，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // The message contains the resource name in package:id/name form, for example ending in
        // id/pop_userinfo_report.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
