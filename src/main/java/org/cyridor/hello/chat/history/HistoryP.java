/*
 * Loads a group channel's older voice messages page by page and passes new channel voice events to
 * a view. getChatHistory runs a fetch loop on the network IO pool. The isFreshing flag lets only
 * one loop run at a time, and the loop advances the shared page counter times. resume registers an
 * observer for current-channel voice events delivered on the UI thread and pause unregisters it,
 * so the two are called in pairs. start and stop both clear the current history voice held by
 * ChannelManager.
 */
package org.cyridor.hello.chat.history;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.cyridor.library.StringUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelContent;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.GroupVoiceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryP implements IHistoryContract.Presenter, ObserverChannelContent {
    private final IHistoryContract.View view;
    /**
     * Next history page to request. It starts at 1, rises by one whenever a response reports a
     * positive zcount, and is never reset here, so each later call continues from the last page
     * reached.
     */
    private int times = 1;
    /**
     * True while a fetch loop is running; set by compareAndSet in getChatHistory and set back to
     * false before every break out of the loop.
     */
    private final AtomicBoolean isFreshing;
    private EventChannelContent event;

    HistoryP(IHistoryContract.View view) {
        event = null;
        isFreshing = new AtomicBoolean(false);
        this.view = view;
    }

    @Override
    public void start() {
        ChannelManager.getInstance().clearCurrHistoryVoice();
    }

    @Override
    public void resume() {
        // A new event object is built on each resume, so pause unregisters the most recently built
        // one.
        event = new EventChannelContent.Builder().observerCurr(this).type(EventChannelContent.TYPE_CHANNEL_VOICE).notifyOnUi().build();
        Observable.getInstance().register(event);
    }

    @Override
    public void pause() {
        Observable.getInstance().unregister(event);
    }

    @Override
    public void stop() {
        ChannelManager.getInstance().clearCurrHistoryVoice();
    }

    @Override
    public void getChatHistory() {
        // A call made while a loop is already running does nothing.
        if (isFreshing.compareAndSet(false, true))
            AppExecutors.getInstance().networkIO().execute(() -> {
                // keep fetching older pages until a page yields voice messages for a present view
                while (1 == 1) {
                    // Requests page times of the current group; the group id is read afresh on
                    // each pass.
                    JsonUtils.Result result = NetWrapper.getChatHistory(ChannelManager.getInstance().getCurrGid(), times, true);
                    if ("0".equals(result.code)) {
                        JSONObject object = null;
                        String lists = null;
                        try {
                            object = new JSONObject(result.msg);
                            // A positive zcount moves on to the next page for the next pass. Zero
                            // or less means there is no more history, so a message is shown and
                            // the loop ends. Without zcount the page number stays the same.
                            if (object.has("zcount")) {
                                int count = object.getInt("zcount");
                                if (count > 0) {
                                    times++;
                                } else {
                                    if (view != null) view.showMsg("没有历史记录了");
                                    isFreshing.set(false);
                                    break;
                                }
                            }
                            if (object.has("list")) {
                                lists = object.getString("list");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // lists stays null when the body has no list field or fails to parse, and
                        // that is reported as a failure.
                        if (StringUtils.isEmpty(lists)) {
                            if (view != null) view.showMsg("获取历史记录失败");
                            isFreshing.set(false);
                            break;
                        } else {
                            List<BaseInfo<GroupVoiceInfo>> list = new ArrayList<>();
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(lists).getAsJsonArray();
                            // Only entries whose msgType is groupVoice are kept, deserialized as
                            // BaseInfo<GroupVoiceInfo>; other entries are logged and skipped.
                            for (JsonElement e : array) {
                                JsonObject ob = e.getAsJsonObject();
                                if (ob.has("msgType")) {
                                    JsonElement type = ob.get("msgType");
                                    if (type != null) {
                                        String typeString = type.getAsString();
                                        if (typeString != null && typeString.equals("groupVoice")) {
                                            list.add(GsonUtils.getGson().fromJson(e, new TypeToken<BaseInfo<GroupVoiceInfo>>() {
                                            }.getType()));
                                        } else {
                                            JMLog.d("skip type");
                                        }
                                    } else {
                                        JMLog.d("can't get type");
                                    }
                                } else {
                                    JMLog.d("no type");
                                }
                            }
                            // A page with no group voice entries sends the loop round again with
                            // the current times. For example, page 1 with zcount 5 and only other
                            // message types leads straight to a request for page 2, and the view
                            // sees nothing from page 1.
                            if (view != null && !list.isEmpty()) {
                                view.insertHistory(list);
                                isFreshing.set(false);
                                break;
                            }
                        }
                    } else if ("-1".equals(result.code)) {
                        if (view != null) view.showMsg("获取历史记录失败，请重试");
                        isFreshing.set(false);
                        break;
                    } else {
                        if (view != null) view.showMsg("网络异常");
                        isFreshing.set(false);
                        break;
                    }
                }
            });
    }

    @Override
    public void update(int type, String gt, String msg) {
        if (view == null || StringUtils.isEmpty(msg)) {
            return;
        }
        switch (type) {
            case EventChannelContent.TYPE_CHANNEL_VOICE:
                // Takes the current voice, sets its playStatus to 2 and adds it to the view, then
                // calls playOver whether or not a voice was found.
                VoiceInfo voiceInfo = ChannelManager.getInstance().getCurrVoice(true);
                if (voiceInfo != null) {
                    voiceInfo.playStatus = 2;
                    view.insertNew(voiceInfo);
                }
                ChannelManager.getInstance().playOver();
                break;
        }
    }
}
