/*
 * Drives a chat screen that shows a map or a camera preview, plus a message list, channel panels
 * and a voice/record bottom panel. onViewCreated wires the views, the three presenters and the
 * map, joins a channel on a background thread and switches to chat two seconds later. Once the
 * camera is open, the preview records back-to-back segments, and a report request (dialog or
 * Bluetooth key) ends a segment early so that videoCaptured can cut, join and filter a clip with
 * FFmpeg before Sender uploads it. While the fragment is resumed, a one-second scheduled task runs
 * two upload rules that request stills and GIF frames. The main handler, cleanRunnable's in-use
 * marks and picList are shared by these paths, and onStop tears all of them down.
 */
package org.cyridor.hello.chatV2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.net.BaseBooleanResp;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.ChatContract;
import org.cyridor.hello.chat.channnel.ChannelP;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chatV2.view.MediaContract;
import org.cyridor.hello.chatV2.view.UserChatBottomPanel;
import org.cyridor.hello.chatV2.view.UserChatTopPanel;
import org.cyridor.hello.live.LivePresenter;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.liveV2.AbsCameraFragment;
import org.cyridor.hello.liveV2.LiveBottomMoreDialog;
import org.cyridor.hello.liveV2.UserLivesActivity;
import org.cyridor.hello.liveV2.model.LiveParamsViewModel;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.cyridor.hello.liveV2.util.LiveDialogManager;
import org.cyridor.hello.liveV2.view.ChannelContractImpl;
import org.cyridor.hello.liveV2.view.ChatContractImpl;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.RoundAppTextView;

/**
 * V2版本的聊天页面
 */
public class UserChatFragment extends AbsCameraFragment implements ChatContract.Live {

    /**
     * Rotation codes that getResolution stores in postRotate and produceGif hands to FFmpegUtil.
     * DOUBLE_CCW is never passed on directly; produceGif turns it into two CCW turns.
     */
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;

    /**
     * Report type codes. captureVideo stores them in currVideoType, uploadVideo sends them as the
     * video type, and the same value picks which counter is bumped after a send.
     */
    private static final int REPORT_INFRINGE = 7;// 举报违章, 短视频
    private static final int TAKE_VIDEO = 10;//拍摄, 短视频
    private static final int ROAD_CONDITION_REPORT = 11;//路况, 短视频
    private static final int ROAD_NEWS = 12; //道路新闻, 短视频
    private static final int ROAD_DAMAGE = 13;// 道路损坏上报, 短视频
    private static final int ROAD_REPAIR = 14; //道路维修上报, 短视频

    private RecyclerView recyclerView;

    /**
     * Sentinel used both as "no report type chosen yet" for currVideoType and as "no rotation" for
     * postRotate.
     */
    private static final int TYPE_ERROR = -1;

    /**
     * Static, so it is shared by every instance of this fragment. It is set only when the join or
     * change channel call returns ERRORCODE "0", and nothing in this class clears it. The RT_PLAY
     * key is ignored until it is true.
     */
    private static final AtomicBoolean isJoin = new AtomicBoolean(false);

    /**
     * permCameraCheck needs every one of these five permissions. permCameraRequire requests the
     * same array, so the check and the request always agree.
     */
    private static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Bound to the main looper and created in onViewCreated. The listeners test it for null
     * because Bluetooth keys and camera callbacks can arrive before the view exists. It carries
     * the segment timer, the report postfix, the top-message hide and the delayed chat switch, and
     * onStop clears all of them at once.
     */
    private Handler handler;

    private UserChatTopPanel userChatTopPanel;
    private UserChatBottomPanel userChatBottomPanel;
    private ImageView ivCamera;
    private ImageView ivAccompany;
    private ImageView locSelf;
    private Camera2Preview preview;
    /**
     * CLOSED, SWITCHING or OPENED. The camera button ignores taps while it is SWITCHING, so a
     * second tap cannot start the camera twice during the permission check.
     */
    private CameraState cameraState;
    private LiveBottomMoreDialog liveBottomMoreDialog;
    private RelativeLayout playbackLayout;
    private ViewGroup rootLayout, mapContainer;
    private MapExhibitionFragment mapFragment;

    private LinearLayout llTopMsg;
    private TextView tvTopMsg;

    private LivePresenter livePresenter;
    private IRecycleContract.Presenter recyclePresenter;
    private IChannelContract.Presenter channelPresenter;

    private LiveDialogManager liveDialogManager;
    /**
     * Taken from the arguments. When it is null or empty, initChannel joins through
     * NetWrapper.initChannel; otherwise it changes to this id.
     */
    private String channelId;
    /**
     * Starts from the arguments and then follows the view model's LiveData. The value handed to
     * UserLivesActivity therefore reflects the last camera toggle.
     */
    private boolean startCamera;
    /**
     * Handle of the repeating auto-upload task. detachAutoUpload cancels it and sets it back to
     * null.
     */
    private Future<?> future;
    private LiveParamsViewModel liveParamsViewModel;

