package org.cyridor.hello.chat;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.yun.PersistenceProfile;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.dialog.TabScreenDialog;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.popupwindw.ChannelInfoPop;
import org.cyridor.hello.chat.popupwindw.PopUserListView;
import org.cyridor.hello.chat.popupwindw.UserInfoPop;
import org.cyridor.hello.chat.recommend.RecommendView;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.chat.record.NormalRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.chat.sweepstake.LotteryActivity;
import org.cyridor.hello.live.AddFansView;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveDetailModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.service.RTMPNotificationService;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.TabLayout.listener.OnTabSelectListener;

public class ChatActivity extends BaseCompatActivity implements ChatContract.View,
        IRecycleContract.View, IChannelContract.View, ChatContract.Live,
        View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {


    private final Handler mHandler = new Handler();
    private RelativeLayout rootLayout;
    
    private View mActionBar;
    private TextView tvLiveTitle, tvLiveTitle2;
    private View mBtnRlCommunityMorel;
    private RoundTextView mTvFollowAnchor;
    private JMRoundedImageView mIvAnchorHead, mIvAnchorHead2;
    private TextView tvLivePraise,tvLivePraise2;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private LiveListModel.LiveInfo curLiveInfo; //本次直播
    private AddFansView addFansView;

    private ImageView mBtnOpenLeftMenu;

    private TextDrawable mTvBluetoothStatus;

    private boolean hasAdd;
    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();

    private final String[] mTitles;
    private SegmentTabLayout tlMenu;
    private RecommendView recommendView;
    private TextDrawable mTvPreviewStatus;
    private Camera2Preview preview;

    private IRecordMode recordMode;

    private class PopChannelListClickListener implements ChannelInfoPop.OnClickListener {

        @Override
        public void onClick(String userid) {
            // An empty user ID opens nothing.
            if(!StringUtils.isEmpty(userid)) {
                UserInfoPop pop = new UserInfoPop();
                pop.showPopupWindow(ChatActivity.this, rootLayout, userid);
            }
        }

        @Override
        public void onAll() {
            PopUserListView pop = new PopUserListView();
            pop.showPopupWindow(ChatActivity.this, rootLayout);
        }
    }
    
    private void permCameraRequire() {
        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                changeDrivingRecorderUi();
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
                // After the grant, the current record mode may not match the screen. Re-running
                // onConfigurationChanged swaps the mode when portrait holds a LandRecordMode, or
                // when landscape holds a NormalRecordMode.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if(recordMode instanceof LandRecordMode) {
                        onConfigurationChanged(getResources().getConfiguration());
                    }
                } else if(recordMode instanceof NormalRecordMode) {
                    onConfigurationChanged(getResources().getConfiguration());
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, true,
                new PermissionUtils.TipInfo("提示:","录制视频需要允许 摄像头,录音,存储和定位权限 才可开始录制",
                        "暂时不用", "打开权限")
        ), "camera", "gps", "mic", "storage").show(getSupportFragmentManager(), "cameragpsmicstorage");
    }
    
    @Override
    public boolean permRecord() {
        if(!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new PermissionDialogFragment(() -> PermissionUtils.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }

                @Override
                public void permissionGranted(@NonNull String[] permission) {

                }
            }, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, true,
                    new PermissionUtils.TipInfo("提示:","需要允许 录音和存储权限 才可开始录制",
                            "暂时不用", "打开权限")
            ), "mic", "storage").show(getSupportFragmentManager(), "micstorage");
            // Returns false while the dialog is still showing. Both listener callbacks are empty,
            // so the caller has to try again once permissions are granted.
            return false;
        } else {
            return true;
        }
    }
    
    private void showNotificationDialog() {
        // The 2000 ms delay runs the check after the screen has settled. This method never writes
        // "notificationTime" itself.
        mHandler.postDelayed(() -> {
            if(!NotificationHelper.isNotificationEnabled(this)) {
                long lastShow = MtApplication.get("notificationTime", 0L);
                long sub = System.currentTimeMillis() - lastShow;
                // 1000*60*60*24 = 86,400,000 still fits in an int, and the trailing 3L makes the
                // product a long: 259,200,000 ms, or 3 days. A missing timestamp reads as 0, so
                // the first check always passes.
                if(sub > 1000 * 60 * 60 * 24 * 3L) {
                    new NotificationFragment().show(getSupportFragmentManager(), "");
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showTip(final String msg) {
        ActivityCollector.getInstance().showCurrTip(msg);
    }

    @Override
    public void lottery() {
        // Posted to the handler so the start happens on the main looper, whichever thread the
        // callback came from.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ChatActivity.this, LotteryActivity.class));
            }
        });
    }
    
    @Override
    public void tableScreen() {
        // Posted to the main looper. The channel selection callback currently does nothing.
        mHandler.post(() -> {
            new TabScreenDialog(ChatActivity.this, (channelID, tag) -> {

            }).show();
        });
    }
    
    @Override
    public void liveJoin(String live) {
        // An empty live ID is ignored before any request is made.
        if(TextUtils.isEmpty(live)) return;
        
        getLiveDetail(live, result -> {
            // "0" is the only code treated as success. Anything else drops the response silently.
            if(!"0".equals(result.code)) return;
            LiveDetailModel liveDetailModel = GsonUtils.gsonToBean(result.msg, LiveDetailModel.class);
            joinRoom(live,liveDetailModel.getLiveChannel(),liveDetailModel.getLiveCoverUrl(),
                    liveDetailModel.getAccountID(),
                    liveDetailModel.getPullStreamUrl(),liveDetailModel.getTitle(),liveDetailModel.getTopic());
        });
    }

    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("需要允许必要的权限才可继续");

        // 拒绝: 关闭当前页面
        builder.setNegativeButton("退出",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();
                    }
                });

        builder.setPositiveButton("打开权限",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.gotoSetting(ChatActivity.this);
                    }
                });

        // Not cancelable, so the user must either leave the page or open the settings.
        builder.setCancelable(false);

        builder.create().show();
    }

    private void initActionBar() {

        mActionBar = findViewById(R.id.actionbar);
        tvLiveTitle =  findViewById(R.id.chat_live_title_iv);
        tvLiveTitle2 =  findViewById(R.id.chat_live_title_iv_2);
        mTvFollowAnchor = findViewById(R.id.btn_live_follow);
        mIvAnchorHead = findViewById(R.id.iv_anchor_head);
        mIvAnchorHead2 = findViewById(R.id.iv_anchor_head_2);
        tvLivePraise = findViewById(R.id.tv_live_praise);
        tvLivePraise2 = findViewById(R.id.tv_live_praise_2);
        mBtnRlCommunityMorel = findViewById(R.id.rl_community_more);
        mTvBluetoothStatus = findViewById(R.id.tv_bluetooth_status);
        tlMenu = findViewById(R.id.tl_menu);

        mBtnRlCommunityMorel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommunityOptions();
            }
        });

        tlMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch(position){
                    // Tab 0 reloads the live list and tab 1 switches the chat channel. Reselecting
                    // a tab does nothing.
                    case 0:
                        //直播列表
                        getLiveList(true);
                        break;
                    case 1:
                        changeChatChannel();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        tlMenu.setTabData(mTitles);

        mTvFollowAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a live ID and an anchor ID are required before any follow action.
                if(curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID()) ||
                        curAnchorInfo == null || StringUtils.isEmpty(curAnchorInfo.getAnchorID())){
                    return ;
                }
                // The tag holds the follow state. 0 follows the anchor and 1 opens the fans group
                // view. Any other value does nothing.
                int status = (int)(mTvFollowAnchor.getTag());
                if(status==0){
                    anchorFollow(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID());
                }else if(status==1){
                    showAddFansGroupView();
                }
            }
        });

        mBtnOpenLeftMenu =  findViewById(R.id.fl_left_menu);
        mBtnOpenLeftMenu.setOnClickListener(v -> onBackPressed());


    }
    private void showAddFansGroupView(){
        // The fans group view is shown only in portrait, so a landscape request is turned back to
        // portrait first.
        int orientation = getRequestedOrientation();
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ||orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        addFansView = new AddFansView(curLiveInfo.getLiveID(),curAnchorInfo){
            @Override
            protected void onDismiss() {
                if(curAnchorInfo!=null&&!StringUtils.isEmpty(curAnchorInfo.getAnchorID())){
                    getAnchorFollowStatus(curAnchorInfo.getAnchorID());
                }
            }
        };
        addFansView.show(this);
    }
    private void initBelowView() {
        // Guard so the pull-down listener is attached only once, however often this is called.
        if(hasAdd) return;

        LinearLayout llPullDown = findViewById(R.id.pull_down);
        llPullDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelInfoPop pop = new ChannelInfoPop(new PopChannelListClickListener());
                pop.showPopupWindow(ChatActivity.this, rootLayout);
            }
        });

        hasAdd = true;
    }
    // 最近一次识别到的设备角度（0、90、270），未知时为 -1
    private int mOrientation;


    @Override
    public void onOrientationChanged(int orientation) {
        if (isFinishing()) {
            return;
        }

        // The field starts at 0, so a first upright reading requests nothing. An unknown reading
        // stores -1, which lets the next valid reading request its orientation again.
        int old = mOrientation;
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            return;
        }

        // Readings from 4 to 356 count as tilted, and only the 87–93 and 267–273 windows switch
        // orientation. Angles between them, such as 45, change nothing, which gives hysteresis
        // against jitter. Readings of 0–3 and 357–359 count as upright.
        if (orientation <= 356 && orientation >= 4) {
            if (orientation > 86 && orientation < 94) {
                // While the stored angle is still 90, a portrait request made elsewhere (see
                // showAddFansGroupView) is kept. The device has to leave this window and come back
                // before landscape is forced again.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && old == 90) {
                    return;
                }
                if (mOrientation == 90) {
                    return;
                }
                mOrientation = 90;
                // Device angle 90 maps to reverse landscape and 270 maps to landscape, so the
                // content stays upright for the viewer.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (orientation > 266 && orientation < 274) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && old == 270) {
                    return;
                }
                if (mOrientation == 270) {
                    return;
                }
                mOrientation = 270;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && old == 0) {
                return;
            }
            if (mOrientation == 0) {
                return;
            }
            mOrientation = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void bluetoothTurn(boolean on) {
        recordMode.bluetoothTurn(on);
        // Turning Bluetooth off always shows the label as not connected, without waiting for a
        // separate connect callback.
        if(!on) {
            updateBltStatus(false, false);
        }
    }

    @Override
    public void bluetoothConnect(boolean connect, boolean has) {
        updateBltStatus(connect, has);
    }
    
    @Override
    public void headsetConnect(boolean connect) {
        recordMode.headsetConnect(connect);
    }

    private void updateBltStatus(boolean connect, boolean has) {
        if(mHandler != null) {
            // Posted so the views are touched on the handler's thread, the main looper the
            // activity was created on.
            mHandler.post(() -> {
                // The status label is updated only in landscape, and only while it is visible.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if(mTvBluetoothStatus.getVisibility() == View.VISIBLE) {
                        // Shows as connected only when both connect and has are true.
                        mTvBluetoothStatus.setDrawableLeft(connect && has ?
                                R.drawable.icon_bluetooth_status_connected : R.drawable.icon_bluetooth_status_unconnection);
                        mTvBluetoothStatus.setText(getString(connect && has ?
                                R.string.bluetooth_status_connected : R.string.bluetooth_status_not_connection));
                    }
                }
            });
            
        }
    }

    private void showRecommendView(String channelID) {
        if(recommendView == null) {
            recommendView = new RecommendView();
        }
        // A single RecommendView is created lazily and reused for every channel.
        recommendView.addRecordView(this, rootLayout, channelID);
    }

    private void bringRecommendToFront() {
        if(recommendView != null) {
            recommendView.bringToFront();
        }
    }
    
    @Override
    public void onChannelRadio(String channelID, String url) {
        JMLog.d("new radio "+url);
        // Only URLs starting with "http" start playback. Anything else stops the notification
        // service.
        if (url.startsWith("http")){
            // If the streamer cannot be created, no notification service is started.
            if (!StreamerWrapper.getInstance().getStreamer().create(MtApplication.getInstance(), url)){
                return;
            }
            String coverImage = null,title = null,topic = null,userName = null;
            if(curLiveInfo!=null){
                coverImage = curLiveInfo.getLiveCoverUrl();
                title = curLiveInfo.getTitle();
                topic = curLiveInfo.getTopic();
            }
            if(curAnchorInfo!=null){
                userName = curAnchorInfo.getNickName();
            }
            Intent intentRTMP = new Intent(this, RTMPNotificationService.class);
            // The cover image URL goes under the "url" key. Fields stay null when no live or
            // anchor info is loaded.
            intentRTMP.putExtra("url",coverImage);
            intentRTMP.putExtra("title",title);
            intentRTMP.putExtra("topic",topic);
            intentRTMP.putExtra("username",userName);
            // startForegroundService is used so the service can keep running with its notification
            // while the app is in the background.
            ContextCompat.startForegroundService(this, intentRTMP);
        }else {
            stopService(new Intent(this, RTMPNotificationService.class));
        }
    }

    private ChannelAdatperItem matchChannelItem(String channelID) {
        // Matches the channel ID against each item's tag and returns the first hit. Returns null
        // when the list is empty, the ID is empty, or nothing matches.
        if(channelItemList.size() > 0 && !StringUtils.isEmpty(channelID)) {
            for(ChannelAdatperItem item : channelItemList) {
                if(channelID.equals(item.tag)) {
                    return item;
                }
            }
        }
        return null;
    }
}
