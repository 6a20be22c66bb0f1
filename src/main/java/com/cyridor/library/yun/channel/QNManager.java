/*
 * Single shared manager that takes incoming call, notice, fleet, action, live-push and help
 * messages, keeps the latest payload of each kind, and tells the UI through Scheduler events that
 * something is ready. Most payloads are handed over in two steps: a handler stores the message and
 * commits an EventItem with a fixed type, then the UI fetches it through a getter. Several of
 * these getters clear the stored value, so each payload is taken once. Help requests are kept per
 * account in helpMap and reported through SosListener when added or removed, with removal running
 * on the networkIO executor. Call-room data such as app id, token and participants stays in fields
 * until clearQnData resets it.
 */
package com.cyridor.library.yun.channel;

import android.text.TextUtils;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.net.data.Send.CommonSendingMsg;
import com.cyridor.library.yun.net.socket.data.chat.Action;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.CallIn;
import com.cyridor.library.yun.net.socket.data.chat.PrivateLivePushModel;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;
import com.cyridor.library.yun.net.socket.data.chat.TableScreen;
import com.cyridor.library.yun.net.socket.data.chat.WarningSign;
import com.cyridor.library.yun.net.socket.data.chat.send.CallState;
import com.cyridor.library.yun.net.socket.data.chat.send.NoticeText;
import com.cyridor.library.yun.net.socket.data.chat.send.TwoMoreBaseInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chat.utils.ActionGen;
import org.cyridor.hello.fleet.model.FleetMsg;

public class QNManager {

    /**
     * Kept until consumeOver is called with an equal message; getTableScreen reads it without
     * clearing.
     */
    private BaseInfo<TableScreen> tableScreen = null;
    public BaseInfo<WarningSign> warningSign = null;

    public boolean isLiveSelect() {
        return liveSelect;
    }

    private boolean liveSelect = false;
    private String liveJoin;
    /**
     * The deque has no capacity bound, so offer succeeds and every notice posts one event. Each
     * getNoticeText then takes the oldest notice.
     */
    private final BlockingQueue<BaseInfo<NoticeText>> noticeTextQueue = new LinkedBlockingDeque<>();
    /**
     * Holds only the most recent fleet message; a second fleetCall before getFleet replaces the
     * first.
     */
    private final AtomicReference<BaseInfo<FleetMsg>> fleetCache = new AtomicReference<>();
    /**
     * Copy-on-write list used as a first-in, first-out queue of accepted actions.
     */
    private final CopyOnWriteArrayList<BaseInfo<Action>> actionList = new CopyOnWriteArrayList<>();
    private String baseUrl = null;
    /**
     * qnPermission and qnExpireAt start with defaults but become null after clearQnData until they
     * are set again.
     */
    private String roomName, qnAppID, qnToken, qnPermission = "admin", qnExpireAt = "3600", sponsor, sponsorName, sponsorPic, callReason;
    /**
     * participatorMap is a plain HashMap. helpMap is synchronized because it is also read and
     * changed from networkIO tasks in invalidateMsg.
     */
    private final Map<String, OnlineUser> participatorMap = new HashMap<>();
    private final Map<String, BaseInfo<SosInfo>> helpMap = Collections.synchronizedMap(new HashMap<>());
    private SosListener sosListener;
    private CallStateListener stateListener;

    public PrivateLivePushModel privateLivePushModel;
    public BaseInfo<Void> preCallLiveInfo;

    /**
     * Double-checked locking. The volatile instance field lets threads that skip the lock still
     * see a fully constructed manager.
     */
    public static QNManager getInstance() {
        if (instance == null) {
            synchronized (QNManager.class) {
                if (instance == null) {
                    instance = new QNManager();
                }
            }
        }
        return instance;
    }

    private static volatile QNManager instance;

    private QNManager() {
    }

    /**
     * 弹幕弹窗数据
     */
    public void tableScreen(BaseInfo<TableScreen> msg) {
        // A message whose image URL is null or empty is dropped without an event and does not
        // replace the stored one.
        if (!StringUtils.isEmpty(msg.msgObj.imgURL)) {
            this.tableScreen = msg;
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(501)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }
    }

    public void warningSing(BaseInfo<WarningSign> msg) {
        this.warningSign = msg;
        Scheduler.getInstance().add(new EventItem.Builder()
                .eventType(506)
                .gt("")
                .msg("")
                .forUi()
                .build()).commit();
    }