    /**
     * Shared with the bottom panel. onViewCreated connects it to the playback layout and the map,
     * and onDestroyView stops and releases its recording.
     */
    private final MediaContract mediaContract = new MediaContract();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional. Without them the camera stays off and the default channel is
        // joined.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            startCamera = arguments.getBoolean("startCamera", false);
            channelId = arguments.getString("channelId", null);
        }

        // The observer keeps the startCamera field equal to the LiveData, which the camera button
        // and the permission callbacks post to.
        liveParamsViewModel = ViewModelProviders.of(this).get(LiveParamsViewModel.class);
        liveParamsViewModel.startCamera.observe(getViewLifecycleOwner(), updateStartCamera -> this.startCamera = updateStartCamera);

        handler = new Handler(Looper.getMainLooper());

        recyclerView = view.findViewById(R.id.chatRV);

        userChatTopPanel = new UserChatTopPanel(activity, view);

        // The bottom panel also gets a reference to the top panel, so both must be built in this
        // order.
        userChatBottomPanel = new UserChatBottomPanel(activity, view, mediaContract);
        userChatBottomPanel.userChatTopPanel = userChatTopPanel;

        playbackLayout = view.findViewById(R.id.rlSpeaker);
        ivAccompany = view.findViewById(R.id.ivAccompany);
        // Leaves the current channel by switching to null, passes the camera flag on to
        // UserLivesActivity, then finishes the host activity.
        ivAccompany.setOnClickListener(v -> {
            ChannelManager.getInstance().switchChannel(null);
            Intent intent = new Intent(activity, UserLivesActivity.class);
            intent.putExtra("startCamera", liveParamsViewModel.startCamera.getValue());
            startActivity(intent);
            activity.finish();
        });

        locSelf = view.findViewById(R.id.loc_self);
        locSelf.setOnClickListener(v -> {
            if (mapFragment != null) mapFragment.locSelf();
        });

        ivCamera = view.findViewById(R.id.ivCamera);
        cameraState = CameraState.CLOSED;

        locSelf.setVisibility(View.VISIBLE);
        // Camera button: a tap while the camera is open shows the capture dialog, and a tap while
        // it is closed starts it.
        ivCamera.setOnClickListener(v -> {
            if (cameraState == CameraState.SWITCHING) {
                return;
            }

            // Only one dialog at a time: a new one is built when none exists or the old one is no
            // longer added. CLOSE dismisses the dialog and stops the camera; any other choice
            // requests a report clip with the choice's value as the type. The LiveData is set to
            // false on this path.
            if (cameraState == CameraState.OPENED) {
                if (liveBottomMoreDialog == null || !liveBottomMoreDialog.isAdded()) {
                    liveBottomMoreDialog = new LiveBottomMoreDialog(type -> {
                        if (type == LiveBottomMoreDialog.CaptureType.CLOSE) {
                            liveBottomMoreDialog.dismiss();
                            liveBottomMoreDialog = null;
                            ivCamera.setImageResource(R.drawable.open_camera);
                            stopCamera();
                        } else {
                            captureVideo(type.value);
                        }
                    });

                    liveBottomMoreDialog.show(activity.getSupportFragmentManager(), "more");
                }
                liveParamsViewModel.startCamera.postValue(false);
            } else {
                // The state goes to SWITCHING and the icon changes before the permission check.
                // startCamera sets OPENED, and a denied request in permCameraRequire puts it back
                // to CLOSED.
                cameraState = CameraState.SWITCHING;
                ivCamera.setImageResource(R.drawable.close_camera);
                if (permCameraCheck()) {
                    // FileUtils is initialised off the main thread before recording starts,
                    // presumably so the capture paths have storage ready.
                    AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(activity));
                    startCamera();
                } else {
                    permCameraRequire();
                }
                liveParamsViewModel.startCamera.postValue(true);
            }
        });

        rootLayout = view.findViewById(R.id.chat_root_layout);
        mapContainer = view.findViewById(R.id.chat_map_layout);

        llTopMsg = view.findViewById(R.id.llTopMsg);
        tvTopMsg = view.findViewById(R.id.tvTopMsg);

        liveDialogManager = new LiveDialogManager(activity);

        // permMap only asks for location permission; showMap adds the map either way.
        permMap();
        showMap();

        initChatView();

        // Must follow showMap, because showMap creates mapFragment and contract receives it here.
        mediaContract.contract(activity, playbackLayout, mapFragment);
        // Follows the recorder's state: true restores the speaker background and enables it; false
        // greys it out with a fixed colour and disables it.
        mediaContract.setNormalRecordButtonStateListener(
                state -> {
                    if (state) {
                        userChatBottomPanel.flSpeaker.setBackgroundResource(R.drawable.shape_bg_speaker);
                        userChatBottomPanel.flSpeaker.setEnabled(true);
                    } else {
                        userChatBottomPanel.flSpeaker.setBackgroundColor(Color.parseColor("#BDBDBD"));
                        userChatBottomPanel.flSpeaker.setEnabled(false);
                    }
                }
        );

        // Needs the handler created above, because initChannel posts the delayed chat switch on
        // it.
        initChannel(channelId);

        //摄像头初始化
        initCamera(view);

        // Goes through the button's click path, so the permission check and state changes run just
        // as they do for a real tap.
        if (startCamera) {
            ivCamera.callOnClick();
        }

        VoiceManager.getInstance().playTip(107);
    }

    /**
     * Builds the message, channel and live presenters and registers each through the base class.
     * onDestroyView releases the same three. Zan, sign-in, sign-out and anchor-leave events from
     * the chat list are accepted and ignored here.
     */
    private void initChatView() {

        //业务
        recyclePresenter = new RecycleP(
                new ChatContractImpl(
                        activity, recyclerView, new ChatContractImpl.IChatContract() {

                    @Override
                    public void onReceiveZan(int zan) {
                    }

                    @Override
                    public void onSignIn(String id) {
                    }

                    @Override
                    public void onSignOut(String id) {
                    }

                    @Override
                    public void onAnchorLeave() {
                    }

                })
        );

        initBasePresenter(recyclePresenter);

        channelPresenter = new ChannelP(new ChannelContractImpl(userChatTopPanel));
        initBasePresenter(channelPresenter);

        livePresenter = new LivePresenter(this);
        initBasePresenter(livePresenter);
    }

    /**
     * Removes the "rt" channel entry, then joins or changes channel on the network executor. Only
     * a reply with ERRORCODE "0" sets isJoin. The switch to chat is posted two seconds later
     * whatever the network result, and onStop drops it if the fragment stops first.
     */
    private void initChannel(String userChannelId) {
        Log.d(">>>>", "initChannel:" + userChannelId);
        ChannelManager.getInstance().removeByGt("rt");
        if (TextUtils.isEmpty(userChannelId)) {
            AppExecutors.getInstance().networkIO().execute(
                    () -> {
                        final BaseResp resp = NetWrapper.initChannel();
                        if ("0".equals(resp.ERRORCODE)) {
                            isJoin.set(true);
                        }
                    }
            );
        } else {
            Log.d(">>>>", "channel id:" + userChannelId);
            AppExecutors.getInstance().networkIO().execute(
                    () -> {
                        final BaseResp resp = NetWrapper.changeChannel(userChannelId, "");
                        if ("0".equals(resp.ERRORCODE)) {
                            isJoin.set(true);
                        }
                    }
            );
        }

        //延后订阅
        handler.postDelayed(() -> {
                    ChannelManager.getInstance().switchChannelToChat();
                }
                , 2000
        );
    }

    /**
     * Releases the presenters registered in initChatView, leaves the channel on the network
     * executor, and ends any recording before releasing the recorder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseBasePresenter(recyclePresenter);
        releaseBasePresenter(channelPresenter);
        releaseBasePresenter(livePresenter);

        AppExecutors.getInstance().networkIO().execute(
                () -> NetWrapper.exitChannel()
        );
        mediaContract.recordOver();
        mediaContract.releaseRecord();
    }

    /**
     * Set by onStop when the camera was open, and consumed by onResume to reopen it.
     */
    private boolean resumeCamera;

    /**
     * Registers the key and status listeners and calls the status listener once with the current
     * connection state. That call sets the icon at once instead of waiting for the next Bluetooth
     * event.
     */
    @Override
    public void onStart() {
        super.onStart();

        BlueToothControl.getInstance().addKeyListener(peripheralCommandListener);

        BlueToothControl.getInstance().addOnStatusListener(blListener);

        if (BlueToothControl.getInstance().isConnected()) {
            blListener.bluetoothConnect(null);
        } else {
            blListener.bluetoothDisconnect(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset before startCamera so the camera restarts only once per stop and resume.
        if (resumeCamera) {
            resumeCamera = false;
            startCamera();
        }

        attachAutoUpload();

        checkBle();

        // Called when Sender finishes a path. It releases that file's in-use mark unless the file
        // is still a pending GIF frame in picList. The loop runs over a copy because
        // gifFrameCaptured adds to picList on the network executor. An empty path, or a missing
        // cleanRunnable, does nothing.
        Sender.getInstance().setFinishListener(path -> {
            if (TextUtils.isEmpty(path) || cleanRunnable == null) {
                return;
            }

            if (picList.isEmpty()) {
                cleanRunnable.useOver(path);
                return;
            }
            final List<PicInfo> pendingFrames = new ArrayList<>(picList);
            for (PicInfo picInfo : pendingFrames) {
                if (path.equals(picInfo.path)) {
                    return;
                }
            }
            cleanRunnable.useOver(path);
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        BlueToothControl.getInstance().removeOnStatusListener(blListener);

        BlueToothControl.getInstance().removeKeyListener(peripheralCommandListener);

        // Drops all pending work on the main handler: the segment timer, the capture request, the
        // top-message hide and the delayed chat switch. The dropped 8 s clip's flag is cleared so
        // later reports run.
        handler.removeCallbacksAndMessages(null);
        postfixRecording.set(false);

        // Stops the one-second rule task so no capture is requested while the camera is closing.
        detachAutoUpload();

        // Must be read before stopCamera, which sets the state to CLOSED.
        if (cameraState == CameraState.OPENED) {
            resumeCamera = true;
        }
        stopCamera();

        // Pending GIF frames are dropped and every in-use mark is cleared. The finish listener is
        // removed next, so late upload results no longer touch them, and then the cache cleaner
        // runs.
        picList.clear();
        cleanRunnable.clearAll();

        Sender.getInstance().setFinishListener(null);
        cleanCache();
    }

    /**
     * 请求聊天地图权限 定位和读取设备信息的权限
     */
    private void permMap() {
        // Shows the explanation dialog only when any of the three permissions is missing. A grant
        // needs no further action; a denial only shows a toast that positioning may be inaccurate.
        if (!PermissionUtils.hasPermission(
                activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
        )) {
            new PermissionDialogFragment(() -> PermissionUtils.requestPermission(activity,
                    new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permission) {
                        }

                        @Override
                        public void permissionDenied(String[] permission) {
                            ToastUtils.showShortToast(activity, "未授权gps, 定位会不准确");
                        }
                    }, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE
                    }, true,
                    new PermissionUtils.TipInfo("提示:",
                            "需要精确定位和读取设备信息权限才能获取到更准确的位置，否则定位会不准确", "暂时不用", "打开权限")), "gps", "read_phone").show(getChildFragmentManager(), "cameragpsmicstorage");
        }
    }

    /**
     * Creates the map fragment once and reuses it. The user-info listener is set again on each
     * call, and the fragment is added only if it is not already added. The commit allows state
     * loss, so it also runs after state has been saved. The SOS callback does nothing.
     */
    private void showMap() {
        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newInstance();
            mapFragment.setRootView(rootLayout);
        }

        mapFragment.setUserInfoListener(new MapExhibitionFragment.UserInfoListener() {
            @Override
            public void showUserInfo(String accountID) {
                new ChatUserInfoDialog(accountID, userChatTopPanel.getCurrentGid()).show(getChildFragmentManager(), "user-info");
            }

            @Override
            public void showSosInfo(String accountID) {

            }
        });
        mapContainer.setVisibility(View.VISIBLE);
        if (!mapFragment.isAdded()) getChildFragmentManager().beginTransaction().add(R.id.chat_map_layout, mapFragment).commitAllowingStateLoss();
    }

    /**
     * Removes the fragment but keeps the instance, so the next showMap adds the same object back.
     */
    private void hideMap() {
        if (mapFragment != null) getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
        mapContainer.setVisibility(View.GONE);
    }

    /**
     * Runs only with coarse location granted. The adapter lookup and auto-connect happen on the
     * network executor, and auto-connect is tried only when Bluetooth is enabled.
     */
    private void checkBle() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            AppExecutors.getInstance().networkIO().execute(
                    () -> {
                        BluetoothAdapter adapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                        if (adapter.isEnabled()) {
                            BlueToothControl.getInstance().autoConnectIfPossible(activity);
                        }
                    }
            );
        }
    }

    /**
     * Plays the background sound when one is given and attaches this screen's dialog manager to
     * the bag info. Only the type "redPocket" opens a dialog; other types are logged and dropped.
     */
    @Override
    public void receiveRedPacketOrBag(String gt, RedPocketBagInfo bagInfo) {
        Log.d(">>>>", "receive redPacket or bag");
        if (!StringUtils.isEmpty(bagInfo.bgm)) {
            VoiceManager.getInstance().playVoice(bagInfo.bgm);
        }

        bagInfo.liveDialogManager = liveDialogManager;

        if ("redPocket".equals(bagInfo.type)) {
            liveDialogManager.showDialog(bagInfo, false);
        }
    }

    /**
     * These ChatContract.Live callbacks are accepted and take no action on this screen.
     */
    @Override
    public void receiveDraw(String gt, LotteryV2 lotteryV2) {

    }

    @Override
    public void showSafeCheck(String gt, LiveCheckSignModel signInfo) {

    }

    @Override
    public void liveVipZan(String gt, LiveZanModel liveZanInfo) {

    }

    @Override
    public void receiveVote(String gt, VoteMessage voteMessage) {

    }

    @Override
    public void receiveImage(String gt, SendImageInfo imageInfo) {

    }

    /**
     * Runs on the main thread. The title defaults to "置顶" when it is empty. The content pieces are
     * joined and each piece gets its own colour span. Example: pieces "ab" and "cde" give "abcde"
     * with pos [0,2,2,5], so the spans cover [0,2) and [2,5). Color.parseColor throws on an
     * unparseable colour. Any pending hide is cancelled before the text is shown, so a new message
     * gets its full display time, in seconds; for example, 5 becomes 5000 ms.
     */
    @Override
    public void topMsg(String gt, LiveTopMsgModel topMsgModel) {
        Log.d(">>>>", "topMsg");
        AppExecutors.getInstance().mainThread().post(
                () -> {
                    if (!StringUtils.isEmpty(topMsgModel.bgm)) {
                        VoiceManager.getInstance().playVoice(topMsgModel.bgm);
                    }

                    String title = TextUtils.isEmpty(topMsgModel.params.title) ? "置顶" : topMsgModel.params.title;
                    RoundAppTextView rtvTitle = llTopMsg.findViewById(R.id.rtvTitle);
                    rtvTitle.setText(title);
                    List<LiveTopMsgModel.TextInfo> textInfoList = topMsgModel.params.content;
                    StringBuilder builder = new StringBuilder();
                    int[] pos = new int[textInfoList.size() * 2];
                    int end = 0;
                    for (int i = 0; i < textInfoList.size(); i++) {
                        String text = textInfoList.get(i).text;
                        builder.append(text);
                        pos[2 * i] = end;
                        end = end + text.length();
                        pos[2 * i + 1] = end;
                    }
                    SpannableString spannableString = new SpannableString(builder.toString());

                    for (int i = 0; i < textInfoList.size(); i++) {
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(textInfoList.get(i).colour));
                        spannableString.setSpan(span, pos[2 * i], pos[2 * i + 1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    handler.removeCallbacks(topMsgRunnable);
                    llTopMsg.setVisibility(View.VISIBLE);
                    tvTopMsg.setText(spannableString);
                    handler.postDelayed(topMsgRunnable, topMsgModel.displayTime * 1000);
                }
        );
    }

    @Override
    public void mediaUpdate(String gt, String mediaUrl) {

    }

    @Override
    public void liveGift(String gt, LiveGiftModel gift) {

    }

    /**
     * Both callbacks post the icon change to the main handler, because they may arrive off the
     * main thread. On the first connection ever, a tips dialog is shown and a flag in
     * MtApplication stops it from showing again. Bluetooth being turned off is treated as a
     * disconnect.
     */
    private final BlueToothControl.OnStatusListener blListener = new BlueToothControl.OnStatusListener() {
        @Override
        public void bluetoothConnect(BluetoothDevice bluetoothDevice) {
            if (handler != null) {
                handler.post(
                        () -> userChatBottomPanel.ivFangKong.setImageResource(R.drawable.open_fangkong)
                );
            }

            if (!MtApplication.get("channel_fangkong_tips", false)) {
                new ChannelFangKongTipsDialog().show(activity.getSupportFragmentManager(), "fangkong-tips");
                MtApplication.set("channel_fangkong_tips", true);
            }
        }

        @Override
        public void bluetoothDisconnect(BluetoothDevice bluetoothDevice) {
            if (handler != null) {
                handler.post(() -> userChatBottomPanel.ivFangKong.setImageResource(R.drawable.close_fangkong));
            }
        }

        @Override
        public void bluetoothTurn(boolean turnOn) {
            if (!turnOn) {
                bluetoothDisconnect(null);
            }
        }

        @Override
        public void newDevice(HashSet<BluetoothDevice> newDevices) {

        }

        @Override
        public void onScan(boolean scan) {

        }
    };

    /**
     * Alternation memory for the two paired channel keys. It is used only when the current channel
     * belongs to neither channel of the pair.
     */
    boolean isPreviousRoad = false;
    boolean isPreviousNearby = false;

    /**
     * Maps device actions to main-thread work. OK maps to null, and actions missing from the map
     * also give null, so the key listener posts nothing for them.
     */
    private final HashMap<JMDeviceFunc.ActionEnum, Runnable> actionMap = new HashMap<JMDeviceFunc.ActionEnum, Runnable>() {
        {
            put(JMDeviceFunc.ActionEnum.OK, null);

            // In the road channel this goes home; in the townsman channel it goes to the highway.
            // In neither, it alternates: the first press clicks highway and sets the flag, and the
            // next press clicks home and clears it.
            put(JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN, () -> {
                boolean inRoad = ChannelManager.getInstance().inRoadChannel();
                boolean inTownsman = ChannelManager.getInstance().inTownsmanChannel();
                if (!inRoad && !inTownsman) {
                    if (isPreviousRoad) {
                        isPreviousRoad = false;
                        userChatTopPanel.tvHomeChannel.callOnClick();
                    } else {
                        isPreviousRoad = true;
                        userChatTopPanel.tvHighwayChannel.callOnClick();
                    }
                } else {
                    if (inRoad) {
                        userChatTopPanel.tvHomeChannel.callOnClick();
                    } else {
                        userChatTopPanel.tvHighwayChannel.callOnClick();
                    }
                }
            });

            put(JMDeviceFunc.ActionEnum.DRIVING_COMPANION, () -> ivAccompany.callOnClick());

            // Same pattern as above: nearby goes to custom and custom goes to nearby. In neither,
            // it alternates, starting with nearby.
            put(JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM, () -> {
                boolean inNearbyChannel = ChannelManager.getInstance().inNearbyChannel();
                boolean inCustomChannel = ChannelManager.getInstance().inCustomChannel();
                if (!inNearbyChannel && !inCustomChannel) {
                    if (isPreviousNearby) {
                        isPreviousNearby = false;
                        userChatTopPanel.tvCustomChannel.callOnClick();
                    } else {
                        isPreviousNearby = true;
                        userChatTopPanel.tvNearChannel.callOnClick();
                    }
                } else {
                    if (inNearbyChannel) {
                        userChatTopPanel.tvCustomChannel.callOnClick();
                    } else {
                        userChatTopPanel.tvNearChannel.callOnClick();
                    }
                }
            });

            // Each report key needs an open camera; otherwise captureVideo only plays a tip.
            put(JMDeviceFunc.ActionEnum.ROAD_CONDITION, () -> captureVideo(ROAD_CONDITION_REPORT));

            put(JMDeviceFunc.ActionEnum.ROAD_NEWS, () -> captureVideo(ROAD_NEWS));

            put(JMDeviceFunc.ActionEnum.REPORT_INFRINGE, () -> captureVideo(REPORT_INFRINGE));

            put(JMDeviceFunc.ActionEnum.ROAD_DAMAGE, () -> captureVideo(ROAD_DAMAGE));

            put(JMDeviceFunc.ActionEnum.ROAD_REPAIR, () -> captureVideo(ROAD_REPAIR));

            // The previous channel is switched in ChannelManager, and the callback updates the top
            // panel with the new current channel.
            put(JMDeviceFunc.ActionEnum.PREVIOUS_CHANNEL, () -> ChannelManager.getInstance().switchChannelPrevious(currChannel -> userChatTopPanel.changeChannel(currChannel, null)));

            // Runs the network calls on the network executor and posts every toast to the main
            // thread. An empty current gid stops here with a toast. Otherwise the favour state is
            // queried and flipped: unfavour when it is set, favour when it is not. A failed query
            // or change shows the server's MESSAGE.
            put(JMDeviceFunc.ActionEnum.FOLLOW_SHORTCUT, () -> AppExecutors.getInstance().networkIO().execute(
                    () -> {
                        String curGid = ChannelManager.getInstance().getCurrGid();
                        if (TextUtils.isEmpty(curGid)) {
                            AppExecutors.getInstance().mainThread().post(
                                    () -> ToastUtils.showShortToast(activity, "当前不在频道内")
                            );
                            return;
                        }
                        BaseBooleanResp isFollowChannelResp = NetWrapper.isFavorChannel(curGid);
                        if ("0".equals(isFollowChannelResp.ERRORCODE)) {
                            if (isFollowChannelResp.RESULT) {
                                final BaseResp unfollowResp = NetWrapper.unfavorChannel(curGid);
                                AppExecutors.getInstance().mainThread().post(
                                        () -> ToastUtils.showShortToast(activity, "0".equals(unfollowResp.ERRORCODE) ? "取消收藏频道成功" : unfollowResp.MESSAGE)
                                );
                            } else {
                                final BaseResp followResp = NetWrapper.favorChannel(curGid);
                                AppExecutors.getInstance().mainThread().post(
                                        () -> ToastUtils.showShortToast(activity, "0".equals(followResp.ERRORCODE) ? "收藏频道成功" : followResp.MESSAGE)
                                );
                            }
                        } else {
                            AppExecutors.getInstance().mainThread().post(
                                    () -> ToastUtils.showShortToast(activity, isFollowChannelResp.MESSAGE)
                            );
                        }
                    }
            ));

        }
    };

    private boolean waitingOver = false;

    /**
     * Translates a peripheral key code into an action with keyCode2ActionEnum(…, false). It drops
     * codes with no action, and drops RT_PLAY until a channel has been joined. The action's
     * runnable is posted to the main handler because it clicks views. Nothing is posted when the
     * handler does not exist yet or the action maps to null.
     */
    private final Consumer<String> peripheralCommandListener = keyCode -> {
        if (handler == null) return;
        JMDeviceFunc.ActionEnum action = JMDeviceFunc.keyCode2ActionEnum(keyCode, false);
        if (action == null) return;
        if (action == JMDeviceFunc.ActionEnum.RT_PLAY && !isJoin.get()) {
            JMLog.e("err : not join channel, waiting");
            return;
        }
        final Runnable runnable = actionMap.get(action);
        if (runnable != null) {
            if (action == JMDeviceFunc.ActionEnum.NO_RT_PLAY || action == JMDeviceFunc.ActionEnum.RT_PLAY) {
                waitingOver = true;
            }

            if (action == JMDeviceFunc.ActionEnum.OVER && waitingOver) {
                waitingOver = false;
                handler.post(runnable);
            } else {
                handler.post(runnable);
            }
        }

    };

    /**
     * SWITCHING covers the time from the button tap until startCamera runs or the permission
     * denial resets the state.
     */
    private enum CameraState {
        CLOSED, SWITCHING, OPENED
    }

    List<LiveTopMsgModel> liveTopMsgModels = new ArrayList<>();
    /**
     * Posted by topMsg with the message's display time, and cancelled when a newer top message
     * arrives.
     */
    final Runnable topMsgRunnable = () -> llTopMsg.setVisibility(View.GONE);

    /**
     * One recorded segment. Its start time and duration are stored in whole seconds, converted
     * from milliseconds in videoCaptured.
     */
    private static class Video {
        String path;
        long startTime;
        long duration;
    }

    /**
     * One GIF frame: the file path and the capture timestamp from the preview. uploadGif divides
     * the timestamp by 1000 to get seconds.
     */
    private class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

    /**
     * Every temp file in this class is marked inUse before an FFmpeg job or upload needs it and
     * useOver afterwards. cleanCache runs this object on the disk executor.
     */
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder().forTime(3).forNum(100).forSize(1024 * 1024).build();

    /**
     * GIF frames waiting for a full batch. Frames are added on the network executor; the list is
     * cleared when a batch is taken and in onStop.
     */
    private final List<PicInfo> picList = new ArrayList<>();

    /**
     * Set by the upload rules just before a capture is requested. The callbacks use
     * compareAndSet(true, false), so each request handles at most one result, and results with no
     * request pending are ignored.
     */
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);

    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {

        @Override
        public void cameraOpened() {
            // Starts the segment timer as soon as the camera is ready.
            startVideoRecordLoop();
        }

        @Override
        public void cameraErr(String errMsg) {

        }

        @Override
        public void picCaptured(final String path, final long ts) {
            // The still is marked in use before its upload starts; Sender's finish listener
            // releases it.
            if (!TextUtils.isEmpty(path) && normalNeed.compareAndSet(true, false)) {
                AppExecutors.getInstance().networkIO().execute(
                        () -> {
                            cleanRunnable.inUse(path);
                            upload(path);
                        }
                );
            }
        }

        @Override
        public void gifFrameCaptured(final String path, final long ts) {
            // The frame is added on the network executor. When the count reaches the configured
            // GIF frame number, the batch is copied and cleared before FFmpeg work starts, so new
            // frames begin the next batch. Example: with five frames per batch, the fifth frame
            // starts produceGif with frames one to five.
            if (TextUtils.isEmpty(path) || !gifNeed.compareAndSet(true, false)) {
                return;
            }
            AppExecutors.getInstance().networkIO().execute(
                    () -> {
                        cleanRunnable.inUse(path);
                        picList.add(new PicInfo(path, ts));
                        if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                            final List<PicInfo> picListCp = new ArrayList<>(picList);
                            picList.clear();
                            //开始处理gif
                            produceGif(picListCp);
                        }
                    }
            );
        }

        @Override
        public void videoCaptured(final String path, long startTime, long duration) {
            // The next segment timer is scheduled first, so recording continues even when this
            // result has no path.
            startVideoRecordLoop();

            cleanCache();

            if (TextUtils.isEmpty(path)) return;

            // The previous segment is read before the new one is added. cutAndUpload may need its
            // tail when the new segment is shorter than the clip length.
            Video prevVideo = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);

            // Milliseconds become whole seconds. Example: a start of 90500 ms and a duration of
            // 108300 ms give 90 s and 108 s, and an end time of 198 s.
            long startTimeS = startTime / 1000;
            long durationS = duration / 1000;

            Video currVideo = new Video();
            currVideo.path = path;
            currVideo.startTime = startTimeS;
            currVideo.duration = durationS;
            videoList.add(currVideo);

            JMLog.i("ccc new video " + path + " " + startTimeS + " " + durationS);

            cutAndUpload(durationS, startTimeS + durationS, path, prevVideo);
        }
    };

    private final UploadRuleRunnable.Reporter report = new UploadRuleRunnable.Reporter() {
        @Override
        public void report(boolean startLocalCMD, boolean longTimeNoMove, boolean everLocSucc, int max) {
        }
    };

    UploadRuleRunnable normalRule;
    UploadRuleRunnable gifRule;

    /**
     * Set by the report postfix and consumed by the next cutAndUpload. It selects a 15 s clip
     * without the filter instead of a full filtered segment.
     */
    private boolean isNeedCut = false;

    /**
     * True from a report request until its postfix has run, so overlapping requests are ignored.
     * onStop also clears it when it drops the pending postfix.
     */
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);

    /**
     * The last requested report type. uploadVideo reads it when its background task runs, not when
     * the clip was recorded.
     */
    private int currVideoType = TYPE_ERROR;

    /**
     * Marks the next segment for cutting, ends the segment now, and only then accepts new report
     * requests.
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

    /**
     * Asks the preview to close the current segment. The result arrives in videoCaptured, which
     * schedules this runnable again.
     */
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };

    private final List<Video> videoList = new ArrayList<>();

    /**
     * Segment length: 240000 ms, which is four minutes. cutAndUpload divides it by 1000 to get 240
     * s.
     */
    private final int SINGLE_VIDEO_DURATION = (4 * 60 + 0) * 1000;

    /**
     * Per-type counts of sent report videos. They are only incremented, always on the main handler
     * after a send.
     */
    private int reportInfringe = 0;
    private int takeVideo = 0;
    private int roadConditionReport = 0;
    private int roadNews = 0;
    private int roadDamage = 0;
    private int roadRepair = 0;

    /**
     * produceGif rotates frames only when needPostRotate is true and postRotate holds one of the
     * rotation codes; otherwise frames are only scaled.
     */
    private boolean needPostRotate = false;
    private int postRotate = -1;

    private void initCamera(View view) {
        preview = view.findViewById(R.id.camera_textureview);
    }

    private boolean permCameraCheck() {
        return PermissionUtils.hasPermission(
                activity, CAMERA_PERMISSION
        );
    }

    /**
     * A grant does the same as the button's permitted path. A denial restores the closed state,
     * the open icon and the false LiveData value that the button set before asking.
     */
    private void permCameraRequire() {
        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(activity,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permission) {
                        AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(activity));
                        startCamera();
                    }

                    @Override
                    public void permissionDenied(String[] permission) {
                        cameraState = CameraState.CLOSED;
                        ivCamera.setImageResource(R.drawable.open_camera);
                        liveParamsViewModel.startCamera.postValue(false);
                    }
                }, CAMERA_PERMISSION, true,
                new PermissionUtils.TipInfo("提示:",
                        "录制视频需要允许 摄像头,录音,存储和定位权限 才可开始录制", "暂时不用", "打开权限")), "camera", "gps", "mic", "storage").show(getChildFragmentManager(), "cameragpsmicstorage");
    }

    /**
     * Pairs attachAutoUpload with detachAutoUpload, so repeated resumes schedule the rule task
     * only once.
     */
    private final AtomicBoolean isTriggerAttached = new AtomicBoolean(false);

    /**
     * Swaps the map for the preview, starts it and sets the result listener. It then marks the
     * state OPENED, hides the locate-me button and starts the inherited angle check. Without a
     * preview nothing changes, and the state stays SWITCHING.
     */
    private void startCamera() {
        if (preview != null) {
            hideMap();
            preview.setVisibility(View.VISIBLE);
            preview.start(false);
            preview.setListener(cameraResultListener);
            cameraState = CameraState.OPENED;
            locSelf.setVisibility(View.GONE);
            startAngleCheck();
        }
    }

    /**
     * Reverses startCamera: it stops the preview, puts the map back and resets the state and the
     * button. It does nothing when preview is null.
     */
    private void stopCamera() {
        if (preview != null) {
            preview.stopAll();
            preview.setVisibility(View.GONE);
            showMap();
            cameraState = CameraState.CLOSED;
            locSelf.setVisibility(View.VISIBLE);
            stopAngleCheck();
        }
    }

    private void cleanCache() {
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }

    /**
     * Builds the clip for one finished segment. A normal segment uses the full segment length and
     * is filtered; a report clip is 15 s and is not filtered. If the segment is exactly that long,
     * it is sent as is. If it is longer, its last cutDur seconds are cut. If it is shorter, the
     * previous segment's tail is joined in front. With no previous segment, the short clip is sent
     * as is. Temp files go in an hour-named folder.
     */
    private void cutAndUpload(final long durationS, final long endTimeS, final String path, Video prevVideo) {
        // Read before isNeedCut is reset below; the FFmpeg callbacks use it later to choose which
        // file to upload.
        boolean normal = !isNeedCut;
        // durations here are in seconds
        long cutDur = SINGLE_VIDEO_DURATION / 1000;
        if (isNeedCut) {
            Log.d(">>>>", "videoCaptured3");
            isNeedCut = false;
            cutDur = 15;
        }

        final List<String[]> cmdList = new ArrayList<>();
        FileUtils.Path tmpRoot = FileUtils.Path.getInstance(activity)
                .dir("tmp").dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));

        final String filter = tmpRoot.file("gif_" + System.currentTimeMillis() + ".mp4").gen();

        if (durationS == cutDur) {
            if (normal) {
                filterAndUpload(path, filter, endTimeS);
            } else {
                uploadVideo(path, endTimeS);
            }
        } else if (durationS > cutDur) {
            final String cut = tmpRoot.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
            JMLog.i("ccc cut : " + cut);
            if (cleanRunnable != null) {
                cleanRunnable.inUse(path);
                cleanRunnable.inUse(cut);
                cleanRunnable.inUse(filter);
            }
            // The cut runs on the raw segment. The filter, when used, runs on the cut output in
            // the same command list, so the upload picks filter for normal clips and cut
            // otherwise.
            String[] cutCmd = FFmpegUtil.cutVideo(path, (int) (durationS - cutDur), (int) cutDur
                    , cut);
            cmdList.add(cutCmd);
            if (normal) {
                String[] filterCmd = FFmpegUtil.filterVideo(cut, 9, 18, filter);
                cmdList.add(filterCmd);
            }
            FFmpegCmd.execute(cmdList, new OnHandleListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onMsg(String log) {
                }

                @Override
                public void onProgress(int progress, int progressTime) {
                }

                @Override
                public void onEnd(int resultCode, String resultMsg) {
                    JMLog.i("ffmpeg exe :  " + resultCode + " " + resultMsg);
                    Log.d(">>>>", "ffmpeg exe :  " + resultCode + " " + resultMsg);
                    uploadVideo(normal ? filter : cut, endTimeS);
                    if (cleanRunnable != null) {
                        cleanRunnable.useOver(path);
                        cleanRunnable.useOver(cut);
                        cleanRunnable.useOver(filter);
                    }
                }
            });
        } else {
            if (prevVideo == null) {
                if (normal) {
                    filterAndUpload(path, filter, endTimeS);
                } else {
                    uploadVideo(path, endTimeS);
                }
            } else {
                // Example: a report 3 s into a segment gives durationS 11 with cutDur 15. The
                // previous 240 s segment is cut from 240 - 15 + 11 = 236 for 4 s. A list file then
                // joins that 4 s piece with the 11 s segment into a 15 s target.
                final long time = System.currentTimeMillis();
                final String config = tmpRoot.file("cfg_" + System.currentTimeMillis() + ".txt").gen();
                final String prevCut = tmpRoot.file("mid_" + time + ".mp4").gen();
                final String target = tmpRoot.file("target_" + time + ".mp4").gen();
                final String[] prevCutCmd = FFmpegUtil.cutVideo(prevVideo.path, (int) (prevVideo.duration - cutDur + durationS)
                        , (int) (cutDur - durationS), prevCut);
                final List<String> list = new ArrayList<>();
                list.add(prevCut);
                list.add(path);
                FileUtils.createListFile(config, list);
                final String[] jointCmd = FFmpegUtil.jointVideo(config, target);
                if (cleanRunnable != null) {
                    cleanRunnable.inUse(config);
                    cleanRunnable.inUse(prevCut);
                    cleanRunnable.inUse(path);
                    cleanRunnable.inUse(target);
                    cleanRunnable.inUse(filter);
                }
                cmdList.add(prevCutCmd);
                cmdList.add(jointCmd);
                if (normal) {
                    String[] filterCmd = FFmpegUtil.filterVideo(target, 9, 18, filter);
                    cmdList.add(filterCmd);
                }

                FFmpegCmd.execute(cmdList, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onProgress(int progress, int progressTime) {
                    }

                    @Override
                    public void onMsg(String log) {
                    }

                    @Override
                    public void onEnd(int resultCode, String resultMsg) {
                        JMLog.i("ccc 1 " + resultCode + " " + resultMsg);
                        if (cleanRunnable != null) {
                            cleanRunnable.useOver(config);
                            cleanRunnable.useOver(prevCut);
                            cleanRunnable.useOver(path);
                            cleanRunnable.useOver(filter);
                        }
                        uploadVideo(normal ? filter : target, endTimeS);
                    }
                });
            }
        }
    }

    /**
     * Filters one file into filter. Both files stay marked in use until FFmpeg ends, and then the
     * filtered file is uploaded with the given end time.
     */
    private void filterAndUpload(final String path, final String filter, final long endTimeS) {
        String[] filterCmd = FFmpegUtil.filterVideo(path, 9, 18, filter);
        if (cleanRunnable != null) {
            cleanRunnable.inUse(path);
            cleanRunnable.inUse(filter);
        }
        FFmpegCmd.execute(filterCmd, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onMsg(String log) {
            }

            @Override
            public void onProgress(int progress, int progressTime) {
            }

            @Override
            public void onEnd(int resultCode, String resultMsg) {
                if (cleanRunnable != null) {
                    cleanRunnable.useOver(path);
                    cleanRunnable.useOver(filter);
                }
                uploadVideo(filter, endTimeS);
            }
        });
    }

    /**
     * type同客户端定义
     */
    private void captureVideo(int type) {
        if (cameraState != CameraState.OPENED) {
            VoiceManager.getInstance().playTip(25);
        } else {
            if (handler != null) {
                handler.removeCallbacks(normalVideoRecordRunnable);
                if (postfixRecording.compareAndSet(false, true)) {
                    currVideoType = type;
                    handler.postDelayed(videoPostfixRunnable, 8 * 1000);
                    if (type == REPORT_INFRINGE) {
                        VoiceManager.getInstance().playTip(11);
                    } else {
                        VoiceManager.getInstance().playTip(10);
                    }
                }
            }
        }
    }

    /**
     * Schedules the end of the current segment one segment length from now. videoCaptured calls
     * this again, which keeps the loop going.
     */
    private void startVideoRecordLoop() {
        if (handler != null && preview != null) {
            handler.postDelayed(normalVideoRecordRunnable, SINGLE_VIDEO_DURATION);
        }
    }

    /**
     * Runs on the network executor from picCaptured and skips paths that are not existing regular
     * files. The message uses the file's size, its last-modified time in seconds, its type and the
     * location from TracingRoute. After padding it goes to Sender, whose finish listener later
     * releases the file's in-use mark.
     */
    private void upload(final String path) {
        String fileType = FileUtils.getFileType(path);

        File f = new File(path);
        if (f.exists() && f.isFile()) {
            String realPath = f.getAbsolutePath();

            String cfg = "0";
            boolean watermark = !StringUtils.isEmpty(cfg);

            String accidentID = "0";
            MtSystemUtil.setShotStatus(false);

            long ts = f.lastModified() / 1000;

            MtMsgBody.PictureInfo.Picture pic = new MtMsgBody.PictureInfo
                    .Picture.PictureBuilder(Long.toString(f.length()), ts, fileType).create();
            TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
            MtMsgBody.GPS gps = new MtMsgBody.GPS.GPSBuilder(gpsInfo).create();
            MtMsgBody.PictureInfo pictureInfo = new MtMsgBody.PictureInfo(pic, gps, null);

            ArrayList<MtMsgBody.PictureInfo> pictureInfos = new ArrayList<>();
            pictureInfos.add(pictureInfo);
            MtMsgBody.Pictures pictures = new MtMsgBody.Pictures.PicturesBuilder(2, accidentID, "", pictureInfos).create();
            MtPadDataUtil.paddingPicData(pictures, realPath);
            MirrtalkIO.setDeleteFileFlag(false);
            Sender.getInstance().send(realPath, pictures);
        }
    }

    /**
     * Sends the clip from the network executor. GPS points come from the 20 s before the send
     * time, and the end time is the segment end computed in cutAndUpload. The type counter is
     * bumped on the main handler afterwards, using currVideoType as it stands at that moment.
     */
    private void uploadVideo(final String path, final long endTime) {
        Log.d(">>>>", "uploadVideo:" + path);
        AppExecutors.getInstance().networkIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String fileType = FileUtils.getFileType(path);
                        String sender = MtNetUtil.getInstance().getAccountID();
                        File f = new File(path);
                        Long currentTime = System.currentTimeMillis() / 1000;
                        List<Map<String, Object>> gpsList = TracingRoute.getGpsList(currentTime - 20, currentTime);
                        MtMsgBody.Video video = new MtMsgBody.Video.VideoBuilder(currVideoType, "0", sender, Long.toString(f.length()), 15, endTime, fileType
                                , gpsList).create();

                        MtPadDataUtil.paddingData(path, video);
                        Sender.getInstance().send(path, video);

                        VoiceManager.getInstance().playTip(12);

                        if (handler != null) {
                            handler.post(
                                    () -> {
                                        if (currVideoType == REPORT_INFRINGE) {
                                            reportInfringe++;
                                        } else if (currVideoType == ROAD_CONDITION_REPORT) {
                                            roadConditionReport++;
                                        } else if (currVideoType == ROAD_NEWS) {
                                            roadNews++;
                                        } else if (currVideoType == ROAD_DAMAGE) {
                                            roadDamage++;
                                        } else if (currVideoType == ROAD_REPAIR) {
                                            roadRepair++;
                                        } else if (currVideoType == TAKE_VIDEO) {
                                            takeVideo++;
                                        }
                                    }
                            );
                        }
                    }
                }
        );
    }

    /**
     * Every frame in the batch is scaled, and rotated when enabled, into a numbered image. The
     * same command list then encodes those images into one video, and onEnd releases the frames
     * and temp outputs before uploadGif. The size comes from the first frame only, so all frames
     * share it. indexOf works by identity here, because PicInfo does not override equals, so the
     * images are numbered 0 to n-1.
     */
    private void produceGif(final List<PicInfo> frames) {

        FileUtils.Path tmpRoot = FileUtils.Path.getInstance(activity).dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));

        final List<String[]> cmdList = new ArrayList<>();

        final String resolution = getResolution(frames.get(0).path);

        for (PicInfo frame : frames) {
            final String path = new File(frame.path).getAbsolutePath();
            final String tmpPath = tmpRoot.file("img_img" + frames.indexOf(frame) + ".jpg").gen();

            String[] cmd;
            if (needPostRotate && postRotate != TYPE_ERROR) {
                if (postRotate == DOUBLE_CCW) {
                    cmd = FFmpegUtil.scaleAndRotateRotateImg(path, resolution, CCW, CCW, tmpPath);
                } else {
                    cmd = FFmpegUtil.scaleAndRotateImg(path, resolution, postRotate, tmpPath);
                }
            } else {
                cmd = FFmpegUtil.scaleImg(path, resolution, tmpPath);
            }

            cmdList.add(cmd);
        }

        long currTime = System.currentTimeMillis() / 1000;
        String combinedPath = tmpRoot.file("vid_cbd_" + currTime + ".mp4").gen();
        String[] combinedCmd = FFmpegUtil.pictureToVideoX264(tmpRoot.file("img_").gen(), 2, combinedPath);
        cmdList.add(combinedCmd);

        String rotatedPath = tmpRoot.file("vid_rtd_" + currTime + ".mp4").gen();

        if (cleanRunnable != null) {
            cleanRunnable.inUse(combinedPath);
            cleanRunnable.inUse(rotatedPath);
            cleanRunnable.inUse(combinedPath);
        }

        FFmpegCmd.execute(cmdList, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int progressTime) {

            }

            @Override
            public void onMsg(String log) {

            }

            @Override
            public void onEnd(int resultCode, String resultMsg) {
                for (PicInfo frame : frames) {
                    if (cleanRunnable != null) {
                        cleanRunnable.useOver(frame.path);
                    }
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
     * Halves the EXIF width and height, swapping them for 90 and 270 degree orientations, and
     * records the matching rotation code. Example: 1920 by 1080 with ROTATE_90 gives "540:960" and
     * CW. When the EXIF values are missing, non-positive or unreadable, it returns "-1:-1" and
     * leaves postRotate unchanged.
     */
    private String getResolution(String imgPath) {
        String resolution = "-1:-1";
        try {
            final HashMap<String, String> exif = MtExifUtil.readExif(imgPath);
            int width = StringUtils.strToInt(exif.get("imageWidth"));
            int height = StringUtils.strToInt(exif.get("imageHeigh"));
            int orientation = StringUtils.strToInt(exif.get("orientation"));
            if (width > 0 && height > 0) {
                // EXIF orientation: 6 = rotate 90, 8 = rotate 270, 3 = rotate 180
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    postRotate = CW;
                    resolution = (height / 2) + ":" + (width / 2);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    postRotate = CCW;
                    resolution = (height / 2) + ":" + (width / 2);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    resolution = (width / 2) + ":" + (height / 2);
                    postRotate = DOUBLE_CCW;
                } else {
                    resolution = (width / 2) + ":" + (height / 2);
                    postRotate = TYPE_ERROR;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resolution;
    }

    /**
     * Frame timestamps become seconds. Example: frames at 1000, 4000 and 7000 ms give begin 1, end
     * 7 and a length of 6 s, and GPS points are taken for that span. The raw millisecond
     * timestamps are sent as frame points, and the frame count is set after padding.
     */
    private void uploadGif(final String path, final List<PicInfo> frames) {
        AppExecutors.getInstance().networkIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        String fileType = FileUtils.getFileType(path);

                        long beginTime = frames.get(0).timestamp / 1000;

                        long endTime = frames.get(frames.size() - 1).timestamp / 1000;

                        int vl = (int) (endTime - beginTime);

                        String sender = MtNetUtil.getInstance().getAccountID();
                        File f = new File(path);

                        List<Map<String, Object>> gpsList = TracingRoute.getGpsList(beginTime, endTime);

                        final List<String> framePoint = new ArrayList<>();

                        for (PicInfo frame : frames) {
                            framePoint.add(String.valueOf(frame.timestamp));
                        }

                        MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(2, "0", sender, Long.toString(f.length())
                                , vl, endTime, fileType, gpsList).create();
                        MtPadDataUtil.paddingData(path, gif);

                        gif.setFr(frames.size());
                        gif.setVl(vl);
                        gif.setFramePoint(framePoint);

                        Sender.getInstance().send(path, gif);
                    }
                }
        );
    }

    /**
     * Builds the still rule and the GIF rule from the gap and distance settings, then runs both
     * every second after a one-second delay. Each trigger sets its need flag before capturePic, so
     * the matching callback accepts exactly the result it asked for.
     */
    private void attachAutoUpload() {
        if (isTriggerAttached.compareAndSet(false, true)) {
            JMLog.i("attach auto");
            normalRule = new UploadRuleRunnable(MtUserInfo.getInstance().getCamGap(),
                    MtUserInfo.getInstance().getCamDis(), new UploadRuleRunnable.Trigger() {
                @Override
                public void trigger() {
                    if (preview != null) {
                        normalNeed.set(true);
                        preview.capturePic(true, false);
                    }
                }
            }, "normal");

            gifRule = new UploadRuleRunnable(MtUserInfo.getInstance().getGifGap(),
                    MtUserInfo.getInstance().getGifDis(), new UploadRuleRunnable.Trigger() {
                @Override
                public void trigger() {
                    if (preview != null) {
                        gifNeed.set(true);
                        preview.capturePic(false, true);
                    }
                }
            }, "gif");

            future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(
                    new Runnable() {
                        @Override
                        public void run() {
                            normalRule.run();
                            gifRule.run();
                        }
                    }, 1000, 1000, TimeUnit.MILLISECONDS
            );
        }
    }

    /**
     * Cancels the rule task, interrupting it if it is running, and resets the flag so the next
     * onResume builds fresh rules.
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
}
