/*
 * Feeds a RecyclerView with one tip row at position 0 followed by one row per ChatsEntity, so each
 * list index is the adapter position minus one. Binding a row fills its name, text, time, unread
 * badge and avatar, and also updates the UnreadMsgs counts for that chat. Clicking a row checks
 * that the row's tag still matches the entity, zeroes its unread count, opens ImChatActivity and
 * cancels the chat's notification. setTipText only stores the text, so the caller must notify the
 * adapter before the tip row changes.
 */
package org.cyridor.hello.imchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.chatdetail.util.ImageUtils;
import org.cyridor.hello.imchat.database.entity.ChatsEntity;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes to its list show up after the
     * adapter is notified.
     */
    private final List<ChatsEntity> mMsgList;
    private final Context context;
    /**
     * A null tip collapses the tip row to zero height instead of removing it.
     */
    private String tipText;
    /**
     * Pixel height taken from a dimension resource in the constructor, so the initial 0 is always
     * overwritten.
     */
    private int tipHeight = 0;


    private static final int TYPE_TIP = 0;
    private static final int TYPE_CONTENT = 1;


    public MessageListAdapter(Context context, List<ChatsEntity> mMsgList) {
        this.context = context;
        // getDimension returns a float in pixels, and the cast drops any fraction.
        tipHeight = (int) context.getResources().getDimension(R.dimen.common_text_item_height);
        if (mMsgList == null) this.mMsgList = new ArrayList<>();
        else this.mMsgList = mMsgList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two view types exist, so any type other than content gets a tip holder.
        if(viewType==TYPE_CONTENT) {
            return new MsgHolder(LayoutInflater.from(
                    parent.getContext()).inflate(R.layout.activity_im_main_msg_fragment_item,
                    parent, false));
        } else {
            return new TipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_text_item,parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if  (type == TYPE_TIP ){
            if(position!= 0) {
                return;
            }
            TipHolder tipHolder = (TipHolder)holder;
            if (tipText != null) {
                tipHolder.mView.setVisibility(View.VISIBLE);
                tipHolder.tvTip.setText(tipText);
                // The null branch never hides the view; it relies on a zero height and empty text
                // to make the row invisible.
                tipHolder.mView.getLayoutParams().height = tipHeight;
            } else {
                tipHolder.tvTip.setText("");
                tipHolder.mView.getLayoutParams().height = 0;
            }

        } else if(holder.getItemViewType() == TYPE_CONTENT)
        {
            MsgHolder msgHolder = (MsgHolder)holder;
            // Shift past the tip row: position 1 maps to list index 0.
            ChatsEntity msgList = mMsgList.get(position - 1);
            if (msgList != null) {
                msgHolder.tvNickname.setText(msgList.talkName);
                // Type 11 always shows the last message. Other types with more than one unread
                // show a formatted resource string, for example an unreadCount of 5 becomes that
                // string filled with 5.
                if (msgList.chatType == 11) {
                    msgHolder.tvContent.setText(msgList.lastMsg);
                } else {
                    if (context == null) {
                        msgHolder.tvContent.setText(msgList.lastMsg); //may not happen
                    }
                    else {
                        if ( msgList.unreadCount <= 1)
                            msgHolder.tvContent.setText(msgList.lastMsg);
                        else
                            msgHolder.tvContent.setText(
                                    context.getResources().getString(
                                            R.string.im_main_fragment_item_content,
                                            msgList.unreadCount));


                    }
                }
                msgHolder.tvTime.setText(TimeUtils.imTimeConvert(msgList.lastTime));
                if (msgList.unreadCount > 0) {
                    if (msgHolder.tvUnread.getVisibility() == View.GONE)
                        msgHolder.tvUnread.setVisibility(View.VISIBLE);
                    // Caps the badge: 150 unread shows "99+" and records 99 in UnreadMsgs.
                    msgHolder.tvUnread.setText(msgList.unreadCount > 99 ? "99+" : String.valueOf(msgList.unreadCount));
                    UnreadMsgs.getInstance().addChatCount(msgList.talkID,
                            Math.min(99, msgList.unreadCount));
                } else {
                    // Zero unread removes the chat's entry, so UnreadMsgs only reflects rows that
                    // have been bound.
                    UnreadMsgs.getInstance().removeChatCount(msgList.talkID);
                    msgHolder.tvUnread.setText(null);
                    msgHolder.tvUnread.setVisibility(View.GONE);
                }

                //noinspection ConstantConditions
                final ImageUtils.Builder builder = new ImageUtils.Builder()
                        .local(msgList.talkThumb)
                        .remote(msgList.talkIcon)
                        .onlyLocal(msgList.chatType != 11)
                        .dbPrimaryKey(msgList.talkID)
                        .dbType(1);

                ImageUtils.getInstance().load(builder, context, msgHolder.ivIcon);

                // The talkID tag is read back in onClick to confirm the row still shows this
                // entity.
                msgHolder.mView.setTag(msgList.talkID);
            }
        }
    }


    public void setTipText(String tip) {
        tipText = tip;
    }



    class TipHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView tvTip;

        public TipHolder(View itemView) {
            super(itemView);
            mView = itemView;
            tvTip = itemView.findViewById(R.id.common_text_item_tv);
        }
    }



    @Override
    public int getItemCount() {
        // One extra item for the tip row, so an empty list still yields one item.
        return mMsgList.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TIP : TYPE_CONTENT;
    }


    class MsgHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mView;
        JMRoundedImageView ivIcon;
        TextView tvTime;
        TextView tvNickname;
        TextView tvContent;
        TextView tvUnread;

        MsgHolder(View itemView) {
            super(itemView);
            mView = itemView;
            itemView.setOnClickListener(this);
            ivIcon = itemView.findViewById( R.id.im_msg_fragment_item_icon);
            tvTime = itemView.findViewById(R.id.im_msg_fragment_item_time);
            tvNickname = itemView.findViewById( R.id.im_msg_fragment_item_nickname);
            tvContent = itemView.findViewById(R.id.im_msg_fragment_item_content);
            tvUnread = itemView.findViewById( R.id.im_msg_fragment_item_dot);
        }


        @Override
        public void onClick(View v) {
            // The listener sits on the item root, so this only passes when the root layout carries
            // this id.
            if(v.getId() == R.id.im_msg_fragment_item_layout ) {
                String toChatUsername = (String) v.getTag();

                //获取position
                int position = getLayoutPosition();

                // The upper bound allows a position equal to the list size, because the index used
                // is position minus one.
                if (position < 0 || position > mMsgList.size()) return;

                //获取ChatsEntity
                ChatsEntity chatsEntity = mMsgList.get(position - 1);

                if (!toChatUsername.equals(chatsEntity.talkID)) return;

                //清空unreadCount
                chatsEntity.unreadCount = 0;

                //设置是否是群聊
                boolean isGroup = chatsEntity.chatType != 11;

                // isGroup is true for every chatType except 11, and names are only shown for
                // groups whose isShowName is set; the zeroed count only reaches the badge on the
                // next bind.
                ImChatActivity.
                        start(context,
                                toChatUsername,
                                chatsEntity.talkName,
                                isGroup,
                                isGroup && chatsEntity.isShowName);

                NotificationHelper.cancelNotification(context, chatsEntity.talkID);
            }
        }
    }
}
