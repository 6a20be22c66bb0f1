package org.cyridor.hello.liveV2.view;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.List;

import org.cyridor.hello.chat.msgadapter.IRecycleContract;

/**
 * The message view that RecycleP drives for the live, chat and fleet screens: it shows the
 * channel's messages in a RecyclerView and tells the screen of likes, of users coming and going
 * and of the room closing.
 */
public class ChatContractImpl implements IRecycleContract.View {

    /** What a screen hears of the channel's messages. */
    public interface IChatContract {
        /** The room was closed (the anchor ended the live, the fleet was dissolved). */
        void onAnchorLeave();

        void onReceiveZan(int count);

        void onSignIn(String accountID);

        void onSignOut(String accountID);
    }

    private final UserLiveChatView chatView;
    private final IChatContract callback;

    public ChatContractImpl(Activity activity, RecyclerView recyclerView, IChatContract callback) {
        this.chatView = new UserLiveChatView(activity, recyclerView);
        this.callback = callback;
    }

    @Override
    public void update(String cid, ChannelMsgItem entity) {
        chatView.update(entity);
    }

    @Override
    public void add(String cid, ChannelMsgItem entity) {
        chatView.add(entity);
        if (entity.channelMsgType == ChannelMsgItem.ChannelMsgType.LIVE_ZAN) {
            callback.onReceiveZan(entity.zanCount);
        } else if (entity.channelMsgType == ChannelMsgItem.ChannelMsgType.USER_STATE && entity.userState != null) {
            if (entity.userState == ChannelMsgItem.UserState.SIGN_IN) {
                callback.onSignIn(entity.ownerAccountID);
            } else {
                callback.onSignOut(entity.ownerAccountID);
            }
        }
    }

    @Override
    public void replace(String cid, List<ChannelMsgItem> entities) {
        chatView.replace(entities);
    }

    @Override
    public void onCloseChannel(String cid, String rid) {
        callback.onAnchorLeave();
    }
}
