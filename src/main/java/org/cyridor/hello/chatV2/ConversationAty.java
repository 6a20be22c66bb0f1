/*
 * Runs a channel chat screen that joins a channel from an intent extra, shows a chat list, a map,
 * a voice-record button and an optional camera preview. The camera also records rolling video
 * segments and takes timed still shots. Those become uploads: single pictures, short frame videos
 * built from stills, and 15-second clips cut or joined with FFmpeg. Remote fleet requests arrive
 * through a presenter and are answered with status codes; hardware key presses map to the same
 * capture paths. A lifecycle observer registers listeners and the auto-upload timer on start and
 * resume, and removes them on stop. Most state sits in fields shared by the main-thread handler
 * and background executor tasks.
 */
package org.cyridor.hello.chatV2;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.ExifInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleEventObserver;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.jaeger.library.StatusBarUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventChannelContent;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.data.Send.CommonSendingMsg;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.data.chat.Action;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.PrivateLivePushModel;
import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.net.BaseBooleanResp;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.FleetLivePresenter;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.map.MapNaviFactory;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chat.utils.ActionGen;
import org.cyridor.hello.chatV2.view.MediaContract;
import org.cyridor.hello.databinding.ActivityConversationBinding;
import org.cyridor.hello.databinding.ConversationExitBinding;
import org.cyridor.hello.fleet.FleetNavigationHistoryDialog;
import org.cyridor.hello.fleet.FleetPreCallLiveDialog;
import org.cyridor.hello.fleet.FleetReceivePositionDialog;
import org.cyridor.hello.live.LiveBaseActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.liveV2.FleetDissolutionDialog;
import org.cyridor.hello.liveV2.LiveBottomMoreDialog;
import org.cyridor.hello.liveV2.LiveOnlineUserDialog;
import org.cyridor.hello.liveV2.model.LiveMyPushListResp;
import org.cyridor.hello.liveV2.view.ChatContractImpl;
import org.cyridor.hello.util.BaiduUtil;
import org.cyridor.hello.util.BarUtils;
import org.cyridor.hello.util.SystemSettingUIUtils;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.SensorListener;

public class ConversationAty extends LiveBaseActivity {
    /**
     * Filled once by the static block below. permCameraCheck needs every entry granted, so
     * storage, camera, microphone and both location permissions all gate opening the camera.
     */
    private static final String[] CAMERA_PERMISSION;
    private LiveBottomMoreDialog liveBottomMoreDialog;

    /**
     * One captured frame waiting to be combined into a short video; timestamp is the capture time
     * passed by the camera callback, which uploadGif treats as milliseconds.
     */
    private static class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

    /**
     * One finished recording segment as seen by videoCaptured; startTime and duration hold
     * seconds, after the callback's values are divided by 1000.
     */
    private static class Video {
        String path;
        long startTime;
        long duration;
    }


    /**
     * Starting value of currVideoType before any capture has been requested. The other type
     * constants are passed to captureVideo, stored in currVideoType, sent in the video upload body
     * and counted in the per-type counters.
     */
    private static final int TYPE_ERROR = -1;
    private static final int ROAD_FLEET = 3;                // 道路与车队
    private static final int ROAD_DAMAGE = 13;              // 路面破损
    private static final int ROAD_NEWS = 12;                // 路面突发事件
    private static final int ROAD_CONDITION_REPORT = 11;    // 路况上报
    private static final int REPORT_INFRINGE = 7;           // 举报违法
    private static final int ROAD_REPAIR = 14;              // 道路修缮
    private static final int TAKE_VIDEO = 10;
    /**
     * Rotation codes that getResolution stores in postRotate and produceGif passes to FFmpegUtil;
     * DOUBLE_CCW is sent as two CCW turns.
     */
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;

    static {

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        CAMERA_PERMISSION = permissions.toArray(new String[0]);
    }

    private ActivityConversationBinding binding;
    private String channelId;
    private RecycleP recyclePresenter;
    private MapExhibitionFragment mapFragment;
    /**
     * Set in ON_STOP when the camera was open, so the next ON_RESUME reopens it and then clears
     * the flag.
     */
    private boolean resumeCamera;
    /**
     * Read from the intent; when true, onCreate clicks the camera switcher once setup is done,
     * which goes through the normal permission flow.
     */
    private boolean startCamera;
    private Camera2Preview preview;
    private Handler handler;
    private FleetLivePresenter fleetLivePresenter;
    private DialogFragment fleetDissolutionDialog;
    private FleetReceivePositionDialog fleetReceivePositionDialog;
    private FleetPreCallLiveDialog fleetPreCallLiveDialog;

    /**
     * SWITCHING covers the gap between a tap on the switcher and startCamera or a permission
     * denial, and makes further taps and startPush do nothing during it.
     */
    private enum CameraState {CLOSED, SWITCHING, OPENED,}

    private CameraState cameraState = CameraState.CLOSED;

    /**
     * The constant's name() is the intent extra key, so callers must put the channel id under
     * "channelId".
     */
    public enum input {channelId}//define page arguments

