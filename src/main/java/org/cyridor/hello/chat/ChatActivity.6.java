package org.cyridor.hello.chat;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.sign.MtSignUtil;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;
import com.cyridor.library.yun.web.WebMessage;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.live.dialog.LiveSafeCheckDialog;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.util.MtShootIntent;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.YCRedDotView;

/**
 * Screen that hosts chat, the map, live checks and the driving recorder preview. Hardware control
 * keys are turned into posted actions here, and only while the screen is in landscape.
 */
public class ChatActivity extends BaseCompatActivity implements
        ChatContract.View,
        IRecycleContract.View,
        IChannelContract.View,
        ChatContract.Live,
        View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {

    private Group mGroupPreviewViews;
    private TextDrawable mTvPreviewStatus;
    private TextDrawable mTvPreviewLocation;
    private View mTvCaptureCountPic;
    private View mBtnPreviewFull;
    private View mBtnPreviewRoadShare;
    private YCRedDotView mRedDotRoadShare;
    private View mBtnPreviewRoadNews;
    private YCRedDotView mRedDotRoadNews;
    private View mBtnPreviewRoadReportInfringe;
    private YCRedDotView mRedDotRoadReportInfringe;
    private View mBtnPreviewRoadDamage;
    private YCRedDotView mRedDotRoadDamage;
    private View mBtnPreviewRoadRepair;
    private YCRedDotView mRedDotRoadRepair;

    private LiveListModel.LiveInfo curLiveInfo;
    private ConstraintLayout cameraPanel;
    private ImageView cameraStatusIndicator;
    private Camera2Preview preview;
    private int previewHeight;
    private int previewWidth;
    private TextDrawable tvPreviewSwitch;

    /**
     * Created without a looper argument, so posts run on the thread that built the activity.
     */
    private final Handler mHandler = new Handler();
    private SegmentTabLayout tlMenu;
    private MapExhibitionFragment mapFragment;

    private final Runnable ACTION_RECORD;

    private final Runnable ACTION_ROAD_CONDITION;

    private final Runnable ACTION_REPORT_INFRINGE;

    private final Runnable ACTION_VIDEO;

    private final Runnable CHANGE_TYPE;

    private final Runnable R_CHANGE_CHANNEL;

    private final Runnable ACTION_LIKE;

    private final Runnable ACTION_LONG_RECORD;

    private final PreviewCacheCleanRunnable cleanRunnable;

    private final Camera2Preview.CameraResultListener cameraResultListener;

    @Override
    public void startOtherMap(final double lat, final double lng) {
        // Posting lets callers on any thread use this, because the intent is started on the
        // handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Apps are tried in a fixed order: Baidu, then the Amap app, then the Amap auto
                // builds, which get a broadcast instead of an activity start. Otherwise a toast is
                // shown.
                if (WebMessage.isAvilible(ChatActivity.this, "com.baidu.BaiduMap")) {
                    Uri uri = Uri.parse("baidumap://map/direction?region=&origin=&destination="
                            + lat + "," + lng + "&mode=driving&src=org.example.navapp");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (WebMessage.isAvilible(ChatActivity.this, "com.autonavi.minimap")) {
                    Uri uri = Uri.parse("amapuri://route/plan?sourceApplication=exampleapp&dlat=" + lat + "&dlon=" + lng + "&dname=org.example.navapp&dev=0&t=0");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(uri);
                    startActivity(intent);
                } else if (WebMessage.isAvilible(ChatActivity.this, "com.autonavi.amapautolite") || WebMessage.isAvilible(ChatActivity.this, "com.autonavi.amapauto")) {
                    Intent intent = new Intent();
                    intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                    intent.setFlags(32);
                    intent.putExtra("EXTRA_DAY_NIGHT_MODE", 0);
                    int KEY_TYPE = 10038;
                    intent.putExtra("KEY_TYPE", KEY_TYPE);
                    intent.putExtra("LAT", lat);
                    intent.putExtra("LON", lng);
                    int DEV = 0;
                    intent.putExtra("DEV", DEV);
                    int EXTRA_M = 0;
                    intent.putExtra("EXTRA_M", EXTRA_M);
                    String SOURCE_APP = MtApplication.getInstance().getPackageName();
                    intent.putExtra("SOURCE_APP", SOURCE_APP);
                    sendBroadcast(intent);
                } else {
                    Toast.makeText(ChatActivity.this, "请检查是否安装百度或高德地图", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    @Override
    public void readMessage(String message,boolean light) {
        if(message!=null){
            if(light){
                VoiceManager.getInstance().playTip(22);
            }
            VoiceManager.getInstance().ttsText(message,false,"web");
        }
    }


    /**
     * The signature covers the secret as well, but the secret is never put in a header. Header
     * keys are lowercase, while the signed keys are camelCase.
     */
    private HashMap<String, String> getHead() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> head = new HashMap<>();
        params.put("appKey", JMLogin.getInstance().getAppkey());
        params.put("accountID", MtNetUtil.getInstance().getAccountID());
        params.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
        // Timestamp in whole seconds, e.g. 1234567890123 ms becomes "1234567890".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("secret", JMLogin.getInstance().getSecret());

        head.put("appkey", JMLogin.getInstance().getAppkey());
        head.put("accountid", MtNetUtil.getInstance().getAccountID());
        head.put("tokencode", MtNetUtil.getInstance().getTokenCode());
        // The header reuses the exact string that was signed, so both carry the same second.
        head.put("timestamp", (String) params.get("timestamp"));
        head.put("sign", MtSignUtil.createSign(params));
        return head;
    }

    @Override
    public void takePhoto(final String id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MtShootIntent.takePhoto(ChatActivity.this, id, 3);
            }
        });
    }

    @Override
    public void recordVideo(final String id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MtShootIntent.recordVideo(ChatActivity.this, id, 3);
            }
        });
    }

    @Override
    public void showSafeCheck(String gt, LiveCheckSignModel model) {
        // Without a current live that has a non-empty ID, nothing is stored or shown.
        if (curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID())) {
            return;
        }
        // A dialog appears at most once per check sign ID. The ID is stored before the dialog
        // shows, so the same ID is skipped even if this dialog is dismissed. model and its ID must
        // be non-null.
        String oldChecksignid = MtApplication.get("safe_check_sign", "");
        if (!model.getCheckSignID().equals(oldChecksignid)) {
            MtApplication.set("safe_check_sign", model.getCheckSignID());
            LiveSafeCheckDialog liveSafeCheckDialog = new LiveSafeCheckDialog(this, curLiveInfo.getLiveID(), model) {
                @Override
                protected String getAddrStr() {
                    // Read only when the dialog asks, so the dialog gets the map's address at that
                    // moment.
                    return mapFragment.getAddrStr();
                }
            };
            liveSafeCheckDialog.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This flag comes from the selected tab (index 0), not from the device orientation.
        // Orientation is checked separately below.
        boolean isPortrait = tlMenu.getCurrentTab() == 0;
        String action = JMDeviceFunc.getActionByKeyCode(keyCode, isPortrait);
        String keyname = JMDeviceFunc.getKeyNameByKeyCode(keyCode);
        String keyDesc = JMDeviceFunc.getKeyDescByKeyCode(isPortrait, keyCode);

        // With no mapped action, the key falls through to default handling and is not consumed.
        if (mHandler == null || TextUtils.isEmpty(action)) return super.onKeyDown(keyCode, event);

        // In portrait the key is never consumed, even when it maps to an action.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "方控仅在横屏模式下使用", Toast.LENGTH_SHORT).show();
            return super.onKeyDown(keyCode, event);
        }

        // An unauthorised device gets a popup and default handling. No action is posted.
        if (!JMDeviceFunc.isConnected()) {
            showBluetoothDevicePop("您的方控未授权，请使用合法设备");
            return super.onKeyDown(keyCode, event);
        }
        showBluetoothDevicePop("按键 " + keyname + " " + keyDesc);
        if (JMDeviceFunc.ActionEnum.PLAY.getName().equals(action)) {
            mHandler.post(ACTION_RECORD);
        } else if (JMDeviceFunc.ActionEnum.ROAD_CONDITION.getName().equals(action)) {
            mHandler.post(ACTION_ROAD_CONDITION);
        } else if (JMDeviceFunc.ActionEnum.INFRINGE.getName().equals(action)) {
            mHandler.post(ACTION_REPORT_INFRINGE);
        } else if (JMDeviceFunc.ActionEnum.VIDEO.getName().equals(action)) {
            mHandler.post(ACTION_VIDEO);
        } else if (JMDeviceFunc.ActionEnum.LIKE.getName().equals(action)) {
            mHandler.post(ACTION_LIKE);
        } else if (JMDeviceFunc.ActionEnum.CHANGE_CHANNEL.getName().equals(action)) {
            mHandler.post(R_CHANGE_CHANNEL);
        } else if (JMDeviceFunc.ActionEnum.LONG_PLAY.getName().equals(action)) {
            mHandler.post(ACTION_LONG_RECORD);
        } else if (JMDeviceFunc.ActionEnum.CHANGE_TYPE.getName().equals(action)) {
            mHandler.post(CHANGE_TYPE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Only keys that posted one of the actions above are consumed here.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always opens CargoActivity and finishes this screen, whatever was on the back
        // stack.
        startActivity(new Intent(this, CargoActivity.class));
        finish();
    }


    private void initDrivingRecorderUi() {
        preview = findViewById(R.id.camera_textureview);
        cameraStatusIndicator = findViewById(R.id.camera_status_indicator);
        cameraPanel = findViewById(R.id.rl_prew);

        mGroupPreviewViews = findViewById(R.id.gp_preview_views);

        mBtnPreviewFull = findViewById(R.id.rl_preview_full);
        mTvPreviewStatus = findViewById(R.id.tv_preview_status);
        mTvPreviewLocation = findViewById(R.id.tv_preview_location);
        mTvCaptureCountPic = findViewById(R.id.tv_capture_count_pic);
        mBtnPreviewRoadShare = findViewById(R.id.tv_preview_road_share);
        // Each badge is created only once, so running this init again does not attach more badges
        // to the same button.
        if (mRedDotRoadShare == null) {
            mRedDotRoadShare = new YCRedDotView(this);
            mRedDotRoadShare.setTextSize(8);
            mRedDotRoadShare.setTargetView(mBtnPreviewRoadShare);
            mRedDotRoadShare.setRedHotViewGravity(Gravity.END);
            mRedDotRoadShare.setBadgeMargin(0, 0, 0, 0);
        }
        mBtnPreviewRoadNews = findViewById(R.id.tv_preview_road_news);
        if (mRedDotRoadNews == null) {
            mRedDotRoadNews = new YCRedDotView(this);
            mRedDotRoadNews.setTextSize(8);
            mRedDotRoadNews.setTargetView(mBtnPreviewRoadNews);
            mRedDotRoadNews.setRedHotViewGravity(Gravity.END);
            mRedDotRoadNews.setBadgeMargin(0, 0, 0, 0);
        }
        mBtnPreviewRoadReportInfringe = findViewById(R.id.tv_preview_report_infringe);
        if (mRedDotRoadReportInfringe == null) {
            mRedDotRoadReportInfringe = new YCRedDotView(this);
            mRedDotRoadReportInfringe.setTextSize(8);
            mRedDotRoadReportInfringe.setTargetView(mBtnPreviewRoadReportInfringe);
            mRedDotRoadReportInfringe.setRedHotViewGravity(Gravity.END);
            mRedDotRoadReportInfringe.setBadgeMargin(0, 0, 0, 0);
        }
        mBtnPreviewRoadDamage = findViewById(R.id.tv_preview_road_damage);
        if (mRedDotRoadDamage == null) {
            mRedDotRoadDamage = new YCRedDotView(this);
            mRedDotRoadDamage.setTextSize(8);
            mRedDotRoadDamage.setTargetView(mBtnPreviewRoadDamage);
            mRedDotRoadDamage.setRedHotViewGravity(Gravity.END);
            mRedDotRoadDamage.setBadgeMargin(0, 0, 0, 0);
        }
        mBtnPreviewRoadRepair = findViewById(R.id.tv_preview_road_repair);
        if (mRedDotRoadRepair == null) {
            mRedDotRoadRepair = new YCRedDotView(this);
            mRedDotRoadRepair.setTextSize(8);
            mRedDotRoadRepair.setTargetView(mBtnPreviewRoadRepair);
            mRedDotRoadRepair.setRedHotViewGravity(Gravity.END);
            mRedDotRoadRepair.setBadgeMargin(0, 0, 0, 0);
        }
        // The badge goes up on every tap, even when testVideo refuses the request because a clip
        // is still pending.
        if (mBtnPreviewRoadShare != null) {
            mBtnPreviewRoadShare.setOnClickListener(view -> {
                mRedDotRoadShare.setBadgeCount(mRedDotRoadShare.getBadgeCount() + 1);
                showTip("正在拍摄路况视频");
                testVideo(11);
            });
        }
        if (mBtnPreviewRoadNews != null) {
            mBtnPreviewRoadNews.setOnClickListener(view -> {
                mRedDotRoadNews.setBadgeCount(mRedDotRoadNews.getBadgeCount() + 1);
                showTip("正在拍摄路上见闻");
                testVideo(12);
            });
        }
        if (mBtnPreviewRoadReportInfringe != null) {
            mBtnPreviewRoadReportInfringe.setOnClickListener(view -> {
                mRedDotRoadReportInfringe.setBadgeCount(mRedDotRoadReportInfringe.getBadgeCount() + 1);
                showTip("正在拍摄违章视频");
                testVideo(7);
            });
        }
        if (mBtnPreviewRoadDamage != null) {
            mBtnPreviewRoadDamage.setOnClickListener(view -> {
                mRedDotRoadDamage.setBadgeCount(mRedDotRoadDamage.getBadgeCount() + 1);
                showTip("正在拍摄道路损坏视频");
                testVideo(13);
            });
        }
        if (mBtnPreviewRoadRepair != null) {
            mBtnPreviewRoadRepair.setOnClickListener(view -> {
                mRedDotRoadRepair.setBadgeCount(mRedDotRoadRepair.getBadgeCount() + 1);
                showTip("正在拍摄道路损坏视频");
                testVideo(14);
            });
        }
        // 清晰全屏预览：前往一个单独的Activity
        if (mBtnPreviewFull != null) {
            mBtnPreviewFull.setOnClickListener(view -> {
                PreviewActivity.start(this);
            });
        }

        final int padding = ScreenUtil.dp2px(getBaseContext(), 5);
        final int pleft = ScreenUtil.dp2px(getBaseContext(), 0);// 0dp
        final int padding_top = ScreenUtil.dp2px(getBaseContext(), 7);
        cameraPanel.setPadding(padding, padding, padding, padding);
        ((RelativeLayout.LayoutParams) cameraPanel.getLayoutParams()).setMargins(0, pleft, padding_top, 0);
        // The panel is raised first, then the indicator, so the indicator ends up above the panel.
        cameraPanel.bringToFront();
        cameraStatusIndicator.bringToFront();

        preview.setListener(cameraResultListener);
    }

    int fullWidth;
    int fullHeight;

    /**
     * 根据屏幕方向切换行车记录仪预览界面
     */
    private void changeDrivingRecorderUi() {
        // Stored flag, false by default. The switch label is refreshed on every call, whatever the
        // orientation.
        boolean preViewOpenFlag = MtApplication.get("preViewOpenFlag", false);
        initPreviewSwitchStatus(preViewOpenFlag);


        // If the orientation is neither portrait nor landscape, the previous sizes are kept.
        // Before the first portrait or landscape pass they are 0.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            previewHeight = ScreenUtil.dp2px(getBaseContext(), 160);
            previewWidth = ScreenUtil.dp2px(getBaseContext(), 120);

            int screenWidth = ScreenUtils.getScreenWidth(this);
            fullWidth = screenWidth;
            // Full height keeps the preview's 160:120 ratio across the screen width, e.g. 1080 *
            // 160 / 120 = 1440. Multiplying before dividing keeps integer precision.
            fullHeight = screenWidth * previewHeight / previewWidth;
            mGroupPreviewViews.setVisibility(View.GONE);
            tvPreviewSwitch.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            previewHeight = ScreenUtil.dp2px(getBaseContext(), 160);
            previewWidth = ScreenUtil.dp2px(getBaseContext(), 240);
            int screenHeight = ScreenUtils.getScreenHeight(this);
            fullHeight = screenHeight;
            // Full width keeps the 240:160 ratio across the screen height, e.g. 720 * 240 / 160 =
            // 1080.
            fullWidth = screenHeight * previewWidth / previewHeight;
            // In landscape the preview button group replaces the switch only while the stored flag
            // is on.
            if (preViewOpenFlag) { // 打开记录的时候，横屏显示清晰全屏
                mGroupPreviewViews.setVisibility(View.VISIBLE);
                tvPreviewSwitch.setVisibility(View.GONE);
            } else {
                mGroupPreviewViews.setVisibility(View.GONE);
                tvPreviewSwitch.setVisibility(View.VISIBLE);
            }
        }
        preview.getLayoutParams().width = previewWidth;
        preview.getLayoutParams().height = previewHeight;
    }

    private void initPreviewSwitchStatus(boolean preViewOpenFlag) {
        if (preViewOpenFlag) {
            tvPreviewSwitch.setText("已开启\n横屏开启记录");
            tvPreviewSwitch.setDrawableTop(R.drawable.ic_driving_logger_red);
            tvPreviewSwitch.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvPreviewSwitch.setText("行车记录仪");
            tvPreviewSwitch.setDrawableTop(R.drawable.ic_driving_logger_gray);
            tvPreviewSwitch.setTextColor(getResources().getColor(R.color.graywhite));
        }
    }

    private void cleanCache() {
        // Cleaning runs on the disk IO executor, off the caller's thread.
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }


    private final AtomicBoolean postfixRecording;
    private int currVideoType;
    private final Runnable videoPostfixRunnable;

    private void testVideo(int videoType) {
        if (mHandler != null) {
            // The pending regular recording is cancelled first so it cannot start inside the 8 s
            // window of the extra clip.
            mHandler.removeCallbacks(normalVideoRecordRunnable);
            // Only one extra clip can be pending at a time. While the flag is set, later taps only
            // show a tip, and this method never clears it.
            if (postfixRecording.compareAndSet(false, true)) {
                // Set before the delayed post because the runnable reads it 8000 ms later. A
                // second type requested in that window is refused, not queued.
                currVideoType = videoType;
                mHandler.postDelayed(videoPostfixRunnable, 8000L);
                if (videoType == 7) {
                    VoiceManager.getInstance().playTip(11);
                } else {
                    VoiceManager.getInstance().playTip(10);
                }
            } else {
                showTip("前一段视频正在录制中");
            }
        }
    }

    private final Runnable normalVideoRecordRunnable;

    private void startVideoRecordLoop() {
        if (mHandler != null && preview != null) {
            // Posts the regular recording once, 60 s from now. testVideo cancels it while an extra
            // clip is pending.
            mHandler.postDelayed(normalVideoRecordRunnable, 60000L);
        }
    }

    private void upload(String path) {
        File file = new File(path);
        // Paths that are missing or are directories are ignored without any message.
        if (file.exists() && file.isFile()) {
            String filepath = file.getAbsolutePath();
            final String accidentID = "0";
            StringUtils.isEmpty(accidentID);
            MtSystemUtil.setShotStatus(false);
            // lastModified is in milliseconds and is cut to seconds, e.g. 1234567890999 becomes
            // 1234567890.
            long time = file.lastModified() / 1000;
            // File size in bytes as a decimal string.
            String length = Long.toString(file.length());
            MtMsgBody.PictureInfo.Picture picture = new MtMsgBody.PictureInfo.Picture
                    .PictureBuilder(length, time, "jpg").create();

            MtMsgBody.PictureInfo pictureInfo = new MtMsgBody.PictureInfo(picture, new MtMsgBody.GPS
                    .GPSBuilder(TracingRoute.requestPicLocation())
                    .create(), null);

            ArrayList<MtMsgBody.PictureInfo> picArrayList = new ArrayList<>();
            picArrayList.add(pictureInfo);


            MtMsgBody.Pictures body = new MtMsgBody.Pictures.PicturesBuilder(2,
                    accidentID, "", picArrayList).create();
            // The body is filled from the file path before the flag is set and the send starts.
            MtPadDataUtil.paddingPicData(body, filepath);
            MirrtalkIO.setDeleteFileFlag(false);
            Sender.getInstance().send(filepath, body);
        }
    }
}
