/*
 * Binds R.layout.popwindow_sos. Its RelativeLayout root holds three LinearLayout containers, a
 * CircleImageView head, three ImageViews, eight TextViews and an AutoSizeTextView badge. inflate
 * creates the tree and passes it to bind. bind resolves all sixteen children in a fixed order,
 * keeping the current id so that a failed lookup can be named. The result stores every view in a
 * public final field. Callers fill and wire the views through these fields after bind returns,
 * with no further lookups.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * SOS弹出窗口布局文件的ViewBinding类
 */
public final class PopwindowSosBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout-rooted bindings, this root is a RelativeLayout. bind's cast fails
     * with ClassCastException for any other root type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Resolved from R.id.level. It is the first lookup in bind, so a layout lacking it reports
     * that id before any other.
     */
    @NonNull
    public final ImageView level;

    @NonNull
    public final CircleImageView popSosHead;

    @NonNull
    public final LinearLayout popSosNameLevelVerify;

    @NonNull
    public final LinearLayout popSosPhoneLayout;

    @NonNull
    public final LinearLayout popSosView;

    @NonNull
    public final TextView popupSosDesc;

    @NonNull
    public final TextView popupSosGotoWeb;

    @NonNull
    public final TextView popupSosLevel;

    @NonNull
    public final TextView popupSosLocation;

    @NonNull
    public final TextView popupSosNickname;

    @NonNull
    public final TextView popupSosOnlineChat;

    @NonNull
    public final TextView popupSosPhone;

    @NonNull
    public final TextView popupSosPhoneAction;

    @NonNull
    public final ImageView popupSosVerify;

    @NonNull
    public final ImageView sosClose;

    /**
     * Uses AutoSizeTextView from the chat customview package, not a plain TextView. bind's lookup
     * assigns the found view to that type.
     */
    @NonNull
    public final AutoSizeTextView sosDetailBadgeTv;

    /**
     * Only bind calls this, after every lookup succeeded. Eight parameters are TextView and three
     * are ImageView, so a reordering would compile silently; the argument order in bind's return
     * must match this parameter order.
     */
    private PopwindowSosBinding(@NonNull RelativeLayout rootView, @NonNull ImageView level,
            @NonNull CircleImageView popSosHead, @NonNull LinearLayout popSosNameLevelVerify,
            @NonNull LinearLayout popSosPhoneLayout, @NonNull LinearLayout popSosView,
            @NonNull TextView popupSosDesc, @NonNull TextView popupSosGotoWeb,
            @NonNull TextView popupSosLevel, @NonNull TextView popupSosLocation,
            @NonNull TextView popupSosNickname, @NonNull TextView popupSosOnlineChat,
            @NonNull TextView popupSosPhone, @NonNull TextView popupSosPhoneAction,
            @NonNull ImageView popupSosVerify, @NonNull ImageView sosClose,
            @NonNull AutoSizeTextView sosDetailBadgeTv) {
        this.rootView = rootView;
        this.level = level;
        this.popSosHead = popSosHead;
        this.popSosNameLevelVerify = popSosNameLevelVerify;
        this.popSosPhoneLayout = popSosPhoneLayout;
        this.popSosView = popSosView;
        this.popupSosDesc = popupSosDesc;
        this.popupSosGotoWeb = popupSosGotoWeb;
        this.popupSosLevel = popupSosLevel;
        this.popupSosLocation = popupSosLocation;
        this.popupSosNickname = popupSosNickname;
        this.popupSosOnlineChat = popupSosOnlineChat;
        this.popupSosPhone = popupSosPhone;
        this.popupSosPhoneAction = popupSosPhoneAction;
        this.popupSosVerify = popupSosVerify;
        this.sosClose = sosClose;
        this.sosDetailBadgeTv = sosDetailBadgeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Return type narrowed to RelativeLayout, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static PopwindowSosBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the popup content is inflated detached, which suits handing it to a
        // popup afterwards.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowSosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the RelativeLayout root, not parent. A non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.popwindow_sos, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowSosBinding bind(@NonNull View rootView) {
        // 依次查找各个子视图，缺少任何一个时跳出并抛出异常
        int id;
        missingId: {
            // id is reassigned before every lookup so that the code after the block always sees
            // the id of the lookup that broke out.
            id = R.id.level;
            ImageView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.pop_sos_head;
            CircleImageView popSosHead = ViewBindings.findChildViewById(rootView, id);
            if (popSosHead == null) {
                break missingId;
            }

            // The lookup searches the root's descendants, so views nested inside another container
            // can be found.
            id = R.id.pop_sos_name_level_verify;
            LinearLayout popSosNameLevelVerify = ViewBindings.findChildViewById(rootView, id);
            if (popSosNameLevelVerify == null) {
                break missingId;
            }

            id = R.id.pop_sos_phone_layout;
            LinearLayout popSosPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (popSosPhoneLayout == null) {
                break missingId;
            }

            id = R.id.pop_sos_view;
            LinearLayout popSosView = ViewBindings.findChildViewById(rootView, id);
            if (popSosView == null) {
                break missingId;
            }

            id = R.id.popup_sos_desc;
            TextView popupSosDesc = ViewBindings.findChildViewById(rootView, id);
            if (popupSosDesc == null) {
                break missingId;
            }

            id = R.id.popup_sos_goto_web;
            TextView popupSosGotoWeb = ViewBindings.findChildViewById(rootView, id);
            if (popupSosGotoWeb == null) {
                break missingId;
            }

            id = R.id.popup_sos_level;
            TextView popupSosLevel = ViewBindings.findChildViewById(rootView, id);
            if (popupSosLevel == null) {
                break missingId;
            }

            id = R.id.popup_sos_location;
            TextView popupSosLocation = ViewBindings.findChildViewById(rootView, id);
            if (popupSosLocation == null) {
                break missingId;
            }

            id = R.id.popup_sos_nickname;
            TextView popupSosNickname = ViewBindings.findChildViewById(rootView, id);
            if (popupSosNickname == null) {
                break missingId;
            }

            // Lookups run alphabetically by id name, not in screen order. With both
            // popup_sos_online_chat and sos_close missing, the message names
            // popup_sos_online_chat.
            id = R.id.popup_sos_online_chat;
            TextView popupSosOnlineChat = ViewBindings.findChildViewById(rootView, id);
            if (popupSosOnlineChat == null) {
                break missingId;
            }

            id = R.id.popup_sos_phone;
            TextView popupSosPhone = ViewBindings.findChildViewById(rootView, id);
            if (popupSosPhone == null) {
                break missingId;
            }

            id = R.id.popup_sos_phone_action;
            TextView popupSosPhoneAction = ViewBindings.findChildViewById(rootView, id);
            if (popupSosPhoneAction == null) {
                break missingId;
            }

            id = R.id.popup_sos_verify;
            ImageView popupSosVerify = ViewBindings.findChildViewById(rootView, id);
            if (popupSosVerify == null) {
                break missingId;
            }

            id = R.id.sos_close;
            ImageView sosClose = ViewBindings.findChildViewById(rootView, id);
            if (sosClose == null) {
                break missingId;
            }

            id = R.id.sos_detail_badge_tv;
            // This is the last lookup. A missing badge is reported only if all fifteen earlier
            // views were found.
            AutoSizeTextView sosDetailBadgeTv = ViewBindings.findChildViewById(rootView, id);
            if (sosDetailBadgeTv == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded, so every field is non-null.
            return new PopwindowSosBinding((RelativeLayout) rootView, level, popSosHead,
                    popSosNameLevelVerify, popSosPhoneLayout, popSosView, popupSosDesc,
                    popupSosGotoWeb, popupSosLevel, popupSosLocation, popupSosNickname,
                    popupSosOnlineChat, popupSosPhone, popupSosPhoneAction, popupSosVerify, sosClose,
                    sosDetailBadgeTv);
        }
        // Reached only through a break, so id holds the missing view's id, for example
        // id/sos_close.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though the cause is a layout mismatch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
