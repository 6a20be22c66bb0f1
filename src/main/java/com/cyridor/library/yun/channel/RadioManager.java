/*
 * Singleton that holds the radio channel list, a play queue of road reports with a cursor, and the
 * user's rank counts. Every change to this state happens under the instance lock. Listener
 * callbacks run after the lock is released, on the caller's thread, through a local copy of the
 * volatile listener. The current channel id (the first list entry) decides which reports may enter
 * the queue, so init has to run before getChatHistory or roadInfo can fill it. The radio id and
 * types reach observers as Scheduler events, while queue and rank changes go straight to the
 * listener.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.LKData;
import com.cyridor.library.yun.net.http.response.RadioList;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.RoadInfo;
import com.cyridor.library.yun.net.socket.data.chat.RoadInfoInvalid;
import com.cyridor.library.yun.net.socket.data.chat.ZanInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;

/**
 * State of the road-condition radio: the radio channels of the list (the first one is played),
 * the queue of road reports to play, and the user's ranks. Radio events reach EventRadio through
 * the Scheduler; the list changes go to the one RadioListChangeListener.
 */
public final class RadioManager {

    /**
     * Only one listener is held, and it is called outside the lock, so init and freshOver arrive
     * on the network thread.
     */
    public interface RadioListChangeListener {
        void init(List<VoiceInfo> voiceList);

        void add(List<VoiceInfo> voiceList);

        void add(VoiceInfo voiceInfo);

        void remove(VoiceInfo voiceInfo);

        void removeAll(List<VoiceInfo> voiceInfos);

        void changeCurr(VoiceInfo voiceInfo);

        void rank(LKData lkData);

        void likeNum(int likeNum);

        void upload(int upload);

        void dayRank(int dayRank);

        void monthRank(int monthRank);

        void helpNum(int helpSum);

        void newRoadInfo(int newRoad);

        void freshOver();
    }

    private static final RadioManager instance = new RadioManager();

    /**
     * Only index 0 is ever read; it supplies the channel id, both types, the stream URL and the
     * loop flag.
     */
    private final List<RadioList> radioLists = new ArrayList<>();
    private final List<VoiceInfo> voices = new ArrayList<>();
    /**
     * The last report handed out; null means the next play starts at index 0. Removals move it
     * back one place, so the following report still comes next.
     */
    private VoiceInfo curr;
    /**
     * Null until initRank runs; while it is null, interruptZan counts no likes.
     */
    private LKData lkData;
    /**
     * Each method reads this once into a local, so a listener cleared between the null check and
     * the call cannot cause a call on null.
     */
    private volatile RadioListChangeListener listener;

    private RadioManager() {
    }

    public static RadioManager getInstance() {
        return instance;
    }

    /**
     * Replaces the whole list, then replays the id and both types; the queue is left as it is.
     */
    public synchronized void init(List<RadioList> list) {
        radioLists.clear();
        radioLists.addAll(list);
        List<Integer> types = new ArrayList<>();
        types.add(EventRadio.TYPE_RADIO_ID);
        types.add(EventRadio.TYPE_RADIO_TYPE);
        types.add(EventRadio.TYPE_PLAY_TYPE);
        positiveNotify(types);
    }

    public synchronized boolean hasRadioList() {
        return !radioLists.isEmpty();
    }

    private RadioList currRadio() {
        return radioLists.isEmpty() ? null : radioLists.get(0);
    }

    public synchronized String getChannelId() {
        RadioList r = currRadio();
        return r == null ? null : r.getChannelID();
    }

    public synchronized String getRadioType() {
        RadioList r = currRadio();
        return r == null ? null : r.getRadioType();
    }

    public synchronized String getPlayType() {
        RadioList r = currRadio();
        return r == null ? null : r.getPlayType();
    }

    public synchronized String getStreamUrl() {
        RadioList r = currRadio();
        return r == null ? null : r.getStreamUrl();
    }

    public synchronized boolean isLoop() {
        RadioList r = currRadio();
        return r != null && r.isLoop();
    }

