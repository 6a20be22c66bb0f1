/*
 * Runs as a bound Android service that owns the app's voice-channel media work: it auto-plays
 * incoming channel voice messages, records and uploads voice replies, drives PCM intercom
 * recording, controls an RTMP streamer, and keeps a foreground notification and a floating window
 * in step. onCreate starts a background HandlerThread and builds the notification. It then
 * installs a ChannelManager listener that switches voice playback, peripheral key handling and
 * audio focus on or off as a current channel appears or disappears. Playback and recording steps
 * are posted to that background handler, while floating-window updates and toasts are posted to
 * the main thread. Once onDestroy nulls the handler, later posts are silently dropped.
 */
package org.cyridor.hello.media;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.BitmapUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.oss.OssSaver;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.voice.MtVolumeUtil;
import com.cyridor.library.voice.Player;
import com.cyridor.library.voice.Recorder;
import com.cyridor.library.voice.recorder.PcmPlayer;
import com.cyridor.library.voice.recorder.PcmRecorder;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.Channel;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.EventChannelMsg;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverChannelContent;
import com.cyridor.library.yun.channel.ObserverChannelMsg;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.util.MediaUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.AudioPresenter;
import org.cyridor.hello.chat.utils.FloatingWindow;
import org.cyridor.hello.chat.utils.VoiceMsgGen;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.liveV2.model.LiveJoinRoomModel;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.StateData;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;

/**
 * Clients bind through MediaBinder and call the public methods directly on this instance. Starting
 * the service with the isForeground extra promotes it to a foreground service showing the custom
 * notification.
 */
public class MediaService extends Service {

    /**
     * Calls into PcmRecorder run on a single thread, so set, start and stop execute in
     * submission order.
     */
    private final ExecutorService executors = Executors.newSingleThreadExecutor();

    /**
     * 初始化标识
     */
    private boolean isInitialized = true;

    /**
     * 初始监听
     */
    private Consumer<Boolean> initListener;

    /**
     * 焦点丢失监听
     */
    private Consumer<Void> focusLossListener;

    /**
     * Returned by onBind; every bind hands out this same MediaBinder instance.
     */
    private final IBinder binder = new MediaBinder();

    /**
     * Started and stopped by the channel-existence listener together with playback registration;
     * while it is running, its focus-loss callback is forwarded to focusLossListener.
     */
    private final AudioPresenter audioPresenter = new AudioPresenter();

    /**
     * Gives a bound client the enclosing service instance so it can call the public methods below
     * directly.
     */
    public class MediaBinder extends Binder {

        public MediaService getService() {

            return MediaService.this;
        }
    }

