/*
 * Presenter for the radio screen: it relays radio events and list or rank changes to its View, and
 * it runs voice recording and upload. start registers an EventRadio observer and stop unregisters
 * it. resume fetches the radio list if RadioManager has none and installs this object as the list
 * listener, and pause removes it. A recording begins with startRecord or startLongRecord, which
 * may pause the live streamer and turn on Bluetooth SCO. It ends with recordOver, which undoes
 * both, uploads the clip to OSS and sends it to the current channel. Network work runs on the
 * networkIO executor, and the record and upload error paths post their view updates to mainThread.
 */
package com.cyridor.library.liveStream.radio.radio;

import android.content.Context;
import android.media.AudioManager;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.liveStream.radio.RadioStreamSimu;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.voice.Recorder;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.EventRadio;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverRadio;
import com.cyridor.library.yun.channel.RadioManager;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.LKData;
import com.cyridor.library.yun.net.http.response.RadioList;

import java.util.List;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.UrlConstant;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chat.utils.VoiceMsgGen;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.VoiceManager;

/**
 * 电台
 */

public class RadioP implements IContractRadio.Presenter, ObserverRadio, RadioManager.RadioListChangeListener {

    /**
     * startRecord also casts this to Context, so the View implementation must be a Context such as
     * an Activity; any other View throws ClassCastException there.
     */
    private final IContractRadio.View view;
    private static final int DEFAULT_RECORD_TIME = 7000;
    private static final int LONG_RECORD_TIME = 30000;
    /**
     * Built lazily in start and kept for the presenter's life, so repeated start/stop cycles
     * register and unregister the same instance.
     */
    private EventRadio eventRadio = null;

    /**
     * Read only by startRecord when it calls showRecordView; it holds DEFAULT_RECORD_TIME except
     * during a startLongRecord call.
     */
    private int recordTime = DEFAULT_RECORD_TIME;

    /**
     * Set by startRecord when the streamer was paused or the caller asked for a pause; recordOver
     * clears it after resuming the streamer, so each startRecord pairs with one recordOver.
     */
    private boolean pauseByRecord = false;
    /**
     * Static, so all RadioP instances share it; startRecord assigns it only when a Bluetooth
     * device is connected, and recordOver uses it to turn SCO off again.
     */
    private static AudioManager audioManager;

    public RadioP(final IContractRadio.View view) {
        super();
        this.view = view;
    }

    @Override
    public void start() {
        if (null == eventRadio) {
            // Subscribes to name, logo and description events delivered on the UI thread, though
            // update only acts on the name.
            eventRadio = new EventRadio.Builder()
                    .observer(this)
                    .type(EventRadio.TYPE_RADIO_NAME)
                    .type(EventRadio.TYPE_RADIO_LOGO)
                    .type(EventRadio.TYPE_RADIO_DESC)
                    .notifyOnUi()
                    .build();
        }
        Observable.getInstance()
                .register(eventRadio);
        eventRadio.notifyBeforeData();
    }