    /**
     * Replays the known radio state for the given event types.
     */
    public void positiveNotify(List<Integer> types) {
        String id;
        String radioType;
        String playType;
        // The three values are read in one locked block so they all come from the same list; the
        // getters' own locks are reentrant.
        synchronized (this) {
            id = getChannelId();
            radioType = getRadioType();
            playType = getPlayType();
        }
        for (Integer type : new ArrayList<>(types)) {
            // Each known type maps to its value. An unknown type, or no list, gives null and no
            // event: with an empty list, nothing is queued.
            String value = type == EventRadio.TYPE_RADIO_ID ? id
                    : type == EventRadio.TYPE_RADIO_TYPE ? radioType
                    : type == EventRadio.TYPE_PLAY_TYPE ? playType : null;
            if (value != null) {
                Scheduler.getInstance().add(new EventItem.Builder()
                        .eventType(type)
                        .gt(id)
                        .msg(value)
                        .forUi()
                        .build());
            }
        }
        // commit flushes everything queued so far, including items that other callers added.
        Scheduler.getInstance().commit();
    }

    public void setRadioListener(RadioListChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The user left the radio channel gID: its queue is dropped.
     */
    public void quitRadio(String gID) {
        List<VoiceInfo> removed;
        synchronized (this) {
            // Only the current channel can be quit; a null or different id changes nothing and
            // sends no callback.
            if (gID == null || !gID.equals(getChannelId())) {
                return;
            }
            // The copy lets removeAll run after the lock is released, with exactly the reports
            // that were dropped.
            removed = new ArrayList<>(voices);
            voices.clear();
            curr = null;
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.removeAll(removed);
        }
    }

    public void initRank(LKData data) {
        synchronized (this) {
            lkData = data;
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.rank(data);
        }
    }

    /**
     * Moves to the next report of the queue and returns what to play: its voice URL, else its
     * text; null when none is left.
     */
    public String increaseAndGetVoice() {
        VoiceInfo next;
        synchronized (this) {
            // The next index is one past curr: with queue [A,B,C] and curr B, index 2 plays C;
            // with curr null, play starts at A.
            int index = curr == null ? 0 : voices.indexOf(curr) + 1;
            // At the end of the queue curr is kept but loses its flag, so a report appended later
            // is found at the same index. [A,B] with curr B returns null; once C is added, the
            // next call returns C.
            if (curr != null) {
                curr.currUsing = false;
            }
            next = index < voices.size() ? voices.get(index) : null;
            if (next == null) {
                return null;
            }
            curr = next;
            curr.currUsing = true;
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.changeCurr(next);
        }
        // A non-empty voice URL wins; otherwise text is returned as it is, and it may be empty
        // too.
        return !StringUtils.isEmpty(next.voice) ? next.voice : next.text;
    }

    /**
     * Drops the report being played (it failed); the next one follows it.
     */
    public void deleteCurrVoice() {
        VoiceInfo removed;
        synchronized (this) {
            removed = curr;
            if (removed == null) {
                return;
            }
            int index = voices.indexOf(removed);
            voices.remove(removed);
            // curr steps back one so the report after the removed one plays next. [A,B,C] with
            // curr B becomes [A,C] with curr A, and the next call gives C. Removing the first
            // report sets curr to null.
            curr = index > 0 ? voices.get(index - 1) : null;
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.remove(removed);
        }
    }

    /**
     * Loads the radio channel's recent reports (getChatList) as the new queue.
     */
    public void getChatHistory(String channelId) {
        if (StringUtils.isEmpty(channelId)) {
            return;
        }
        // Runs on the network executor, and the listener is called from that thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            List<VoiceInfo> list = new ArrayList<>();
            JsonUtils.Result result = NetWrapper.getChatHistory(channelId, 1, true);
            // Any other code leaves the list empty, yet the queue is still replaced by it when the
            // channel matches.
            if ("0".equals(result.code)) {
                try {
                    JsonObject object = JsonParser.parseString(result.msg).getAsJsonObject();
                    JsonArray array = object.has("list") ? object.getAsJsonArray("list") : new JsonArray();
                    for (JsonElement e : array) {
                        BaseInfo<RoadInfo> info = GsonUtils.getGson().fromJson(e, new TypeToken<BaseInfo<RoadInfo>>() {
                        }.getType());
                        // Only roadInfo entries that carry an object become reports.
                        if (info != null && info.msgObj != null && "roadInfo".equals(info.msgType)) {
                            list.add(info.msgObj.formatVoice(info.msgObj.riid, info.msgTime, info.msgID));
                        }
                    }
                } catch (RuntimeException e) {
                    // A malformed answer keeps the reports that were parsed before the failure.
                    e.printStackTrace();
                }
            }
            // Inside the lambda, this is the manager, so this block locks the same monitor as the
            // other methods.
            synchronized (this) {
                // The result is dropped if the radio channel changed while the request ran.
                if (!channelId.equals(getChannelId())) {
                    return;
                }
                voices.clear();
                voices.addAll(list);
                curr = null;
            }
            RadioListChangeListener l = listener;
            if (l != null) {
                l.init(list);
                l.freshOver();
            }
        });
    }

    /**
     * A new report of the radio channel joins the end of the queue.
     */
    public void roadInfo(BaseInfo<RoadInfo> info) {
        if (info == null || info.msgObj == null) {
            return;
        }
        VoiceInfo voice;
        synchronized (this) {
            // A report without a groupID is accepted; a report for another channel is dropped.
            if (info.groupID != null && !info.groupID.equals(getChannelId())) {
                return;
            }
            voice = info.msgObj.formatVoice(info.msgObj.riid, info.msgTime, info.msgID);
            voices.add(voice);
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.add(voice);
        }
    }

    /**
     * A recalled report leaves the queue.
     */
    public void roadInfoInvalid(BaseInfo<RoadInfoInvalid> info) {
        if (info == null || info.msgObj == null || info.msgObj.riid == null) {
            return;
        }
        VoiceInfo removed = null;
        synchronized (this) {
            // A linear search compares riid with each report's ID and takes the first match.
            for (VoiceInfo v : voices) {
                if (info.msgObj.riid.equals(v.ID)) {
                    removed = v;
                    break;
                }
            }
            if (removed == null) {
                return;
            }
            // The same step back as in deleteCurrVoice, taken before removal; removing any other
            // report leaves curr in place.
            if (removed == curr) {
                int index = voices.indexOf(removed);
                curr = index > 0 ? voices.get(index - 1) : null;
            }
            voices.remove(removed);
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.remove(removed);
        }
    }

    /**
     * A like in the radio channel is the radio's: the liked user's count grows. Returns true when
     * it was the radio's, so the voice channels do not see it.
     */
    public boolean interruptZan(BaseInfo<ZanInfo> info) {
        String channelId = getChannelId();
        // Returning false leaves the like to the voice channels; getChannelId takes the lock on
        // its own, before the block below.
        if (info == null || StringUtils.isEmpty(channelId) || !channelId.equals(info.groupID)) {
            return false;
        }
        int likes;
        synchronized (this) {
            // A radio like is still consumed (true) when it is not counted: no payload, no rank
            // data, or a like for another account.
            if (info.msgObj == null || lkData == null
                    || !MtNetUtil.getInstance().getAccountID().equals(info.msgObj.toAccountID)) {
                return true;
            }
            // The pre-increment stores and reports the new count: 4 becomes 5, and likeNum(5) is
            // sent.
            likes = ++lkData.getZan;
        }
        RadioListChangeListener l = listener;
        if (l != null) {
            l.likeNum(likes);
        }
        return true;
    }

    /**
     * The server's counts of the radio (the same fields as getLKData) replace the known ones.
     */
    public void interruptCount(String msg) {
        LKData data = GsonUtils.gsonToBean(msg, LKData.class);
        // A null result is ignored; otherwise the data goes through initRank, so the listener's
        // rank callback fires.
        if (data != null) {
            initRank(data);
        }
    }
}
