/*
 * Keeps the live state of one chat channel and turns each socket or HTTP update into chat lines
 * and UI or background events. The state is the channel fields copied from GetChannels, a chat
 * list capped at 100 entries, a set of online account IDs, and two voice queues with VIP voices
 * played first. Each setter stores a changed value and returns an EventItem, or null when the
 * value is empty or unchanged. Callers pass these results straight into the
 * Scheduler.getInstance().add(...).commit() chain. The intercom (push-to-talk) state is static, so
 * every Channel instance shares it, and intercomLock guards it; voiceLock guards the voice queues
 * and currVoice.
 */
package com.cyridor.library.yun.channel;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.voice.recorder.PcmPlayer;
import com.cyridor.library.voice.recorder.PcmRecorder;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.bean.ChannelItem;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.response.GetChannels;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.CCount;
import com.cyridor.library.yun.net.socket.data.chat.GiftInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupNoticeInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupTextInfo;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.chat.utils.VoiceMsgGen;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.VoiceManager;

public class Channel {

    /**
     * Starts as true; setShareGps publishes TYPE_SHARE_GPS only while the channel is active, so a
     * change made in the background produces no event.
     */
    private boolean isShareGps = true;
    /**
     * 是否在前台
     */
    AtomicBoolean isActive = new AtomicBoolean(false);
    /**
     * 频道ID
     */
    String gID;
    /**
     * 频道类型
     */
    String gt;
    /**
     * 频道名称
     */
    String gn;
    /**
     * 频道类型名称
     */
    private String groupTypeName;
    /**
     * 频道创作者,频道拥有者
     */
    private String groupHost;
    /**
     * 频道在线人数
     */
    private String onlineCount;
    /**
     * 如何在频道中发言的小提示
     */
    private String tip;
    /**
     * grid大小[x][y], 比如："10000|10000"
     */
    private String grid;

    /**
     * Sequence value taken from GetChannels.getSeq(); it is sent as the TYPE_CHANNEL_ORDER payload
     * and passed into ChannelItem by genCBItem.
     */
    private String order;

    /**
     * 系统消息
     */
    private String systemMsg;

    /**
     * 公告
     */
    private String notice;

    /**
     * Radio type string from GetChannels; setRadioType changes it and raises
     * TYPE_CHANNEL_RADIO_TYPE.
     */
    private String radioType;

    /**
     * 频道地址
     */
    String radioUrl;

    String closeText;

    public String topic;

    public String title;


    public String anchorName;

    public String cover;

    public String anchorID;

    /**
     * Grows only in groupVoice, by one per queued voice, while the channel is inactive;
     * setActiveStatus(true) resets it to 0. genEvent sends it as a decimal string.
     */
    private int unreadMsgCount = 0;
    /**
     * Defaults match the documented "10000|10000" grid; parseGrid replaces them when the grid
     * string has exactly two numeric parts.
     */
    private int gridWidth = 10000;
    private int gridHeight = 10000;
    /**
     * Derived as grid size / 1000 with integer division, so "10000|10000" gives 10 and "999|999"
     * gives 0. myGps uses the smaller of the two as its minimum movement before it publishes a
     * user update.
     */
    private int updateSensitiveWidth = 10;
    private int updateSensitiveHeight = 10;

    /**
     * Compared with UserStateInfo.st in userState; any other st value still adds a state chat line
     * but neither adds nor removes a user.
     */
    private static final int SIGN_OUT   = -1;
    private static final int LEAVE      = 0;
    private static final int SIGN_IN    = 1;

    /**
     * Milliseconds. After an unlock an idMaps entry expires at now + 30000 and is purged on the
     * next local intercomUnlock() call.
     */
    private static final int ID_TIME_OUT    = 30000;
    /**
     * Per-queue cap used while the channel is active; groupVoice drops the oldest entry once a
     * queue reaches it, and an inactive channel uses a cap of 5 instead.
     */
    private static final int MAX_VOICE_COUNT  = 100;
    /**
     * addMsg removes index 0 whenever the list already holds 100 items, so the list never goes
     * past 100 and the oldest entry, often the tip, is dropped first.
     */
    private static final int MAX_MSG_CAPACITY   = 100;
    /**
     * Used to tint only the first character, "我", of the chat line shown for the user's own voice
     * or intercom message.
     */
    private static final int MYSELF_COLOR   = 0xff9deaf8;
    /**
     * Recording limit in milliseconds that intercomLocked passes to startIntercomRecord.
     */
    private static final int MAX_DURATION   = 60 * 1000;
    /**
     * A gID of exactly this length, combined with MtUserInfo.isLg(), makes isLgAndLongGid true.
     */
    private static final int LONG_LENGTH    = 9;

    /**
     * Member list from GetChannels; setGm compares whole lists with List.equals, so reordering the
     * same IDs counts as a change.
     */
    List<String>                    gm;
    /**
     * Holds account IDs only; the OnlineUser objects live in UserContainer and are looked up by
     * these IDs.
     */
    private ConcurrentSkipListSet<String> onlineUserMap;
    /**
     * A copy-on-write list, so the for-each scan in getCurrPlayableVoice and callers iterating
     * getMsgs() do not fail while socket handlers add messages; each add copies the backing array.
     */
    private List<ChannelMsgItem> msgList;
    /**
     * Voices are offered at the tail and polled from the head; trimming uses pollFirst in
     * groupVoice and pollLast in setActiveStatus.
     */
    private LinkedBlockingDeque<VoiceInfo> normalVoiceQueue;
    private LinkedBlockingDeque<VoiceInfo> vipVoiceQueue;

    /**
     * When true, the channel name stands in for the gID both in genCBItem and in the
     * TYPE_CHANNEL_GID event payload.
     */
    private boolean isLgAndLongGid() {
        return  MtUserInfo.getInstance().isLg() && StringUtils.length(gID) == LONG_LENGTH ;
    }

    /**
     * Leaves every collection field null. Only the GetChannels constructor creates msgList,
     * onlineUserMap and the voice queues, so methods that touch them need an instance built that
     * way.
     */
    Channel() {

    }

    /**
     * Copies every channel field from the response, seeds the chat with the formatted tip and
     * parses the grid. The event returned by addMsg is discarded here, so construction publishes
     * nothing.
     */
    Channel(GetChannels data) {
        if (gm == null) {
            gm = new ArrayList<>();
        }

        if (onlineUserMap == null) {
            onlineUserMap = new ConcurrentSkipListSet<>();
        }

        if (msgList == null) {
            msgList = new CopyOnWriteArrayList<>();
        }

        if (normalVoiceQueue == null) {
            normalVoiceQueue = new LinkedBlockingDeque<>();
        }

        if (vipVoiceQueue == null) {
            vipVoiceQueue = new LinkedBlockingDeque<>();
        }

        gID             = data.getgID();
        order           = data.getSeq();
        gt              = data.getGt();
        gn              = data.getGn();
        systemMsg       = data.getSys();
        groupTypeName   = data.getGtn();
        groupHost       = data.getGh();
        onlineCount     = data.getOl();
        tip             = data.getTp();
        grid            = data.getGrid();
        // Replaces the list created above with the one in the response, which may be a different
        // list instance.
        gm              = data.getGm();
        notice          = data.getNotice();
        radioType       = data.getRadioType();
        radioUrl        = data.getRadioUrl();

        // This tip entry sits at index 0; setTp later overwrites index 0 in place and keeps its
        // msgId, so the UI can update that one row.
        addMsg(new ChannelMsgItem.Builder()
                .msg(RichTextUtils.formatTip(tip))
                .msgId("system" + System.currentTimeMillis())
                .build());

        // Must run after grid is assigned above; otherwise the grid sizes keep their 10000
        // defaults.
        parseGrid();
    }

    /**
     * 设置频道ID
     *
     * @param newGID    频道ID
     * @return  通知频道变化的事件
     */
    private EventItem setGID(String newGID) {
        // Like every setter below, an empty value is ignored and an equal value yields null. Only
        // a real change is stored and returns an event built from the new field value.
        if (StringUtils.isEmpty(newGID)) {
            return null;
        }

        if (newGID.equals(this.gID)) {
            return null;
        } else {
            this.gID = newGID;
            return genEvent(EventChannelContent.TYPE_CHANNEL_GID, true);
        }
    }

    /**
     * 设置频道名称
     *
     * @param newGN 频道名称
     * @return  通知频道变化的事件
     */
    private EventItem setGn(String newGN) {
        if (StringUtils.isEmpty(newGN)) {
            return null;
        }

        if (newGN.equals(this.gn)) {
            return null;
        } else {
            this.gn = newGN;
            return genEvent(EventChannelContent.TYPE_CHANNEL_GN, true);
        }
    }

    /**
     * 获取频道名称
     *
     * @return  频道名称
     */
    public String getGn() {
        return gn;
    }

    /**
     * 设置频道类型名称
     *
     * @param newGTN    频道类型名称
     * @return  通知频道变化的事件
     */
    private EventItem setGtn(String newGTN) {
        if (StringUtils.isEmpty(newGTN)) {
            return null;
        }

        if (newGTN.equals(this.groupTypeName)) {
            return null;
        } else {
            this.groupTypeName = newGTN;
            return genEvent(EventChannelContent.TYPE_CHANNEL_GTN, true);
        }
    }