    @Override
    public void resume() {
        // The request is skipped when RadioManager already holds a list, so later resumes try
        // again only until a non-empty list has been stored.
        if (!RadioManager.getInstance().hasRadioList()) {
            AppExecutors.getInstance().networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    final JsonUtils.Result result = NetWrapper.syncRequest(UrlConstant.TYPE_GET_RADIO_LIST);
                    // Code "0" means success with the JSON list in msg, and "-1" gets the
                    // network-error tip; any other code gets a generic failure tip on the current
                    // activity.
                    if ("0".equals(result.code)) {
                        final List<RadioList> list = GsonUtils.jsonToList(result.msg, RadioList.class);
                        if (list != null && !list.isEmpty()) {
                            RadioManager.getInstance().init(list);
                        }
                    } else if ("-1".equals(result.code)) {
                        ActivityCollector.getInstance().showCurrTip("网络异常，获取电台列表失败");
                    } else {
                        ActivityCollector.getInstance().showCurrTip("初始化电台列表失败");
                    }
                }
            });
        }
        // Registered at once rather than after the fetch, and cleared in pause, so list changes
        // reach the view only while the screen is resumed.
        RadioManager.getInstance().setRadioListener(this);
    }

    @Override
    public void pause() {
        RadioManager.getInstance().setRadioListener(null);
    }

    @Override
    public void stop() {
        Observable.getInstance()
                .unregister(eventRadio);
    }

    @Override
    public void initData() {
        // Fetches rank and counter data in the background and hands it to RadioManager.initRank;
        // nothing here touches the view directly.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.syncRequest(UrlConstant.TYPE_GET_LK_DATA);
                if ("0".equals(result.code)) {
                    final LKData data = GsonUtils.gsonToBean(result.msg, LKData.class);
                    if (data != null) {
                        RadioManager.getInstance().initRank(data);
                    }
                } else if ("-1".equals(result.code)) {
                    // network error
                } else {
                    // other server error
                }
            }
        });

    }

    @Override
    public void startLongRecord(boolean doPause) {
        // Raises recordTime so the nested startRecord passes 30000 to showRecordView, then
        // restores 7000; this works because startRecord reads the field synchronously, and the
        // reset also runs when startRecord returns early.
        recordTime = LONG_RECORD_TIME;
        startRecord(doPause);
        recordTime = DEFAULT_RECORD_TIME;
    }

    @Override
    public void startRecord(boolean doPause) {
        JMLog.i("start record al" + doPause);
        // A start request during a running recording does not start a second one; the view is told
        // to finish early instead.
        if (VoiceManager.getInstance().isRecording()) {
            view.earlyFinishRecord();
            return;
        }
        // A null path means no cache directory was available, so recording is skipped and only a
        // tip is shown.
        final String voicePath = FileUtils.getAppCacheDir((Context) view, "voice");
        if (null != voicePath) {
            // Short-circuit: when doPause is true, pause() is not called but the flag is still
            // set, so recordOver will call resume(); otherwise the flag follows pause()'s result.
            if (doPause || StreamerWrapper.getInstance().getStreamer().pause()) {
                pauseByRecord = true;
            }
            VoiceManager.getInstance().stopPlay();

            // SCO is requested only when a headset is connected and the platform reports SCO
            // available off call; recordOver turns it off under the same connection check.
            if (StateData.getBluetoothConnect()) {
                audioManager = (AudioManager) ((Context) view).getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    if (!audioManager.isBluetoothScoAvailableOffCall()) {
                        JMLog.d("系统不支持蓝牙录音");
                    } else {
                        JMLog.d("系统支持蓝牙录音");
                        // request SCO once; the headset connects it asynchronously
                        audioManager.setBluetoothScoOn(true);
                        audioManager.startBluetoothSco();
                    }
                }
            }

            // The file name is the cache path plus the current time in whole seconds; for example,
            // 5432100 ms appends "5432.aac". Recorder errors arrive in onError, which posts to the
            // main thread before touching the view.
            VoiceManager.getInstance().record(voicePath + System.currentTimeMillis() / 1000L + ".aac", new Recorder.OnRecordErrorListener() {
                @Override
                public void onCameraCompat() {
                }

                @Override
                public void onError() {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.dismissRecordView();
                                view.showTip("录音失败");
                            }
                        }
                    });
                }
            });
            // Receives recordTime, which is 7000 or 30000 ms depending on the entry point.
            view.showRecordView(recordTime);
        } else {
            view.showTip("创建录音文件失败");
        }
    }

    @Override
    public void recordOver() {
        JMLog.i("record over p");
        // An empty path from stopRecord skips the tip sound and the upload, but the streamer
        // cleanup at the end still runs.
        final String path = VoiceManager.getInstance().stopRecord();

        // SCO is turned off only if startRecord obtained the AudioManager and Bluetooth is still
        // reported connected.
        if (audioManager != null && StateData.getBluetoothConnect()) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }

        if (!StringUtils.isEmpty(path)) {
            JMLog.i("record succ");
            VoiceManager.getInstance().playTip(8);

            // The channel id is checked before starting the upload, and again after the blocking
            // OssSaver.sync in case it was cleared meanwhile.
            if (!StringUtils.isEmpty(RadioManager.getInstance().getChannelId())) {
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String url = OssSaver.getInstance().sync(path);

                        // An empty URL from OssSaver.sync counts as an upload failure.
                        if (StringUtils.isEmpty(url)) {
                            AppExecutors.getInstance().mainThread().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (view != null) {
                                        JMLog.e( "oss save err");
                                        view.showTip("语音发送失败");
                                    }
                                }
                            });
                        } else {
                            if (StringUtils.isEmpty(RadioManager.getInstance().getChannelId())) {
                                AppExecutors.getInstance().mainThread().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (view != null) {
                                            view.showTip("未发现频道，语音发送失败");
                                        }
                                    }
                                });
                            } else {
                                // Packs the uploaded URL with the user's name, image URL and
                                // channel id into a radio voice message and sends it; success
                                // gives no tip.
                                AppProfile.getInstance().send(VoiceMsgGen.packageRadioVoiceMsg(url,
                                        MtUserInfo.getInstance().getName(),
                                        MtUserInfo.getInstance().getImageUrl(),
                                        RadioManager.getInstance().getChannelId()));
                            }
                        }
                    }
                });
            }
        }

        // Runs whether or not recording succeeded, so a streamer paused by startRecord is resumed
        // and the flag is reset for the next recording.
        if (pauseByRecord) {
            pauseByRecord = false;
            StreamerWrapper.getInstance().getStreamer().resume();
        }
        RadioStreamSimu.getInstance().checkNeedResume();
    }

    @Override
    public void like(final String accountId, final String msgID) {
        // Sends the star request with the current radio type and channel id plus the given account
        // and message ids. likeSucc or likeFail is called straight from the network-IO thread, not
        // posted to the main thread.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.star(RadioManager.getInstance().getRadioType(),
                        RadioManager.getInstance().getChannelId(), accountId, msgID, "1");
                if (view != null) {
                    if ("0".equals(result.code)) {
                        view.likeSucc();
                    } else {
                        view.likeFail();
                    }
                }
            }
        });
    }

    @Override
    public void update(int bizType, String bizId, String bizData) {
        // Empty bizData is ignored, and of the three subscribed event types only TYPE_RADIO_NAME
        // reaches the view.
        if (null != view && !StringUtils.isEmpty(bizData)) {
            if (bizType == EventRadio.TYPE_RADIO_NAME && !StringUtils.isEmpty(bizData)) {
                view.radioName(bizData);
            }
        }
    }

    @Override
    public void init(List<VoiceInfo> voiceList) {
        if (null != view) {
            view.init(voiceList);
        }
    }

    @Override
    public void add(List<VoiceInfo> voiceList) {
        if (null != view) {
            view.add(voiceList);
        }
    }


    @Override
    public void add(VoiceInfo voiceInfo) {
        if (null != view) {
            view.add(voiceInfo);
        }
    }


    @Override
    public void remove(VoiceInfo voiceInfo) {
        if (null != view) {
            view.remove(voiceInfo);
        }
    }

    @Override
    public void removeAll(List<VoiceInfo> voiceInfos) {
        if (null != view) {
            view.removeAll(voiceInfos);
        }
    }

    @Override
    public void changeCurr(VoiceInfo voiceInfo) {
        if (null != view) {
            view.changeCurr(voiceInfo);
        }
    }


    @Override
    public void rank(LKData lkData) {
        // Where names differ, LKData fields map as follows: getZan goes to likeNum, newInfo to
        // newRoad, myUpload to upload, and myDayRank and myMonthRank to the two rank setters.
        if (view != null) {
            view.helpSum(lkData.helpNum);
            view.newRoad(lkData.newInfo);
            view.dayUpload(lkData.uploadNum);
            view.likeNum(lkData.getZan);
            view.upload(lkData.myUpload);
            view.dayRank(lkData.myDayRank);
            view.monthRank(lkData.myMonthRank);
        }
    }

    @Override
    public void likeNum(int likeNum) {
        if (null != view) {
            view.likeNum(likeNum);
        }
    }

    @Override
    public void upload(int upload) {
        if (null != view) {
            view.upload(upload);
        }
    }

    @Override
    public void dayRank(int dayRank) {
        if (null != view) {
            view.dayRank(dayRank);
        }
    }

    @Override
    public void monthRank(int monthRank) {
        if (null != view) {
            view.monthRank(monthRank);
        }
    }

    /**
     * The listener's helpNum is shown through the view's helpSum, and below it newRoadInfo goes to
     * newRoad.
     */
    @Override
    public void helpNum(int helpSum) {
        if (null != view) {
            view.helpSum(helpSum);
        }
    }

    @Override
    public void newRoadInfo(int newRoad) {
        if (null != view) {
            view.newRoad(newRoad);
        }
    }

    @Override
    public void freshOver() {
        if (null != view) {
            view.freshOver();
        }
    }

}