    public BaseInfo<TableScreen> getTableScreen() {
        return tableScreen;
    }

    public void consumeOver(BaseInfo<TableScreen> data) {
        // Clears only when the stored message equals the one consumed, so a newer message stored
        // in the meantime stays for the UI.
        if (this.tableScreen.equals(data)) {
            this.tableScreen = null;
        }
    }

    // 即时切换视频双方不变
    public void setLiveSelect(boolean liveSelect) {
        this.liveSelect = liveSelect;
        // Only switching on posts an event; setting false just clears the flag.
        if (liveSelect) { // 视频切换 展示提示信息
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(504)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }
    }

    public void setLiveJoin(String liveJoin) {
        this.liveJoin = liveJoin;
        // A null or empty value is still stored but posts no event.
        if (!TextUtils.isEmpty(liveJoin)) { //非作为邀请人发起通话
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(505)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }
    }

    public String getLiveJoin() {
        // Take-once: returns the pending value and clears it, so a second call returns null.
        final String join = liveJoin;
        liveJoin = null;
        return join;
    }

    public boolean isLiveJoin() {
        // True when no join value is pending, including after getLiveJoin has taken it.
        return TextUtils.isEmpty(liveJoin);
    }

    public void noticeText(BaseInfo<NoticeText> noticeText) {
        if (noticeTextQueue.offer(noticeText)) {
            emitNoticeEvent();
        }
    }

    public void emitNoticeEvent() {
        Scheduler.getInstance().add(new EventItem.Builder()
                .eventType(503)
                .gt("")
                .msg("")
                .forUi()
                .build()).commit();
    }

    public boolean hasNoticeText() {
        return !noticeTextQueue.isEmpty();
    }

    public BaseInfo<NoticeText> getNoticeText() {
        return noticeTextQueue.poll();
    }

    public BaseInfo<FleetMsg> getFleet() {
        // getAndSet returns the stored message and clears it atomically, so two concurrent readers
        // cannot both receive it.
        return fleetCache.getAndSet(null);
    }

    public void fleetCall(BaseInfo<FleetMsg> fleetMsg) {
        fleetCache.set(fleetMsg);
        // The cache is set before scheduling so the UI finds the message when it reacts. The zero
        // delay moves the event commit onto the scheduler executor's thread instead of the
        // caller's.
        AppExecutors.getInstance().scheduler().schedule(() -> {
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(507)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }, 0, TimeUnit.MILLISECONDS);
    }

    public BaseInfo<Action> getActionInfo() {
        // Returns queued actions oldest first, or null when none are queued.
        if (actionList.isEmpty()) return null;
        else return actionList.remove(0);
    }

    public void clearActions() {
        actionList.clear();
    }

    public void action(BaseInfo<Action> actionInfo) {
        Log.d(">>>>", "event:" + Observable.getInstance().hasEvent(508));
        // When nothing currently observes event type 508, the server gets a REJECT error for this
        // action and the action is not queued.
        if (!Observable.getInstance().hasEvent(508)) {
            AppProfile.getInstance().send(ActionGen.genError(actionInfo, "REJECT"));
            return;
        }
        actionList.add(actionInfo);
        AppExecutors.getInstance().scheduler().schedule(() -> {
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(508)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }, 0, TimeUnit.MILLISECONDS);
    }

    //    处理连连看
    public void preCallLive(BaseInfo<Void> msg) {
        Log.d(">>>>", "event:" + Observable.getInstance().hasEvent(509));
        // As in action, a missing observer for type 509 gets a REJECT reply, and the message is
        // not stored. An accepted message replaces any earlier preCallLiveInfo.
        if (!Observable.getInstance().hasEvent(509)) { // 告知server已忙
            AppProfile.getInstance().send(CommonSendingMsg.errorMsg(msg.traceId, "REJECT"));
            return;
        }
        preCallLiveInfo = msg;
        AppExecutors.getInstance().scheduler().schedule(() -> {
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(509)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }, 0, TimeUnit.MILLISECONDS);
    }

