/*
 * Shows a live room's chat messages in a vertical RecyclerView backed by a list it owns. Callers
 * append, refresh or replace messages; each change is made to the list first and then signalled to
 * the adapter, scrolling to the newest item once there are more than two.
 */
package org.cyridor.hello.liveV2.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.chat.msgadapter.ChatMessageAdapter;

public class UserLiveChatView {
    private RecyclerView recyclerView;
    /**
     * Built over mMsgList, so every change goes to that list before the adapter is notified.
     */
    private ChatMessageAdapter chatMsgAdapter;
    //聊天内容
    private List<ChannelMsgItem> mMsgList = new ArrayList<>();

    public UserLiveChatView(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //改变Recycleview列表加载方向，默认是从上到下
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        chatMsgAdapter = new ChatMessageAdapter(context, mMsgList);
        // With no item animator, inserts and refreshes appear without animation.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(chatMsgAdapter);
    }

    public void add(ChannelMsgItem msgItem) {
        mMsgList.add(msgItem);
        if (chatMsgAdapter != null) {
            // The new item is the last position. With 3 or more items the list scrolls to it; with
            // 1 or 2 it stays where it is.
            chatMsgAdapter.notifyItemInserted(chatMsgAdapter.getItemCount() - 1);
            if (chatMsgAdapter.getItemCount() > 2) {
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
            }
        }
    }

    /**
     * 刷新指定消息所在的条目
     *
     * @param msgItem 需要更新的元素
     */
    public void update(ChannelMsgItem msgItem) {
        // indexOf matches by equals; a message that is not in the list gives -1, and that value is
        // passed to the adapter.
        int position = mMsgList.indexOf(msgItem);
        if (chatMsgAdapter != null) {
            chatMsgAdapter.notifyItemChanged(position);
        }

    }

    public void replace(List<ChannelMsgItem> items) {
        mMsgList.clear();
        // Null or empty input leaves the list empty, which clears the chat.
        if (items != null && !items.isEmpty()) {
            mMsgList.addAll(items);
        }
        if (chatMsgAdapter != null) {
            chatMsgAdapter.notifyDataSetChanged();
            if (chatMsgAdapter.getItemCount() > 2) {
                recyclerView.scrollToPosition(chatMsgAdapter.getItemCount() - 1);
            }
        }
    }

}
