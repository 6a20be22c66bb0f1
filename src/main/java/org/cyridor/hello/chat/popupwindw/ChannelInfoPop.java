/*
 * Shows a drop-down panel of at most four online channel users, placed just below the status bar
 * and action bar. showPopupWindow inflates the layout, wires the four user slots to this object's
 * own onClick, opens the popup, and then fills slots in the iteration order of ChannelManager's
 * user map. Slot clicks pass the slot's tag, an account id, to the caller's listener. The "more"
 * button calls onAll, and the dismiss area closes the popup.
 */
package org.cyridor.hello.chat.popupwindw;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.OnlineUser;

import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.msgadapter.ParameterUtil;
import org.cyridor.hello.chat.utils.PopWindowUtils;
import org.cyridor.hello.view.customview.CircleTextView;
import org.cyridor.hello.view.customview.ImageTextLayout;

public class ChannelInfoPop implements View.OnClickListener {

    /**
     * Caller callback. It may be null, and every use checks for null before calling it.
     */
    private OnClickListener listener;

    public ChannelInfoPop(OnClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow(final Activity context, RelativeLayout pullLayout) {
        final View inflateView = LayoutInflater.from(context).inflate(R.layout.popwindow_channelinfo, null);

        ImageTextLayout infoFirst = inflateView.findViewById(R.id.pull_down_user_list_first);
        ImageTextLayout infoSecond = inflateView.findViewById(R.id.pull_down_user_list_second);
        ImageTextLayout infoThird = inflateView.findViewById(R.id.pull_down_user_list_third);
        ImageTextLayout infoFourth = inflateView.findViewById(R.id.pull_down_user_list_fourth);
        CircleTextView more = inflateView.findViewById(R.id.pull_down_user_list_more);
        LinearLayout dismiss = inflateView.findViewById(R.id.pull_down_dismiss);

        infoFirst.setOnClickListener(this);
        infoSecond.setOnClickListener(this);
        infoThird.setOnClickListener(this);
        infoFourth.setOnClickListener(this);

        // The status bar height is looked up by name among the platform's dimension resources. It
        // stays 0 when getIdentifier returns 0, meaning the resource was not found.
        int statusBarHeight = 0;
        int statusResourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusResourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusResourceId);
        }
        // The popup spans the screen width and takes its height from pulled_down_pop_height. Its y
        // offset is the action bar height plus the status bar height, for example 168 + 72 = 240
        // px, so it opens right under the bar.
        final PopWindowUtils mPopWindow = new PopWindowUtils.PopupWindowBuilder(context)
                .setView(inflateView)
                .size(ParameterUtil.screenWidth(context), context.getResources().getDimensionPixelSize(R.dimen.pulled_down_pop_height))
                .enableOutsideTouchableDissmiss(true)
                .create()
                .showAtLocation(pullLayout, Gravity.TOP, 0, ParameterUtil.actionBarHeight(context) + statusBarHeight);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAll();
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dissmiss();
                }
            }
        });

        // All listeners are attached before this point, so the popup still closes and "more" still
        // works when there are no users and the method returns early with the slots unfilled.
        Map<String, OnlineUser> userList = ChannelManager.getInstance().getUserList();
        if (userList == null || userList.isEmpty()) return;
        int count = 0;
        // Caps the slots to fill: seven users give needCount 4, and two users give 2, so the loop
        // breaks after the second user.
        int needCount = 4;
        if (userList.size() <= 4) {
            needCount = userList.size();
        }
        for (OnlineUser onlineUser : userList.values()) {
            if (count >= needCount) break;
            ImageTextLayout infoLayout = null;
            switch (count) {
                case 0:
                    infoLayout = infoFirst;
                    break;
                case 1:
                    infoLayout = infoSecond;
                    break;
                case 2:
                    infoLayout = infoThird;
                    break;
                case 3:
                    infoLayout = infoFourth;
                    break;
                default:
                    break;
            }
            if (infoLayout != null) {
                // The tag stores the account id that onClick later reads back. A slot that is
                // never filled keeps no tag, so its click passes null.
                infoLayout.setTag(onlineUser.accountID);
                infoLayout.setText(onlineUser.nickName);
                infoLayout.setImageRes(onlineUser.headPic);
            }
            count++;
        }
    }

    @Override
    public void onClick(View v) {
        // Shared by all four slots; the view's tag is cast to String to get the account id.
        if (null != listener) {
            listener.onClick((String) v.getTag());
        }
    }

    /**
     * Callback for a single user (by account id) or for the full list.
     */
    public interface OnClickListener {
        void onClick(String accountId);

        void onAll();
    }

}
