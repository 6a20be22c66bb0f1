/*
 * Runs the main chat and driving screen: onCreate finds the views, starts Bluetooth and location,
 * builds the drawer, record mode and presenters, then checks storage and location permissions. The
 * lifecycle methods start and stop the camera preview and the Sender finish listener around each
 * visit to the screen. Orientation changes swap the record UI between a landscape LandRecordMode
 * and a portrait NormalRecordMode and change the grid layouts. Several methods share state: the
 * "preViewOpenFlag" value stored in MtApplication, canRestartPreview, picList and the current
 * recordMode.
 */
package org.cyridor.hello.chat;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.voice.AudioFocusUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.net.oss.Sender;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.ReportBridge;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.LocationUtils;
import org.cyridor.hello.chat.msgadapter.ChatMsgView;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.record.IRecordingActionListener;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.chat.record.NormalRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.chat.status.StatusP;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.live.AddFansView;
import org.cyridor.hello.live.LivePresenter;
import org.cyridor.hello.live.LiveProblemFragment;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.service.RTMPNotificationService;
import org.cyridor.hello.util.bluetooth.AbsBlueToothControl;
import org.cyridor.hello.util.bluetooth.BlueToothMediaReceiver;
import org.cyridor.hello.util.bluetooth.BluetoothDeviceSetting;
import org.cyridor.hello.util.bluetooth.BluetoothHeadsetControl;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;

/**
 * Acts as the view for the chat, recycle, channel, live and status presenters, handles its own
 * clicks, and gets orientation callbacks from mOrientationHelper.
 */