    /**
     * Order matters here: the background handler must exist before the channel listener is posted
     * to it, and createNotification uses remoteViews, so initRemoteViews has to run first.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        JMLog.i("MediaService create");
        // 初始化子线程
        initHandler();

        isInitialized = true;
        // Only a listener set before onCreate is told that initialisation succeeded; a listener
        // set later must read isInitialized instead.
        Optional.ofNullable(initListener).ifPresent(l -> l.accept(true));

        // 注册通知栏按钮的广播监听
        registerReceiver();
        // 创建通知渠道
        createNotificationChannel();
        // 创建自定义布局
        initRemoteViews();
        // 创建通知
        createNotification();

        // The channel listener is installed from the background thread. A true callback wires
        // playback, peripheral keys and audio focus, and a false callback undoes all three. If
        // bgHandler is null, nothing is installed.
        Optional.ofNullable(bgHandler).ifPresent(h -> h.post(() -> {
            ChannelManager.getInstance().setCurrExistListener(exists -> {
                if (exists) {
                    // Registering also replays already-queued voice data through notifyBeforeData,
                    // so a message that arrived before the channel existed can start playing right
                    // away.
                    registerPlayEvent();
                    // 启动周边设备监听
                    peripheralRecordListener(false);
                    audioPresenter.setAudioFocusListener(v -> Optional.ofNullable(focusLossListener).ifPresent(c -> c.accept(null)));
                    audioPresenter.start();
                } else {
                    audioPresenter.stop();
                    audioPresenter.setAudioFocusListener(null);
                    unregisterPlayEvent();
                    // 退出监听周边设备
                    peripheralRecordListener(true);
                }
            });
        }));

    }

    /**
     * A start intent with isForeground true promotes the service, refreshes the notification from
     * the intent's extras and resets the floating window. Any other start, including a null
     * intent, drops foreground state and removes the notification. START_NOT_STICKY means the
     * system will not recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 开启前台服务
        if (Optional.ofNullable(intent).map(i -> i.getBooleanExtra(Input.isForeground.name(), false)).orElse(false)) {
            // startForeground runs first, with the notification as built; updateNotification then
            // re-posts a refreshed copy asynchronously once the cover bitmap has loaded.
            startForeground(NOTIFICATION_ID, notification);
            // 更新通知
            updateNotification(intent);

            // cover and title have already been copied from the intent synchronously, so the
            // floating window shows the new channel before the notification image finishes
            // loading.
            defaultFloatingView();
        } else {
            stopForeground(true);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        return super.onUnbind(intent);
    }

    /**
     * The handler is cleared first so no queued playback or upload job runs afterwards. The
     * channel listener is then replaced by a no-op so later channel changes cannot re-register
     * anything on this dead service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 停止子线程
        clearHandler();
        ChannelManager.getInstance().setCurrExistListener(exists -> {
        });
        // event is only created by registerPlayEvent, so this check skips unregistering when
        // playback was never wired.
        if (null != event) {
            unregisterPlayEvent();
        }
        peripheralRecordListener(true);
        // The playback key listener may still be attached if a voice was playing when the service
        // stopped.
        BlueToothControl.getInstance().removeKeyListener(playListener);
        audioPresenter.stop();
        audioPresenter.setAudioFocusListener(null);
        // 注销通知栏按钮的广播监听
        unregisterReceiver();

        dismissFloating();

        stopForeground(true);
        JMLog.i("MediaService destroy");
    }

    private HandlerThread handlerThread;

    private Handler bgHandler;

    /**
     * Idempotent. The thread is created and started only once, and the Handler is recreated only
     * when it is missing or bound to a different looper. The Handler ignores messages and is used
     * only for posted runnables.
     */
    private void initHandler() {

        if (null == handlerThread) {
            handlerThread = new HandlerThread("MediaHandler");
            handlerThread.start();
            JMLog.i("init media handler");
        }

        if (null == bgHandler || bgHandler.getLooper() != handlerThread.getLooper()) {
            bgHandler = new Handler(handlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                }
            };
        }
    }

    /**
     * Pending runnables are dropped before the looper quits. Both fields are nulled so that every
     * Optional.ofNullable(bgHandler) guard in this class turns later posts into no-ops.
     */
    private void clearHandler() {

        if (null != bgHandler) {
            bgHandler.removeCallbacksAndMessages(null);
            bgHandler = null;
        }

        if (null != handlerThread) {
            handlerThread.quit();
            handlerThread = null;
            JMLog.i("quit media handler");
        }
    }

    /**
     * 是否初始化成功
     * @return true or false
     */
    public boolean isInitialized() {

        return isInitialized;
    }

    /**
     * 获取是否初始化成功
     *
     * @param listener 监听
     */
    public void setInitializationListener(Consumer<Boolean> listener) {
        this.initListener = listener;
    }

    /**
     * Called with null each time audioPresenter reports a loss of audio focus while a channel is
     * active; setting a new listener replaces the previous one.
     */
    public void setFocusLossListener(Consumer<Void> listener) {
        this.focusLossListener = listener;
    }

    /**
     * Joins the room at the end of a freshly loaded live list, fetches its anchor's profile and
     * then switches the channel manager to that live channel. An empty list or a failed join shows
     * an ended-live message in the floating window; a failed or empty anchor lookup stops without
     * switching.
     */
    private void joinAnother() {
        LiveUtil.loadLiveList (false, list -> {
            if (null == list || list.isEmpty()) {
                Optional.ofNullable(floatingWindow).ifPresent(f -> f.setText("直播已结束", "#999999", null, null));
                return;
            }

            // Takes the last element; for example, with a list of three rooms it joins the room at
            // index 2.
            LiveListModel.LiveInfo liveInfo = list.get(list.size() - 1);
            // The join and anchor calls block, so they run on the network IO executor, and any
            // floating-window update is posted back to the main thread.
            AppExecutors.getInstance().networkIO().execute(() -> {
                JsonUtils.Result ret = NetWrapper.liveJoinRoom(liveInfo.getLiveID(), liveInfo.getLiveChannel());
                if (!"0".equals(ret.code)) {
                    AppExecutors.getInstance().mainThread().post(() -> Optional.ofNullable(floatingWindow).ifPresent(f -> f.setText("直播已结束", "#999999", null, null)));
                    return;
                }

                LiveJoinRoomModel.Result result = GsonUtils.gsonToBean(ret.msg, LiveJoinRoomModel.Result.class);

                JsonUtils.Result anchorRet = NetWrapper.getAnchorInfo(new String[]{liveInfo.getAccountID()});
                if (!"0".equals(anchorRet.code)) {
                    return;
                }

                LiveAnchorInfoModel infoModel = GsonUtils.gsonToBean(anchorRet.msg, LiveAnchorInfoModel.class);
                if (null == infoModel || null == infoModel.getList() || infoModel.getList().isEmpty()) {
                    return;
                }

                // Only the first anchor record is used, since exactly one account ID was
                // requested.
                LiveAnchorInfoModel.AnchorInfoListModel model = infoModel.getList().get(0);
                ChannelManager.getInstance().refreshChannel(liveInfo.getLiveChannel(),
                        result.welcome, liveInfo.getPullStreamUrl(),
                        model.getAnchorID(), model.getNickName(),
                        liveInfo.getLiveCoverUrl(), liveInfo.getTitle(), liveInfo.getTopic());
                ChannelManager.getInstance().switchChannelToLive();
            });
        });
    }

    // 监听直播间主播在线状态

    private final ObserverChannelMsg observerChannelMsg = new ObserverChannelMsg() {
        @Override
        public void onCloseChannel(String msg, final String channelId) {

        }

        @Override
        public void replace(final String channelId,
                            final List<ChannelMsgItem> listData) {
        }

        @Override
        public void add(final String channelId,
                        ChannelMsgItem item) {
            String anchorAccountId = ChannelManager.getInstance().getCurrChannel().anchorID;
            if (TextUtils.isEmpty(anchorAccountId)) {
                return;
            }

            if (anchorAccountId.equals(item.ownerAccountID)
                    && !ChannelMsgItem.UserState.LEAVE.equals(item.userState)) {
                if (ChannelMsgItem.UserState.SIGN_IN.equals(item.userState)) {
                }
            }
        }

        @Override
        public void update(final String channelId,
                           ChannelMsgItem item) {

        }

    };

    private EventChannelMsg anchorEvent = null;

    /**
     * Registers observerChannelMsg for channel messages with callbacks delivered on the UI thread;
     * stopAnchorListener unregisters this same anchorEvent instance.
     */
    private void startAnchorListener() {

        anchorEvent = new EventChannelMsg.Builder()
                // 观察频道消息
                .observer(observerChannelMsg)
                // 在UI线程通知
                .notifyOnUi()
                .build();

        Observable.getInstance().register(anchorEvent);
    }

    private void stopAnchorListener() {

        Observable.getInstance().unregister(anchorEvent);
    }

    /**
     * Filled from the start intent's pkg and cls extras and used as the component opened when the
     * notification is tapped.
     */
    private String pkg;
    private String cls;

    /**
     * Created lazily by showFloating and nulled by dismissFloating, which is why every update
     * wraps it in Optional.ofNullable to tolerate the window being gone.
     */
    private FloatingWindow floatingWindow;

    /**
     * Listeners are attached only when show() reports success, which keeps attach and detach
     * paired with dismissFloating; a repeated call reuses the existing window.
     */
    public void showFloating() {
        if (floatingWindow == null) {
            floatingWindow = new FloatingWindow(MtApplication.getInstance());
        }

        if (floatingWindow.show()) {
            JMLog.i("MediaService show floating");
            addPlayStateListener(playState);
            addRecordStateListener(recordAction);
            Channel.addIntercomStateConsumer(intercomState);
            defaultFloatingView();
        }
    }

    /**
     * Listeners are detached only if dismiss() reports success, but the reference is dropped
     * either way, so the next showFloating builds a fresh window.
     */
    public void dismissFloating() {
        if (floatingWindow != null) {
            if (floatingWindow.dismiss()) {
                JMLog.i("MediaService dismiss floating");
                Channel.removeIntercomStateConsumer(intercomState);
                removePlayStateListener(playState);
                removeRecordStateListener(recordAction);
            }
            floatingWindow = null;
        }
    }

    /**
     * Channel may report intercom changes from any thread, so each branch posts to the main thread
     * before touching the window. Recording shows the local user's avatar; playing shows the
     * current speaker.
     */
    private final Consumer<Channel.IntercomState> intercomState = (state) -> {
        JMLog.d("media_service intercom: " + state);
        switch (state) {
            case recording:
                AppExecutors.getInstance().mainThread()
                        .post(() ->
                                Optional.ofNullable(floatingWindow).ifPresent(f -> {
                                    f.setText("实时", "#FF2EE879", null, null);
                                    f.setAvatar(MtUserInfo.getInstance().getImageUrl());
                                })
                        );
                break;
            case playing:
                AppExecutors.getInstance().mainThread()
                        .post(() ->
                                Optional.ofNullable(floatingWindow).ifPresent(f -> {
                                    // Read on the main thread when the post runs, so it reflects
                                    // the speaker at that moment; a null voice leaves the window
                                    // unchanged.
                                    VoiceInfo intercomVoice = ChannelManager.getInstance().getIntercomVoice();
                                    if (intercomVoice != null) {
                                        f.setText(intercomVoice.sn, "#FFFFFF", "正在说话", "#FF2EE879");
                                        f.setAvatar(intercomVoice.sh);
                                    }
                                })
                        );
                break;
            case unlocked:
                // Unlocking returns the window to the current channel's cover and title.
                AppExecutors.getInstance().mainThread().post(MediaService.this::defaultFloatingView);
                break;
            default:
                break;
        }
    };

    /**
     * Events sent to play state listeners: prepare and start as playback begins, then exactly one
     * of complete, err or sys_err as it ends.
     */
    public enum PlayState {prepare, start, complete, err, sys_err}

    /**
     * Being a HashSet, adding the same listener twice keeps a single copy, and iteration order is
     * unspecified. PlaybackCallback fires it on whatever thread the player calls back on.
     */
    private final Set<BiConsumer<PlayState, VoiceInfo>> playStateListener = new HashSet<>();

    /**
     * The floating window's own play listener. prepare shows the sender's name and avatar, and
     * every ending state restores the channel view.
     */
    private final BiConsumer<PlayState, VoiceInfo> playState = (state, voiceInfo) -> {
        JMLog.d("media_service play: " + state);
        switch (state) {
            case prepare:
                AppExecutors.getInstance().mainThread()
                        .post(() ->
                                Optional.ofNullable(floatingWindow).ifPresent(f -> {
                                    f.setText(voiceInfo.sn, "#FFFFFF", "发来语音", "#FFFFFF");
                                    f.setAvatar(voiceInfo.sh);
                                })
                        );
                break;
            case err:
            case sys_err:
            case complete:
                AppExecutors.getInstance().mainThread().post(() -> {
                    AppExecutors.getInstance().mainThread().post(MediaService.this::defaultFloatingView);
                });
                break;
            default:
                break;

        }
    };

    /**
     * The floating window's record listener. The time argument is ignored, show displays the
     * recording label with the user's avatar, and request_perm leaves the window unchanged.
     */
    private final BiConsumer<RecordState, Integer> recordAction = (state, time) -> {
        JMLog.d("media_service record: " + state);
        switch (state) {
            case show:
                AppExecutors.getInstance().mainThread()
                        .post(() ->
                                Optional.ofNullable(floatingWindow).ifPresent(f -> {
                                    f.setText("录音中", "#FF2EE879", null, null);
                                    f.setAvatar(MtUserInfo.getInstance().getImageUrl());
                                })
                        );
                break;
            case dismiss:
            case dismiss_playback:
                AppExecutors.getInstance().mainThread().post(MediaService.this::defaultFloatingView);
                break;
            default:
                break;
        }
    };

    /**
     * Shows the channel cover and title from the last foreground start intent. A null field leaves
     * the window's current avatar or text in place rather than clearing it.
     */
    private void defaultFloatingView() {

        Optional.ofNullable(floatingWindow).ifPresent(f -> {
            if (cover != null) {
                f.setAvatar(cover);
            }

            if (title != null) {
                f.setText("当前频道", "#999999", title, "#FFFFFF");
            }
        });
    }

    /**
     * Listeners here receive every PlaybackCallback event along with the voice being played, which
     * may be null.
     */
    public void addPlayStateListener(BiConsumer<PlayState, VoiceInfo> consumer) {
        playStateListener.add(consumer);
    }

    public void removePlayStateListener(BiConsumer<PlayState, VoiceInfo> consumer) {
        playStateListener.remove(consumer);
    }

    /**
     * A new instance is created for each playback. Every callback reads the shared currVoiceInfo,
     * so it reports on whichever voice is current when it fires.
     */
    private class PlaybackCallback implements Player.OnPlayingListener {

        @Override
        public void onPrepare() {
            // Hardware like, dislike and poke keys are active only during playback; onComplete,
            // onError and onSystemError remove this listener again.
            BlueToothControl.getInstance().addKeyListener(playListener);

            // Ducks the streamer to 20 so the voice is heard over live audio; onComplete and
            // onError ramp it back up with graduallyUp.
            StreamerWrapper.getInstance().getStreamer().turnVolumeTo(20);
            // Unless the network key equals a fixed value, system volume is raised to at least two
            // thirds of its maximum (for example, a maximum of 15 gives 10) and restored when
            // playback ends.
            if (!MtNetUtil.getInstance().getKey().equals("BYD")) {
                MtVolumeUtil.getInstance().upperToIfCurrLesser(MtVolumeUtil.getInstance().maxValue() * 2 / 3, false);
            }

            // A VIP voice is preceded by a different tip sound than an ordinary one.
            if (currVoiceInfo != null && currVoiceInfo.isVip) {
                VoiceManager.getInstance().playTip(19);
            } else {
                VoiceManager.getInstance().playTip(18);
            }

            playStateListener.forEach(c -> c.accept(PlayState.prepare, currVoiceInfo));
        }

        @Override
        public void onStart() {
            if (currVoiceInfo != null) {
                // Timestamps the moment audio actually starts, as opposed to when playback was
                // prepared.
                currVoiceInfo.startPlayingTime = System.currentTimeMillis();
            }

            playStateListener.forEach(c -> c.accept(PlayState.start, currVoiceInfo));
        }

        @Override
        public void onComplete() {
            BlueToothControl.getInstance().removeKeyListener(playListener);
            Log.d(">>>>", "speak complete");

            if (currVoiceInfo != null) {
                currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_OVER;
            }

            playStateListener.forEach(c -> c.accept(PlayState.complete, currVoiceInfo));

            StreamerWrapper.getInstance().getStreamer().graduallyUp();
            if (!MtNetUtil.getInstance().getKey().equals("BYD")) {
                MtVolumeUtil.getInstance().restoreToPrevious(false);
            }

            // Both onComplete and onError finish with playOver and clear VoiceManager's playing
            // flag, closing this play cycle on the manager side.
            ChannelManager.getInstance().playOver();

            VoiceManager.getInstance().setPlaying(false);
        }

        @Override
        public void onError() {
            BlueToothControl.getInstance().removeKeyListener(playListener);
            if (currVoiceInfo != null) {
                currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_FAIL;
            }

            playStateListener.forEach(c -> c.accept(PlayState.err, currVoiceInfo));

            StreamerWrapper.getInstance().getStreamer().graduallyUp();
            if (!MtNetUtil.getInstance().getKey().equals("BYD")) {
                MtVolumeUtil.getInstance().restoreToPrevious(false);
            }

            ChannelManager.getInstance().playOver();

            VoiceManager.getInstance().setPlaying(false);
        }

        /**
         * Instead of ending the cycle, this retries the same voice through local playback with a
         * fresh callback on the background thread. The key listener is removed here, and the new
         * callback re-adds it if it reaches onPrepare.
         */
        @Override
        public void onSystemError(final String url) {
            BlueToothControl.getInstance().removeKeyListener(playListener);
            VoiceManager.getInstance().setPlaying(false);

            playStateListener.forEach(c -> c.accept(PlayState.sys_err, currVoiceInfo));

            Optional.ofNullable(bgHandler)
                    .ifPresent(h -> h.post(() -> VoiceManager.getInstance().localPlay(currVoiceInfo.voice, new PlaybackCallback())));

        }
    }

    /**
     * The voice currently or most recently played. playObserver sets it; the callbacks, the key
     * listener and unregisterPlayEvent read or update it.
     */
    public VoiceInfo currVoiceInfo = null;
    /**
     * Created once by registerPlayEvent and reused across later register and unregister cycles.
     */
    private EventChannelContent event = null;

    /**
     * Decides whether to start the next queued voice. Only voice-type events outside live channels
     * count, and nothing starts while a voice is marked playing or a recording is active.
     * Real-time voices and entries with no voice path are marked and released without being
     * played.
     */
    private final ObserverChannelContent playObserver = (type, channelid, object) -> {
        if (StringUtils.isEmpty(object)) {
            return;
        }

        // 22：语音消息
        if (type == EventChannelContent.TYPE_CHANNEL_VOICE) {
            // 如果是直播频道，禁止直播的同时播放离线语音
            if (ChannelManager.getInstance().inLiveChannel()) {
                JMLog.i("live channel don't autoplay");
                return;
            }
        } else {
            return;
        }

        if (currVoiceInfo != null && currVoiceInfo.playStatus == VoiceInfo.PLAY_STATUS_PLAYING) {
            // 正在播放马上返回
            JMLog.i("is playing or recording");
            return;
        }

        // 取队列中第一未播的数据
        currVoiceInfo = ChannelManager.getInstance().getCurrVoice(true);

        // 结果为空，也就无需播放
        if (null == currVoiceInfo) {
            return;
        }

        // This second check covers the newly fetched voice, which may already be marked playing,
        // as well as an active recording.
        if (VoiceManager.getInstance().isRecording() || currVoiceInfo.playStatus == VoiceInfo.PLAY_STATUS_PLAYING) {
            JMLog.i("new v is playing or recording");
            return;
        }

        // The real-time voice is marked over and released through playOver without being played.
        if ("xRadio_rt".equals(currVoiceInfo.dt)) {
            // 过滤实时语音
            currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_OVER;
            ChannelManager.getInstance().playOver();
            return;
        }

        // The voice is marked playing before the async post, so an event arriving before playback
        // actually starts is turned away by the checks above.
        currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_PLAYING;
        // 首先检查消息格式，结果必须要有语音
        if (StringUtils.isEmpty(currVoiceInfo.voice)) {
            currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_FAIL;
            ChannelManager.getInstance().playOver();
            return;
        }

        // 本地音乐和在线音乐播放做处理
        Optional.ofNullable(bgHandler).ifPresent(h -> h.post(() -> {
            if (currVoiceInfo.voice.endsWith(".amr")) {
                VoiceManager.getInstance().localPlay(currVoiceInfo.voice, new PlaybackCallback());
            } else {
                VoiceManager.getInstance().playVoice(currVoiceInfo.voice, new PlaybackCallback());
            }
        }));
    };

    /**
     * Voice events are delivered on a background thread. notifyBeforeData then replays
     * already-queued data to playObserver, so a voice that was waiting before registration can
     * start.
     */
    public void registerPlayEvent() {
        if (null == event) {
            event = new EventChannelContent.Builder()
                    .observerCurr(playObserver)
                    .type(EventChannelContent.TYPE_CHANNEL_VOICE)
                    .notifyOnBackground()
                    .build();
        }

        Observable.getInstance().register(event);

        // 这里，手动调用一下播放处理
        event.notifyBeforeData();
    }

    /**
     * Stops any playback and downgrades a still-playing voice to over, so that a later
     * registerPlayEvent is not blocked by the playing check in playObserver.
     */
    public void unregisterPlayEvent() {
        Observable.getInstance().unregister(event);

        VoiceManager.getInstance().stopPlay();
        if (currVoiceInfo != null && currVoiceInfo.playStatus == VoiceInfo.PLAY_STATUS_PLAYING) {
            currVoiceInfo.playStatus = VoiceInfo.PLAY_STATUS_OVER;

        }
    }

    /**
     * Maps like, dislike and poke hardware keys onto the current voice; other key codes, or a null
     * voice, do nothing.
     */
    private final Consumer<String> playListener = keyCode -> {
        if (JMDeviceFunc.isLikeKeyCode(keyCode)) {
            Optional.ofNullable(currVoiceInfo).ifPresent(VoiceInfo::like);
        } else if (JMDeviceFunc.isDislikeKeyCode(keyCode)) {
            Optional.ofNullable(currVoiceInfo).ifPresent(VoiceInfo::dislike);
        } else if (JMDeviceFunc.isPokeKeyCode(keyCode)) {
            Optional.ofNullable(currVoiceInfo).ifPresent(VoiceInfo::poke);
        }
    };

    /**
     * show carries the recording limit in milliseconds; the other states carry Integer.MIN_VALUE
     * as a no-value marker.
     */
    public enum RecordState {
        show, dismiss, dismiss_playback, request_perm
    }

    private final Set<BiConsumer<RecordState, Integer>> recordStateListener = new HashSet<>();

    /**
     * Maps each peripheral action to its handler, and recordListener posts the chosen one to the
     * background thread. The double-brace initialiser creates an anonymous HashMap subclass that
     * holds a reference to this service.
     */
    private final HashMap<JMDeviceFunc.ActionEnum, Runnable> actionMap = new HashMap<JMDeviceFunc.ActionEnum, Runnable>() {{
        // OVER ends the recording and, outside live channels only, also releases the intercom
        // lock.
        put(JMDeviceFunc.ActionEnum.OVER, () -> {
            recordOver();
            // 如果在非直播频道
            if (!ChannelManager.getInstance().inLiveChannel()) {
                // 交互解锁
                ChannelManager.getInstance().intercomUnlock();
            }
        });

        // NO_RT_PLAY and LONG_PLAY both start a long recording whose length is chosen by
        // membership, because second is 0.
        put(JMDeviceFunc.ActionEnum.NO_RT_PLAY, () -> {
            if (permRecord()) {
                startLongRecord(true, 0);
            } else {
                JMLog.e("no rt play, no record perm, can't record");
            }
        });

        // RT_PLAY only requests the intercom lock; recording itself is left to whatever reacts to
        // the lock. A refused lock shows a busy toast.
        put(JMDeviceFunc.ActionEnum.RT_PLAY, () -> {
            if (permRecord()) {
                // 请求对讲加锁
                boolean reqLockOk = ChannelManager.getInstance().reqIntercomLock();
                if (!reqLockOk) {
                    toast("实时语言通道被占用中");
                }
            } else {
                JMLog.e("rt play, no record perm, can't record");
            }
        });

        // PLAY starts a recording with the 7-second default limit.
        put(JMDeviceFunc.ActionEnum.PLAY, () -> {
            if (permRecord()) {
                startRecord(true);
            } else {
                JMLog.e("play, no record perm, can't record");
            }
        });

        put(JMDeviceFunc.ActionEnum.LONG_PLAY, () -> {
            if (permRecord()) {
                startLongRecord(true, 0);
            } else {
                JMLog.e("long play, no record perm, can't record");
            }
        });
    }};

    /**
     * Turns a key code, together with whether the current channel is live, into an action.
     * Unmapped codes are dropped, and nothing runs once the background handler is gone.
     */
    private final Consumer<String> recordListener = keyCode -> {
        JMDeviceFunc.ActionEnum action = JMDeviceFunc.keyCode2ActionEnum(keyCode, ChannelManager.getInstance().inLiveChannel());
        if (action == null) {
            return;
        }

        Optional.ofNullable(actionMap.get(action)).ifPresent(r ->
                Optional.ofNullable(bgHandler).ifPresent(h -> h.post(r)));
    };

    /**
     * true removes the record key listener and false adds it; the channel listener and onDestroy
     * call this.
     */
    public void peripheralRecordListener(boolean noCurrChannel) {
        if (noCurrChannel) {
            BlueToothControl.getInstance().removeKeyListener(recordListener);
        } else {
            BlueToothControl.getInstance().addKeyListener(recordListener);
        }
    }

    public void addRecordStateListener(BiConsumer<RecordState, Integer> listener) {
        recordStateListener.add(listener);
    }

    public void removeRecordStateListener(BiConsumer<RecordState, Integer> listener) {
        recordStateListener.remove(listener);
    }

    /**
     * Without RECORD_AUDIO, record listeners receive request_perm so a UI can ask for the
     * permission, and false aborts the action. This method never requests the permission itself.
     */
    private boolean permRecord() {
        // 录音权限申请
        int per = ContextCompat.checkSelfPermission(MtApplication.getInstance(), Manifest.permission.RECORD_AUDIO);
        if (per != PackageManager.PERMISSION_GRANTED) {
            recordStateListener.forEach(c -> c.accept(RecordState.request_perm, Integer.MIN_VALUE));
            return false;
        }

        return true;
    }

    /**
     * Set when a recording starts and consumed by recordOver, which tags messages recorded from
     * hardware keys.
     */
    private boolean fromPeripheral = false;

    /**
     * Resets recordTime to the 7-second default before starting.
     */
    public void startRecord(boolean fromPeripheral) {
        recordTime = DEFAULT_RECORD_TIME;
        MediaService.this.fromPeripheral = fromPeripheral;
        startRecord();
    }

    /**
     * 长语音录制，second大于0时按秒设置录音时长，否则按会员身份取默认时长
     */
    public void startLongRecord(boolean fromPeripheral, int second) {
        // For example, second 30 gives 30000 ms, while 0 or a negative value picks 60000 for
        // members and 15000 for everyone else.
        if (second > 0) {
            recordTime = second * 1000;
        } else {
            recordTime = MemberUtil.isVip() ? LONG_RECORD_VIP_TIME : LONG_RECORD_TIME;
        }

        MediaService.this.fromPeripheral = fromPeripheral;
        startRecord();
    }

    /**
     * Acts as a toggle on the background thread. It refuses while the intercom is working, ends
     * and sends an active recording, and refuses to interrupt a member's voice. Otherwise it stops
     * playback, starts Bluetooth SCO when connected, and begins an AAC recording.
     */
    public void startRecord() {
        Optional.ofNullable(bgHandler).ifPresent(h -> h.post(() -> {
            if (ChannelManager.getInstance().intercomWorking()) {
                //如果实时语言在使用
                toast("请等待对讲结束");
                return;
            }

            // 录音中点击，停止录音，进行发送
            if (VoiceManager.getInstance().isRecording()) {
                recordOver();
                return;
            }

            // 如果自体点击录音，当前有语音正在播放，停止播放动画
            // 保留播放结果，为了延续播放
            VoiceInfo voiceInfo = ChannelManager.getInstance().getCurrVoice(false);

            // Only a voice whose status is 1 is checked further. A member's voice aborts the
            // recording, a non-member voice is set to 4 before playback stops, and any other
            // status is left untouched.
            if (voiceInfo == null || voiceInfo.playStatus != 1) {
                // 当前没有语音，或者异步队列延迟了
            } else if (voiceInfo.isVip) {
                // 会员语音不允许打断
                toast("会员语音不可以打断哦");
                return;
            } else {
                // 当前语音可以打断
                voiceInfo.playStatus = 4;
            }

            // 录音文件目录
            String path = FileUtils.getAppCacheDir(MtApplication.getInstance(), "voice");
            if (path != null) {

                // The streamer drops to volume 1 while recording; recordOver restores it to 100.
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(1);
                // dismiss_playback lets listeners close any playback UI before the recording
                // starts.
                recordStateListener.forEach(c -> c.accept(RecordState.dismiss_playback, Integer.MIN_VALUE));
                // 停止播放
                VoiceManager.getInstance().stopPlay();

                if (StateData.getBluetoothConnect()) {
                    // 打开蓝牙录音
                    audioManager = (AudioManager) MtApplication.getInstance().getSystemService(AUDIO_SERVICE);
                    // SCO is started only when the platform reports it as usable off-call; the
                    // flag and the start call are undone in recordOver.
                    if (!audioManager.isBluetoothScoAvailableOffCall()) {
                        JMLog.d("系统不支持蓝牙录音");
                    } else {
                        JMLog.d("系统支持蓝牙录音");
                        // SCO is requested once; the headset connects it asynchronously
                        audioManager.setBluetoothScoOn(true);//打开SCO
                        audioManager.startBluetoothSco();//打开蓝牙录音
                    }
                }

                // The file name is the current epoch second with .aac, appended directly to path;
                // for example, second 1234 gives 1234.aac, so two starts within the same second
                // reuse a name.
                VoiceManager.getInstance().record(path + System.currentTimeMillis() / 1000 + ".aac", new Recorder.OnRecordErrorListener() {
                    @Override
                    public void onError() {
                        // Both recorder failure paths hide the recording UI and release the cycle
                        // through playOver.
                        recordStateListener.forEach(c -> c.accept(RecordState.dismiss, Integer.MIN_VALUE));
                        toast("录音失败");
                        ChannelManager.getInstance().playOver();
                    }

                    @Override
                    public void onCameraCompat() {
                        recordStateListener.forEach(c -> c.accept(RecordState.dismiss, Integer.MIN_VALUE));
                        ChannelManager.getInstance().playOver();
                    }
                });

                // show carries recordTime in milliseconds, so listeners learn the limit chosen by
                // the startRecord variant.
                recordStateListener.forEach(c -> c.accept(RecordState.show, recordTime));

            } else {
                toast("创建录音文件失败");
                // 解除播放占用
                ChannelManager.getInstance().playOver();
            }
        }));
    }

    /**
     * Accepts only a non-empty path to an existing regular file that holds at least one byte.
     */
    private boolean validateMediaFile(String path) {
        if (StringUtils.isEmpty(path)) {
            JMLog.e("recordOver() , a null file");
            return false;
        }

        File file = new File(path);
        if (!file.isFile() || file.length() <= 0) {
            JMLog.e("recordOver() , not a valid file, path=" + path);
            return false;
        }

        return true;
    }

    /**
     * Stops recording on the background thread and tears down SCO. For a valid file, it queues a
     * second job that measures the duration, uploads synchronously, and either hands the URL to
     * onUploadSuccessAsync or sends a voice message itself. Volume restore and playOver run in
     * this job, before the upload starts.
     */
    public void recordOver() {
        Optional.ofNullable(bgHandler).ifPresent(h -> h.post(() -> {
            recordStateListener.forEach(c -> c.accept(RecordState.dismiss, Integer.MIN_VALUE));
            final String voicePath = VoiceManager.getInstance().stopRecord();
            // fromPeripheral is copied and reset here, so the upload uses the value from this
            // recording even if another recording starts in the meantime.
            final boolean tmpFromPeripheral = fromPeripheral;
            fromPeripheral = false;

            if (audioManager != null && StateData.getBluetoothConnect()) {
                audioManager.setBluetoothScoOn(false);//关闭SCO
                audioManager.stopBluetoothSco();//关闭蓝牙录音
            }
            if (validateMediaFile(voicePath)) {
                JMLog.i("record succ");
                VoiceManager.getInstance().playTip(8);
                // 在后台线程上传OSS并发送
                Optional.ofNullable(bgHandler).ifPresent(h1 -> h1.post(() -> {
                    // 同步方式上传
                    final int duration = MediaUtils.voiceDuration(voicePath, 7);
                    String ossUrl = OssSaver.getInstance().sync(voicePath);

                    if (StringUtils.isEmpty(ossUrl)) {
                        JMLog.e("oss save err");
                        toast("语音发送失败");
                        return;
                    }

                    // A non-null onUploadSuccessAsync takes over sending entirely, and this class
                    // sends nothing for that recording.
                    if (null != onUploadSuccessAsync) {
                        onUploadSuccessAsync.accept(ossUrl);
                        return;
                    }

                    // 自行发送
                    AppProfile.getInstance().send(
                            VoiceMsgGen.packageVoiceMsg(ossUrl, duration,
                                    MtUserInfo.getInstance().getName(),
                                    MtUserInfo.getInstance().getImageUrl(),
                                    MtUserInfo.getInstance().getFansLvModel().getFansLv(),
                                    tmpFromPeripheral ? "xRadio" : null));

                }));
            }
            StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
            ChannelManager.getInstance().playOver();
        }));
    }

    /**
     * Because of the single-thread executor, a consumer set before startIntercomRecord is in place
     * by the time recording starts.
     */
    public void setDataConsumer(PcmRecorder.DataConsumer dataConsumer) {
        executors.execute(() -> PcmRecorder.getInstance().setDataConsumer(dataConsumer));
    }

    /**
     * Returns immediately; the start runs after any set or stop calls queued before it.
     */
    public void startIntercomRecord(String tag, int maxDuration) {
        executors.execute(() -> PcmRecorder.getInstance().startRecord(tag, maxDuration));
    }

    public void stopIntercomRecord() {
        executors.execute(() -> PcmRecorder.getInstance().stopRecord());
    }

    PcmPlayer pcmPlayer = PcmPlayer.getInstance();

    /**
     * Creates the streamer for url using the application context; releaseRtmp or the
     * notification's close button releases it.
     */
    public void startRtmp(String url) {

        // 调用播放sdk的执行操作
        StreamerWrapper.getInstance().getStreamer().create(MtApplication.getInstance(), url);

    }

    public void releaseRtmp() {
        StreamerWrapper.getInstance().getStreamer().release();
    }
    // android O开始创建通知，需要通知渠道
    /* Define the notification channel name, and description */

    private static final String CHANNEL_NAME = "RTMP_CHANNEL";

    private static final String CHANNEL_DESCRIPTION = "用于播放rtmp的前台服务";

    /* Define the system notification ID */
    private static final int NOTIFICATION_ID = 101;

    /* Define the notification channel ID */
    private static final String CHANNEL_ID = "RTMP";

    /**
     * Built once in onCreate and reused. updateNotification mutates its contentIntent and re-posts
     * it under NOTIFICATION_ID.
     */
    private Notification notification;

    private NotificationManagerCompat notificationManagerCompat;

    /**
     * The notification's custom layout, filled on the main thread by updateNotification.
     */
    private RemoteViews remoteViews;

    // 服务端接受intent传参的key
    public enum Input {
        /**
         * Extra keys read by onStartCommand and updateNotification; each constant's name() is the
         * key string.
         */
        isForeground, pkg, cls, cover, title, topic, username
    }

    /**
     * Being static, it survives between calls, so recordOver can turn off the SCO state set in
     * startRecord. It stays null until a recording starts while Bluetooth is connected.
     */
    private static AudioManager audioManager;

    // 发送给广播的消息
    private static final String PLAY = "play";
    private static final String CLOSE = "close";

    // 自定义notification广播接收器
    public class RTMPButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only CLOSE acts; PLAY is registered but falls through to the default case here.
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case CLOSE:
                    // Close is ignored when ensureActivityState returns true. Otherwise the
                    // streamer is released and the notification removed, while the service itself
                    // keeps running.
                    if (ActivityCollector.getInstance().ensureActivityState()) {
                        return;
                    }

                    StreamerWrapper.getInstance().getStreamer().release();
                    stopForeground(true);
                    break;
                default:
                    break;
            }

        }
    }

    private RTMPButtonReceiver rtmpButtonReceiver;
    /**
     * Called once from onCreate for both button actions; unregisterReceiver does nothing when no
     * receiver is held.
     */
    private void registerReceiver() {
        rtmpButtonReceiver = new RTMPButtonReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PLAY);
        intentFilter.addAction(CLOSE);

        registerReceiver(rtmpButtonReceiver, intentFilter);
    }
    private void unregisterReceiver() {
        if (rtmpButtonReceiver != null) {
            unregisterReceiver(rtmpButtonReceiver);
            rtmpButtonReceiver = null;
        }
    }

    /**
     * Both buttons send broadcasts carrying the bare action strings that RTMPButtonReceiver
     * matches.
     */
    private void initRemoteViews() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification);

        Intent play = new Intent(PLAY);
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, play, 0);
        remoteViews.setOnClickPendingIntent(R.id.notify_iv_cover, pIntent);

        Intent close = new Intent(CLOSE);
        PendingIntent cIntent = PendingIntent.getBroadcast(this, 0, close, 0);
        remoteViews.setOnClickPendingIntent(R.id.notify_iv_close, cIntent);
    }

    private String cover;
    private String title;
    private String topic;
    private String username;
    /**
     * Copies extras synchronously, then loads an 80x80 cover off the main thread, falling back to
     * the default icon at 80 dp when there is no cover. Text, topic views and the tap intent are
     * then applied on the main thread before the notification is re-posted.
     */
    private void updateNotification(final Intent intent) {
        // A null intent keeps the values from the previous start.
        if (intent != null) {
            pkg = intent.getStringExtra(Input.pkg.name());
            cls = intent.getStringExtra(Input.cls.name());

            cover = intent.getStringExtra(Input.cover.name());
            title = intent.getStringExtra(Input.title.name());
            topic = intent.getStringExtra(Input.topic.name());
            username = intent.getStringExtra(Input.username.name());
        }

        AppExecutors.getInstance().networkIO().execute(() -> {

            Bitmap bitmap = Optional.ofNullable(cover)
                    .map(path -> ImageLoaderUtils.syncDownload(this, path + "?x-oss-process=image/resize,m_fixed,h_80,w_80"))
                    .orElseGet(() -> BitmapUtils.encodeBitmap(this, R.drawable.default_icon, ViewHelper.dp2px(this, 80), ViewHelper.dp2px(this, 80)));

            AppExecutors.getInstance().mainThread().post(() -> {
                remoteViews.setImageViewBitmap(R.id.notify_iv_cover, bitmap);
                remoteViews.setTextViewText(R.id.notify_tv_title, Optional.ofNullable(title).orElse(""));
                remoteViews.setTextViewText(R.id.notify_tv_username, Optional.ofNullable(username).orElse(""));

                // Old topic views are removed first so that repeated updates do not pile up.
                remoteViews.removeAllViews(R.id.llTopics);
                // topic is comma-separated; for example, "a,b" adds two topic views, and a null
                // topic adds none.
                String[] topicsData = Optional.ofNullable(topic).map(s -> s.split(",")).orElse(new String[0]);
                for (int i = 0; i < topicsData.length; i++) {
                    RemoteViews topicTextView = new RemoteViews(getPackageName(), R.layout.notification_topic_textview);
                    topicTextView.setTextViewText(R.id.tvTopic, topicsData[i]);
                    remoteViews.addView(R.id.llTopics, topicTextView);
                }

                // Tapping opens the pkg and cls activity from the start intent in a new task,
                // resetting that task if needed.
                notification.contentIntent = PendingIntent.getActivity(this, 0,
                        new Intent().setComponent(new ComponentName(pkg, cls)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED),
                        PendingIntent.FLAG_UPDATE_CURRENT);

                notificationManagerCompat.notify(NOTIFICATION_ID, notification);
            });

        });
    }

    /**
     * 创建通道用户前台服务的通知
     */
    public void createNotificationChannel() {

        // A high-importance channel; creating a channel that already exists with the same ID
        // leaves it in place.
        notificationManagerCompat = NotificationManagerCompat.from(this);
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(CHANNEL_NAME)
                .setDescription(CHANNEL_DESCRIPTION)
                .build();
        notificationManagerCompat.createNotificationChannel(channel);
    }

    public void createNotification() {

        // Silent, ongoing and not auto-cancelled, so the notification stays up until
        // stopForeground removes it.
        notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.application_icon)
                .setCustomContentView(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSilent(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }

    /**
     * Posts to the main thread so that background jobs can show toasts.
     */
    private void toast(String msg) {
        AppExecutors.getInstance().mainThread().post(() ->
                ToastUtils.showShortToast(MtApplication.getInstance(), msg));
    }

    /**
     * Set by the startRecord variants just before recording and reported to listeners with the
     * show state.
     */
    private int recordTime = DEFAULT_RECORD_TIME;
    public static final int DEFAULT_RECORD_TIME = 7 * 1000; // 默认时间，7s
    public static final int LONG_RECORD_TIME = 15 * 1000; // 长录音15秒时间
    public static final int LONG_RECORD_VIP_TIME = 60 * 1000; // 会员长录音1分钟时间
    /**
     * When non-null, recordOver hands it the uploaded URL on the background thread instead of
     * sending the message itself.
     */
    public Consumer<String> onUploadSuccessAsync;

}