    //连连看 开始推流
    public void startLivePush(BaseInfo<PrivateLivePushModel> msg) {
        // Only the payload is kept, and a later push message replaces it before the UI may have
        // read it.
        privateLivePushModel = msg.msgObj;
        AppExecutors.getInstance().scheduler().schedule(() -> {
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(510)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }, 0, TimeUnit.MILLISECONDS);
    }

    //连连看 停止推流
    public void stopLivePush(Integer liveId) {
        AppExecutors.getInstance().scheduler().schedule(() -> {
            Scheduler.getInstance().add(new EventItem.Builder()
                    .eventType(511)
                    .gt("")
                    .msg("")
                    .forUi()
                    .build()).commit();
        }, 0, TimeUnit.MILLISECONDS);
    }

    public void addBaseUrl(String url) {
        // Stored until getBaseUrl takes it; a second call before then replaces the stored URL.
        baseUrl = url;
        Scheduler.getInstance().add(new EventItem.Builder()
                .eventType(502)
                .gt("")
                .msg("")
                .forUi()
                .build()).commit();
    }

    public String getBaseUrl() {
        // Take-once, like getLiveJoin: the URL is returned once, then null.
        final String url = baseUrl;
        baseUrl = null;
        return url;
    }

    public void setStateListener(CallStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void callState(BaseInfo<CallState> state) {
        // With no listener registered, the state is dropped.
        if (stateListener != null) stateListener.state(state.msgObj.st);
    }

    /**
     * Returns false and changes nothing when the call has no user list. Otherwise it overwrites
     * the room, token and sponsor fields and adds each listed user not already in participatorMap.
     * Users already present keep their earlier entry, and an id listed twice yields one entry.
     */
    private boolean refreshQnData(BaseInfo<CallIn> in) {
        if (in.msgObj.userList == null || in.msgObj.userList.isEmpty()) return false;
        qnAppID = in.msgObj.appId;
        qnToken = in.msgObj.roomToken;
        roomName = in.msgObj.roomName;
        sponsor = in.fromUser;
        sponsorName = in.msgObj.nickName;
        sponsorPic = in.msgObj.head;
        callReason = in.msgObj.reason;
        for (CallIn.User user : in.msgObj.userList) {
            if (participatorMap.containsKey(user.userId)) continue;
            // The Builder skips empty values, so a user with an empty name or head keeps that
            // field null.
            participatorMap.put(user.userId, new OnlineUser.Builder()
                    .accountID(user.userId)
                    .nickName(user.nickName)
                    .headPic(user.head)
                    .build());
        }
        return true;
    }

    public OnlineUser getParticipate(String id) {
        return participatorMap.get(id);
    }

    public void qnchat(BaseInfo<CallIn> msg) {}

    /**
     * Builds a 2more callstate message addressed to the sender of msg and sends it as JSON from a
     * networkIO thread. code becomes the st field, the same field callState reads from incoming
     * state messages.
     */
    private void sendToServer(final int code, final BaseInfo<CallIn> msg) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                TwoMoreBaseInfo<CallState> info = new TwoMoreBaseInfo<>();
                info.opt = "2more";
                info.fromUser = MtNetUtil.getInstance().getAccountID();
                info.toUser = msg.fromUser;
                info.holdTime = 60;
                info.msgType = "callstate";
                CallState state = new CallState();
                state.fromUser = MtNetUtil.getInstance().getAccountID();
                state.toUser = msg.fromUser;
                // Seconds rather than milliseconds, the same unit the help expiry check compares
                // against.
                state.callTime = System.currentTimeMillis() / 1000;
                state.appId = msg.msgObj.appId;
                state.roomName = msg.msgObj.roomName;
                state.st = code;
                info.msgObj = state;
                AppProfile.getInstance().send(GsonUtils.gsonString(info));
            }
        });
    }

    /**
     * Afterwards getParticipate returns null for every id until participants are added again.
     */
    public void clearQnData() {
        roomName = null;
        qnAppID = null;
        qnToken = null;
        qnPermission = null;
        qnExpireAt = null;
        sponsor = null;
        sponsorName = null;
        sponsorPic = null;
        participatorMap.clear();
    }

    public String getQnAppID() {
        return qnAppID;
    }

    public void setQnAppID(String qnAppID) {
        this.qnAppID = qnAppID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getQnPermission() {
        return qnPermission;
    }

    public void setQnPermission(String qnPermission) {
        this.qnPermission = qnPermission;
    }

    public String getQnExpireAt() {
        return qnExpireAt;
    }

    public void setQnExpireAt(String qnExpireAt) {
        this.qnExpireAt = qnExpireAt;
    }

    public String getQnToken() {
        return qnToken;
    }

    public void setQnToken(String qnToken) {
        this.qnToken = qnToken;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorPic() {
        return sponsorPic;
    }

    public void setSponsorPic(String sponsorPic) {
        this.sponsorPic = sponsorPic;
    }

    public String getCallReason() {
        return callReason;
    }

    public void setSosListener(SosListener sosListener) {
        this.sosListener = sosListener;
    }

    /**
     * The check and the insert run under one lock on helpMap, so two concurrent requests from the
     * same account cannot both count as new. Later ones are dropped and the first message stays
     * until invalidated. The listener is called outside the lock.
     */
    public void sos(final BaseInfo<SosInfo> msg) {// 同一用户的求助只通知一次
        final boolean added;
        synchronized (helpMap) {
            added = !helpMap.containsKey(msg.msgObj.accountID);
            if (added) helpMap.put(msg.msgObj.accountID, msg);
        }
        if (added && sosListener != null) sosListener.newSos(msg);
    }

    /**
     * Returns the live synchronized map, not a copy; callers that iterate it must synchronize on
     * it, as Collections.synchronizedMap requires.
     */
    public Map<String, BaseInfo<SosInfo>> getSosMap() {
        return helpMap;
    }

    public BaseInfo<SosInfo> getSosUser(String accountId) {
        return helpMap.get(accountId);
    }

    public void invalidateMsg(String accountId) {
        // Runs on the networkIO executor, so removeSos is called on that thread, not the caller's.
        AppExecutors.getInstance().networkIO().execute(() -> {
            List<BaseInfo<SosInfo>> removeSos = new ArrayList<>();
            List<OnlineUser> removeUsers = new ArrayList<>();
            if (!helpMap.isEmpty()) {
                BaseInfo<SosInfo> removed = helpMap.remove(accountId);
                if (removed != null) {
                    removeSos.add(removed);
                    // The user is looked up in ChannelManager at removal time. If that user is
                    // unknown, the help entry is still reported with an empty user list.
                    OnlineUser user = ChannelManager.getInstance().getUser(accountId);
                    if (user != null) removeUsers.add(user);
                }
            }
            if (sosListener != null && !removeSos.isEmpty())
                sosListener.removeSos(removeSos, removeUsers);
        });
    }

    public void invalidateMsg() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            if (!helpMap.isEmpty()) {
                final long now = System.currentTimeMillis() / 1000;
                // Iterates a copy of the values so entries can be removed from helpMap inside the
                // loop.
                List<BaseInfo<SosInfo>> dueList = new ArrayList<>(helpMap.values());
                List<BaseInfo<SosInfo>> removeSos = new ArrayList<>();
                List<OnlineUser> removeUsers = new ArrayList<>();
                for (BaseInfo<SosInfo> sosInfo : dueList) {
                    // Both values are in seconds. With now = 1000, holdTime 990 is removed and
                    // holdTime 1060 is kept.
                    if (sosInfo.msgObj.holdTime < now) {
                        // remove returns null when another task already removed this account, so
                        // an entry is never reported twice.
                        BaseInfo<SosInfo> removed = helpMap.remove(sosInfo.msgObj.accountID);
                        if (removed != null) {
                            removeSos.add(removed);
                            OnlineUser user = ChannelManager.getInstance().getUser(sosInfo.msgObj.accountID);
                            if (user != null) removeUsers.add(user);
                        }
                    }
                }
                // The listener is called only when at least one entry expired. removeUsers can be
                // shorter than removeSos when some users are unknown to ChannelManager.
                if (sosListener != null && !removeSos.isEmpty())
                    sosListener.removeSos(removeSos, removeUsers);
            }
        });
    }

    /**
     * newSos runs on whichever thread calls sos; removeSos runs on a networkIO thread.
     */
    public interface SosListener {
        void newSos(BaseInfo<SosInfo> msg);

        void removeSos(List<BaseInfo<SosInfo>> infoList, List<OnlineUser> userList);
    }

    /**
     * Receives the st code of incoming call state messages through callState.
     */
    public interface CallStateListener {
        void state(int state);
    }
}