    /**
     * 设置频道在线人数
     *
     * @param newOL 频道在线人数
     * @return  通知频道变化的事件
     */
    private EventItem setOl(String newOL) {
        if (StringUtils.isEmpty(newOL)) {
            return null;
        }

        // Compared as strings, so "12" and "012" count as different counts and each raises
        // TYPE_CHANNEL_OL.
        if (newOL.equals(this.onlineCount)) {
            return null;
        } else {
            this.onlineCount = newOL;
            return genEvent(EventChannelContent.TYPE_CHANNEL_OL, true);
        }
    }

    /**
     * 设置公告
     *
     * @param newNotice 公告
     * @return  通知频道变化的事件
     */
    private EventItem setNotice(String newNotice) {
        if (StringUtils.isEmpty(newNotice)) {
            return null;
        }

        if (newNotice.equals(this.notice)) {
            return null;
        } else {
            this.notice = newNotice;
            return genEvent(EventChannelContent.TYPE_CHANNEL_NOTICE, true);
        }
    }

    private EventItem setTp(String newTp) {
        if (StringUtils.isEmpty(newTp)) {
            return null;
        }

        if (newTp.equals(this.tip)) {
            return null;
        } else {
            // Besides storing the tip, this rewrites the first chat entry so the pinned tip line
            // matches the new text.
            this.tip = newTp;
            if (msgList != null) {
                // Index 0 is overwritten whatever it holds. It is the tip entry only until addMsg
                // drops it after 100 messages, and an empty list gets a new tip entry instead.
                if (msgList.size() >= 1) {
                    ChannelMsgItem item = msgList.get(0);
                    if (item != null) {
                        ChannelMsgItem tip = new ChannelMsgItem.Builder().msg(RichTextUtils.formatTip(newTp))
                                .msgId(item.msgId).build();
                        msgList.set(0, tip);
                    }
                } else {
                    msgList.add(new ChannelMsgItem.Builder()
                            .msg(RichTextUtils.formatTip(newTp))
                            .msgId("system" + System.currentTimeMillis())
                            .build());
                }
            }
            return genEvent(EventChannelContent.TYPE_CHANNEL_TP, true);
        }
    }

    private EventItem setOrder(String newOrder){
        if(StringUtils.isEmpty(newOrder)){
            return null;
        }
        if(newOrder.equals(this.order)){
            return null;
        }else{
            this.order = newOrder;
            return genEvent(EventChannelContent.TYPE_CHANNEL_ORDER, true);
        }
    }

    private EventItem setSys(String newSys){
        if(StringUtils.isEmpty(newSys)){
            return null;
        }
        if(newSys.equals(this.systemMsg)){
            return null;
        }else {
            this.systemMsg = newSys;
            return genEvent(EventChannelContent.TYPE_CHANNEL_SYS, true);
        }
    }

    private EventItem setGh(String newGh){
        if(StringUtils.isEmpty(newGh)){
            return null;
        }
        if(newGh.equals(this.groupHost)){
            return null;
        }else{
            this.groupHost = newGh;
            return genEvent(EventChannelContent.TYPE_CHANNEL_GH, true);
        }

    }

    public String getGh() {
        return groupHost;
    }

    private EventItem setGm(List<String> newGm){
        // Only null is ignored; an empty list differs from a non-empty one and is stored with an
        // event.
        if(newGm == null){
            return null;
        }
        if(newGm.equals(this.gm)){
            return null;
        }else{
            this.gm = newGm;
            return genEvent(EventChannelContent.TYPE_CHANNEL_GM, true);
        }
    }

    private EventItem setRadioType(String newRadioType) {
        if (StringUtils.isEmpty(newRadioType)) {
            return null;
        }
        if (newRadioType.equals(this.radioType)) {
            return null;
        } else {
            this.radioType = newRadioType;
            return genEvent(EventChannelContent.TYPE_CHANNEL_RADIO_TYPE, true);
        }
    }

    private EventItem setRadioUrl(String newRadioUrl) {
        if (StringUtils.isEmpty(newRadioUrl)) {
            return null;
        }
        if (newRadioUrl.equals(this.radioUrl)) {
            return null;
        } else {
            this.radioUrl = newRadioUrl;
            return genEvent(EventChannelContent.TYPE_CHANNEL_RADIO_URL, true);
        }
    }

    /**
     * Compares ints rather than strings. The event reads unreadMsgCount after it is stored, so its
     * payload is the new count.
     */
    private EventItem setUnreadMsgCount(int msgCount) {
        if (unreadMsgCount != msgCount) {
            this.unreadMsgCount = msgCount;
            return genEvent(EventChannelContent.TYPE_CHANNEL_UNREAD_MSG_COUNT, true);
        }
        return null;
    }

    /**
     * The returned ADD_MSG event carries the new msgId. Callers must add and commit it themselves;
     * the constructor and clearMsgAndUser drop it. The size check and remove are separate calls on
     * the list.
     */
    private EventItem addMsg(ChannelMsgItem item) {
        if (msgList.size() >= MAX_MSG_CAPACITY) {
            msgList.remove(0);
        }
        msgList.add(item);
        return genEvent(EventChannelMsg.TYPE_CHANNEL_ADD_MSG, item.msgId, true);
    }

    /**
     * Grid dimensions are recomputed before the event is built, so listeners of TYPE_CHANNEL_GRID
     * see the new sensitivity in later myGps handling.
     */
    private EventItem setGrid(String newGrid) {
        if (StringUtils.isEmpty(newGrid)) {
            return null;
        }

        if (newGrid.equals(this.grid)) {
            return null;
        } else {
            this.grid = newGrid;
            parseGrid();
            return genEvent(EventChannelContent.TYPE_CHANNEL_GRID, true);
        }
    }

    /**
     * Splits on a literal '|', since the pipe is escaped for the regex. For "8000|6000" this
     * yields width 8000, height 6000 and sensitivities 8 and 6. A string without exactly two parts
     * leaves the previous values, and a non-numeric part resets all four to defaults.
     */
    private void parseGrid() {
        String[] grids = null;
        if (!StringUtils.isEmpty(grid)) {
            grids = grid.split("\\|");
        }
        try {
            if (grids != null && grids.length == 2) {
                gridWidth               = Integer.valueOf(grids[0]);
                gridHeight              = Integer.valueOf(grids[1]);
                updateSensitiveWidth    = gridWidth / 1000;
                updateSensitiveHeight   = gridHeight / 1000;
            }
        } catch (NumberFormatException e) {
            gridWidth               = 10000;
            gridHeight              = 10000;
            updateSensitiveWidth    = 10;
            updateSensitiveHeight   = 10;
            e.printStackTrace();
        }
    }

    public boolean isShareGps() {
        return isShareGps;
    }

    /**
     * The TYPE_SHARE_GPS event carries gt as its payload, and it is sent only while isActive is
     * true.
     */
    public void setShareGps(boolean shareGps) {
        isShareGps = shareGps;
        if(isActive.get()){
            Scheduler.getInstance()
                    .add(genEvent(EventChannelContent.TYPE_SHARE_GPS, true))
                    .commit();
        }
    }

    /**
     * 刷新频道信息
     *
     * @param data  最新的频道信息
     */
    void refreshChannel(GetChannels data) {
        // Each setter runs while the chain is being built, in this order, so the fields change
        // before commit. A GID event is built before setGn runs, so under isLgAndLongGid its
        // payload is the name held before this refresh.
        Scheduler.getInstance()
                .add(setGID(data.getgID()))
                .add(setGn(data.getGn()))
                .add(setGtn(data.getGtn()))
                .add(setOrder(data.getSeq()))
                .add(setSys(data.getSys()))
                .add(setGh(data.getGh()))
                .add(setOl(data.getOl()))
                .add(setTp(data.getTp()))
                .add(setGrid(data.getGrid()))
                .add(setGm(data.getGm()))
                .add(setNotice(data.getNotice()))
                .add(setRadioType(data.getRadioType()))
                .add(setRadioUrl(data.getRadioUrl()))
                .commit();
        // Sent as a separate batch after the field events, so listeners reload the whole message
        // and user lists even when no field changed.
        Scheduler.getInstance()
                .add(genEvent(EventChannelMsg.TYPE_CHANNEL_REPLACE_MSG, true))
                .add(genEvent(EventChannelUser.TYPE_CHANNEL_USER_REPLACE, true))
                .commit();
    }

    /**
     * clear频道所有聊天记录和用户缓存
     */
    void clearMsgAndUser() {
        // Empties the ID set but not UserContainer, then puts the tip back at index 0 so setTp's
        // index-0 rule holds again; the ADD_MSG event is not published.
        onlineUserMap.clear();
        msgList.clear();
        if(!StringUtils.isEmpty(tip)){
            addMsg(new ChannelMsgItem.Builder()
                    .msg(RichTextUtils.formatTip(tip))
                    .msgId("system" + System.currentTimeMillis())
                    .build());
        }
    }

