/*
 * A process-wide singleton that routes incoming socket messages, each wrapped in a BaseInfo
 * envelope, to the Channel they belong to. It finds that Channel by group id in the shared
 * ChannelContainer, and it answers queries about the current channel. Channel-assignment (c2c)
 * messages remove, reject or re-fetch channels through blocking NetWrapper HTTP calls. Resulting
 * UI events are posted as EventItems through Scheduler. Channel switches run on the network
 * executor and report success or failure through Observable. The ChannelLink enum keeps, per
 * channel type, which type or group id to go back to, and GPS-sharing preferences are read and
 * written on background tasks.
 */
package com.cyridor.library.yun.channel;

import android.text.TextUtils;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.GetChannels;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.C2C;
import com.cyridor.library.yun.net.socket.data.chat.CCount;
import com.cyridor.library.yun.net.socket.data.chat.CloseChannel;
import com.cyridor.library.yun.net.socket.data.chat.GiftInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupNoticeInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupTextInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupUpdateInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;
import com.cyridor.library.yun.net.socket.data.chat.IntercomData;
import com.cyridor.library.yun.net.socket.data.chat.IntercomLockAndUnlock;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveFollowModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.Lottery;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.MyGps;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendWelcome;
import com.cyridor.library.yun.net.socket.data.chat.UserSharedMedia;
import com.cyridor.library.yun.net.socket.data.chat.UserStateInfo;
import com.cyridor.library.yun.net.socket.data.chat.ZanInfo;
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.liveV2.model.VoteMessage;

public class ChannelManager {
    
    /**
     * Channel type (gt) codes. Each inXxxChannel check compares one of them with the current
     * channel's gt, so when there is no current gt all five checks return false.
     */
    public static final String ROAD_CHANNEL = "same";
    public static final String NEARBY_CHANNEL = "near";
    public static final String TOWNSMAN_CHANNEL = "home";
    public static final String CUSTOM_CHANNEL = "hz";
    public static final String LIVE_CHANNEL = "rt";

    /**
     * A c2c newgID with this value means the user was removed from the channel of the message's
     * gt.
     */
    private static final String REJECTED = "-2";

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed manager.
     */
    private static volatile ChannelManager instance;
    public NavigationInfo navigationInfo;
    /**
     * Captured once when the manager is built, so every method here except setShareGps and
     * getShareGps goes through this reference instead of calling ChannelContainer.getInstance()
     * again.
     */
    private final ChannelContainer channelWrapper = ChannelContainer.getInstance();
    /**
     * Set only by lottery(), and only when the lottery's group is a known channel. Otherwise it
     * keeps the winner from an earlier lottery.
     */
    private OnlineUser wUser;//中奖人
    /**
     * Latest lottery message that named a winner, stored even when its group matches no known
     * channel.
     */
    private BaseInfo<Lottery> lotteryMsg;

    /**
     * Set when the user is removed from a channel and cleared only by
     * hasConsumedChannelChangeEvent, so a screen that starts late can still fetch the pending
     * prompt through the getter.
     */
    private EventItem mustDeliveryChannelChangeEvent = null;//必须派送的

    /**
     * Channels announced as closed, keyed by gt. closeChannel fills it and hasConsumedCloseChannel
     * drains it; the getter hands out this same map.
     */
    private Map<String, Channel> closedChannel = new HashMap<>();

    private ChannelManager() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two racing threads from each creating a manager.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the singleton with a fresh manager instead of clearing it. Code that still holds
     * the old reference keeps the old state. The channel container is replaced first, so the new
     * manager starts without the signed-out user's channels.
     */
    public static void destory() {
        if (instance != null) {
            synchronized (ChannelManager.class) {
                if (instance != null) {
                    ChannelContainer.clear();
                    instance = new ChannelManager();
                }
            }
        }
    }

    /**
     * Copies the channel's gm list, so the caller may change the result freely. Returns an empty
     * list, never null, for an unknown gid.
     */
    public List<String> getGmList(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return new ArrayList<>(channel.gm);
        }