public class ChatActivity extends BaseCompatActivity implements ChatContract.View,IRecycleContract.View, IChannelContract.View
        ,ChatContract.Live, View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {
    private RelativeLayout rootLayout;
    private LinearLayout mLiveProblemBtn;
    private View mRlWebViewPanel;
    private StatusP statusP;
    private  TextDrawable mTvBluetoothStatus;
    private IRecycleContract.Presenter recyclePresenter;
    private IChannelContract.Presenter channelPresenter;
    /**
     * The location permissions requested through RxPermissions before the Bluetooth device
     * settings dialog opens from the drawer.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION} : new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * The current record UI. It is rebuilt on each orientation change and must be non-null
     * wherever show, dismiss, onResume or onPause is called on it.
     */
    private IRecordMode recordMode;
    private View webFragment;
    private ChatMsgView chatMsgView;
    private DrawerHelper drawerHelper;
    private Disposable disposable;
    private FrameLayout mapContainer;
    private BluetoothDeviceSetting mBluetoothDeviceSetting;
    private AudioManager audioManager;
    private BlueToothMediaReceiver blueToothMediaReceiver;
    protected OrientationHelper mOrientationHelper;
    private AddFansView addFansView;
    private View channelRootView;
    private ImageView imageView;
    private PopupWindow liveVipPraisePop;
    private View mBtnRlCommunityMorel;
    private LivePresenter mLivePresenter;
    private RecyclerView mLiveRecyclerView;
    private ChatContract.Presenter mPresenter;
    private TextDrawable mTvPreviewStatus;
    private Camera2Preview preview;
    /**
     * previewWidth and previewHeight are passed to preview.setAspectRatio only in landscape when
     * the preview flag is set.
     */
    private int previewHeight;
    private int previewWidth;
    private TextView textView;
    private SegmentTabLayout tlMenu;
    private TextDrawable tvPreviewSwitch;
    /**
     * Posts the delayed orientation enable and the gift countdown updates. onStop removes every
     * pending callback and message on it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Set true in onStop so that the next onResume restarts the preview if camera permissions are
     * granted. It is cleared right before that restart, so the restart happens once per stop.
     */
    private boolean canRestartPreview;
    private final IRecordingActionListener recordingActionListener;
    private final PreviewCacheCleanRunnable cleanRunnable;
    /**
     * Files listed here are skipped by the Sender finish listener and never handed to
     * cleanRunnable. The list is emptied on each stop and on each orientation change.
     */
    private final List<PicInfo> picList;
    private final LandRecordMode.Trigger trigger;
    private final UploadRuleRunnable.Reporter report;
    /**
     * When true, onResume reposts updateRunnable one second later, after removing any copy still
     * pending.
     */
    private boolean giftCountdownRunFlag;
    private final Runnable updateRunnable;
    /**
     * Pairs a file path with a timestamp. Only the path is compared, in the Sender finish
     * listener.
     */
    private class PicInfo{
        String path;
        long timestamp;
        public PicInfo(String path, long timestamp){
            this.path = path;
            this.timestamp = timestamp;
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake the whole time this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat);
        // 初始化OrientationHelper对象和设置监听事件
        mOrientationHelper = new OrientationHelper(getApplicationContext());
        ReportBridge.ustart(getApplicationContext());
        // Sets the location SDK's privacy agreement before the first location request made below.
        LocationClient.setAgreePrivacy(true);
        mRlWebViewPanel = findViewById(R.id.rl_webview_view);
        webFragment = findViewById(R.id.content_web);
        rootLayout = (RelativeLayout) findViewById(R.id.activity_chat_root_layout);
        mLiveProblemBtn = (LinearLayout) findViewById(R.id.ll_problem_view);
        mapContainer = (FrameLayout)findViewById(R.id.activity_chat_map_layout);

        // Opens a new LiveProblemFragment through addFragment on each tap.
        mLiveProblemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveProblemFragment fragment = LiveProblemFragment.newInstance();
                addFragment(fragment);
            }
        });


        // Registers the headset receiver here. onDestroy unregisters it through destroyBlueTooth.
        initBlueTooth();

        LocationUtils mLocationUtils = new LocationUtils();
        mLocationUtils.getFirstLocation();

        initDrawer();
        initActionBar();
        initPersonalInfo();
        initRtmp();
        initRecycleView();
        initWebView();
        initBelowView();
        // recordMode must already be non-null here, because show attaches its views to rootLayout.
        recordMode.show(this, rootLayout);
        initChannelList();
        initMapControl();
        initDrivingRecorderUi();
        tvPreviewSwitch = findViewById(R.id.tv_preview_switch);
        // Flips the stored flag first, so the flag changes even when permissions are missing.
        // Example: the flag is false, so it becomes true and the preview starts. If the flag is
        // true, it becomes false and the UI refreshes without a start. Without camera permissions,
        // only the request is made.
        tvPreviewSwitch.setOnClickListener(view -> {
            boolean openFlag = MtApplication.get("preViewOpenFlag", false);
            MtApplication.set("preViewOpenFlag", !openFlag);
            if(permCameraCheck()){
                changeDrivingRecorderUi();
                if(null != preview && !openFlag){
                    preview.start(PersistenceProfile.getInstance().checkDouble());
                }
            } else {
                permCameraRequire();
            }
        });

        // Each presenter is created only if it is still null, then registered with
        // initBasePresenter. onDestroy releases every one of them.
        if (mPresenter == null) mPresenter = new ChatPresenter(this);
        initBasePresenter(mPresenter);
        if (mLivePresenter == null) mLivePresenter = new LivePresenter(this);
        initBasePresenter(mLivePresenter);

        if (statusP == null) statusP = new StatusP(this);
        initBasePresenter(statusP);

        permStorageAndGps();
        // 设置方向状态监听事件
        mOrientationHelper.setOnOrientationChangeListener(this);
        // Handles a close request carried by the launch intent. Later intents go through
        // onNewIntent.
        invalidationCloseUniapp();
    }

    /**
     * 清理掉在主页面的需要关闭uni-app类型小程序
     */
    private void invalidationCloseUniapp(){
        closeUniapp(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        closeUniapp(intent);
    }

    /**
     * 关闭uni-app
     * @param intent
     */
    private void closeUniapp(Intent intent){
        // Closes the mini app only when "close_mini" is true and "app_id" is non-empty. A null
        // intent or missing extras do nothing.
        if (intent == null){
            return;
        }
        String appId = intent.getStringExtra("app_id");
        boolean shouldClose = intent.getBooleanExtra("close_mini", false);
        if (shouldClose && !TextUtils.isEmpty(appId)){
            UniappIniter.closeUniapp(appId);
        }
    }

    private void initDrawer(){
        if (drawerHelper == null){
            drawerHelper = new DrawerHelper(this);
        }
        // Must run before refreshDrawer in onResume, which uses drawerHelper without a null check.
        drawerHelper.initDrawer(null);
        drawerHelper.setBluetoothItemClick(() -> {
            // Each tap replaces the stored subscription. Only the latest one is disposed in
            // onDestroy. If granted, a new BluetoothDeviceSetting dialog opens; if not, the
            // missing permission dialog shows.
            disposable = new RxPermissions(this)
                    .request(PERMISSIONS)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                mBluetoothDeviceSetting = new BluetoothDeviceSetting(ChatActivity.this);
                                mBluetoothDeviceSetting.show();
                            }else{
                                showMissingPermissionDialog();
                            }
                        }
                    });
        });

        drawerHelper.setIdentityChanged(identity -> {
            // Any identity other than "driver", including null, opens ImMainActivity.
            if (!"driver".equals(identity)){
                ImMainActivity.start(this);
            }
        });
    }


    private void initBlueTooth(){
        BluetoothHeadsetControl.getInstance().registerHeadsetReceiver(this);
        // Runs the Bluetooth on-state and link-state checks on the networkIO executor instead of
        // the main thread. The link result is passed to updateBltStatus.
        AppExecutors.getInstance().networkIO().execute(() -> {
            AbsBlueToothControl.getInstance().isBtOn(ChatActivity.this, false);
            AbsBlueToothControl.getInstance().checkLinkState1(ChatActivity.this, (connected, isChecked) -> { updateBltStatus(connected, isChecked);});
        });
    }

    private void destroyBlueTooth(){
        // Undoes the headset receiver registration made in initBlueTooth.
        BluetoothHeadsetControl.getInstance().unregisterHeadsetReceiver(this);
    }

    private void initBroadcastReceiver(){
        // Registers the media button component with AudioManager and maps each headset button to
        // an action. Play starts recording. Previous and next work only in landscape. Volume keys
        // adjust the music stream with the system volume UI. Back goes to the home screen.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ComponentName mbr = new ComponentName(getPackageName(),BlueToothMediaReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mbr);
        blueToothMediaReceiver = new BlueToothMediaReceiver();
        blueToothMediaReceiver.setOnBlueToothMediaListener(new BlueToothMediaReceiver.OnBlueToothMediaListener() {
            @Override
            public void onPlay() {
                mPresenter.startRecord();
            }

            @Override
            public void onPrevious() {
                // In portrait the record mode is a NormalRecordMode, so the track buttons show a
                // tip asking the user to switch to landscape driving mode and do nothing else.
                if (recordMode instanceof NormalRecordMode){
                    showTip("请在横屏驾驶模式下使用");
                    return;
                }
                testVideo(11);
            }

            @Override
            public void onNext() {
                if (recordMode instanceof NormalRecordMode){
                    showTip("请在横屏驾驶模式下使用");
                    return;
                }
                testVideo(7);
            }

            @Override
            public void onVolumeUp() {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            }

            @Override
            public void onVolumeDown() {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
            }

            @Override
            public void onBack() {
                // Sends the home intent, so the activity goes to the background instead of
                // finishing.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 111, a RESULT_OK reply whose "result" extra is true reruns the storage
        // and location check. No other code path is taken for 111.
        if(requestCode == 111){
            if(resultCode==RESULT_OK){
                boolean hasPermission = data.getBooleanExtra("result", false);
                if(hasPermission){
                    permStorageAndGps();
                }
            }
            return;
        }
        // Every other result is forwarded to each fragment currently held by the support fragment
        // manager.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(getSupportFragmentManager().getFragments().size()>0){
            for(Fragment fragment : getSupportFragmentManager().getFragments()){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared streamer under the "chat" tag.
        StreamerWrapper.getInstance().resume("chat");
        // Restarts the preview only after an onStop and only with all camera permissions granted.
        // The status label then shows that the preview is on.
        if(permCameraCheck() && canRestartPreview){
            canRestartPreview = false;
            if(null != preview){
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
            }
        }
        recordMode.onResume();
        Sender.getInstance().setFinishListener(new Sender.FinishListener() {
            @Override
            public void onOver(String filePath) {
                // An empty path is ignored. When picList is empty, the loop and the cleaning are
                // both skipped. Otherwise a path that matches an entry is kept. Example: with
                // picList holding a.jpg, finishing b.jpg calls useOver(b.jpg), while finishing
                // a.jpg returns.
                if(TextUtils.isEmpty(filePath))return;
                if(null!=cleanRunnable&&!picList.isEmpty()){
                    // Iterates over a copy, so changes made to picList elsewhere do not disturb
                    // this loop.
                    for(PicInfo info: new ArrayList<>(picList)){
                        if(filePath.equals(info.path)){
                            return;
                        }
                    }
                    cleanRunnable.useOver(filePath);
                }
            }
        });
        // Rebuilds the layout when the record mode no longer matches the screen orientation, for
        // example portrait with a LandRecordMode left from before the pause.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if(recordMode instanceof LandRecordMode){
                onConfigurationChanged(getResources().getConfiguration());
            }
        } else if(recordMode instanceof NormalRecordMode){
            onConfigurationChanged(getResources().getConfiguration());
        }
        if(giftCountdownRunFlag){
            mHandler.removeCallbacks(updateRunnable);
            // Removing the pending copy first keeps exactly one countdown update queued.
            mHandler.postDelayed(updateRunnable, 1000L);
        }
        // Brings the drawer up to date on every return to the screen.
        drawerHelper.refreshDrawer();
        // Orientation sensing starts 3 seconds after resume. If onStop comes first, it removes
        // this pending call.
        mHandler.postDelayed(() -> mOrientationHelper.enable(),3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordMode.onPause();
        // Closes the record, play and driver mode popups so that none stays open while the screen
        // is paused.
        dismissRecordView();

        dismissPlayView();
        dismissDriverModeSwitcher();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationHelper.disable();
        // Clears every pending callback on mHandler, including the delayed orientation enable and
        // the countdown.
        mHandler.removeCallbacksAndMessages(null);
        if(null!=mPresenter){
            mPresenter.recordOver();
        }
        if(null!=preview){
            preview.stopAll();
            mTvPreviewStatus.setText("未开启");
        }
        // Lets onResume restart the preview on the next return.
        canRestartPreview = true;
        picList.clear();
        cleanRunnable.clearAll();
        // Stops the Sender from calling back into this activity while it is stopped. onResume
        // installs a new listener.
        Sender.getInstance().setFinishListener(null);
        cleanCache();

    }


    /**
     *  横竖屏切换
     * @param newConfig
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // picList is emptied before the layout changes. The preview flag is read once here and
        // used for every decision below.
        picList.clear();
        boolean openAlready = MtApplication.get("preViewOpenFlag", false);
        if(null!=liveVipPraisePop){
            liveVipPraisePop.dismiss();
        }
        int orientation = getRequestedOrientation();
        // Uses the requested orientation, not the current configuration, to decide whether to
        // close the add-fans view.
        if(null!=addFansView && (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)){
            addFansView.dismiss();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            //关闭蓝牙连接弹窗
            if (null != mBluetoothDeviceSetting && mBluetoothDeviceSetting.isShowing()) {
                mBluetoothDeviceSetting.dismiss();
                mBluetoothDeviceSetting = null;
            }
            findViewById(R.id.view_placeholder).setVisibility(View.GONE);
            if (null != chatMsgView) {
                chatMsgView.removeRecycle(this, rootLayout);
                chatMsgView.addLandRecycle(this, rootLayout);
            }
            // The old mode is dismissed before the new one is shown, so its views leave rootLayout
            // first.
            recordMode.dismiss(this, rootLayout);
            recordMode = new LandRecordMode(recordingActionListener, trigger,report);
            recordMode.show(this, rootLayout);
            channelRootView.setVisibility(View.GONE);

            // Landscape uses a 6-column live grid. Portrait uses 3 columns.
            mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            mBtnRlCommunityMorel.setVisibility(View.GONE);
            mTvBluetoothStatus.setVisibility(View.VISIBLE);
            if (null != statusP) statusP.notifyBluetoothStatus();
            // Starts the preview in landscape only if the user turned it on earlier.
            if(null!=preview && openAlready){
                preview.start(PersistenceProfile.getInstance().checkDouble());
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            findViewById(R.id.view_placeholder).setVisibility(View.INVISIBLE);
            if (null != chatMsgView) {
                chatMsgView.removeRecycle(this, rootLayout);
                chatMsgView.addLandRecycle(this, rootLayout);
            }
            recordMode.dismiss(this, rootLayout);
            // The portrait mode keeps the popup's image and text views in fields before calling
            // showpop.
            recordMode = new NormalRecordMode(recordingActionListener) {
                @Override
                protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                    imageView = imageview;
                    textView = textview;
                    showpop(view);
                }
            };
            recordMode.show(this, rootLayout);
            mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            mBtnRlCommunityMorel.setVisibility(View.VISIBLE);
            mTvBluetoothStatus.setVisibility(View.GONE);
            // In portrait, the preview always stops, whatever the flag says.
            if(null!=preview){
                preview.stopAll();
            }
        }
        closeLotteryView(null);
        reSetViewCoord();
        // The newly created mode shows the live menu on tab 0 and the chat menu on any other tab.
        if (tlMenu.getCurrentTab() == 0) {
            recordMode.changeLiveMenu();
        } else {
            recordMode.changeChatMenu();
        }

        // When the preview flag is off, the storage and location check runs again.
        if(!openAlready){
            permStorageAndGps();
        }
        JMLog.i("set preview param "+previewWidth+"  "+previewHeight);

        // Landscape with the flag on but camera permissions missing leads to a permission request.
        // Otherwise the recorder UI refreshes, and the aspect ratio is set only in landscape with
        // the flag on. Example: portrait, flag on, no permissions goes to the else branch and only
        // refreshes the UI.
        if(!permCameraCheck() && openAlready && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            permCameraRequire();
        } else {
            if(null != preview){
                changeDrivingRecorderUi();
                if(openAlready && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    preview.setAspectRatio(previewWidth, previewHeight);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Bluetooth permission request if it is still pending.
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        destroyBlueTooth();
        // Releases each presenter registered with initBasePresenter, including the recycle and
        // channel presenters.
        releaseBasePresenter(recyclePresenter);
        releaseBasePresenter(mPresenter);
        releaseBasePresenter(mLivePresenter);
        releaseBasePresenter(channelPresenter);
        releaseBasePresenter(statusP);
        AudioFocusUtil.setAudioStateListener(null);
        AudioFocusUtil.abandonFocus();
        // Stops the RTMP notification service before leaving the live session.
        stopService(new Intent(this, RTMPNotificationService.class));
        exitLive();
    }
    private void permStorageAndGps(){
        // When storage and both location permissions are granted, FileUtils is set up on the
        // networkIO executor, GPS starts and the notification dialog shows. Otherwise a dialog
        // asks for them.
        if(PermissionUtils.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
            AppExecutors.getInstance().networkIO().execute(()->{
                JMLog.i("per ok i f");
                FileUtils.init(ChatActivity.this);
            });
            AppProfile.getInstance().startGps(MtApplication.getInstance());
            showNotificationDialog();
        } else {
            // The dialog's action requests the same three permissions. Granting them runs the same
            // three steps as the granted branch. Denial does nothing, and the check runs again
            // from onActivityResult or on an orientation change.
            PermissionDialogFragment dialogFragment = new PermissionDialogFragment(()-> PermissionUtils.requestPermission(ChatActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    AppExecutors.getInstance().networkIO().execute(()->{FileUtils.init(ChatActivity.this);});
                    AppProfile.getInstance().startGps(MtApplication.getInstance());
                    showNotificationDialog();
                }
                @Override
                public void permissionDenied(@NonNull String[] permission) {}
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    true,new PermissionUtils.TipInfo("提示:","需要允许 存储权限和定位权限 保证基础功能正常使用","暂时不用","打开权限")),"storage","gps");
            dialogFragment.show(getSupportFragmentManager(),"storagegps");
        }
    }
    private boolean permCameraCheck(){
        // Returns true only when all five permissions are granted: storage, camera, audio and both
        // location permissions.
        return PermissionUtils.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