    /**
     * genEvent returns null for types it does not list, and those nulls go into the same Scheduler
     * chain; a null or empty list returns without committing.
     */
    public void positiveNotify(ArrayList<Integer> types) {
        if (types == null || types.isEmpty()) {
            return;
        }

        for (int type : types) {
            Scheduler.getInstance().add(genEvent(type, true));
        }
        Scheduler.getInstance().commit();
    }

    Map<String, OnlineUser> getUserList() {
        // The ID set is copied into a list first, so the lookup works on a snapshot even if users
        // join or leave meanwhile.
        return UserContainer.getInstance().syncGetUserMap(new ArrayList<>(onlineUserMap));
    }

    OnlineUser getUser(String key) {
        // An empty key returns null without asking UserContainer; any other key is looked up there
        // even if it is not in this channel's set.
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        return UserContainer.getInstance().syncGetUser(key);
    }

    /**
     * The ID slot holds gn instead of gID under isLgAndLongGid, matching the GID event payload.
     */
    ChannelItem genCBItem() {
        return new ChannelItem(gt, groupTypeName,
                gn,
                isLgAndLongGid() ? gn : gID,
                onlineCount, order, notice, isActive.get());
    }

    /**
     * Scans from newest to oldest, because recent IDs are the likely ones. If the list shrinks
     * during the scan the index is pulled back to the last element. When nothing matches, the loop
     * ends at -1 and null is returned. key must not be null.
     */
    ChannelMsgItem getMsgItem(String key) {
        int i;
        for (i = msgList.size() - 1; i >= 0; i--) {
            if (i >= msgList.size()) {
                i = msgList.size() - 1;
            }
            if (key.equals(msgList.get(i).msgId)) {
                break;
            }
        }

        if (i >= msgList.size()) {
            return null;
        }

        return i >= 0 ? msgList.get(i) : null;
    }

    /**
     * Returns the live list rather than a copy; callers see later additions and trims.
     */
    List<ChannelMsgItem> getMsgs() {
        return msgList;
    }

    private VoiceInfo currVoice;

    /**
     * Returns null while any intercom session, own or remote, holds currIntercomId, so queued
     * voices wait until it ends.
     */
    VoiceInfo getCurrVoice() {
        if (intercomWorking()) {
            JMLog.i("intercom is playing");
            return null;
        }

        return currVoice;
    }

    private final Object voiceLock = new Object();

    /**
     * If the current voice has playStatus 2 or more it first calls playOver to move to the next
     * voice. playOver re-enters voiceLock, which Java monitors allow for the same thread. It then
     * marks the oldest chat entry with the same voice URL as played and posts an UPDATE_MSG event
     * for it.
     */
    VoiceInfo getCurrPlayableVoice() {
        if (intercomWorking()) {
            JMLog.i("intercom is playing");
            return null;
        }

        synchronized (voiceLock) {
            if (currVoice != null && currVoice.playStatus >= 2) {
                playOver();
            }

            if (!msgList.isEmpty()) {
                Optional.ofNullable(currVoice)
                        .map(v -> v.voice)
                        .ifPresent(v -> {
                            // Only the first matching entry from the oldest end is marked; the
                            // loop breaks after it.
                            for (ChannelMsgItem i : msgList) {
                                if (v.equals(i.voiceUrl)) {
                                    i.voicePlayed = true;
                                    Scheduler.getInstance()
                                            .add(new EventItem.Builder()
                                                    .eventType(EventChannelMsg.TYPE_CHANNEL_UPDATE_MSG)
                                                    .gt(gt)
                                                    .msg(i.msgId)
                                                    .forUi()
                                                    .build())
                                            .commit();
                                    break;
                                }
                            }
                        });
            }

            return currVoice;
        }
    }

    void clearVoice() {
        // Both queues and currVoice are cleared under the same lock groupVoice and playOver use,
        // so no voice is half-advanced while they are cleared.
        synchronized (voiceLock) {
            if (normalVoiceQueue != null) {
                normalVoiceQueue.clear();
            }
            if (vipVoiceQueue != null) {
                vipVoiceQueue.clear();
            }
            currVoice = null;
        }
    }

    /**
     * The user is fetched before the state changes because formatMsg needs it. The joined or left
     * flag comes from data.st, and the online count comes from data.ct. A state chat line is added
     * for every st value.
     */
    void userState(UserStateInfo data) {
        OnlineUser user = UserContainer.getInstance().syncGetUser(data.userID);
        MemberUtil.addUserCache(data);

        EventItem userEvent = null;
        EventItem voiceTipEvent = null;
        EventItem msgEvent = null;

        ChannelMsgItem.Builder stateMsgBuilder = new ChannelMsgItem.Builder()
                .msgType(ChannelMsgItem.ChannelMsgType.USER_STATE)
                .msg(data.formatMsg(user, "rt".equals(gt)))
                .ownerAccountID(data.userID)
                .ownerName(data.un)
                .ownerPic(data.uh)
                .msgId(data.userID + System.currentTimeMillis())
                .fansLv(data.getLv());
        if (data.st == SIGN_IN) {
            userEvent = addUser(data);
            if (userEvent != null) {
                // The voice-tip event is raised only when addUser produced an event, that is the
                // ID was non-empty and found in UserContainer, and the VIP count is positive.
                int vipCount = data.vip;
                if (vipCount > 0) {
                    voiceTipEvent = genEvent(EventChannelContent.TYPE_CHANNEL_VOICE_TIP, "20", false);
                }
            }
            stateMsgBuilder.userState(ChannelMsgItem.UserState.SIGN_IN);
            // Kept as a separate build of the same builder, so getLastSignIn returns an equal
            // message object that is not the instance stored in msgList.
            lastSignIn = stateMsgBuilder.build();
        } else if (data.st == SIGN_OUT) {
            userEvent = removeUser(data);
            stateMsgBuilder.userState(ChannelMsgItem.UserState.SIGN_OUT);
        } else if (data.st == LEAVE) {
            userEvent = removeUser(data);
            stateMsgBuilder.userState(ChannelMsgItem.UserState.LEAVE);
        }

        msgEvent = addMsg(stateMsgBuilder.build());

        // Nulls from setOl, addUser or removeUser and an absent voice tip are passed into the
        // chain as they are; the count event goes first, then the chat line, the user change and
        // the tip.
        Scheduler.getInstance()
                .add(setOl("" + data.ct))
                .add(msgEvent)
                .add(userEvent)
                .add(voiceTipEvent)
                .commit();
    }

    private ChannelMsgItem lastSignIn;

    public ChannelMsgItem getLastSignIn(){
        return  lastSignIn;
    }

    /**
     * Resets the user's position to 0/0 so the location counts as unknown until a MyGps update
     * arrives. An ADD event is returned even if the ID was already in the set.
     */
    private EventItem addUser(UserStateInfo data) {
        if (StringUtils.isEmpty(data.userID)) {
            JMLog.w("a null user id");
            return null;
        }

        OnlineUser user = UserContainer.getInstance().syncGetUser(data.userID);
        if (user == null) {
            JMLog.w("add user err");
            return null;
        }

        user.x  = 0;
        user.y  = 0;
        user.lat = 0;
        user.lon = 0;

        onlineUserMap.add(data.userID);
        JMLog.d("add user with unknown location");

        return genEvent(EventChannelUser.TYPE_CHANNEL_USER_ADD, data.userID, true);
    }

    /**
     * Returns an event only when the ID was actually present, so repeated leave messages do not
     * raise duplicate removals.
     */
    private EventItem removeUser(UserStateInfo data) {
        if (StringUtils.isEmpty(data.userID)) {
            JMLog.w("a null user id **");
            return null;
        }
        if (onlineUserMap.contains(data.userID)) {
            onlineUserMap.remove(data.userID);
            return genEvent(EventChannelUser.TYPE_CHANNEL_USER_REMOVE, data.userID, true);
        }

        return null;
    }

    /**
     * Publishes only when the stringified count differs from the stored one.
     */
    void ccount(CCount data) {
        EventItem e = setOl("" + data.ol);
        if (e != null) {
            Scheduler.getInstance()
                    .add(e)
                    .commit();
        }
    }

    /**
     * An empty account ID is logged and the lookup still goes ahead, which returns early if
     * UserContainer has no user. A new ID is added with its coordinates. A known ID is updated
     * only when GpsUtils.calcDistance from the stored point reaches the grid sensitivity, so with
     * the default grid a move below 10 units raises no event.
     */
    void myGps(MyGps data) {
        if (StringUtils.isEmpty(data.accountID)) {
            JMLog.w("### a null user id ###");
        }

        OnlineUser user = UserContainer.getInstance().syncGetUser(data.accountID);
        if (user == null) {
            JMLog.w("get user err");
            return;
        }

        if (onlineUserMap.contains(data.accountID)) {
            double distance = GpsUtils.calcDistance(user.lat, user.lon, data.N, data.E);
            if (distance >= Math.min(updateSensitiveWidth, updateSensitiveHeight)) {
                user.lat = data.N;
                user.lon = data.E;

                JMLog.d("MyGps : user update");
                Scheduler.getInstance()
                        .add(genEvent(EventChannelUser.TYPE_CHANNEL_USER_UPDATE, user.accountID, true))
                        .commit();
            }
        } else {
            onlineUserMap.add(data.accountID);
            user.lon = data.E;
            user.lat = data.N;

            JMLog.d("MyGps : user add");
            Scheduler.getInstance()
                    .add(genEvent(EventChannelUser.TYPE_CHANNEL_USER_ADD, user.accountID, true))
                    .commit();
        }
    }

