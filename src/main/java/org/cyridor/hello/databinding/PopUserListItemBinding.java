/*
 * Binds R.layout.pop_user_list_item, a LinearLayout row holding a CircleImageView picture and two
 * text views, to typed final fields. inflate builds the row and forwards it to bind. bind looks up
 * the three children by id in a fixed order and throws NullPointerException naming the first one
 * it cannot find. Each inflated row gets one binding, and the binding keeps the same view objects
 * for its whole life.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * 用户列表项布局文件的ViewBinding类
 */
public final class PopUserListItemBinding implements ViewBinding {
    /**
     * getRoot returns exactly this view. bind obtains it by casting its argument to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    // 显示用户年龄和位置的文本视图
    @NonNull
    public final TextView popListItemAgeHome;

    // 显示用户昵称的文本视图
    @NonNull
    public final TextView popListItemNickname;

    // 显示用户头像的圆形图像视图
    @NonNull
    public final CircleImageView popListItemPic;

    private PopUserListItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView popListItemAgeHome, @NonNull TextView popListItemNickname,
            @NonNull CircleImageView popListItemPic) {
        this.rootView = rootView;
        this.popListItemAgeHome = popListItemAgeHome;
        this.popListItemNickname = popListItemNickname;
        this.popListItemPic = popListItemPic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopUserListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row itself and not parent. A non-null
        // parent only contributes layout params.
        View root = inflater.inflate(R.layout.pop_user_list_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopUserListItemBinding bind(@NonNull View rootView) {
        // 绑定各个视图
        int id;
        missingId: {
            // Each id is stored before its lookup so the failure path can name it.
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself.
            id = R.id.pop_list_item_age_home;
            TextView popListItemAgeHome = ViewBindings.findChildViewById(rootView, id);
            if (popListItemAgeHome == null) {
                break missingId;
            }

            id = R.id.pop_list_item_nickname;
            TextView popListItemNickname = ViewBindings.findChildViewById(rootView, id);
            if (popListItemNickname == null) {
                break missingId;
            }

            id = R.id.pop_list_item_pic;
            CircleImageView popListItemPic = ViewBindings.findChildViewById(rootView, id);
            if (popListItemPic == null) {
                break missingId;
            }

            // All three lookups succeeded, so no field of the binding is null.
            return new PopUserListItemBinding((LinearLayout) rootView, popListItemAgeHome,
                    popListItemNickname, popListItemPic);
        }
        // 如果在布局文件中找不到指定ID的视图，抛出异常
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if the picture view is absent, the message ends in id/pop_list_item_pic.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