    private android.os.Handler naviHandler = new android.os.Handler(Looper.getMainLooper());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(true); // 设置深色
        }
        BarUtils.setNavBarLightMode(this, true);

        // The observer is added before the layout and handler exist, but its events come only
        // after onCreate returns, so binding and handler are set by the time any case runs.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_START: {
                    JMLog.e("ccc on start === ");
                    // Registration on start is paired with unregistration in ON_STOP, so
                    // channel-name updates and key presses reach this screen only while it is
                    // visible.
                    Observable.getInstance().register(eventChannelContent);
                    BlueToothControl.getInstance().addKeyListener(peripheralCommandListener);
                }
                break;

                case ON_RESUME: {
                    JMLog.e("ccc on resume === ");
                    eventChannelContent.notifyBeforeData();

                    // Reopens a camera that ON_STOP closed; the flag is cleared first so a later
                    // resume does not reopen it again.
                    if (resumeCamera) {
                        resumeCamera = false;
                        startCamera();
                    }

                    // attachAutoUpload uses a compare-and-set, so calling it on every resume
                    // starts at most one timer until ON_STOP detaches it.
                    attachAutoUpload();
                    checkBle();

                    // When an upload finishes, its file is released to the cache cleaner. Frames
                    // still held in picList for a pending frame video are skipped, because
                    // produceGif will still read them.
                    Sender.getInstance().setFinishListener(path -> {
                        if (TextUtils.isEmpty(path) || cleanRunnable == null) {
                            return;
                        }

                        // Iterates over a copy so that background adds to picList during the loop
                        // do not disturb this scan.
                        for (PicInfo picInfo : new ArrayList<>(picList)) {
                            if (path.equals(picInfo.path)) {
                                return;
                            }
                        }

                        cleanRunnable.useOver(path);
                    });
                }
                break;

                case ON_STOP: {
                    JMLog.e("ccc on stop === ");
                    Observable.getInstance().unregister(eventChannelContent);
                    BlueToothControl.getInstance().removeKeyListener(peripheralCommandListener);

                    // Drops every pending handler task: video restarts, the 8-second postfix, the
                    // countdown and queued key actions.
                    handler.removeCallbacksAndMessages(null);
                    // Resets the capture-in-progress flag because its pending videoPostfixRunnable
                    // was just removed, so a new captureVideo after returning can start again.
                    postfixRecording.set(false);
                    detachAutoUpload();

                    // Must be checked before stopCamera, which sets the state to CLOSED.
                    if (cameraState == CameraState.OPENED) {
                        resumeCamera = true;
                    }

                    stopCamera();

                    // Frames waiting for a batch are dropped and all in-use marks are cleared, so
                    // cleanCache below may delete the files.
                    picList.clear();
                    cleanRunnable.clearAll();
                    Sender.getInstance().setFinishListener(null);

                    // 清空缓存
                    cleanCache();
                }
                break;

                default:

                    break;
            }
        });

        binding = ActivityConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        handler = new Handler();

        // With no channel id the screen cannot join anything, so it shows a toast and finishes
        // before any view setup or listener is wired.
        channelId = getIntent().getStringExtra(input.channelId.name());
        startCamera = getIntent().getBooleanExtra("startCamera", false);
        cameraPush = true;//设置可直播
        Log.d(">>>>", "startCamera:" + startCamera);
        if (TextUtils.isEmpty(channelId)) {
            ToastUtils.showShortToast(this, "进入频道失败");
            finish();
            return;
        }

        // Joins the channel over the network off the main thread; an ERRORCODE of "0" means
        // success, any other value finishes the screen on the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            if ("0".equals(NetWrapper.changeChannel(channelId, "").ERRORCODE)) {//加入频道
                // The chat switch and the replay of earlier channel data are delayed one second
                // after a successful join.
                handler.postDelayed(() -> {
                    ChannelManager.getInstance().switchChannelToChat();
                    eventChannelContent.notifyBeforeData(); //频道启动后通知before
                }, 1000);

            } else {
                handler.post(this::finish);
            }

        });

        binding.close.setOnClickListener(v -> onBackPressed());
        // Opens the online-user list for whatever channel ChannelManager reports as current at tap
        // time.
        binding.onlineList.setOnClickListener(v -> {
            ChatOnlineUserDialog dialog = new ChatOnlineUserDialog(ChannelManager.getInstance().getCurrGid(), LiveOnlineUserDialog.Type.ONLINE);
            dialog.show(getSupportFragmentManager(), "online");
        });

        //隐藏推入提示
        binding.remark.setVisibility(View.GONE);

        // Order matters: showMap creates mapFragment before registerListener hands it to
        // mediaContract, and initCameraSwitcher must set the click listener before performClick
        // can trigger it.
        initCamera();// 初始化摄像头
        permMap(); // 地图
        showMap();
        registerListener();


        initRecordHelper();
        initCameraSwitcher();
        initAngle();
        if (startCamera) binding.cameraSwitcher.performClick();

        VoiceManager.getInstance().playTip(107);

        //获取正在直播的信息
        listMyPushLive();

        // The history dialog gets navigate as its callback, so choosing an entry starts route
        // planning from the current location.
        binding.ivHistory.setOnClickListener(v -> {
            new FleetNavigationHistoryDialog(channelId, this::navigate).show(getSupportFragmentManager(), "");
        });
    }

    /**
     * Plans a route from the location returned by TracingRoute.requestPicLocation to the target's
     * lat/lng. If the navigation manager has not finished initialising, the user only gets a retry
     * toast and nothing is planned.
     */
    private void navigate(NavigationInfo info) {
        if (info == null) {
            return;
        }
        MapNaviFactory.getInstance().initRoutePlanNode();
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
            BaiduUtil.routePlanToNavi(this, new LatLng(tracingGpsInfo.getLat(), tracingGpsInfo.getLon()), new LatLng(info.lat, info.lng), null);
        } else {
            ToastUtils.showShortToast(this, "导航初始化中,请稍后重试");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only logs whether the app is exempt from battery optimisation; other
        // results are ignored here.
        if (requestCode == 1) {
            JMLog.e("battery = " + SystemSettingUIUtils.isIgnoringBatteryOptimizations(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters were attached with initBasePresenter in registerListener; releasing them here
        // pairs with that, and the recorder is stopped before it is released.
        releaseBasePresenter(recyclePresenter);
        releaseBasePresenter(fleetLivePresenter);
        mediaContract.recordOver();
        mediaContract.releaseRecord();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * True while a long-press recording is running, so the next finger-up ends it through
     * startRecord.
     */
    private boolean isLong = false;

    private void initRecordHelper() {
        // requestDisallowInterceptTouchEvent keeps the parent layout from taking over the gesture
        // while recording starts.
        binding.speakerBtn.setOnClickListener(v -> {
            binding.getRoot().requestDisallowInterceptTouchEvent(true);
            mediaContract.startRecord(false);
        });

        binding.speakerBtn.setOnLongClickListener(v -> {
            binding.getRoot().requestDisallowInterceptTouchEvent(true);
            isLong = true;
            mediaContract.startLongRecord(false, 0);
            return true;
        });

        // Returns false so the view still handles click and long-click; this listener only adds
        // the finger-up handling after a long press.
        binding.speakerBtn.setOnTouchListener((v, event) -> {
            if (((event.getAction() & event.getActionMasked()) == MotionEvent.ACTION_UP) && isLong) {
                isLong = false;
                mediaContract.startRecord(false);
            }
            return false;
        });
    }

    /**
     * Owns voice recording for the screen; registerListener binds it to the voice layout and map,
     * and onDestroy stops and releases it.
     */
    private final MediaContract mediaContract = new MediaContract();


    /**
     * Wires the chat list, the voice recorder and the fleet presenter. It must run after showMap,
     * because the recorder is given mapFragment.
     */
    private void registerListener() {
        // 聊天
        initBasePresenter(recyclePresenter = new RecycleP(new ChatContractImpl(
                this, binding.recyclerView, new ChatContractImpl.IChatContract() {
            @Override
            public void onAnchorLeave() {
                Log.d(">>>>", "onAnchorLeave");
                // Keeps a single dissolution dialog on screen when several anchor-leave events
                // arrive; its button finishes the screen.
                if (fleetDissolutionDialog != null && fleetDissolutionDialog.getDialog() != null && fleetDissolutionDialog.getDialog().isShowing()) {
                    return;
                }
                fleetDissolutionDialog = new FleetDissolutionDialog(3, v -> finish());
                fleetDissolutionDialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void onSignOut(String signOutID) {
                Log.d(">>>>", "onSignOut");
            }

            @Override
            public void onReceiveZan(int num) {

            }

            @Override
            public void onSignIn(String signInId) {

            }
        })));

        mediaContract.contract(this, binding.voiceLayout, mapFragment);
        // Greys out and disables the speaker button whenever the recorder reports it is
        // unavailable, and restores the shaped background when it becomes available.
        mediaContract.setNormalRecordButtonStateListener(open -> {
            if (open) {
                binding.speakerBtn.setBackgroundResource(R.drawable.shape_bg_speaker);
                binding.speakerBtn.setEnabled(true);
            } else {
                binding.speakerBtn.setBackgroundColor(Color.parseColor("#BDBDBD"));
                binding.speakerBtn.setEnabled(false);
            }
        });

        // 出call
        initBasePresenter(fleetLivePresenter = new FleetLivePresenter(new FleetLivePresenter.IActions() {
            @Override
            public void onAction(BaseInfo<Action> info) {
                Log.d(">>>>", "actionPresenter:" + info.msgObj.actionType);
                // Reply codes sent back for a photo request: 1 when the camera is not open, 3 when
                // there is no preview view, 0 with capture=true when a shot is taken, and 2 while
                // another request is still pending.
                if ("photo".equals(info.msgObj.actionType)) {
                    int code = 2;
                    boolean capture = false;
                    // A closed camera also clears any pending request, so the next photo request
                    // is treated as fresh.
                    if (cameraState != CameraState.OPENED) {
                        code = 1;
                        fleetCaptureAction.set(null);
                        AppProfile.getInstance().send(ActionGen.gen(info, code, capture));
                        return;
                    }

                    // Only one photo request may be in flight; compareAndSet succeeds only when no
                    // action is stored. The stored action's time starts its 15-second timeout.
                    if (fleetCaptureAction.compareAndSet(null, info.msgObj)) {
                        fleetCaptureAction.get().time = System.currentTimeMillis();
                        if (preview == null) {
                            code = 3;
                        } else {
                            // fleetNeed tells picCaptured that the next picture answers this
                            // request and must be uploaded as type 3 with its action id.
                            fleetNeed.set(true);
                            preview.capturePic();
                            code = 0;
                            capture = true;
                        }
                    } else if (System.currentTimeMillis() - fleetCaptureAction.get().time > 15000) {
                        Log.d(">>>>", "timeout");
                        fleetCaptureAction.set(info.msgObj);
                        fleetCaptureAction.get().time = System.currentTimeMillis();
                        if (preview == null) {
                            code = 3;
                        } else {
                            fleetNeed.set(true);
                            preview.capturePic();
                            code = 0;
                            capture = true;
                        }
                    } else {
                        Log.d(">>>>", "capturing...");
                    }

                    AppProfile.getInstance().send(ActionGen.gen(info, code, capture));
                } else if ("video".equals(info.msgObj.actionType)) {
                    // A video request within 25 seconds of the last accepted one is answered with
                    // code 2; an older one is cleared and a new capture is tried.
                    if (fleetVideoAction != null) {
                        // 忽略
                        if (System.currentTimeMillis() - fleetVideoAction.time <= 25 * 1000) {
                            AppProfile.getInstance().send(ActionGen.gen(info, 2, false));
                            return;
                        }
                        // over time
                        fleetVideoAction = null;
                    }

                    // captureVideo sends the reply codes for video requests itself and records the
                    // action for uploadVideo.
                    captureVideo(ROAD_FLEET, info);
                }
            }

            @Override
            public void onPreCallLive(BaseInfo<Void> info) {
                Log.d(">>>>", "onPreCallLive");
                // Asks the user only when this device is not already pushing a live stream; any
                // dialog still showing is dismissed first so only one is shown.
                if (!isStreaming()) { // 本人没有直播
                    if (fleetPreCallLiveDialog != null && fleetPreCallLiveDialog.isShowing()) {
                        fleetPreCallLiveDialog.dismiss();
                    }
                    fleetPreCallLiveDialog = FleetPreCallLiveDialog.newInstance();
                    // Answers the request with status 1 for accept or 0 for decline, tagged with
                    // the request's traceId. Accepting also closes the local camera if it is open.
                    fleetPreCallLiveDialog.setCallback(result -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("status", result ? 1 : 0);
                        AppProfile.getInstance().send(CommonSendingMsg.genMsg(map, info.traceId));
                        if (result && cameraState == CameraState.OPENED) { // 已打开摄像头
                            stopCamera();
                        }
                    });
                    fleetPreCallLiveDialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void startLivePush(PrivateLivePushModel info) {
                Log.d(">>>>", "livePush:" + info.pushUrl + "\n" + info.pullUrl);
                // Ignores a push request while a stream is already running.
                if (!isStreaming()) {
                    startPush(info.pushUrl);
                }
            }

            @Override
            public void stopLivePush(Integer liveId) {
                stopPush();
            }

            @Override
            public void navigation(NavigationInfo info) {
                Log.d(">>>>", "3333");

                if (info == null) {
                    return;
                }

                // Each incoming position replaces the stored dialog. View route draws a route on
                // the map from the current location; navigate starts turn-by-turn planning.
                fleetReceivePositionDialog = FleetReceivePositionDialog.newInstance(info, new FleetReceivePositionDialog.Callback() {
                    @Override
                    public void viewRoute(NavigationInfo info) {
                        Log.d(">>>>", "2222");

                        if (info == null) {
                            return;
                        }

                        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
                        mapFragment.viewRoute(new LatLng(tracingGpsInfo.getLat(), tracingGpsInfo.getLon()), new LatLng(info.lat, info.lng));
                    }

                    @Override
                    public void navigation(NavigationInfo info) {
                        ConversationAty.this.navigate(info);
                    }
                });
                fleetReceivePositionDialog.show(getSupportFragmentManager(), "");
            }
        }));

        // Creates a position dialog with no target and the same two callbacks; the navigation
        // callback above replaces it when a real position arrives.
        fleetReceivePositionDialog = FleetReceivePositionDialog.newInstance(null, new FleetReceivePositionDialog.Callback() {
            @Override
            public void viewRoute(NavigationInfo info) {
                Log.d(">>>>", "2222");

                if (info == null) {
                    return;
                }

                TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
                mapFragment.viewRoute(new LatLng(tracingGpsInfo.getLat(), tracingGpsInfo.getLon()), new LatLng(info.lat, info.lng));
            }

            @Override
            public void navigation(NavigationInfo info) {
                ConversationAty.this.navigate(info);
            }
        });
    }

    @Override
    protected void startPush(String pushUrl) {
        // Runs on the main thread because it changes views and may be called from network
        // callbacks.
        AppExecutors.getInstance().mainThread().post(() -> {
            // Streaming is not started while the local recorder camera is opening or open.
            if (cameraState == CameraState.SWITCHING) { // 切换中
                return;
            }

            if (cameraState == CameraState.OPENED) { // 以经开启
                return;
            }

            // Only the first push URL is kept and the push settings are set up once; later calls
            // just resume pushing.
            if (TextUtils.isEmpty(this.pushUrl)) {
                this.pushUrl = pushUrl;
                initPushSetting();
            }

            resumePush();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.glSurfaceView.getLayoutParams();
            int width = binding.flPreview.getWidth();
            int height = binding.flPreview.getHeight();
            Log.d(">>>>", "wh:" + width + ", " + height);
            // Fits a 4:3 (height to width) box inside the preview frame. Example: 1080x1920 gives
            // 1920/1080 ≈ 1.78 > 1.333, so height becomes 1440; 1080x1200 gives 1.11, so width
            // becomes 900.
            float ratio = 1.3333334f;
            if ((height * 1.0 / width) > ratio) {
                height = (int) (width * ratio);
            } else {
                width = (int) (height / ratio);
            }
            params.width = width;
            params.height = height;
            binding.glSurfaceView.setLayoutParams(params);

            binding.glSurfaceView.setVisibility(View.VISIBLE);
            // While streaming the camera switcher is hidden; stopPush shows it again.
            binding.cameraSwitcher.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected void stopPush() {
        // Runs the base class stop first, then restores the views on the main thread.
        super.stopPush();
        AppExecutors.getInstance().mainThread().post(() -> {
            binding.glSurfaceView.setVisibility(View.GONE);
            binding.cameraSwitcher.setVisibility(View.VISIBLE);
        });

    }

    private void listMyPushLive() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            LiveMyPushListResp resp = NetWrapper.listMyPushLive();
            // Resumes the first live stream the server lists for this user, if any. The streaming
            // check is repeated on the main thread because startLivePush may have started one in
            // the meantime.
            if ("0".equals(resp.ERRORCODE) && resp.RESULT != null && !resp.RESULT.isEmpty()) {
                Log.d(">>>>", "listMyPushLive");
                String pushUrl = resp.RESULT.get(0).pushUrl;
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (!isStreaming()) {
                        startPush(pushUrl);
                    }
                });
            }
        });
    }

    private void initCameraSwitcher() {
        binding.cameraSwitcher.setOnClickListener(v -> {
            // Taps while switching are ignored so the camera is not opened twice.
            if (cameraState == CameraState.SWITCHING) { // 切换中
                return;
            }

            if (cameraState == CameraState.OPENED) { // 以经开启
                // With the camera open, a tap opens the capture menu instead, shown only if it is
                // not already attached. CLOSE shuts the camera; any other choice records a clip of
                // that type.
                if (liveBottomMoreDialog == null || !liveBottomMoreDialog.isAdded()) {
                    liveBottomMoreDialog = new LiveBottomMoreDialog(type -> {
                        if (type == LiveBottomMoreDialog.CaptureType.CLOSE) {
                            liveBottomMoreDialog.dismiss();
                            liveBottomMoreDialog = null;
                            stopCamera();
                        } else {
                            captureVideo(type.value, null);
                        }
                    });
                    liveBottomMoreDialog.show(getSupportFragmentManager(), "more");
                }
                return;
            }

            // 更新切换状态
            cameraState = CameraState.SWITCHING;
            binding.cameraSwitcher.setDrawableTop(R.drawable.camera_opened);
            binding.cameraSwitcher.setText("已开启备证记录仪");

            if (permCameraCheck()) {
                // Prepares file storage on a background thread while the camera starts on the main
                // thread.
                AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(this));
                startCamera();
            } else {
                permCameraRequire();
            }
        });
    }

    @Override
    protected GLSurfaceView getPreview() {
        return binding.glSurfaceView;
    }

    /**
     * Requests location and phone-state permissions for the map. Denial only shows a toast; the
     * map is still shown with less accurate positions.
     */
    private void permMap() {
        ArrayList<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permList.add(Manifest.permission.READ_PHONE_STATE);
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                ToastUtils.showShortToast(ConversationAty.this, "未授权gps, 定位会不准确");
            }
        };
        PermissionUtils.requestPermission(this, listener, permList.toArray(new String[0]));
    }

    private void showMap() {
        // Creates the fragment once and reuses it; isAdded below keeps a second add from happening
        // when this runs again.
        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newInstance();
            mapFragment.setRootView(binding.getRoot());
        }

        mapFragment.setUserInfoListener(new MapExhibitionFragment.UserInfoListener() {
            @Override
            public void showUserInfo(String accountID) {
                new ChatUserInfoDialog(accountID, ChannelManager.getInstance().getCurrGid()).show(getSupportFragmentManager(), "user-info");
            }

            @Override
            public void showSosInfo(String accountID) {

            }
        });

        binding.showArea.setVisibility(View.VISIBLE);

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, at the cost of the change being lost if the state is restored.
        if (!mapFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(binding.showArea.getId(), mapFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Removes the map fragment if one exists and hides its container; the container is hidden even
     * when there is no fragment.
     */
    private void hideMap() {
        if (mapFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mapFragment)
                    .commitAllowingStateLoss();
        }

        binding.showArea.setVisibility(View.GONE);
    }

    //----------------------------------------- bluetooth related -------------------------------------
    private void checkBle() {
        // Auto-connect is tried only with coarse location granted. The adapter check runs on a
        // background thread, and connection is attempted only when Bluetooth is on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                if (((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter().isEnabled()) {
                    BlueToothControl.getInstance().autoConnectIfPossible(this);
                }
            });
        }
    }

    /**
     * Maps a device key action to the work it triggers. A null or missing entry means the key is
     * ignored by peripheralCommandListener; the empty lambdas accept the key but do nothing.
     */
    private final HashMap<JMDeviceFunc.ActionEnum, Runnable> actionMap = new HashMap<JMDeviceFunc.ActionEnum, Runnable>() {{
        put(JMDeviceFunc.ActionEnum.OK, null);
        put(JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN, () -> {

        });
        put(JMDeviceFunc.ActionEnum.DRIVING_COMPANION, () -> {

        });
        put(JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM, () -> {

        });
        put(JMDeviceFunc.ActionEnum.ROAD_CONDITION, () -> captureVideo(ROAD_CONDITION_REPORT, null));
        put(JMDeviceFunc.ActionEnum.ROAD_NEWS, () -> captureVideo(ROAD_NEWS, null));
        put(JMDeviceFunc.ActionEnum.REPORT_INFRINGE, () -> captureVideo(REPORT_INFRINGE, null));
        put(JMDeviceFunc.ActionEnum.ROAD_DAMAGE, () -> captureVideo(ROAD_DAMAGE, null));
        put(JMDeviceFunc.ActionEnum.ROAD_REPAIR, () -> captureVideo(ROAD_REPAIR, null));
        // Switches back to the previous channel; the result callback ignores its argument.
        put(JMDeviceFunc.ActionEnum.PREVIOUS_CHANNEL, () -> ChannelManager.getInstance().switchChannelPrevious(s -> {
        }));
        put(JMDeviceFunc.ActionEnum.FOLLOW_SHORTCUT, () -> {
            // Toggles the current channel's favourite state: it asks the server whether the
            // channel is a favourite, then removes or adds it. Each outcome is shown as a toast on
            // the main thread.
            AppExecutors.getInstance().networkIO().execute(() -> {
                String currChannel = ChannelManager.getInstance().getCurrGid();
                if (TextUtils.isEmpty(currChannel)) {//当前频道为空则不请求
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ConversationAty.this, "当前不在频道内"));
                    return;
                }

                BaseBooleanResp resp = NetWrapper.isFavorChannel(currChannel);
                if ("0".equals(resp.ERRORCODE)) {
                    if (resp.RESULT) {
                        BaseResp removeResp = NetWrapper.unfavorChannel(currChannel);
                        AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ConversationAty.this, "0".equals(removeResp.ERRORCODE) ? "取消收藏频道成功" : removeResp.MESSAGE));
                    } else {
                        BaseResp addfavorResp = NetWrapper.favorChannel(currChannel);
                        AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ConversationAty.this, "0".equals(addfavorResp.ERRORCODE) ? "收藏频道成功" : addfavorResp.MESSAGE));
                    }
                } else {
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ConversationAty.this, resp.MESSAGE));
                }
            });

        });

    }};
    private boolean waitingOver = false;
    /**
     * Receives key codes from the Bluetooth device. Actions are posted to handler, so the capture
     * code they call runs on the main thread.
     */
    private final Consumer<String> peripheralCommandListener = keyCode -> {
        if (handler == null) {
            return;
        }

        JMDeviceFunc.ActionEnum action = JMDeviceFunc.keyCode2ActionEnum(keyCode, false);
        if (action == null) {
            return;
        }

        // RT_PLAY returns here, so the RT_PLAY test further down never matches it.
        if (action == JMDeviceFunc.ActionEnum.RT_PLAY) {
            JMLog.e("err : not join channel, waiting");
            return;
        }

        Runnable actionRunnable = actionMap.get(action);
        if (actionRunnable != null) {
            if (action == JMDeviceFunc.ActionEnum.NO_RT_PLAY || action == JMDeviceFunc.ActionEnum.RT_PLAY) {
                waitingOver = true;
            }

            // Both branches post the same runnable; the only extra effect of OVER is clearing
            // waitingOver.
            if (action == JMDeviceFunc.ActionEnum.OVER && waitingOver) {
                waitingOver = false;
                handler.post(actionRunnable);
            } else {
                handler.post(actionRunnable);
            }
        }
    };
    //-------------------------------------------------------------------------------------------

    private final EventChannelContent eventChannelContent = new EventChannelContent.Builder().observerAll((type, key, content) -> {
        JMLog.e("cccc " + type + key + content);
        // Only the channel-name event with key "hz" is handled, and an empty name leaves the
        // current title unchanged.
        if ("hz".equals(key) && type == EventChannelContent.TYPE_CHANNEL_GN) { // 切换频道时,如果已经返回频道名,则更新
            if (!StringUtils.isEmpty(content)) {
                binding.title.setText(content);
            }
        }
    }).type(EventChannelContent.TYPE_CHANNEL_GN)
            .notifyOnUi()
            .build();
    //--------------------------------------------- camera ----------------------------------------
    private void initCamera() {
        // The camera preview is the texture view from the layout; every camera call goes through
        // this reference.
        preview = binding.cameraTextureview;
    }

    private boolean permCameraCheck() {
        return PermissionUtils.hasPermission(this, CAMERA_PERMISSION);
    }

    /**
     * The permission dialog explains the four permission groups first and only then starts the
     * system request; a denial puts the switcher back to closed.
     */
    private void permCameraRequire() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(ConversationAty.this));

                startCamera();
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                cameraState = CameraState.CLOSED;
                binding.cameraSwitcher.setDrawableTop(R.drawable.camera_closed);
                binding.cameraSwitcher.setText("已关闭备证记录仪");
            }
        };

        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(this, listener, CAMERA_PERMISSION, true, new PermissionUtils.TipInfo("提示:", "录制视频需要允许 摄像头,录音,存储和定位权限 才可开始录制", "暂时不用", "打开权限")), "camera", "gps", "mic", "storage")
                .show(getSupportFragmentManager(), "cameragpsmicstorage");
    }


    /**
     * Starts the preview and recording callbacks, marks the camera open, drops any stale fleet
     * photo request and starts the tilt check. With no preview nothing here runs.
     */
    private void startCamera() {
        if (preview != null) {
            preview.setVisibility(View.VISIBLE);
            preview.start(false); // 开启镜头
            // The listener receives pictures, frame shots and recorded segments; cameraOpened
            // starts the one-minute segment loop.
            preview.setListener(cameraResultListener);
            cameraState = CameraState.OPENED;
            fleetCaptureAction.set(null);
            startAngleCheck();
        }
    }

    /**
     * The switcher shows closed even when there is no preview; the camera work below runs only
     * when a preview exists.
     */
    private void stopCamera() {
        binding.cameraSwitcher.setDrawableTop(R.drawable.camera_closed);
        binding.cameraSwitcher.setText("已关闭备证记录仪");
        if (preview != null) {
            preview.stopAll();
            // Cancels the pending segment restart so no recording is started after the camera is
            // closed.
            handler.removeCallbacks(normalVideoRecordRunnable);
            preview.setVisibility(View.GONE);
            cameraState = CameraState.CLOSED;
            fleetCaptureAction.set(null);
            stopAngleCheck();
        }
    }

    /**
     * Cache cleaner shared by all capture paths. Files marked with inUse are kept until the
     * matching useOver; the limits are passed as given to the builder.
     */
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder()
            .forTime(3)
            .forNum(100)
            .forSize(1024 * 1024)
            .build();

    /**
     * Runs the cleaner on the disk executor; called after each recorded segment and on stop.
     */
    private void cleanCache() {
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }


    /**
     * Frames collected for the next frame video; gifFrameCaptured empties it when a batch is full.
     */
    private final List<PicInfo> picList = new ArrayList<>();
    /**
     * normalNeed, gifNeed and fleetNeed are one-shot flags: a trigger sets one before asking for a
     * picture, and the capture callback clears it with compareAndSet, so each request leads to at
     * most one upload.
     */
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);
    private final AtomicBoolean fleetNeed = new AtomicBoolean(false);
    /**
     * Pending remote photo request; null means none. onAction, startCamera, stopCamera and
     * picCaptured clear or set it.
     */
    private final AtomicReference<Action> fleetCaptureAction = new AtomicReference<>();
    /**
     * Last accepted remote video request; uploadVideo reads its action id and clears it, and
     * onAction uses its time for the 25-second guard.
     */
    private Action fleetVideoAction = null;

    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {
        @Override
        public void picCaptured(final String path, final long time) {
            // A fleet request wins over a normal timed shot: only one flag is consumed per
            // picture. The action id is read before the request is cleared, so the upload still
            // carries it.
            if (!TextUtils.isEmpty(path) && fleetNeed.compareAndSet(true, false)) {
                final Action captureAction = fleetCaptureAction.get();
                final String aid = captureAction == null ? null : captureAction.actionID;
                fleetCaptureAction.set(null);
                AppExecutors.getInstance().networkIO().execute(() -> {
                    cleanRunnable.inUse(path);
                    Log.d(">>>>", "bingo:" + path + "aid:" + aid);
                    upload(path, aid, 3);
                });
            } else if (!TextUtils.isEmpty(path) && normalNeed.compareAndSet(true, false)) {
                AppExecutors.getInstance().networkIO().execute(() -> {
                    cleanRunnable.inUse(path);
                    upload(path, null, 2);
                });
            }
        }

        @Override
        public void gifFrameCaptured(String path, long time) {
            // Frames are added on a background thread. Once the list reaches the frame count from
            // MtUserInfo, it is copied, emptied and turned into a video. Example: with a count of
            // 5, the fifth frame builds a batch of five.
            if (!TextUtils.isEmpty(path) && gifNeed.compareAndSet(true, false)) {
                AppExecutors.getInstance().networkIO().execute(() -> { // common io
                    cleanRunnable.inUse(path);
                    picList.add(new PicInfo(path, time));
                    if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                        final List<PicInfo> batch = new ArrayList<>(picList);
                        picList.clear();
                        produceGif(batch);
                    }
                });
            }
        }

        @Override
        public void cameraErr(String msg) {
        }

        @Override
        public void videoCaptured(final String path, long videoStartTime, long time) {
            // Each finished segment schedules the next restart in 60 seconds, so recording rolls
            // into one-minute segments until captureVideo removes the pending restart.
            startVideoRecordLoop();
            cleanCache();

            if (!TextUtils.isEmpty(path)) {
                // The last list entry is taken before the new segment is added, so it is the
                // segment recorded just before this one.
                final Video previous = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);

                // Milliseconds become seconds. Example: start 5,000,000 and length 20,000 give
                // startTime 5000, duration 20 and timeFinishSec 5020.
                final long actualStartTime = videoStartTime / 1000;
                final long actualDuration = time / 1000;
                final long timeFinishSec = actualStartTime + actualDuration;
                Video video = new Video();
                video.path = path;
                video.startTime = actualStartTime;
                video.duration = actualDuration;
                videoList.add(video);

                JMLog.i("ccc new video " + path + " " + actualStartTime + " " + actualDuration);

                // Only a segment ended by videoPostfixRunnable is cut or joined for upload;
                // ordinary one-minute segments are just kept in videoList.
                if (isNeedCut) {
                    isNeedCut = false;

                    FileUtils.Path pathTmp = FileUtils.Path.getInstance(ConversationAty.this).dir("tmp")
                            .dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
                    // Uploaded clips are 15 seconds: an exact segment is sent as is, a longer one
                    // is trimmed and a shorter one is padded from the previous segment.
                    if (actualDuration == 15) {
                        uploadVideo(path, timeFinishSec);
                    } else if (actualDuration > 15) {
                        final String outPath = pathTmp.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
                        JMLog.i("ccc cut : " + outPath);
                        if (cleanRunnable != null) {
                            cleanRunnable.inUse(path);
                            cleanRunnable.inUse(outPath);
                        }
                        // Keeps the last 15 seconds. Example: a 20-second segment gives offset 5
                        // and length 15. Both files stay marked in use until FFmpeg ends.
                        FFmpegCmd.execute(
                                FFmpegUtil.cutVideo(path, (int) (actualDuration - 15), 15f, outPath),
                                new OnHandleListener() {
                                    @Override
                                    public void onBegin() {

                                    }

                                    @Override
                                    public void onProgress(int progress, int duration) {

                                    }

                                    @Override
                                    public void onMsg(String msg) {

                                    }

                                    // The cut clip is uploaded after FFmpeg finishes, whatever the
                                    // result code.
                                    @Override
                                    public void onEnd(int resultCode, String resultMsg) {
                                        JMLog.i("ffmpeg exe :  " + resultCode + " " + resultMsg);
                                        uploadVideo(outPath, timeFinishSec);
                                        if (cleanRunnable != null) {
                                            cleanRunnable.useOver(path);
                                            cleanRunnable.useOver(outPath);
                                        }
                                    }
                                });
                    } else {
                        // With no earlier segment there is nothing to pad from, so the short clip
                        // is uploaded unchanged.
                        if (previous == null) {
                            uploadVideo(path, timeFinishSec);
                        } else {
                            // 从上一段视频末尾截取不足的部分, 与本段拼接成15秒
                            long currentTime = System.currentTimeMillis();
                            String configFile = pathTmp.file("cfg_" + System.currentTimeMillis() + ".txt").gen();
                            String midFile = pathTmp.file("mid_" + currentTime + ".mp4").gen();
                            String targetFile = pathTmp.file("target_" + currentTime + ".mp4").gen();
                            // Takes the tail of the previous segment so the two add up to 15
                            // seconds. Example: previous 60 s and current 10 s give offset
                            // 60-15+10=55 and length 5.
                            String[] cutCmd = FFmpegUtil.cutVideo(previous.path, (int) (previous.duration - 15 + actualDuration), (int) (15 - actualDuration), midFile);

                            List<String> files = new ArrayList<>();
                            files.add(midFile);
                            files.add(path);
                            // The list file names the tail first and then the new segment, so the
                            // joined clip keeps time order.
                            FileUtils.createListFile(configFile, files);
                            String[] joinCmd = FFmpegUtil.jointVideo(configFile, targetFile);
                            if (cleanRunnable != null) {
                                cleanRunnable.inUse(configFile);
                                cleanRunnable.inUse(midFile);
                                cleanRunnable.inUse(path);
                                cleanRunnable.inUse(targetFile);
                            }
                            List<String[]> cmd = new ArrayList<>();
                            cmd.add(cutCmd);
                            cmd.add(joinCmd);
                            // The cut and join run as one command list, so the join starts only
                            // after the tail file has been written.
                            FFmpegCmd.execute(cmd, new OnHandleListener() {
                                @Override
                                public void onBegin() {

                                }

                                @Override
                                public void onProgress(int progress, int duration) {

                                }

                                @Override
                                public void onMsg(String msg) {

                                }

                                // targetFile is not released here; it stays marked in use after
                                // its upload is handed to Sender.
                                @Override
                                public void onEnd(int resultCode, String resultMsg) {
                                    JMLog.i("ccc 1 " + resultCode + " " + resultMsg);
                                    if (cleanRunnable != null) {
                                        cleanRunnable.useOver(configFile);
                                        cleanRunnable.useOver(midFile);
                                        cleanRunnable.useOver(path);
                                    }
                                    uploadVideo(targetFile, timeFinishSec);
                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void cameraOpened() {
            // The first segment restart is scheduled once the camera reports it is open.
            startVideoRecordLoop();
        }
    };

    /**
     * When needPostRotate is set, produceGif rotates frames by postRotate, which getResolution
     * overwrites on each call.
     */
    private boolean needPostRotate = false;
    private int postRotate = -1; //1 cw, 2 ccw, 3 double ccw

    /**
     * Returns half the frame size as "w:h" for FFmpeg scaling, swapping width and height for 90°
     * and 270° orientation. Example: 4000x3000 with 90° gives "1500:2000". It stays "-1:-1" when
     * the size is missing or not positive, or reading fails.
     */
    private String getResolution(String file) {
        int width;
        int height;

        String resolution = "-1:-1";
        try {
            Map<String,String> exifInfo = MtExifUtil.readExif(file);
            width = StringUtils.strToInt(exifInfo.get("imageWidth"));
            height = StringUtils.strToInt(exifInfo.get("imageHeigh"));
            int angle = StringUtils.strToInt(exifInfo.get("orientation"));

            if (width > 0 && height > 0) {
                // As a side effect each orientation case sets postRotate; the default case resets
                // it to -1 so no rotation is applied.
                if (angle == ExifInterface.ORIENTATION_ROTATE_90) {
                    postRotate = CW;
                    resolution = (height / 2) + ":" + (width / 2);
                } else if (angle == ExifInterface.ORIENTATION_ROTATE_270) {
                    postRotate = CCW;
                    resolution = (height / 2) + ":" + (width / 2);
                } else if (angle == ExifInterface.ORIENTATION_ROTATE_180) {
                    resolution = (width / 2) + ":" + (height / 2);
                    postRotate = DOUBLE_CCW;
                } else {
                    resolution = (width / 2) + ":" + (height / 2);
                    postRotate = -1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resolution;
    }

    /**
     * Scales every frame to the size of the first frame, then encodes the stills into one video
     * and uploads it once FFmpeg ends. All outputs go into a tmp folder named for the current day
     * and hour.
     */
    private void produceGif(final List<PicInfo> frames) {

        FileUtils.Path path = FileUtils.Path.getInstance(this).dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));

        List<String[]> cmd = new ArrayList<>();
        // The first frame decides size and rotation for the whole batch, so frames are expected to
        // share that orientation.
        final String destinatedResolution = getResolution(frames.get(0).path);
        for (PicInfo info : frames) {
            String[] picCmd;
            File file = new File(info.path);
            String imgFile = file.getAbsolutePath();

            // Frames are written as img_img0.jpg, img_img1.jpg and so on in list order; the
            // encoder below reads them through the "img_" prefix.
            String desFile = path.file("img_img" + frames.indexOf(info) + ".jpg").gen();
            // Rotation is applied only when needPostRotate is set and getResolution found a
            // rotation; otherwise the frames are only scaled.
            if (needPostRotate && postRotate != -1) {
                if (postRotate == DOUBLE_CCW) {
                    picCmd = FFmpegUtil.scaleAndRotateRotateImg(imgFile, destinatedResolution, CCW, CCW, desFile);
                } else {
                    picCmd = FFmpegUtil.scaleAndRotateImg(imgFile, destinatedResolution, postRotate, desFile);
                }
            } else {
                picCmd = FFmpegUtil.scaleImg(imgFile, destinatedResolution, desFile);
            }

            cmd.add(picCmd);
        }

        long time = System.currentTimeMillis() / 1000;
        String combinedPath = path.file("vid_cbd_" + time + ".mp4").gen();
        String rotatedPath = path.file("vid_rtd_" + time + ".mp4").gen();
        // The still frames just written are turned into combinedPath, which is the file later
        // uploaded.
        String[] videoCmd = FFmpegUtil.pictureToVideoX264(path.file("img_").gen(), 2, combinedPath);

        // The video command is last in the list, so it runs after every frame has been scaled.
        cmd.add(videoCmd);
        if (cleanRunnable != null) {
            cleanRunnable.inUse(combinedPath);
            cleanRunnable.inUse(rotatedPath);
            cleanRunnable.inUse(combinedPath);
        }

        FFmpegCmd.execute(cmd, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int duration) {

            }

            @Override
            public void onMsg(String msg) {

            }

            // Releases the source frames and outputs, then uploads the combined video regardless
            // of the result code.
            @Override
            public void onEnd(int resultCode, String resultMsg) {
                for (PicInfo info : frames) {
                    if (cleanRunnable != null) cleanRunnable.useOver(info.path);
                }

                if (cleanRunnable != null) {
                    cleanRunnable.useOver(combinedPath);
                    cleanRunnable.useOver(rotatedPath);
                }
                uploadGif(combinedPath, frames);
            }
        });
    }

    /**
     * Reporter with an empty body, passed nowhere in this class.
     */
    private final UploadRuleRunnable.Reporter report = new UploadRuleRunnable.Reporter() {
        @Override
        public void report(boolean trigger, boolean lastLocateSucc, boolean nowLocateSucc, int nearGpsNum) {

        }
    };

    /**
     * Keeps attach and detach from running twice, since ON_RESUME and ON_STOP can each come more
     * than once.
     */
    private final AtomicBoolean isTriggerAttached = new AtomicBoolean(false);
    UploadRuleRunnable normalRule;
    UploadRuleRunnable gifRule;
    private Future<?> future;

    private void attachAutoUpload() {
        if (isTriggerAttached.compareAndSet(false, true)) {

            JMLog.i("attach auto");
            StringBuffer buffer = new StringBuffer();
            // The gap list is joined with "|" only for the debug log.
            MtUserInfo.getInstance().getCamGap().forEach(item -> buffer.append(item).append("|"));
            Log.d(">>>>", "attachAutoUpload:" + MtUserInfo.getInstance().getCamDis() + ", " + buffer.toString());
            // Two rules, one for single shots and one for frame shots, each built from the user's
            // gap and distance settings. When a rule fires, it sets its flag and asks the preview
            // for that kind of picture.
            normalRule = new UploadRuleRunnable(MtUserInfo.getInstance().getCamGap(), MtUserInfo.getInstance().getCamDis(), () -> {
                if (preview != null) {
                    Log.d(">>>>", "normalRule trigger");
                    normalNeed.set(true);
                    preview.capturePic(true, false);
                }
            }, "normal");

            gifRule = new UploadRuleRunnable(MtUserInfo.getInstance().getGifGap(), MtUserInfo.getInstance().getGifDis(), () -> {
                if (preview != null) {
                    gifNeed.set(true);
                    preview.capturePic(false, true);
                }
            }, "gif");

            // Both rules are checked once a second after a one-second delay, in the same task, so
            // they never run at the same time.
            future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    normalRule.run();
                    gifRule.run();
                }
            }, 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the rule timer and allows a later attach; if nothing is attached, nothing happens.
     */
    private void detachAutoUpload() {
        if (isTriggerAttached.compareAndSet(true, false)) {
            JMLog.i("detach auto");
            if (future != null) {
                future.cancel(true);
                future = null;
            }
        }
    }

    /**
     * True from the moment captureVideo accepts a request until videoPostfixRunnable has run, so
     * overlapping requests get code 2.
     */
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);
    private int currVideoType = TYPE_ERROR;
    /**
     * Runs 8 seconds after captureVideo: it marks the next segment for cutting and restarts
     * recording, which makes the current segment end and arrive in videoCaptured.
     */
    private final Runnable videoPostfixRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                isNeedCut = true;
                normalVideoRecordRunnable.run();
                postfixRecording.set(false);
            }
        }
    };

    // re-start the recorder
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };

    private void startVideoRecordLoop() {
        if (handler != null && preview != null) {
            handler.postDelayed(normalVideoRecordRunnable, 60 * 1000);
        }
    }

    /**
     * Every segment reported in videoCaptured is added here; only the last entry is read, as the
     * padding source for a short clip.
     */
    private final List<Video> videoList = new ArrayList<>();

    /**
     * Per-type counts of uploaded clips, incremented on the main thread after each video upload.
     */
    private int reportInfringe = 0;
    private int takeVideo = 0;
    private int roadConditionReport = 0;
    private int roadNews = 0;
    private int roadDamage = 0;
    private int roadRepair = 0;

    private boolean isNeedCut = false;

    /**
     * Starts an evidence clip of the given type. A remote request gets code 1 when the camera is
     * closed, 0 when accepted, 2 when a clip is already in progress and 3 with no handler.
     */
    private void captureVideo(int type, BaseInfo<Action> videoAction) {
        if (cameraState != CameraState.OPENED) {
            // 备证录制仪未开启
            VoiceManager.getInstance().playTip(25);
            if (videoAction != null) {
                AppProfile.getInstance().send(ActionGen.gen(videoAction, 1, false));
                fleetVideoAction = null;
            }
            return;
        }

        if (handler != null) {
            // Cancels the rolling restart so the 8-second postfix decides when the current segment
            // ends.
            handler.removeCallbacks(normalVideoRecordRunnable);

            // Only one clip runs at a time; the type is stored for uploadVideo and the counters.
            if (postfixRecording.compareAndSet(false, true)) {
                currVideoType = type;
                handler.postDelayed(videoPostfixRunnable, 8 * 1000);
                if (type == REPORT_INFRINGE) {
                    VoiceManager.getInstance().playTip(11);//举报隐私 异步
                } else {
                    VoiceManager.getInstance().playTip(10);
                }
                if (videoAction != null) {
                    AppProfile.getInstance().send(ActionGen.gen(videoAction, 0, true));
                    // Stores the accepted remote request and its start time, used by uploadVideo
                    // for the action id and by onAction for the 25-second guard.
                    fleetVideoAction = videoAction.msgObj;
                    fleetVideoAction.time = System.currentTimeMillis();
                }
            } else {
                // 视频录制中
                if (videoAction != null) {
                    AppProfile.getInstance().send(ActionGen.gen(videoAction, 2, false));
                }
            }
        } else {
            if (videoAction != null) {
                AppProfile.getInstance().send(ActionGen.gen(videoAction, 3, false));
            }
        }
    }

    /**
     * Uploads one picture if the path is an existing regular file; otherwise nothing is sent. An
     * empty action id becomes "0", and type is 3 for remote requests and 2 for timed shots.
     */
    private void upload(String path, String aid, int type) {
        String fileType = FileUtils.getFileType(path);
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            MtSystemUtil.setShotStatus(false);
            path = file.getAbsolutePath();
            if (StringUtils.isEmpty(aid)) {
                aid = "0";
            }

            // The picture time is the file's last-modified time in seconds, and the location comes
            // from TracingRoute at upload time.
            long time = file.lastModified() / 1000;
            String size = Long.toString(file.length());

            MtMsgBody.PictureInfo.Picture picture = new MtMsgBody.PictureInfo.Picture.PictureBuilder(size, time, fileType).create();
            MtMsgBody.PictureInfo info = new MtMsgBody.PictureInfo(picture,
                    new MtMsgBody.GPS.GPSBuilder(TracingRoute.requestPicLocation()).create(), null);
            ArrayList<MtMsgBody.PictureInfo> list = new ArrayList<>();
            list.add(info);

            MtMsgBody.Pictures body = new MtMsgBody.Pictures.PicturesBuilder(type, aid, "",
                    list).create();
            MtPadDataUtil.paddingPicData(body, path);
            MirrtalkIO.setDeleteFileFlag(false);

            Sender.getInstance().send(path, body);
        }
    }

    /**
     * Builds the frame-video body on a background thread and queues it with Sender.
     */
    private void uploadGif(final String gifPath, final List<PicInfo> list) {

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {

                // Duration comes from the first and last frame times in seconds. Example:
                // 1,000,000 ms and 1,008,500 ms give 1000 and 1008, so vl is 8; GPS points are
                // taken for that range.
                String fileType = FileUtils.getFileType(gifPath);

                // start 转为秒
                long start = list.get(0).timestamp / 1000;
                // end, 转为秒
                long end = list.get(list.size() - 1).timestamp / 1000;
                // 取出时长
                int vl = (int) (end - start);
                String accountID = MtNetUtil.getInstance().getAccountID();
                File file = new File(gifPath);
                String size = Long.toString(file.length());
                List<Map<String, Object>> gpsInfos = TracingRoute.getGpsList(start, end);

                // 上传图片时间点, 单位ms
                List<String> timePoint = new ArrayList<>();
                for (PicInfo info : list) {
                    timePoint.add(String.valueOf(info.timestamp));
                }
                MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(
                        2, "0", accountID, size, vl, end, fileType, gpsInfos).create();

                MtPadDataUtil.paddingData(gifPath, gif);
                gif.setFr(list.size());
                gif.setVl(vl); //to be sure
                gif.setFramePoint(timePoint);

                Sender.getInstance().send(gifPath, gif);
            }
        });
    }

    /**
     * The action id is copied and the stored request cleared on the calling thread, so the next
     * clip defaults to "0".
     */
    private void uploadVideo(final String videoPath, final long timeFinishSec) {
        Log.d(">>>>", "over time:" + timeFinishSec);
        final String[] aid = {"0"};
        if (fleetVideoAction != null) {
            aid[0] = fleetVideoAction.actionID;
        }
        if (fleetVideoAction != null) {
            fleetVideoAction = null;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // video type
                String fileType = FileUtils.getFileType(videoPath);
                // userId
                String accountID = MtNetUtil.getInstance().getAccountID();
                File file = new File(videoPath);
                long currentTime = System.currentTimeMillis();
                // GPS covers the 20 seconds before the upload starts, not the clip's own recording
                // time.
                List<Map<String, Object>> gpsList = TracingRoute.getGpsList(currentTime / 1000 - 20, currentTime / 1000);
                // The length is sent as 15, the clip length the cutting logic aims for; the type
                // is read from currVideoType when the task runs.
                final MtMsgBody.Video body = new MtMsgBody.Video.VideoBuilder(currVideoType, aid[0], accountID, Long.toString(file.length()), 15, timeFinishSec, fileType, gpsList).create();

                MtPadDataUtil.paddingData(videoPath, body);

                Sender.getInstance().send(videoPath, body);
                VoiceManager.getInstance().playTip(12); //拍摄完成 异步

                // Counters are updated through handler, so they change only on the main thread.
                if (handler != null) {
                    handler.post(() -> { //统计上报
                        if (currVideoType == REPORT_INFRINGE) { //举报隐私
                            reportInfringe++;
                        } else if (currVideoType == ROAD_CONDITION_REPORT) {//路况上报
                            roadConditionReport++;
                        } else if (currVideoType == ROAD_NEWS) {//新闻上报
                            roadNews++;
                        } else if (currVideoType == ROAD_DAMAGE) {//路面塌陷
                            roadDamage++;
                        } else if (currVideoType == ROAD_REPAIR) {//路面修缮
                            roadRepair++;
                        } else if (currVideoType == TAKE_VIDEO) {//拍摄视频
                            takeVideo++;
                        }
                    });
                }
            }
        });
    }

    //--------------------------------------------- camera over ----------------------------------------


    //------------------------------------------------------------ exit ------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // Exiting needs confirmation. Confirm leaves the channel locally, tells the server on a
        // background thread, and finishes.
        new Exit(v -> {
            ChannelManager.getInstance().switchChannel(null);
            AppExecutors.getInstance().networkIO().execute(NetWrapper::exitChannel);
            ConversationAty.this.finish();
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Bottom sheet asking the user to confirm leaving the conversation.
     */
    public static class Exit extends BaseBottomSheetDialogFragment {
        private final Consumer<Void> confirm;

        /**
         * Fragments need a public no-argument constructor for recreation; a sheet made this way
         * has no callback, so confirm does nothing.
         */
        public Exit() {
            confirm = null;
        }

        Exit(Consumer<Void> listener) {
            confirm = listener;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.conversation_exit, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ConversationExitBinding binding = ConversationExitBinding.bind(view);
            SpannableString ss = new SpannableString("[img] 退出会话, 队长则无法查看你的现况.");
            CenterImageSpan centerImageSpan = new CenterImageSpan(requireContext(), R.drawable.conversation_exit_question_mark);
            // The first five characters, "[img]", are replaced by the question-mark image drawn
            // centred in the line.
            ss.setSpan(centerImageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tipText.setText(ss);

            // Optional keeps confirm from failing when the callback is null.
            binding.confirm.setOnClickListener(v -> Optional.ofNullable(confirm).ifPresent(value -> value.accept(null)));
            binding.cancel.setOnClickListener(v -> dismiss());
        }
    }

    // region 打开摄像头检测屏幕角度
    protected View flAngle;
    protected ImageView ivAngleInner;
    protected TextView tvAngleValue;
    protected TextView tvAngleTips;
    protected SensorListener sensorListener;
    /**
     * Set once a countdown finishes; after that, an upright phone just hides the overlay without
     * counting down again.
     */
    private boolean prompted;
    /**
     * Non-null while a countdown is pending; it blocks a second countdown and removeCountDown
     * cancels it.
     */
    private BaseBottomSheetDialogFragment.CountDownRunnable countDownRunnable;

    /**
     * Looks up the tilt overlay views and sets up the sensor listener; listening starts only in
     * startAngleCheck.
     */
    private void initAngle() {
        flAngle = findViewById(R.id.flAngle);
        ivAngleInner = findViewById(R.id.ivAngleInner);
        tvAngleValue = findViewById(R.id.tvAngleValue);
        tvAngleTips = findViewById(R.id.tvAngleTips);
        prompted = false;

        sensorListener = new SensorListener(this, new SensorListener.IOrientation() {
            float lastRoll = 0;

            @Override
            public void onAngleChanged(float pitch, float yaw, float roll) {
                // The views update only when roll moves by more than 1 degree from the last shown
                // value. Example: from 0, a roll of 0.5 is ignored and 1.5 is shown.
                if (Math.abs(roll - lastRoll) > 1) {
                    lastRoll = roll;
                    ivAngleInner.setPivotX(ivAngleInner.getWidth() / 2f);
                    ivAngleInner.setPivotY(ivAngleInner.getHeight() / 2f);
                    ivAngleInner.setRotation(roll);
                    tvAngleValue.setText(((int) roll) + "°");
                    // Upright means roll within ±20 and pitch between -110 and -70.
                    if (roll >= -20 && roll <= 20 && pitch >= -110 && pitch <= -70) {
                        if (countDownRunnable != null) {
                            return;
                        }

                        if (prompted) {
                            // 已提示过, 移除
                            Log.d(">>>>", "prompted:, " + roll + ", " + pitch);
                            flAngle.setVisibility(View.GONE);
                            return;
                        }

                        // Starts a 4-second countdown that hides the overlay and sets prompted
                        // when it ends; the phone must stay upright or the else branch cancels it.
                        startCountDown(4, new BaseBottomSheetDialogFragment.ICountDown() {

                            @Override public void onStart(long currSecond) {

                            }

                            @Override public void onCountDown(long currSecond) {
                                String text = "请在将手机保持当前角度\n" + currSecond + "秒后将开启备证记录";
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffffCC00);
                                SpannableString ss = new SpannableString(text);
                                // Index 12 is the first character after the newline, the start of
                                // the seconds value, shown in yellow at 25dp.
                                ss.setSpan(colorSpan, 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new AbsoluteSizeSpan(25, true), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvAngleTips.setText(ss);
                            }

                            @Override public void onFinish() {
                                prompted = true;
                                flAngle.setVisibility(View.GONE);
                                removeCountDown();
                            }
                        });
                    } else {
                        // Leaving the upright range shows the overlay again and cancels any
                        // countdown; the hint depends on whether pitch alone is in range.
                        flAngle.setVisibility(View.VISIBLE);
                        removeCountDown();

                        if (pitch >= -110 && pitch <= -70) {
                            tvAngleTips.setText("请保持手机竖立方正后开启备证记录");
                        } else {
                            tvAngleTips.setText("请将手机放正开启录屏");
                        }
                    }
                }
            }

            @Override
            public void orientationChanged(int oldOrientation, int newOrientation) {

            }

        });
    }

    /**
     * Unregisters first so that calling this more than once never leaves two registrations.
     */
    protected void startAngleCheck() {
        sensorListener.unregister();
        sensorListener.register();
        flAngle.setVisibility(View.VISIBLE);
    }

    protected void stopAngleCheck() {
        sensorListener.unregister();
        flAngle.setVisibility(View.GONE);
    }

    /**
     * Cancels any earlier countdown, calls onStart at once and posts the first tick one second
     * later on handler.
     */
    protected void startCountDown(long countDownSeconds, BaseBottomSheetDialogFragment.ICountDown countDown) {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }

        countDownRunnable = new BaseBottomSheetDialogFragment.CountDownRunnable(countDownSeconds, countDown, handler);
        countDown.onStart(countDownSeconds);
        handler.postDelayed(countDownRunnable, 1000);
    }

    /**
     * Also clears the reference, which lets the upright check start a new countdown.
     */
    protected void removeCountDown() {
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }
    // endregion
}
