/*
 * Opens a bottom-anchored popup listing every online user from ChannelManager in a vertical
 * RecyclerView backed by PopUserListAdapter. The user map's values are copied into a list when the
 * popup opens, so later changes to the map do not appear in it. The popup is full screen width,
 * its height comes from ParameterUtil.popUserListHeight, and touching outside it closes it.
 */
package org.cyridor.hello.chat.popupwindw;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.OnlineUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.utils.PopWindowUtils;
import org.cyridor.hello.view.customview.CustomLinearManager;

public class PopUserListView {

    public void showPopupWindow(Activity activity, RelativeLayout mainLayout) {
        View inflateView = LayoutInflater.from(activity).inflate(R.layout.pop_user_list_layout, null);
        RecyclerView recyclerView = inflateView.findViewById(R.id.pop_user_list_recycle_view);
        CustomLinearManager layoutManager = new CustomLinearManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A null or empty map becomes an empty list, so the adapter always receives a non-null
        // list and shows no rows instead of failing.
        Map<String, OnlineUser> userList = ChannelManager.getInstance().getUserList();
        List<OnlineUser> onlineUsers;
        if (userList == null || userList.isEmpty()) {
            onlineUsers = new ArrayList<>(1);
        } else {
            onlineUsers = new ArrayList<>(userList.values());
        }
        recyclerView.setAdapter(new PopUserListAdapter(activity, onlineUsers));
        // Anchored at the bottom centre of mainLayout's window with zero offsets. The builder
        // result is not kept, because closing is left to outside touches.
        new PopWindowUtils.PopupWindowBuilder(activity)
                .setView(inflateView)
                .size(ParameterUtil.screenWidth(activity), ParameterUtil.popUserListHeight(activity))
                .enableOutsideTouchableDissmiss(true)
                .create()
                .showAtLocation(mainLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