    /**
     * Adds at most 20 new IDs per call, skipping blanks, IDs already present and the user's own
     * account ID. syncGetUser fills UserContainer for each added ID. A USER_REPLACE event is
     * posted for any non-empty list, even when nothing was added.
     */
    void addUserList(List<String> userList) {
        if (userList == null || userList.isEmpty()) {
            return;
        }

        int targetCount = 20;
        String myself = MtNetUtil.getInstance().getAccountID();

        for (String id : userList) {
            if (StringUtils.isEmpty(id)) {
                continue;
            }
            if (onlineUserMap.contains(id) || id.equals(myself)) {
                continue;
            }
            UserContainer.getInstance().syncGetUser(id);
            onlineUserMap.add(id);

            --targetCount;
            if (targetCount <= 0) {
                break;
            }
        }

        Scheduler.getInstance()
                .add(genEvent(EventChannelUser.TYPE_CHANNEL_USER_REPLACE, true))
                .commit();
    }

    /**
     * Adds a like line owned by the sender; if the like targets the current account, tip 17 from
     * VoiceManager also plays.
     */
    void zan(ZanInfo data) {
        ChannelMsgItem zanMsg = new ChannelMsgItem.Builder()
                .msgType(ChannelMsgItem.ChannelMsgType.ZAN)
                .msg(data.formatMsg())
                .ownerAccountID(data.fromAccountID)
                .ownerName(data.un)
                .ownerPic(data.uh)
                .msgId(data.fromAccountID + System.currentTimeMillis())
                .build();

        Scheduler.getInstance()
                .add(addMsg(zanMsg))
                .commit();

        if (data.toAccountID != null && data.toAccountID.equals(MtNetUtil.getInstance().getAccountID())) {
            VoiceManager.getInstance().playTipAnyway(17);
        }
    }

    /**
     * Both accounts must resolve in UserContainer, or nothing is shown. The line is built as fans
     * title, a 14dp level badge, the sender name, " 欢迎 ", the target name and " 上线了", each part
     * with its own color span.
     */
    void sendWelcome(SendWelcome data) {
        String senderID = data.senderAccountID;
        String targetID = data.targetAccountID;
        if (TextUtils.isEmpty(senderID) || TextUtils.isEmpty(targetID)) {
            JMLog.e("accountID is null: " + data);
            return;
        }

        OnlineUser sender   = UserContainer.getInstance().syncGetUser(senderID);
        OnlineUser target   = UserContainer.getInstance().syncGetUser(targetID);
        if (sender == null || target == null) {
            JMLog.e("SendWelcome get user err : " + data);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The fans group name comes from MtApplication config, with "粉团" as the fallback.
        builder.append(RichTextUtils.formatFansTitle(AnchorFollowStatusModel.formatFansStatus(data.getLv()), MtApplication.get("fans_group_name", "粉团")));
        builder.append(RichTextUtils.formatUserLevels(MtApplication.getInstance(), "", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 14), sender));
        SpannableString senderSpannable = new SpannableString(sender.nickName);
        senderSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#821CED")), 0, senderSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(senderSpannable);
        SpannableString spannable = new SpannableString(" 欢迎 ");
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDA97")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannable);
        SpannableString targetNameSpan = new SpannableString(target.nickName);
        targetNameSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, targetNameSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(targetNameSpan);
        SpannableString spannable1 = new SpannableString(" 上线了");
        spannable1.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDA97")), 0, spannable1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannable1);
        ChannelMsgItem welcomeMsg = new ChannelMsgItem.Builder()
                .msg(builder)
                .ownerAccountID(senderID)
                .ownerName(sender.nickName)
                .msgId(senderID + System.currentTimeMillis())
                .build();

        Scheduler.getInstance()
                .add(addMsg(welcomeMsg))
                .commit();
    }

    // 每个频道最多缓存一个红包/包奖
    AtomicReference<BaseInfo<RedPocketBagInfo>> redPocketInfoCache = new AtomicReference<>();
    /**
     * Same one-slot rule as the red-packet cache: bag overwrites any unread value, and getBag
     * hands it out once.
     */
    AtomicReference<BaseInfo<RedPocketBagInfo>> bagInfoCache = new AtomicReference<>();
    /**
     * FIFO buffers filled by the socket handlers and drained one item per call by the getters
     * below, after an event tells the UI to pull.
     */
    private final CopyOnWriteArrayList<BaseInfo<SendImageInfo>> sendImageInfoList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BaseInfo<LotteryV2>> drawList = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LiveTopMsgModel> topMsgModelList = new CopyOnWriteArrayList<>();
    //投票
    private final CopyOnWriteArrayList<VoteMessage> voteMessageList = new CopyOnWriteArrayList<>();

    /**
     * Removing the head makes each item go to exactly one caller; null means nothing is pending.
     */
    BaseInfo<SendImageInfo> getSendImageInfo() {
        return sendImageInfoList.isEmpty() ? null : sendImageInfoList.remove(0);
    }

    BaseInfo<LotteryV2> getDrawInfo() {
        return drawList.isEmpty() ? null : drawList.remove(0);
    }

    VoteMessage getVoteMessage() {
        return voteMessageList.isEmpty() ? null : voteMessageList.remove(0);
    }

    LiveTopMsgModel getTopMsg() {
        return topMsgModelList.isEmpty() ? null : topMsgModelList.remove(0);
    }

    /**
     * The TYPE_SEND_IMAGE event carries gID and is marked for background rather than UI.
     */
    void sendImage(BaseInfo<SendImageInfo> data) {
        sendImageInfoList.add(data);
        Scheduler.getInstance().add(genEvent(EventChannelContent.TYPE_SEND_IMAGE, false)).commit();
    }

    /**
     * Last totalCount from UserSharedMedia, sent as the TYPE_USER_SHARED_MEDIA payload.
     */
    private int totalCount = 0;

    void userSharedMedia(BaseInfo<UserSharedMedia> data) {
        totalCount = data.msgObj.totalCount;
        Scheduler.getInstance().add(genEvent(EventChannelContent.TYPE_USER_SHARED_MEDIA, true)).commit();
    }

    /**
     * Keyed by pokeID and filled only for pokes aimed at the current account; getPoke removes the
     * entry, so a poke can be read once.
     */
    private final ConcurrentHashMap<String, PokeInfo> pokeInfoMap = new ConcurrentHashMap<>();

    PokeInfo getPoke(String id) {
        return pokeInfoMap.remove(id);
    }

    /**
     * Both account IDs must be present. A poke at someone else only adds "我戳了 X 一下" owned by the
     * target. A poke at the current account adds "X 戳了你一下", stores the PokeInfo and posts
     * TYPE_POKE with the pokeID. A user missing from UserContainer or with a null nickname skips
     * the chat line.
     */
    void poke(PokeInfo data) {
        if (TextUtils.isEmpty(data.pokeAccountID) || TextUtils.isEmpty(data.toAccountID)) {
            JMLog.e("poke info err " + data);
            return;
        }

        String accountID = MtNetUtil.getInstance().getAccountID();
        if (!data.toAccountID.equals(accountID)) {
            Optional.ofNullable(UserContainer.getInstance().syncGetUser(data.toAccountID))
                    .map(u -> u.nickName)
                    .ifPresent(n -> {
                        SpannableString msg = new SpannableString("我戳了 " + n + " 一下");
                        ChannelMsgItem pokeMsg = new ChannelMsgItem.Builder()
                                .msg(msg)
                                .ownerAccountID(data.toAccountID)
                                .msgId(data.toAccountID + System.currentTimeMillis())
                                .build();

                        Scheduler.getInstance()
                                .add(addMsg(pokeMsg))
                                .commit();
                    });

            return;
        }

        Optional.ofNullable(UserContainer.getInstance().syncGetUser(data.pokeAccountID))
                .map(u -> u.nickName)
                .ifPresent(n -> {
                    SpannableString msg = new SpannableString(n + " 戳了你一下");
                    ChannelMsgItem pokeMsg = new ChannelMsgItem.Builder()
                            .msg(msg)
                            .ownerAccountID(data.pokeAccountID)
                            .msgId(data.pokeAccountID + System.currentTimeMillis())
                            .build();

                    Scheduler.getInstance()
                            .add(addMsg(pokeMsg))
                            .commit();
                });

        pokeInfoMap.put(data.pokeID, data);
        Scheduler.getInstance()
                .add(new EventItem.Builder()
                        .eventType(EventChannelContent.TYPE_POKE)
                        .gt(gt)
                        .msg(data.pokeID)
                        .forUi()
                        .build())
                .commit();
    }