        return new ArrayList<>();
    }

    public boolean inRoadChannel() {
        return ROAD_CHANNEL.equals(getCurrGt());
    }

    public boolean inNearbyChannel() {
        return NEARBY_CHANNEL.equals(getCurrGt());
    }

    public boolean inTownsmanChannel() {
        return TOWNSMAN_CHANNEL.equals(getCurrGt());
    }

    public boolean inCustomChannel() {
        return CUSTOM_CHANNEL.equals(getCurrGt());
    }

    public boolean inLiveChannel() {
        return LIVE_CHANNEL.equals(getCurrGt());
    }

    public String getCurrGt() {
        return channelWrapper.getCurrGt();
    }

    public String getCurrGid() {
        return channelWrapper.getCurrGid();
    }

    public boolean isCurrShareGps() {
        return channelWrapper.isCurrShareGps();
    }

    public void positiveNotifyCurr() {
        channelWrapper.positiveNotifyCurr();
    }

    /**
     * radioUrl of the current channel, or null when no channel is current.
     */
    public String getCurrRtmpUrl() {
        Channel channel = channelWrapper.getCurrChannel();

        return channel != null ? channel.radioUrl : null;
    }

    /**
     * Returns null when no channel is current, unlike getGmList, which returns an empty list.
     */
    public Map<String, OnlineUser> getUserList() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null) {
            return channel.getUserList();
        }

        return null;
    }

    /**
     * Returns null both for an empty gid and for a gid that matches no channel.
     */
    public Map<String, OnlineUser> getUserList(String gid) {
        if (StringUtils.isEmpty(gid)) {
            return null;
        }

        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getUserList();
        }

        return null;
    }

    /**
     * Searches every registered channel, not just the current one, and returns the first match in
     * container list order. A user present in several channels is therefore resolved from the
     * earliest one.
     */
    public OnlineUser getUser(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return null;
        }

        // 在所有频道中查找该用户
        OnlineUser onlineUser = null;
        List<Channel> channelList = channelWrapper.getChannelList();
        if (null == channelList || channelList.isEmpty()) {
            return onlineUser;
        }

        for (int size = channelList.size(), i = 0; i < size; i++) {
            onlineUser = channelList.get(i).getUser(uid);
            if (null != onlineUser) {
                return onlineUser;
            }
        }

        return onlineUser;
    }

    public void clearCurrHistoryVoice() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null) {
            channel.clearVoice();
        }
    }

    /**
     * This and the next five getters return the last item of each kind the channel stored for that
     * gid, or null when the gid is unknown.
     */
    public BaseInfo<SendImageInfo> getLastSendImageInfo(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getSendImageInfo();
        }

        return null;
    }

    public BaseInfo<LotteryV2> getLastDrawInfo(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getDrawInfo();
        }

        return null;
    }

    public VoteMessage getLastVoteMessage(String gid) {
        Channel channel = channelWrapper.getByGid(gid);
        if (channel != null) {
            return channel.getVoteMessage();
        }

        return null;
    }

    public BaseInfo<RedPocketBagInfo> getRedPacketInfo(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getRedPacket();
        }

        return null;
    }

    public BaseInfo<RedPocketBagInfo> getBagInfo(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getBag();
        }

        return null;
    }

    public LiveTopMsgModel getLiveTopMsg(String gid) {
        Channel channel = channelWrapper.getByGid(gid);

        if (channel != null) {
            return channel.getTopMsg();
        }

        return null;
    }

    /**
     * Only answers while the current channel is the live channel; in any other channel it returns
     * null.
     */
    public ChannelMsgItem getLastSignIn() {
        if (inLiveChannel()) {
            Channel channel = channelWrapper.getCurrChannel();

            if (channel != null) {
                return channel.getLastSignIn();
            }
        }

        return null;
    }

    /**
     * Fetches the member uid list of the channel of type gt with a blocking HTTP call on the
     * caller's thread. It parses the body as a JSON string array and adds the uids to the channel.
     * Nothing happens on an unknown gt, a failed request or an unparsable body.
     */
    private void getHZOnlinePeople(String gt) {
        Channel channel = channelWrapper.getByGt(gt);

        if (channel != null) {
            JsonUtils.Result result = NetWrapper.getChannelUser(channel.gID);
            // A result code of "0" is treated as success by every NetWrapper call in this class.
            if ("0".equals(result.code)) {
                List<String> uidList = GsonUtils.jsonToList(result.msg, String.class);

                if (uidList != null) {
                    channel.addUserList(uidList);
                }
            }
        }
    }

    /**
     * Only groups that are already registered are re-fetched. refreshChannel makes its HTTP
     * request on the calling thread.
     */
    public void groupUpdate(BaseInfo<GroupUpdateInfo> groupUpdateInfo) {
        Channel channel = channelWrapper.getByGid(groupUpdateInfo.msgObj.gID);
        if (channel != null) {
            refreshChannel(groupUpdateInfo.msgObj.gID);
        }
    }

    /**
     * Looks up the group from the payload's gID, not from the envelope's groupID as most other
     * handlers do.
     */
    public void userState(BaseInfo<UserStateInfo> userStateInfo) {
        Channel channel = channelWrapper.getByGid(userStateInfo.msgObj.gID);

        if (channel != null) {
            channel.userState(userStateInfo.msgObj);
        }
    }

    /**
     * Like most handlers below, this one silently drops the message when its groupID matches no
     * registered channel.
     */
    public void ccount(BaseInfo<CCount> ccount) {
        Channel channel = channelWrapper.getByGid(ccount.groupID);

        if (channel != null) {
            channel.ccount(ccount.msgObj);
        }
    }

    /**
     * Passes the envelope's msgID and sender to the channel along with the payload.
     */
    public void groupVoice(BaseInfo<GroupVoiceInfo> groupVoiceInfo) {
        Channel channel = channelWrapper.getByGid(groupVoiceInfo.groupID);

        if (channel != null) {
            channel.groupVoice(groupVoiceInfo.msgObj, groupVoiceInfo.msgID,
                    groupVoiceInfo.fromUser);
        }
    }

    public void groupText(BaseInfo<GroupTextInfo> groupTextInfo) {
        Channel channel = channelWrapper.getByGid(groupTextInfo.groupID);

        if (channel != null) {
            channel.groupText(groupTextInfo.msgObj, groupTextInfo.msgID,
                    groupTextInfo.fromUser);
        }
    }

    public void giftInfo(BaseInfo<GiftInfo> giftInfo) {
        Channel channel = channelWrapper.getByGid(giftInfo.groupID);

        if (channel != null) {
            channel.giftInfo(giftInfo.msgObj);
        }
    }

    public void zan(BaseInfo<ZanInfo> zanInfo) {
        Channel channel = channelWrapper.getByGid(zanInfo.groupID);

        if (channel != null) {
            channel.zan(zanInfo.msgObj);
        }
    }

    /**
     * Hands the whole envelope to the channel; its type matches the BaseInfo type that
     * getLastSendImageInfo returns.
     */
    public void sendImage(BaseInfo<SendImageInfo> sendImageInfo) {
        Log.d(">>>>", "sendImage111");
        Channel channel = channelWrapper.getByGid(sendImageInfo.groupID);

        if (channel != null) {
            channel.sendImage(sendImageInfo);
        }
    }

    public void userSharedMedia(BaseInfo<UserSharedMedia> userSharedMedia) {
        Channel channel = channelWrapper.getByGid(userSharedMedia.groupID);

        if (channel != null) {
            channel.userSharedMedia(userSharedMedia);
        }
    }

    /**
     * All intercom methods act only on a channel whose isActive flag is set. Without one they
     * return false or null or do nothing, so a background channel never takes the lock or plays
     * intercom audio.
     */
    public boolean intercomWorking() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null && channel.isActive.get()) {
            return channel.intercomWorking();
        }

        return false;
    }

    /**
     * Returns the channel's answer to the lock request, or false when there is no active current
     * channel.
     */
    public boolean reqIntercomLock() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null && channel.isActive.get()) {
            return channel.reqIntercomLock();
        }

        return false;
    }

    public void intercomUnlock() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null && channel.isActive.get()) {
            channel.intercomUnlock();
        }
    }

    /**
     * Looked up by the message's groupID, yet the channel must also be active, so intercom data
     * for an inactive channel is dropped.
     */
    public void intercomData(BaseInfo<IntercomData> intercomData) {
        Channel channel = channelWrapper.getByGid(intercomData.groupID);

        if (channel != null && channel.isActive.get()) {
            channel.intercomData(intercomData);
        }
    }

    public VoiceInfo getIntercomVoice() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null && channel.isActive.get()) {
            return channel.getIntercomPlayingVoice();
        }

        return null;
    }

    /**
     * Applies a lock notice from the server to the channel named in the message.
     */
    public void intercomLocked(BaseInfo<IntercomLockAndUnlock> intercomLocked) {
        Channel channel = channelWrapper.getByGid(intercomLocked.groupID);

        if (channel != null && channel.isActive.get()) {
            channel.intercomLocked(intercomLocked.msgObj);
        }
    }

    /**
     * Unlike the no-argument intercomUnlock, which acts on the current channel, this overload
     * targets the channel named by the message's groupID.
     */
    public void intercomUnlock(BaseInfo<IntercomLockAndUnlock> intercomUnlock) {
        Channel channel = channelWrapper.getByGid(intercomUnlock.groupID);

        if (channel != null && channel.isActive.get()) {
            channel.intercomUnlock(intercomUnlock.msgObj);
        }
    }

    public void sendWelcome(BaseInfo<SendWelcome> sendWelcome) {
        Channel channel = channelWrapper.getByGid(sendWelcome.groupID);

        if (channel != null) {
            channel.sendWelcome(sendWelcome.msgObj);
        }
    }

    public void poke(BaseInfo<PokeInfo> poke) {
        Channel channel = channelWrapper.getByGid(poke.groupID);

        if (channel != null) {
            channel.poke(poke.msgObj);
        }
    }

    public void liveTopMsg(BaseInfo<LiveTopMsgModel> liveTopMsg) {
        Log.d(">>>>", "liveTopMsg");
        Channel channel = channelWrapper.getByGid(liveTopMsg.groupID);

        if (channel != null) {
            Log.d(">>>>", "channel.topMsg(msg.msgObj)");
            channel.topMsg(liveTopMsg.msgObj);
        }
    }

    public void liveVote(BaseInfo<VoteMessage> liveVote) {
        Log.d(">>>>", "liveVote");
        Channel channel = channelWrapper.getByGid(liveVote.groupID);

        if (channel != null) {
            channel.vote(liveVote.msgObj);
        }
    }

    public void groupNotice(BaseInfo<GroupNoticeInfo> groupNoticeInfo) {
        Channel channel = channelWrapper.getByGid(groupNoticeInfo.groupID);

        if (channel != null) {
            channel.groupNotice(groupNoticeInfo.msgObj);
        }
    }

    /**
     * Skips positions with an empty account id and positions carrying this device's own account
     * id, so the user's own location is never fed back into the channel.
     */
    public void myGps(BaseInfo<MyGps> myGps) {
        if (!StringUtils.isEmpty(myGps.msgObj.accountID)
                && !myGps.msgObj.accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            Channel channel = channelWrapper.getByGid(myGps.groupID);
            if (channel != null) {
                channel.myGps(myGps.msgObj);
            }
        }
    }

    /**
     * The channel is looked up before the winner check, but the check decides everything. For
     * example, a message with an empty winAccountID only logs a warning and leaves both lotteryMsg
     * and wUser unchanged.
     */
    public void lottery(BaseInfo<Lottery> lottery) {
        Channel channel = channelWrapper.getByGid(lottery.groupID);

        if (StringUtils.isEmpty(lottery.msgObj.winAccountID)) {
            JMLog.w("### can't confirm w user ###");
            return;
        }

        // Stored before the channel check, so lotteryMsg can be newer than wUser when the group is
        // unknown.
        lotteryMsg = lottery;
        if (channel != null) {
            wUser = channel.lottery(lottery.msgObj);
        }
    }

    public BaseInfo<Lottery> getLotteryMsg() {
        return lotteryMsg;
    }

    public void draw(BaseInfo<LotteryV2> drawInfo) {
        Channel channel = channelWrapper.getByGid(drawInfo.groupID);

        if (channel != null) {
            channel.draw(drawInfo);
        }
    }

    /**
     * Same routing as the other handlers, plus a debug log of the title or of the missing channel.
     */
    public void redPocket(BaseInfo<RedPocketBagInfo> redPocket) {
        Channel channel = channelWrapper.getByGid(redPocket.groupID);

        if (channel != null) {
            Log.d(">>>>", "redPocket:" + redPocket.msgObj.title);
            channel.redPacket(redPocket);
        } else {
            Log.d(">>>>", "channel is null");
        }
    }

    public void bag(BaseInfo<RedPocketBagInfo> bag) {
        Channel channel = channelWrapper.getByGid(bag.groupID);

        if (channel != null) {
            Log.d(">>>>", "bag:" + bag.msgObj.title);
            channel.bag(bag);
        }
    }

    public OnlineUser getWUser() {
        return wUser;
    }

    //消费该事件
    public void hasConsumedChannelChangeEvent() {
        this.mustDeliveryChannelChangeEvent = null;
    }

    public EventItem getMustDeliveryChannelChangeEvent() {
        return mustDeliveryChannelChangeEvent;
    }

    /**
     * Three cases are chosen by newgID: empty means the channel of that gt was taken down,
     * REJECTED means the user was removed from it, and any other value is the group id the user is
     * now assigned to for that gt. A message without a gt is dropped.
     */
    public void c2c(BaseInfo<C2C> c2c) {
        C2C c2cObj = c2c.msgObj;
        if (StringUtils.isEmpty(c2cObj.gt)) {
            JMLog.e("c2c err: null gt");
            return;
        }

        if (StringUtils.isEmpty(c2cObj.newgID)) {//for deinit
            JMLog.i("deinit : " + c2cObj.gt);
            // If the channel being dropped was the active one, the user is moved to chat first so
            // no channel that no longer exists stays current. The remove event is posted only when
            // a channel was actually registered.
            Channel channel = channelWrapper.removeByGt(c2cObj.gt);
            if (null != channel) {
                if (channel.isActive.get()) {
                    switchChannelToChat();
                }

                EventItem eventItem = new EventItem.Builder()
                        .eventType(EventChannel.TYPE_CHANNEL_REMOVE)
                        .gt(c2cObj.gt)
                        .msg(c2cObj.gt)
                        .forUi()
                        .build();
                Scheduler.getInstance().add(eventItem).commit();
            }
        } else if (REJECTED.equals(c2cObj.newgID)) {
            // If the removed channel was not registered, assignUnhandledChannel fetches its data
            // by the old gID only to get its name for the tip. That Channel is never added to the
            // container.
            Channel channel = channelWrapper.removeByGt(c2cObj.gt);

            if (channel == null) {
                channel = assignUnhandledChannel(c2cObj.gID);
            }

            // When neither lookup finds the channel, gn stays empty and the tip quotes an empty
            // name.
            String gn = "";
            if (channel != null) {
                gn = channel.gn;
            }
            String tip = "尊敬的示例用户您好！\n"
                    + "您已被移除\"" + gn + "\"频道\n立即选择下方频道进行聊天";

            // Kept in the field as well as posted, so the prompt can still be delivered after the
            // Scheduler event has passed.
            mustDeliveryChannelChangeEvent =
                    new EventItem.Builder()
                            .eventType(EventChannel.TYPE_CHANNEL_SHOULD_SELECT)
                            .gt(c2cObj.gt)
                            .msg(tip)
                            .forUi()
                            .build();
            Scheduler.getInstance().add(mustDeliveryChannelChangeEvent).commit();
        } else {
            // Example: the custom channel is registered with gid A and a message carries gt "hz"
            // and newgID B. CUSTOM.innerPrevious becomes A and refreshChannel(B) re-keys the
            // channel to B. A message whose newgID equals the current gid does nothing, which
            // avoids a needless re-fetch.
            Channel channel = channelWrapper.getByGt(c2cObj.gt);
            if (null != channel) {
                if (!c2cObj.newgID.equals(channel.gID)) {
                    Arrays.stream(ChannelLink.values())
                            .filter(cn -> cn.type.equals(channel.gt))
                            .findFirst()
                            .ifPresent(cl -> cl.innerPrevious = channel.gID);

                    refreshChannel(c2cObj.newgID);
                }
            } else {
                // A gt with no registered channel yet is created from the server data for the new
                // gid.
                refreshChannel(c2cObj.newgID);
            }
        }
    }

    /**
     * Blocking fetch that builds a Channel without registering it. Returns null on an empty gid, a
     * non-"0" code, or a response lacking gt or gID. It also starts the background GPS-config read
     * for that unregistered channel.
     */
    private Channel assignUnhandledChannel(String gID) {
        if (!StringUtils.isEmpty(gID)) {
            JsonUtils.Result result = NetWrapper.getChannelInfo(gID);
            if (!"0".equals(result.code)) {
                JMLog.w("err: req channel");
                return null;
            }

            GetChannels channelInfo = GsonUtils.gsonToBean(result.msg, GetChannels.class);
            if (channelInfo != null && !StringUtils.isEmpty(channelInfo.getGt()) && !StringUtils.isEmpty(channelInfo.getgID())) {
                Channel channel = new Channel(channelInfo);
                getLiveUserConfig(channel);
                return channel;
            }
        }

        return null;
    }

    /**
     * Blocking fetch that keeps at most one channel per gt. If no channel of that gt exists, it
     * creates and registers one, posts an add event, then fills the channel from the response.
     * Otherwise it re-keys the existing channel to the new gid and clears its old messages and
     * users only when the gid changed. Both paths then reload the GPS-sharing setting.
     */
    private void refreshChannel(String gID) {
        JsonUtils.Result result = NetWrapper.getChannelInfo(gID);
        if (!"0".equals(result.code)) {
            JMLog.w("err: req channel");
            return;
        }

        GetChannels gc = GsonUtils.gsonToBean(result.msg, GetChannels.class);
        if (gc != null && !StringUtils.isEmpty(gc.getGt()) && !StringUtils.isEmpty(gc.getgID())) {
            if (channelWrapper.getByGt(gc.getGt()) == null) {
                Channel channel = new Channel(gc);
                channelWrapper.add(channel);
                EventItem eventItem = new EventItem.Builder()
                        .eventType(EventChannel.TYPE_CHANNEL_ADD)
                        .gt(channel.gt)
                        .msg(channel.gt)
                        .forUi()
                        .build();
                Scheduler.getInstance().add(eventItem).commit();

                channel.refreshChannel(gc);
                getLiveUserConfig(channel);
            } else {
                Channel channel = channelWrapper.getByGt(gc.getGt());

                // The container entry is moved from the channel's current gID to the requested
                // one, keeping the registered channel for this gt under the new group id.
                channelWrapper.changeKey(channel.gID, gID);
                if (!channel.gID.equals(gID)) {
                    channel.clearMsgAndUser();
                }

                channel.refreshChannel(gc);
                getLiveUserConfig(channel);
            }
        } else {
            JMLog.e("a err resp channel");
        }
    }

    /**
     * Runs on the network executor and resolves to true unless the server clearly says false. For
     * example, {"shareGps":false} gives false, while {"shareGps":"false"}, a missing key or a
     * failed request all give true, because only a real Boolean is used.
     */
    private void getLiveUserConfig(Channel c) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveUserConfig(c.gID);
            if ("0".equals(result.code)) {
                Map<String, Object> resultMap = GsonUtils.gsonToMaps(result.msg);
                Object shareGps = resultMap.get("shareGps");
                if (shareGps instanceof Boolean) {
                    c.setShareGps((Boolean) shareGps);
                } else {
                    c.setShareGps(true);
                }
            } else {
                c.setShareGps(true);
            }
        });
    }

    /**
     * Pushes the preference in the background and only logs the outcome. The local flag set in
     * setShareGps is not rolled back on failure.
     */
    private void setLiveUserConfig(Channel c, boolean isShareGps) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.setLiveUserConfig(c.gID, isShareGps);
            if ("0".equals(result.code)) {
                JMLog.i("change gps sharing succ");
            } else {
                JMLog.i("change gps sharing fail");
            }
        });
    }

    /**
     * Registers or updates the live channel from values the caller passes in, rather than fetching
     * them. It follows the same create-or-re-key steps as the private refreshChannel, with gt
     * fixed to LIVE_CHANNEL. An empty gID is rejected with a warning.
     */
    public void refreshChannel(String gID, String tip, String rtmpUrl,
                               String anchorID, String anchorName, String cover,
                               String title, String topic) {
        if (TextUtils.isEmpty(gID)) {
            JMLog.w("err: req channel");
            return;
        }

        GetChannels gc = new GetChannels();
        gc.setgID(gID);
        gc.setGt(LIVE_CHANNEL);
        gc.setGn("直播");
        gc.setGtn("直播");
        gc.setRadioUrl(rtmpUrl);
        gc.setTp(tip);
        if (!StringUtils.isEmpty(LIVE_CHANNEL) && !StringUtils.isEmpty(gID)) {
            if (channelWrapper.getByGt(LIVE_CHANNEL) == null) {
                Channel channel = new Channel(gc);
                channelWrapper.add(channel);
                EventItem eventItem = new EventItem.Builder()
                        .eventType(EventChannel.TYPE_CHANNEL_ADD)
                        .gt(channel.gt)
                        .msg(channel.gt)
                        .forUi()
                        .build();
                Scheduler.getInstance().add(eventItem).commit();

                channel.refreshChannel(gc);

                // The anchor, cover, title and topic fields are assigned after
                // channel.refreshChannel(gc) on both paths, so the caller's values are the last
                // ones written here.
                channel.anchorID = anchorID;
                channel.anchorName = anchorName;
                channel.cover = cover;
                channel.title = title;
                channel.topic = topic;

                getLiveUserConfig(channel);
            } else {
                Channel channel = channelWrapper.getByGt(LIVE_CHANNEL);

                channelWrapper.changeKey(channel.gID, gID);
                if (!channel.gID.equals(gID)) {
                    channel.clearMsgAndUser();
                }

                channel.refreshChannel(gc);

                channel.anchorID = anchorID;
                channel.anchorName = anchorName;
                channel.cover = cover;
                channel.title = title;
                channel.topic = topic;

                getLiveUserConfig(channel);
            }
        } else {
            JMLog.e("a err resp channel");
        }
    }

    /**
     * Returns the removed channel, or null when none of that gt was registered.
     */
    public Channel removeByGt(String gt) {
        return channelWrapper.removeByGt(gt);
    }

    /**
     * Package-private, and it returns the live map itself, so callers see later additions and
     * removals.
     */
    Map<String, Channel> getClosedChannel() {
        return closedChannel;
    }

    /**
     * Drops the pending close entry and unregisters the channel, so getByGt(gt) returns null
     * afterwards.
     */
    public void hasConsumedCloseChannel(String gt) {
        Log.d(">>>>", "gt:" + gt + ", hasConsumedCloseChannel:" + closedChannel.toString());
        closedChannel.remove(gt);
        removeByGt(gt);
    }

    /**
     * A close message with an empty groupID is ignored. For a known group, the channel stays
     * registered until the UI calls hasConsumedCloseChannel. closeText becomes null when the
     * message has no payload.
     */
    public void closeChannel(BaseInfo<CloseChannel> msg) {
        Log.d(">>>>", "closeChannel1");
        if (StringUtils.isEmpty(msg.groupID)) {
            JMLog.w("### can't confirm gid ###");
            return;
        }

        Channel channel = channelWrapper.getByGid(msg.groupID);

        if (channel != null) {
            channel.closeText = (msg.msgObj != null) ? msg.msgObj.closeText : null;
            closedChannel.put(channel.gt, channel);

            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(EventChannelMsg.TYPE_CHANNEL_CLOSE)
                    .gt(channel.gt)
                    .msg(channel.closeText)
                    .forUi()
                    .build()).commit();
        }
    }

    public void setCurrExistListener(Consumer<Boolean> currExistListener) {
        channelWrapper.setCurrExistListener(currExistListener);
    }

    /**
     * Does nothing in the live channel. In the custom channel with a recorded innerPrevious, the
     * callback gets that earlier group id and no switch happens. Otherwise it switches to the
     * type's previous link: by default custom to townsman, townsman to nearby, nearby to road,
     * road to custom. An unknown or null current gt matches no link and does nothing.
     */
    public void switchChannelPrevious(Consumer<String> successful) {
        String currGt = channelWrapper.getCurrGt();
        if (LIVE_CHANNEL.equals(currGt)) {
            return;
        }

        if (CUSTOM_CHANNEL.equals(currGt) && ChannelLink.CUSTOM.innerPrevious != null) {
            successful.accept(ChannelLink.CUSTOM.innerPrevious);

            return;
        }

        Arrays.stream(ChannelLink.values())
                .filter(cn -> cn.type.equals(currGt))
                .findFirst()
                .ifPresent(cl -> switchChannel(cl.previous));
    }

    public void switchChannelToLive() {
        switchChannel(LIVE_CHANNEL);
    }

    /**
     * If a chat channel is already current, listeners are only re-notified. Otherwise the user is
     * switched to the custom channel.
     */
    public void switchChannelToChat() {
        if (channelWrapper.currIsChat()) {
            channelWrapper.positiveNotifyCurr();
        } else {
            switchChannel(CUSTOM_CHANNEL);
        }
    }

    /**
     * Runs on the network executor and reports the result through Observable, with the target gt
     * and either a success or a failure type. Example: while current is "same", switching to
     * "home" succeeds and sets TOWNSMAN.previous to "same". A target such as the live channel has
     * no ChannelLink, so nothing is recorded for it.
     */
    public void switchChannel(String newChannelGt) {
        JMLog.d("switch channel to = " + newChannelGt);

        AppExecutors.getInstance().networkIO().execute(() -> {
            // Read before changeCurrByGt, which changes the current channel; it is the value
            // recorded as previous.
            String currGt = channelWrapper.getCurrGt();
            boolean chanelExist = channelWrapper.changeCurrByGt(newChannelGt);
            if (chanelExist) {
                // 记录切换前的频道，直播频道除外
                Arrays.stream(ChannelLink.values())
                        .filter(cn -> cn.type.equals(newChannelGt))
                        .findFirst()
                        .ifPresent(cl -> {
                            // Leaving the live channel records nothing, so going back later skips
                            // the live channel.
                            if (!LIVE_CHANNEL.equals(currGt)) {
                                cl.previous = currGt;
                            }
                        });
            }
            int msgtp = chanelExist ? EventChannel.TYPE_CHANNEL_SWITCH_SUCC : EventChannel.TYPE_CHANNEL_SWITCH_FAIL;
            Observable.getInstance().handleEvent(msgtp, newChannelGt, "");
        });
    }

    public boolean hasCurrChannel() {
        return channelWrapper.hasCurrChannel();
    }

    public Channel getCurrChannel() {
        return channelWrapper.getCurrChannel();
    }

    /**
     * Updates the local flag at once, then pushes it to the server in the background. Nothing
     * happens when no channel is current.
     */
    public void setShareGps(boolean isShareGps) {
        Channel channel = ChannelContainer.getInstance().getCurrChannel();
        if (channel != null) {
            channel.setShareGps(isShareGps);

            this.setLiveUserConfig(channel, isShareGps);
        }
    }

    /**
     * Reports true when no channel is current, matching the default that getLiveUserConfig
     * applies.
     */
    public boolean getShareGps() {
        Channel channel = ChannelContainer.getInstance().getCurrChannel();
        return channel == null || channel.isShareGps();
    }

    public PokeInfo getPoke(String poke) {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null) {
            return channel.getPoke(poke);
        }

        return null;
    }

    /**
     * Take-once read: the stored navigation is returned and cleared, so a second call returns null
     * until new navigation arrives.
     */
    public NavigationInfo getNavigationInfo() {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null) {
            NavigationInfo info = channel.navigationInfo;
            channel.navigationInfo = null;
            return info;
        }

        return null;
    }

    /**
     * playable picks the channel's next playable voice rather than the plain current voice.
     */
    public VoiceInfo getCurrVoice(boolean playable) {
        Channel channel = channelWrapper.getCurrChannel();

        if (channel != null) {
            return playable ? channel.getCurrPlayableVoice() : channel.getCurrVoice();
        }

        return null;
    }

    public void playOver() {
        // The current channel is resolved when the task runs, not when playOver is called, so a
        // switch in between marks playback over on the newly current channel.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                Channel channel = channelWrapper.getCurrChannel();

                if (channel != null) {
                    channel.playOver();
                }
            }
        });

    }

    public void liveZan(BaseInfo<LiveZanModel> liveZan) {
        Channel channel = channelWrapper.getByGid(liveZan.groupID);

        if (channel != null) {
            channel.liveZan(liveZan.msgObj);
        }
    }

    public void liveFollow(BaseInfo<LiveFollowModel> liveFollow) {
        Channel channel = channelWrapper.getByGid(liveFollow.groupID);

        if (channel != null) {
            channel.liveFollow(liveFollow.msgObj);
        }
    }

    public void liveSafeCheck(BaseInfo<LiveCheckSignModel> liveSafeCheck) {
        Channel channel = channelWrapper.getByGid(liveSafeCheck.groupID);

        if (channel != null) {
            channel.liveSafeCheck(liveSafeCheck.msgObj);
        }
    }

    /**
     * Like the group voice and text handlers, this passes the envelope's msgID and sender with the
     * gift.
     */
    public void liveGift(BaseInfo<LiveGiftModel> liveGift) {
        Channel channel = channelWrapper.getByGid(liveGift.groupID);

        if (channel != null) {
            channel.liveGift(liveGift.msgObj, liveGift.msgID, liveGift.fromUser);
        }
    }

    public void fleetNavigation(BaseInfo<NavigationInfo> navigationInfo) {
        // Logs whether Observable currently has a TYPE_FLEET_NAVI event, then routes the
        // navigation to its channel, where getNavigationInfo can later take it once.
        Log.d(">>>>", "event:" + Observable.getInstance().hasEvent(EventStateless.TYPE_FLEET_NAVI));
        Channel channel = channelWrapper.getByGid(navigationInfo.groupID);

        if (channel != null) {
            channel.fleetNavigation(navigationInfo.msgObj);
        }
    }

    /**
     * Back-links used by switchChannelPrevious. The constants carry mutable fields shared by the
     * whole process, and destory does not reset them, so recorded links survive a new manager.
     */
    enum ChannelLink {
        ROAD(ChannelManager.ROAD_CHANNEL, ChannelManager.CUSTOM_CHANNEL, null),
        NEARBY(ChannelManager.NEARBY_CHANNEL, ChannelManager.ROAD_CHANNEL, null),
        TOWNSMAN(ChannelManager.TOWNSMAN_CHANNEL, ChannelManager.NEARBY_CHANNEL, null),
        CUSTOM(ChannelManager.CUSTOM_CHANNEL, ChannelManager.TOWNSMAN_CHANNEL, null);

        final String type;
        /**
         * Starts as the fixed chain above. switchChannel overwrites it with the type the user
         * actually came from.
         */
        String previous;
        /**
         * A group id, not a type. c2c records it when the group assigned to a type changes, and
         * switchChannelPrevious reads it only for CUSTOM.
         */
        String innerPrevious;

        ChannelLink(String type, String previous, String innerPrevious) {
            this.type = type;
            this.previous = previous;
            this.innerPrevious = innerPrevious;
        }
    }
}
