/*
 * Owns the chat message list shown on a live screen and attaches a RecyclerView for it. addRecycle
 * inflates a horizontal panel with a share button, while addLandRecycle reuses a vertical recycler
 * already in the given layout. The same list instance is handed to ChatMessageAdapter, so add and
 * replace change it here and then notify the adapter. recAdded stops a second attach;
 * removeRecycle and the slide animations act only on the inflated panel. Until an attach call
 * runs, add and replace only store items.
 */
package org.cyridor.hello.chat.msgadapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.history.HistoryActivity;
import org.cyridor.hello.view.customview.CustomLinearManager;
import org.cyridor.hello.view.customview.MaxHeightRecyclerView;

public class ChatMsgView {
    private List<ChannelMsgItem> mMsgList = new ArrayList<>();
    private MaxHeightRecyclerView rvChatMsg = null;
    private RelativeLayout rvChatMsgLayout = null;

    private boolean recAdded = false;
    private ChatMessageAdapter chatMsgAdapter;
    private View ivShare;

    /**
     * One animator is reused for both slides; its initial property is replaced with translationY
     * before each start.
     */
    private ObjectAnimator recycleAnimator = ObjectAnimator.ofFloat(null, "translationX", new float[]{0});
    private boolean isMoveUp = false;

    public ChatMsgView() {
    }

    /**
     * Places the panel full width at the left of the parent, with its height from ParameterUtil
     * and a top margin equal to the action bar height; the share button opens HistoryActivity.
     */
    public void addRecycle(final Activity activity, RelativeLayout rlLiveActLayout) {
        if (recAdded || rvChatMsg != null) {
            return;
        }
        rvChatMsgLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.activity_chat_recycle_view, null, false);
        rvChatMsg = rvChatMsgLayout.findViewById(R.id.chat_activity_msg_recycle_view);
        ivShare = rvChatMsgLayout.findViewById(R.id.iv_share);
        final CustomLinearManager layoutManager = new CustomLinearManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvChatMsg.setLayoutManager(layoutManager);
        chatMsgAdapter = new ChatMessageAdapter(activity, mMsgList);
        rvChatMsg.setAdapter(chatMsgAdapter);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ParameterUtil.chatRecycleViewHeight(activity));
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.topMargin = ParameterUtil.actionBarHeight(activity);
        // Layout transitions on the parent are switched off before the panel is added, so the
        // insertion is not animated.
        rlLiveActLayout.setLayoutTransition(null);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(activity, HistoryActivity.class);
                activity.startActivity(intent);
            }
        });
        rlLiveActLayout.addView(rvChatMsgLayout, lp);

        recAdded = true;
    }

    /**
     * Takes the recycler from the given layout instead of inflating one, so rvChatMsgLayout stays
     * null and removeRecycle and the move methods do nothing afterwards; item animations are
     * turned off.
     */
    public void addLandRecycle(final Activity activity, RelativeLayout rlLiveActLayout) {
        if (recAdded || rvChatMsg != null) {
            return;
        }
        rvChatMsg = rlLiveActLayout.findViewById(R.id.chat_activity_msg_recycle_view);
        final CustomLinearManager layoutManager = new CustomLinearManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvChatMsg.setLayoutManager(layoutManager);
        chatMsgAdapter = new ChatMessageAdapter(activity, mMsgList);
        rvChatMsg.setItemAnimator(null);
        rvChatMsg.setAdapter(chatMsgAdapter);
        recAdded = true;
    }

    public void removeRecycle(Activity activity, RelativeLayout rlLiveActLayout) {
        if (!recAdded || rvChatMsgLayout == null) {
            return;
        }
        rlLiveActLayout.setLayoutTransition(null);
        rlLiveActLayout.removeView(rvChatMsgLayout);
        rvChatMsg = null;
        rvChatMsgLayout = null;
        recAdded = false;
    }

    /**
     * Slides the panel up over one second by the ParameterUtil difference plus one. isMoveUp makes
     * repeat calls do nothing until moveDownRecycle runs.
     */
    public void moveUpRecycle(Activity activity) {
        if (!recAdded || rvChatMsgLayout == null) {
            return;
        }

        if (isMoveUp) {//上升过了
            return;
        }
        recycleAnimator.setTarget(rvChatMsgLayout);
        recycleAnimator.setPropertyName("translationY");
        recycleAnimator.setFloatValues(0, -ParameterUtil.normalAndDirverDiff(activity) - 1);
        recycleAnimator.setDuration(1000).start();
        isMoveUp = true;
    }

    public void moveDownRecycle(Activity activity) {
        if (!recAdded || rvChatMsgLayout == null) {
            return;
        }


        if (!isMoveUp) {//未上升
            return;
        }
        recycleAnimator.setTarget(rvChatMsgLayout);
        recycleAnimator.setPropertyName("translationY");
        // Runs the upward slide in reverse, from the same offset back to zero.
        recycleAnimator.setFloatValues(-ParameterUtil.normalAndDirverDiff(activity) - 1, 0);
        recycleAnimator.setDuration(1000).start();
        isMoveUp = false;
    }

    /**
     * The new item is the last one, so the inserted index is the count minus one. The list scrolls
     * to the end only once it holds more than two items.
     */
    public void add(ChannelMsgItem entity) {
        mMsgList.add(entity);
        if (chatMsgAdapter != null) {
            chatMsgAdapter.notifyItemInserted(chatMsgAdapter.getItemCount() - 1);
            if (chatMsgAdapter.getItemCount() > 2) {
                rvChatMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
            }
        }

    }

    /**
     * A null or empty list just clears the messages; a full refresh is signalled because every
     * position may have changed.
     */
    public void replace(List<ChannelMsgItem> list) {
        mMsgList.clear();
        if (list != null && !list.isEmpty()) {
            mMsgList.addAll(list);
        }
        if (chatMsgAdapter != null) {
            chatMsgAdapter.notifyDataSetChanged();
            if (chatMsgAdapter.getItemCount() > 2) {
                rvChatMsg.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Returns null before an attach call and after removeRecycle.
     */
    public MaxHeightRecyclerView getView() {
        return rvChatMsg;
    }
}