    /**
     * The event is scheduled with zero delay, so the commit runs on the AppExecutors scheduler
     * thread and not the caller's. This is the three-argument genEvent, so the payload is gID, not
     * gt as in the TYPE_TOP_MSG switch case.
     */
    void topMsg(LiveTopMsgModel data) {
        if (data != null) {
            Log.d(">>>>", "LiveTopMsgModel add");
            topMsgModelList.add(data);

            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_TOP_MSG, gID, true))
                        .commit();
            }, 0, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * The rendered text comes from data.formatMsg(accountID) while rawMsg keeps the plain text.
     * The msgId is the sender ID plus the current millisecond.
     */
    void groupText(GroupTextInfo data, String msgID, String accountID) {
        Spannable msg = data.formatMsg(accountID);
        ChannelMsgItem textMsg = new ChannelMsgItem.Builder()
                .msg(msg)
                .rawMsg(data.text)
                .ownerAccountID(accountID)
                .ownerName(data.sn)
                .ownerPic(data.sh)
                .msgId(accountID + System.currentTimeMillis())
                .build();

        Scheduler.getInstance()
                .add(addMsg(textMsg))
                .commit();
    }

    /**
     * The winner is added to the online set even when UserContainer has no such user. The lottery
     * event is posted only when the user exists, 1500 ms later on the scheduler thread, with gt as
     * payload.
     */
    OnlineUser lottery(Lottery data) {
        OnlineUser user = UserContainer.getInstance().syncGetUser(data.winAccountID);
        onlineUserMap.add(data.winAccountID);

        if (user != null) {
            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_LOTTERY, gt, true))
                        .commit();
            }, 1500, TimeUnit.MILLISECONDS);
        }

        return user;
    }

    /**
     * Queued in drawList, and a TYPE_DRAW event carrying gID is posted from the scheduler thread;
     * getDrawInfo drains one entry.
     */
    void draw(BaseInfo<LotteryV2> data) {
        if (data != null) {
            Log.d(">>>>", "drawList add");
            drawList.add(data);

            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_DRAW, gID, true))
                        .commit();
            }, 0, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A vote with a null or empty option list is dropped silently; others are queued and announced
     * with gID.
     */
    void vote(VoteMessage data) {
        if (data.getOptionList() != null && !data.getOptionList().isEmpty()) {
            Log.d(">>>>", "vote add");
            voteMessageList.add(data);

            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_VOTE, gID, true))
                        .commit();
            }, 0, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Tags the payload as "redPocket" so consumers can tell it from a bag, which shares the same
     * model. A new packet replaces an unread one, so only the latest is kept.
     */
    void redPacket(BaseInfo<RedPocketBagInfo> data) {
        if (data != null) {
            data.msgObj.type = "redPocket";
            redPocketInfoCache.set(data);
            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_RED_PACKET, gID, true))
                        .commit();
            }, 0, TimeUnit.MILLISECONDS);
        }
    }

    BaseInfo<RedPocketBagInfo> getRedPacket() {
        // getAndSet(null) hands the packet to exactly one caller and empties the slot.
        return redPocketInfoCache.getAndSet(null);
    }

    void bag(BaseInfo<RedPocketBagInfo> data) {
        if (data != null) {
            // Same model as red packets, tagged "bag" and stored in its own one-item slot.
            data.msgObj.type = "bag";
            bagInfoCache.set(data);
            AppExecutors.getInstance().scheduler().schedule(() -> {
                Scheduler.getInstance()
                        .add(genEvent(EventChannelContent.TYPE_BAG, gID, true))
                        .commit();
            }, 0, TimeUnit.MILLISECONDS);
        }
    }

    BaseInfo<RedPocketBagInfo> getBag() {
        return bagInfoCache.getAndSet(null);
    }

    /**
     * The current account's own voice only adds a local "我 发送了…" line, marked as real-time when dt
     * is "xRadio_rt", and is never queued. For other senders, a null or empty formatVoice result
     * means no line is added. Channels of type "rt" get the line without queuing playback.
     */
    void groupVoice(GroupVoiceInfo data, String msgID, String accountID) {
        if (!StringUtils.isEmpty(accountID) && accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            SpannableStringBuilder sb;
            if ("xRadio_rt".equalsIgnoreCase(data.dt)) {
                sb = new SpannableStringBuilder();
                SpannableString span = new SpannableString("我 发送了一条");
                // Colors only index 0..1, the "我", so the rest of the sentence keeps the default
                // color.
                span.setSpan(new ForegroundColorSpan(MYSELF_COLOR), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString riSpan = new SpannableString("实时语音");
                riSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#2EE879")), 0, riSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(span).append(riSpan);
            } else {
                String console = "我 发送了一条语音";
                sb = new SpannableStringBuilder(console);
                sb.setSpan(new ForegroundColorSpan(MYSELF_COLOR), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ChannelMsgItem voiceMsg = new ChannelMsgItem.Builder()
                    .msg(sb)
                    .ownerAccountID(accountID)
                    .msgId(accountID + System.currentTimeMillis())
                    .build();

            Scheduler.getInstance()
                    .add(addMsg(voiceMsg))
                    .commit();
            return;
        }

        OnlineUser onlineUser = UserContainer.getInstance().syncGetUser(accountID);
        ChannelMsgItem.Builder builder = new ChannelMsgItem.Builder()
            .msg(data.formatMsg(onlineUser, "rt".equals(gt)))
            .ownerAccountID(accountID)
            .ownerName(data.sn)
            .ownerPic(data.sh)
            .msgId(accountID + System.currentTimeMillis())
            .voicePlaceholder(1)
            .dt(data.dt)
            .fansLv(data.getLv());

        List<VoiceInfo> voices = data.formatVoice(msgID, accountID);
        if (voices == null || voices.isEmpty()) {
            return;
        }

        // Counted on a local copy and stored once through setUnreadMsgCount below, so one batch
        // raises a single unread event.
        int newUnreadMsgCount = unreadMsgCount;

        // The chat line uses only the first URL and duration in data.vu, with a trailing quote
        // mark, for example 12 becomes 12".
        builder.setVoiceUrl(data.vu.get(0).url)
                .voiceDuration(data.vu.get(0).vl + "\"");

        if (!"rt".equals(gt)) {
            synchronized (voiceLock) {
                for (VoiceInfo v : voices) {
                    v.channelType = gt;
                    v.channel = gID;
                    // Real-time voices enter the queue with playStatus 2, which playOver treats
                    // like a finished voice, so they are skipped rather than played.
                    if ("xRadio_rt".equalsIgnoreCase(v.dt)) {
                        v.playStatus = 2;
                    }
                    OnlineUser user = UserContainer.getInstance().syncGetUser(accountID);
                    if (user != null) {
                        v.city = user.cityStr;
                    }
                    if (v.isVip) {
                        vipVoiceQueue.offer(v);
                    } else {
                        normalVoiceQueue.offer(v);
                    }

                    // 不在前台时只保留少量待播语音
                    int maxCount;
                    // The cap check runs after each offer. An inactive queue that held 4 grows to
                    // 5, reaches the cap and drops its oldest, so it stays at 4. Both queues are
                    // checked on every voice.
                    if (!isActive.get()) {
                        newUnreadMsgCount++;
                        maxCount = 5;
                    } else {
                        maxCount = MAX_VOICE_COUNT;
                    }
                    if (vipVoiceQueue.size() >= maxCount) {
                        vipVoiceQueue.pollFirst();
                    }
                    if (normalVoiceQueue.size() >= maxCount) {
                        normalVoiceQueue.pollFirst();
                    }
                }

                // Playback starts only when nothing is current, taking VIP before normal voices; a
                // voice already in progress is not preempted.
                if (currVoice == null) {
                    currVoice = vipVoiceQueue.poll();
                }
                if (currVoice == null) {
                    currVoice = normalVoiceQueue.poll();
                }
            }
        }

        EventItem ei = addMsg(builder.build());

        // The unread event is null unless the count changed. The voice event is background-only
        // and carries gt.
        Scheduler.getInstance()
                .add(ei)
                .add(setUnreadMsgCount(newUnreadMsgCount))
                .add(genEvent(EventChannelContent.TYPE_CHANNEL_VOICE, false))
                .commit();
    }

    /**
     * The current voice's playStatus decides the step. 0 re-announces the same voice. 2, 3 and 4
     * drop it and take the next, VIP first. Any other status leaves it in place. With no current
     * voice the next one is taken directly. An event is raised only when a voice is current after
     * the step.
     */
    void playOver() {
        synchronized (voiceLock) {
            if (currVoice != null) {
                switch (currVoice.playStatus) {
                    case 0:
                        Scheduler.getInstance()
                                .add(genEvent(EventChannelContent.TYPE_CHANNEL_VOICE, false))
                                .commit();
                        break;
                    case 2:
                    case 3:
                    case 4:
                        currVoice = null;

                        currVoice = vipVoiceQueue.poll();
                        if (currVoice == null) {
                            currVoice = normalVoiceQueue.poll();
                        }

                        if (currVoice != null) {
                            Scheduler.getInstance()
                                    .add(genEvent(EventChannelContent.TYPE_CHANNEL_VOICE, false))
                                    .commit();
                        }
                        break;
                }
            } else {
                currVoice = vipVoiceQueue.poll();
                if (currVoice == null) {
                    currVoice = normalVoiceQueue.poll();
                }

                if (currVoice != null) {
                    Scheduler.getInstance()
                            .add(genEvent(EventChannelContent.TYPE_CHANNEL_VOICE, false))
                            .commit();
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // begin 对讲
    ///////////////////////////////////////////////////////////////////////////

    public enum IntercomState {
        reqLock,        // 请求锁
        locked,         // 成功
        recordStarted,  // 开始录制
        recording,      // 录制中
        recordEnd,      // 录制结束
        lockFailed,     // 失败
        waitingPlaying, // 等待播放
        playing,        // 播放对方的对讲
        unlocked        // 释放锁
    }

    /**
     * Static and shared by all channels; listeners get IntercomState changes, mostly called under
     * intercomLock.
     */
    private static final Set<Consumer<IntercomState>> intercomStateConsumer = new HashSet<>();

    public static void addIntercomStateConsumer(Consumer<IntercomState> c) {
        intercomStateConsumer.add(c);
    }

    public static void removeIntercomStateConsumer(Consumer<IntercomState> c) {
        intercomStateConsumer.remove(c);
    }

    /**
     * Tracks one intercom ID this device requested. expireTime stays at Long.MAX_VALUE until an
     * unlock sets a deadline, so unexpired entries survive every purge.
     */
    static class IdStateRep {
        // 自己收到对方返回的锁
        boolean revLocked = false;
        // 自己收到对方解锁
        boolean revUnlocked = false;
        // 失败判定超时时间
        long expireTime = Long.MAX_VALUE;
    }

    /**
     * Static, so the lock, the current session ID and idMaps are common to every Channel instance;
     * only one intercom session exists app-wide.
     */
    private static final Object intercomLock = new Object();
    /**
     * Non-null means a session is under way, either this device recording or a remote speaker
     * playing; intercomWorking and the voice getters rely on that.
     */
    private static final AtomicReference<String> currIntercomId = new AtomicReference<>(null);
    /**
     * Holds only IDs created by reqIntercomLock, so a lookup tells this device's sessions apart
     * from remote ones.
     */
    private static final Map<String, IdStateRep> idMaps = new HashMap<>();

    /**
     * Receives recorder output for the intercom. Each chunk is forwarded only while a session
     * exists, and length -1 marks the end of the stream. The final file is then encoded, uploaded
     * and sent as a real-time voice message.
     */
    private static final PcmRecorder.DataConsumer dataConsumer = new PcmRecorder.DataConsumer() {
        @Override
        public void onData(String id, int length, byte[] data) {
            synchronized (intercomLock) {
                if (currIntercomId.get() == null) {
                    return;
                }
            }
            // Sent outside the lock so the socket write does not block other intercom handlers.
            AppProfile.getInstance().send(VoiceMsgGen.packageIntercomData(id, length, "pcm", data));
            if (length == -1) {
                synchronized (intercomLock) {
                    // The ID is captured now, so the delayed clear 2 seconds later only ends this
                    // same session, not a newer one started meanwhile.
                    String currId = currIntercomId.get();
                    AppExecutors.getInstance().scheduler().schedule(() -> {
                        synchronized (intercomLock) {
                            // 如果 重复解锁/延迟解锁 或者 请求时间过长，此次对讲可能会超时导致提前被解锁
                            if (currIntercomId.compareAndSet(currId, null)) {
                                intercomStateConsumer.forEach(c -> c.accept(IntercomState.unlocked));
                                currIntercomId.set(null);
                            }
                        }
                    }, 2, TimeUnit.SECONDS);
                }
            }
        }

        @Override
        public void onFinalFile(String id, int dur, String rawFile) {
            // A duration of -1 means there is no usable recording, so no upload happens.
            if (dur == -1) {
                return;
            }

            AppExecutors.getInstance().networkIO().execute(() -> {
                // Named from the epoch second, so two recordings finishing in the same second
                // share a cache path.
                String cacheFile = FileUtils.getAppCacheDir(MtApplication.getInstance(), "temp")
                        + System.currentTimeMillis() / 1000 + "_voice" + ".aac";
                // Encodes to AAC at 16000 Hz mono. A non-zero FFmpeg result leaves the raw file in
                // place and sends nothing.
                int ret = FFmpegCmd.executeSync(FFmpegUtil.encodeAudio(rawFile, cacheFile, 16000, 1));
                if (ret == 0) {
                    FileUtils.delete(rawFile);
                    // A blocking upload on the networkIO thread; an empty name means it failed and
                    // no voice message is sent.
                    String fileName = OssSaver.getInstance().sync(cacheFile);
                    if (StringUtils.isEmpty(fileName)) {
                        JMLog.e("oss save err, rt");
                        return;
                    }
                    AppProfile.getInstance().send(VoiceMsgGen.packageVoiceMsg(
                            fileName,
                            dur,
                            MtUserInfo.getInstance().getName(),
                            MtUserInfo.getInstance().getImageUrl(),
                            MtUserInfo.getInstance().getFansLvModel().getFansLv(),
                            "xRadio_rt"));
                }
            });
        }
    };

    boolean intercomWorking() {
        synchronized (intercomLock) {
            return currIntercomId.get() != null;
        }
    }

    /**
     * Succeeds only when no session exists. It stores a fresh UUID as current, records it in
     * idMaps, sends the lock request on networkIO and notifies reqLock. It returns false while any
     * session, own or remote, is active.
     */
    boolean reqIntercomLock() {
        synchronized (intercomLock) {
            if (currIntercomId.compareAndSet(null, UUID.randomUUID().toString())) {
                idMaps.put(currIntercomId.get(), new IdStateRep());
                AppExecutors.getInstance().networkIO().execute(() -> {
                    AppProfile.getInstance().send(VoiceMsgGen.packageIntercomLock(currIntercomId.get()));
                });
                intercomStateConsumer.forEach(c -> c.accept(IntercomState.reqLock));
                JMLog.i("start req lock");
                return true;
            }

            return false;
        }
    }

    /**
     * Handles a lock notice for an ID. A match with the current ID means this device won:
     * listeners get locked and then recording, the recorder gets dataConsumer, and recording
     * starts. A known ID that is no longer current is only logged. An unknown ID becomes the
     * current session of a remote speaker, and waitingPlaying is announced.
     */
    void intercomLocked(IntercomLockAndUnlock dat) {
        synchronized (intercomLock) {
            if (TextUtils.isEmpty(dat.id)) {
                JMLog.e("intercomLocked err, currId=" + currIntercomId.get() + ", revId=" + dat.id);
                return;
            }

            // revLocked is recorded for any ID this device requested, even if it is no longer the
            // current one.
            IdStateRep v = idMaps.get(dat.id);
            if (v != null) {
                v.revLocked = true;
            }

            if (dat.id.equals(currIntercomId.get())) {
                intercomStateConsumer.forEach(c -> c.accept(IntercomState.locked));
                Optional.ofNullable(MediaServiceManager.getInstance().getService())
                        .ifPresent(s -> s.setDataConsumer(dataConsumer));
                intercomStateConsumer.forEach(c -> c.accept(IntercomState.recording));
                JMLog.i("prepare record");

                Optional.ofNullable(MediaServiceManager.getInstance().getService())
                        .ifPresent(s -> s.startIntercomRecord(currIntercomId.get(), MAX_DURATION));
            } else if (v != null) {
                JMLog.i("lock failed");
            } else {
                JMLog.i("lock failed, set to play id = " + dat.id + ", curr = " + currIntercomId.get());
                if (currIntercomId.get() != null && idMaps.containsKey(dat.id)) {
                    intercomStateConsumer.forEach(c -> c.accept(IntercomState.lockFailed));
                }

                // Overwrites the current ID with the remote one, so intercomData accepts that
                // speaker's chunks.
                currIntercomId.set(dat.id);

                intercomStateConsumer.forEach(c -> c.accept(IntercomState.waitingPlaying));
            }
        }
    }

    /**
     * Ends the session from this side. The current ID's entry is marked unlocked with a 30 s
     * expiry, and expired entries are purged. Recording stops and the end marker is sent only when
     * the current session is this device's own. A remote session is left running.
     */
    void intercomUnlock() {
        synchronized (intercomLock) {
            if (currIntercomId.get() != null) {
                IdStateRep val = idMaps.get(currIntercomId.get());
                if (val != null) {
                    val.revUnlocked = true;
                    val.expireTime = System.currentTimeMillis() + ID_TIME_OUT;
                }

                // Expired keys are collected first and removed afterwards, because removing from a
                // HashMap inside its own forEach throws ConcurrentModificationException.
                List<String> toRemove = new ArrayList<>();
                idMaps.forEach((key, value) -> {
                    if (System.currentTimeMillis() >= value.expireTime) {
                        toRemove.add(key);
                    }
                });
                toRemove.forEach(idMaps::remove);

                if (val != null) {
                    Optional.ofNullable(MediaServiceManager.getInstance().getService())
                            .ifPresent(MediaService::stopIntercomRecord);
                    // Sends the same length -1, empty-payload marker that dataConsumer forwards at
                    // the end of a recording, so receivers see the stream close.
                    AppProfile.getInstance().send(VoiceMsgGen.packageIntercomData(currIntercomId.get(), -1, "pcm", new byte[0]));
                    currIntercomId.set(null);

                    intercomStateConsumer.forEach(c -> c.accept(IntercomState.unlocked));
                    // Called after the session ID is cleared, so the voice queue resumes instead
                    // of being held back by intercomWorking.
                    playOver();
                }
                JMLog.i("unlock positive");
            } else {
                JMLog.e("unlock positive, curr id is null");
            }
        }
    }

    /**
     * Handles an unlock message from the network. It acts only when a session exists, the incoming
     * ID is non-empty and it matches the current one. An own session stops recording, clears the
     * ID and resumes voices. A matching remote session is left for the playback loop to end.
     */
    void intercomUnlock(IntercomLockAndUnlock dat) {
        synchronized (intercomLock) {
            if (currIntercomId.get() != null && !TextUtils.isEmpty(dat.id)) {
                IdStateRep val = idMaps.get(currIntercomId.get());
                if (val != null) {
                    val.revUnlocked = true;
                    val.expireTime = System.currentTimeMillis() + ID_TIME_OUT;
                }

                if (dat.id.equals(currIntercomId.get())) {
                    if (val != null) {
                        Optional.ofNullable(MediaServiceManager.getInstance().getService())
                                .ifPresent(MediaService::stopIntercomRecord);

                        intercomStateConsumer.forEach(c -> c.accept(IntercomState.unlocked));
                        currIntercomId.set(null);
                        JMLog.i("rev unlock");
                        playOver();
                    } else {
                        JMLog.i("rev unlock : waiting playing complete");
                    }
                } else {
                    JMLog.e("intercomUnlocked not match, currId=" + currIntercomId.get() + ", revId=" + dat.id);
                }
            } else {
                JMLog.e("intercomUnlocked err, currId=" + currIntercomId.get() + ", revId=" + dat.id);
            }
        }
    }

    /**
     * Chunks of the remote stream for this instance, drained by intercomPlayback. PLAYING is
     * static, so only one playback runs across all channels.
     */
    private final LinkedBlockingQueue<IntercomData> intercomDataQueue = new LinkedBlockingQueue<>();
    private static final AtomicBoolean PLAYING = new AtomicBoolean(false);
    private static final AtomicBoolean INTERRUPT_PLAY = new AtomicBoolean(false);

    /**
     * Runs on networkIO after the first chunk of a remote session. It polls with a one-second
     * timeout and ends when no chunk arrives in that time or the channel becomes inactive while
     * playing. stopPlay in finally resets the shared state in every case.
     */
    private final Runnable intercomPlayback = () -> {
        intercomStateConsumer.forEach(c -> c.accept(IntercomState.playing));
        JMLog.i("start audio track");

        try {
            PcmPlayer.getInstance().startPlay(currIntercomId.get());
            while (true) {
                IntercomData data = intercomDataQueue.poll(1000, TimeUnit.MILLISECONDS);
                if (data == null || (!isActive.get() && PLAYING.get())) {
                    return;
                }

                if (data.datas != null && data.datas.length > 0) {
                    PcmPlayer.getInstance().play(data.datas);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            JMLog.i("end audio track");
            stopPlay();
        }
    };

    /**
     * Accepts a chunk when its ID is the current one or no session exists, in which case the
     * sender's ID becomes the session. Chunks for other IDs are logged and dropped. The first
     * accepted chunk starts playback through the PLAYING compare-and-set.
     */
    void intercomData(BaseInfo<IntercomData> data) {
        synchronized (intercomLock) {
            if (TextUtils.isEmpty(data.msgObj.id)) {
                JMLog.e("intercomData err, currId=" + currIntercomId.get() + ", revId=" + data.msgObj.id);
                return;
            }

            if (data.msgObj.id.equals(currIntercomId.get()) || currIntercomId.get() == null) {
                currIntercomId.set(data.msgObj.id);

                if (PLAYING.compareAndSet(false, true)) {
                    INTERRUPT_PLAY.set(false);
                    formatPseudoVoiceInfo(data.fromUser);
                    AppExecutors.getInstance().networkIO().execute(intercomPlayback);
                }

                // Queued only while PLAYING is true, so a chunk arriving after stopPlay does not
                // sit in the queue without a reader.
                if (PLAYING.get()) {
                    intercomDataQueue.offer(data.msgObj);
                }
            } else {
                JMLog.e("intercomData not ready for the PLAY, currId=" + currIntercomId.get() + ", revId=" + data.msgObj.id);
            }
        }
    }

    /**
     * Read before resetting state, so unlocked is announced only when a session was actually
     * playing. Afterwards playback, the queue, the session ID and the pseudo voice are cleared,
     * and playOver resumes the normal voice queue.
     */
    private void stopPlay() {
        synchronized (intercomLock) {
            boolean played = PLAYING.get() && currIntercomId.get() != null;
            PLAYING.set(false);
            INTERRUPT_PLAY.set(false);
            intercomDataQueue.clear();
            PcmPlayer.getInstance().stopPlay();
            currIntercomId.set(null);
            pseudoVoiceInfo = null;

            if (played) {
                intercomStateConsumer.forEach(c -> c.accept(IntercomState.unlocked));
            }
            playOver();
        }
    }

    /**
     * Static, so it describes the remote speaker whichever channel is playing; it is rebuilt when
     * a stream starts and set to null by stopPlay.
     */
    private static VoiceInfo pseudoVoiceInfo;

    VoiceInfo getIntercomPlayingVoice() {
        return pseudoVoiceInfo;
    }

    /**
     * Builds a VoiceInfo for the UI from the session ID and the speaker's cached profile.
     * playStatus 2 and dt "xRadio_rt" match the values groupVoice gives real-time voices, and
     * receiveTimeStamp is epoch seconds cast to int.
     */
    private void formatPseudoVoiceInfo(String id) {
        pseudoVoiceInfo = new VoiceInfo();
        pseudoVoiceInfo.voice = "";
        pseudoVoiceInfo.msgID = currIntercomId.get();
        pseudoVoiceInfo.ID = id;
        pseudoVoiceInfo.dt = "xRadio_rt";
        pseudoVoiceInfo.receiveTimeStamp = (int) (System.currentTimeMillis() / 1000);
        pseudoVoiceInfo.channelType = gt;
        pseudoVoiceInfo.channel = gID;
        pseudoVoiceInfo.playStatus = 2;
        OnlineUser user = UserContainer.getInstance().syncGetUser(id);
        if (user != null) {
            pseudoVoiceInfo.city    = user.cityStr;
            pseudoVoiceInfo.lon     = user.lon;
            pseudoVoiceInfo.lat     = user.lat;
            pseudoVoiceInfo.sn      = user.nickName;
            pseudoVoiceInfo.sh      = user.headPic;
        }
    }

    // end 对讲


    /**
     * 设置频道激活和非激活状态
     *
     * @param isActive  是否激活
     */
    void setActiveStatus(boolean isActive) {
        // On any real change of state, this device's intercom is ended and playback stopped on
        // networkIO, off the caller's thread. Activating resets the unread count and re-announces
        // voice, tip, messages, radio URL and users so the UI can rebuild.
        if (this.isActive.get() != isActive) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                intercomUnlock();
                stopPlay();
            });
        }
        this.isActive.set(isActive);
        if (isActive) {
            Scheduler.getInstance()
                    .add(setUnreadMsgCount(0))
                    .add(genEvent(EventChannelContent.TYPE_CHANNEL_VOICE, true))
                    .add(genEvent(EventChannelContent.TYPE_CHANNEL_TP, true))
                    .add(genEvent(EventChannelMsg.TYPE_CHANNEL_REPLACE_MSG, true))
                    .add(genEvent(EventChannelContent.TYPE_CHANNEL_RADIO_URL, true))
                    .add(genEvent(EventChannelUser.TYPE_CHANNEL_USER_REPLACE, true))
                    .commit();
        } else {
            synchronized (voiceLock) {
                ArrayList<VoiceInfo> tmp = new ArrayList<>(5);
                // Only a queue holding more than 5 is trimmed. It keeps up to six of the newest
                // entries, since the loop runs i from 0 to 5 inclusive, and puts them back newest
                // first. For items 1..8 the queue becomes 8,7,6,5,4,3, and the next poll returns
                // 8.
                if (normalVoiceQueue.size() > 5) {
                    for (int i = 0; i <= 5; ++i) {
                        VoiceInfo info = normalVoiceQueue.pollLast();
                        if (info == null) {
                            break;
                        }
                        tmp.add(info);
                    }

                    normalVoiceQueue.clear();
                    normalVoiceQueue.addAll(tmp);
                }
                tmp.clear();

                if (vipVoiceQueue.size() > 5) {
                    for (int i = 0; i <= 5; ++i) {
                        VoiceInfo info = vipVoiceQueue.pollLast();
                        if (info == null) {
                            break;
                        }
                        tmp.add(info);
                    }

                    vipVoiceQueue.clear();
                    vipVoiceQueue.addAll(tmp);
                }
                tmp.clear();
            }
        }
    }

    /**
     * Uses the given payload as it is, unlike the two-argument form that picks a field by type.
     */
    private EventItem genEvent(int type, String msg, boolean ui) {
        return ui ? new EventItem.Builder().eventType(type).gt(gt).msg(msg).forUi().build()
                : new EventItem.Builder().eventType(type).gt(gt).msg(msg).forBackground().build();
    }

    // 按事件类型附带对应的频道字段，未知类型返回 null
    private EventItem genEvent(int type, boolean ui) {
        // The payload is read when the event is created, so it is the field value at that moment
        // and not at commit time.
        EventItem.Builder builder = new EventItem.Builder().eventType(type).gt(gt);
        switch (type) {
            case EventChannelContent.TYPE_CHANNEL_GN:
                builder.msg(gn);
                break;
            case EventChannelContent.TYPE_CHANNEL_OL:
                builder.msg(onlineCount);
                break;
            case EventChannelContent.TYPE_CHANNEL_GTN:
                builder.msg(groupTypeName);
                break;
            case EventChannelContent.TYPE_CHANNEL_GID:
                // Under isLgAndLongGid the name is sent in place of the ID, the same swap
                // genCBItem makes.
                builder.msg(isLgAndLongGid() ? gn : gID);
                break;
            case EventChannelContent.TYPE_CHANNEL_GRID:
                builder.msg(grid);
                break;
            case EventChannelContent.TYPE_CHANNEL_VOICE:
            case EventChannelContent.TYPE_SHARE_GPS:
            case EventChannelMsg.TYPE_CHANNEL_REPLACE_MSG:
            case EventChannelUser.TYPE_CHANNEL_USER_REPLACE:
                builder.msg(gt);
                break;
            case EventChannelContent.TYPE_CHANNEL_UNREAD_MSG_COUNT:
                builder.msg(unreadMsgCount + "");
                break;
            case EventChannelContent.TYPE_CHANNEL_TP:
                builder.msg(tip);
                break;
            case EventChannelContent.TYPE_CHANNEL_NOTICE:
                builder.msg(notice);
                break;
            case EventChannelContent.TYPE_CHANNEL_ORDER:
                builder.msg(order);
                break;
            case EventChannelContent.TYPE_CHANNEL_SYS:
                builder.msg(systemMsg);
                break;

            // Carries the channel type rather than the member list, like the replace events above.
            case EventChannelContent.TYPE_CHANNEL_GM:
                builder.msg(gt);
                break;

            case EventChannelContent.TYPE_CHANNEL_GH:
                builder.msg(groupHost);
                break;

            case EventChannelContent.TYPE_CHANNEL_RADIO_TYPE:
                builder.msg(radioType);
                break;

            case EventChannelContent.TYPE_CHANNEL_RADIO_URL:
                builder.msg(radioUrl);
                break;

            case EventChannelContent.TYPE_SEND_IMAGE:
                Log.d(">>>>", "EventChannelContent.TYPE_SEND_IMAGE");
                builder.msg(gID);
                break;

            case EventChannelContent.TYPE_USER_SHARED_MEDIA:
                builder.msg(totalCount + "");
                break;

            case EventChannelContent.TYPE_DRAW:
            case EventChannelContent.TYPE_RED_PACKET:
            case EventChannelContent.TYPE_BAG:
                builder.msg(gt);
                break;

            case EventChannelContent.TYPE_VOTE:
                Log.d(">>>>", "EventChannelContent.TYPE_VOTE");
                builder.msg(gt);
                break;

            case EventChannelContent.TYPE_TOP_MSG:
                Log.d(">>>>", "EventChannelContent.TYPE_TOP_MSG");
                builder.msg(gt);
                break;

            // Any type not listed, for example ADD_MSG or POKE, returns null; those events are
            // built through the three-argument genEvent or EventItem.Builder instead.
            default:
                return null;
        }
        return ui ? builder.forUi().build() : builder.forBackground().build();
    }

    /**
     * A like with text goes to TYPE_LIVE_VIP_ZAN as the whole model serialized to JSON and adds no
     * chat line. Other likes add a line with the like time and count, and play tip 17 when the
     * anchor is the current account.
     */
    void liveZan(LiveZanModel data) {
        if(!StringUtils.isEmpty(data.getZanText())){
            Scheduler.getInstance()
                    .add(genEvent(EventLive.TYPE_LIVE_VIP_ZAN, GsonUtils.gsonString(data), true))
                    .commit();
            return;
        }
        OnlineUser user = UserContainer.getInstance().syncGetUser(data.getAccountID());

        ChannelMsgItem zanMsg = new ChannelMsgItem.Builder()
                .msgType(ChannelMsgItem.ChannelMsgType.LIVE_ZAN)
                .zanTime(data.getZanTime())
                .zanCount(data.getZanCount())
                .msg(data.formatMsg(user, "rt".equals(gt)))
                .ownerAccountID(data.getAccountID())
                .ownerName(data.getSn())
                .ownerPic(data.getSh())
                .msgId(data.getAccountID() + System.currentTimeMillis())
                .fansLv(data.getLv())
                .build();

        Scheduler.getInstance()
                .add(addMsg(zanMsg))
                .commit();

        if (data.getAnchorID() != null && data.getAnchorID().equals(MtNetUtil.getInstance().getAccountID())) {
            VoiceManager.getInstance().playTipAnyway(17);
        }
    }

    /**
     * Adds a follow line, with rendering depending on whether the channel type is "rt", and plays
     * tip 17 when the followed anchor is the current account.
     */
    void liveFollow(LiveFollowModel data) {
        ChannelMsgItem followMsg = new ChannelMsgItem.Builder()
                .msgType(ChannelMsgItem.ChannelMsgType.LIVE_FOLLOW)
                .msg(data.formatMsg("rt".equals(gt)))
                .ownerAccountID(data.getAccountID())
                .ownerName(data.getSn())
                .ownerPic(data.getSh())
                .msgId(data.getAccountID() + System.currentTimeMillis())
                .fansLv(data.getLv())
                .build();

        Scheduler.getInstance()
                .add(addMsg(followMsg))
                .commit();

        if (data.getAnchorID() != null && data.getAnchorID().equals(MtNetUtil.getInstance().getAccountID())) {
            VoiceManager.getInstance().playTipAnyway(17);
        }
    }
    /**
     * Forwards the whole check model as JSON in a UI event; no chat line is added.
     */
    void liveSafeCheck(LiveCheckSignModel data) {
          Scheduler.getInstance()
                .add(genEvent(EventLive.TYPE_LIVE_SAFE_CHECK, GsonUtils.gsonString(data), true))
                .commit();
    }

    /**
     * Posts a chat line and then a TYPE_LIVE_GIFT event.
     */
    void liveGift(LiveGiftModel data, String msgID, String accountID) {
        ChannelMsgItem liveGift = new ChannelMsgItem.Builder()
                .msg(data.formatMsg(accountID))
                .ownerAccountID(accountID)
                .ownerName(data.getSn())
                .ownerPic(data.getSh())
                .msgId(msgID + System.currentTimeMillis())
                .build();

        Scheduler.getInstance()
                .add(addMsg(liveGift))
                .commit();

        // Set before serializing, so the JSON in the gift event carries the sender's account ID.
        data.setAccountID(accountID);
        Scheduler.getInstance()
                .add(genEvent(EventLive.TYPE_LIVE_GIFT, GsonUtils.gsonString(data), true))
                .commit();
    }

    //舰队通知动画
    public NavigationInfo navigationInfo;
    /**
     * Keeps the latest navigation notice in a public field and adds it to the chat. On the
     * scheduler thread it posts a stateless TYPE_FLEET_NAVI event with empty gt and message, which
     * readers pair with navigationInfo.
     */
    public void fleetNavigation(NavigationInfo data){
        // Only logs whether Observable already has a fleet event; the result does not change what
        // follows.
        Log.d(">>>>","event:" + Observable.getInstance().hasEvent(EventStateless.TYPE_FLEET_NAVI));
        navigationInfo = data;
        ChannelMsgItem navigationMsg = new ChannelMsgItem.Builder()
                .msgId(data.id+System.currentTimeMillis() + " ")
                .navigation(data)
                .build();

        Scheduler.getInstance()
                .add(addMsg(navigationMsg))
                .commit();

        AppExecutors.getInstance().scheduler().schedule(() -> Scheduler.getInstance()
                .add(new EventItem.Builder()
                        .eventType(EventStateless.TYPE_FLEET_NAVI)
                        .gt("")
                        .msg("")
                        .forUi()
                        .build())
               .commit(), 0, TimeUnit.MILLISECONDS);
    }

    void groupNotice(GroupNoticeInfo data) {

    }

    void giftInfo(GiftInfo data) {

    }
}
