/*
 * Connects the live screen's view to the channel event bus. resume builds two events once: one for
 * live-room callbacks, built with notifyOnUi, and one for seven channel-content types, built with
 * notifyOnBackground. It registers both with the shared Observable and calls notifyBeforeData on
 * each, and pause unregisters them. Live callbacks go straight to the view. update looks up the
 * newest stored message for the channel in ChannelManager and hands the typed object to the view.
 * The same event objects are reused across resume and pause cycles.
 */
package org.cyridor.hello.live;

import android.util.Log;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.EventLive;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelContent;
import com.cyridor.library.yun.channel.ObserverLive;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;

import org.cyridor.commonlibrary.aty.BasePresenter;
import org.cyridor.hello.chat.ChatContract;
import org.cyridor.hello.liveV2.model.VoteMessage;

public class LivePresenter implements BasePresenter,ObserverLive,ObserverChannelContent {

    private EventLive eventLive = null;
    private EventChannelContent event = null;
    /**
     * Receives every callback; it is set once in the constructor.
     */
    private final ChatContract.Live mLive;

    public LivePresenter(ChatContract.Live live) {
        this.mLive = live;
    }


    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Built lazily, so repeated resume calls re-register the same instance that pause removed.
        if (eventLive==null) {
            eventLive = new EventLive.Builder()
                    .observer(this)
                    .notifyOnUi()
                    .build();
        }
        Observable.getInstance().register(eventLive);
        eventLive.notifyBeforeData();

        if (event==null) {
            // Only the seven listed types are subscribed, and update has a case for each of them.
            event = new EventChannelContent.Builder()
                    .observerCurr(this)
                    .type(EventChannelContent.TYPE_SEND_IMAGE)
                    .type(EventChannelContent.TYPE_USER_SHARED_MEDIA)
                    .type(EventChannelContent.TYPE_DRAW)
                    .type(EventChannelContent.TYPE_RED_PACKET)
                    .type(EventChannelContent.TYPE_BAG)
                    .type(EventChannelContent.TYPE_TOP_MSG)
                    .type(EventChannelContent.TYPE_VOTE)
                    .notifyOnBackground()
                    .build();
        }
        Observable.getInstance().register(event);
        event.notifyBeforeData();
    }

    @Override
    public void pause() {
        // Unregisters both events, so no callbacks reach the view until resume registers them
        // again.
        Observable.getInstance().unregister(eventLive);
        Observable.getInstance().unregister(event);
    }

    @Override
    public void stop() {

    }

    /**
     * This callback and the next two pass the room number and payload unchanged to the view.
     */
    @Override
    public void safeCheck(String roomNum, LiveCheckSignModel checkMsgItem) {
        mLive.showSafeCheck(roomNum, checkMsgItem);
    }

    @Override
    public void liveVipZan(String roomNum, LiveZanModel liveZanModel) {
        mLive.liveVipZan(roomNum, liveZanModel);
    }

    @Override
    public void liveGift(String roomNum, LiveGiftModel liveGiftModel) {
        mLive.liveGift(roomNum, liveGiftModel);
    }

    /**
     * The event carries only the type and ids; the payload is fetched from ChannelManager by
     * channelId. A missing message ends the call without notifying the view, and a type without a
     * case falls through with no effect.
     */
    @Override
    public void update(int type, String roomNum, String channelId) {
        Log.d( ">>>>" , "update: " + channelId);
        if (channelId == null) {
            return;
        }
        switch (type) {
            case EventChannelContent.TYPE_SEND_IMAGE://收到图片消息
                BaseInfo imageInfo = ChannelManager.getInstance().getLastSendImageInfo(channelId);//获取最新图片消息
                if (imageInfo == null) return;

                // msgObj is cast to the type that matches the event; for example, a
                // TYPE_SEND_IMAGE event expects a SendImageInfo.
                SendImageInfo sendImageInfo = (SendImageInfo)imageInfo.msgObj;
                mLive.receiveImage(roomNum, sendImageInfo);
                break;
            case EventChannelContent.TYPE_USER_SHARED_MEDIA://媒体更新消息
                // Unlike the other cases, this one passes the channel id instead of a fetched
                // message.
                mLive.mediaUpdate(roomNum, channelId);
                break;
            case EventChannelContent.TYPE_DRAW://收到抽奖消息
                BaseInfo lotteryInfo = ChannelManager.getInstance().getLastDrawInfo(channelId);//获取最新抽奖消息
                if (lotteryInfo == null) return;

                LotteryV2 lotteryV2 = (LotteryV2) lotteryInfo.msgObj;
                mLive.receiveDraw(roomNum, lotteryV2);
                break;
            case EventChannelContent.TYPE_RED_PACKET://收到红包
                BaseInfo redPacketInfo = ChannelManager.getInstance().getRedPacketInfo(channelId);
                if (redPacketInfo== null) return;
                // Red packets and bags share one view method and one model type; only the
                // ChannelManager getter differs.
                mLive.receiveRedPacketOrBag(roomNum, (RedPocketBagInfo)redPacketInfo.msgObj);
                break;
            case EventChannelContent.TYPE_BAG://收到福袋
                BaseInfo bagInfo = ChannelManager.getInstance().getBagInfo(channelId);
                if (bagInfo== null) return;
                mLive.receiveRedPacketOrBag(roomNum, (RedPocketBagInfo)bagInfo.msgObj);
                break;
            case EventChannelContent.TYPE_TOP_MSG://置顶消息
                // Top messages and vote messages are returned already typed, so no msgObj cast is
                // needed.
                LiveTopMsgModel liveTopMsgModel = ChannelManager.getInstance().getLiveTopMsg(channelId);
                if (liveTopMsgModel== null) return;
                mLive.topMsg(roomNum, liveTopMsgModel);
                break;
            case EventChannelContent.TYPE_VOTE://投票消息
                VoteMessage voteMsg = ChannelManager.getInstance().getLastVoteMessage(channelId);
                if (voteMsg == null){
                    return;
                }
                mLive.receiveVote(roomNum,voteMsg);
                break;
        }
    }
}
