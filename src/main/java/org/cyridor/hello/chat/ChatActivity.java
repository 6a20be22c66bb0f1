/*
 * Runs the main chat screen as the view for five presenters, created in onCreate and its init
 * helpers and released in onDestroy; their callbacks fill the channel grid, the message list, the
 * live banners and the playback card. Camera pictures and clips come back through
 * cameraResultListener, are reshaped with FFmpeg and handed to the shared Sender for upload, while
 * cleanRunnable tracks which temporary files are still in use. Entering a live room runs
 * getLiveList, joinRoom, liveJoinRoom and getAnchorInfo, then switches to the "rt" channel. Timed
 * UI work runs on mHandler, and each orientation change swaps recordMode between a portrait and a
 * landscape mode.
 */
package org.cyridor.hello.chat;
import android.Manifest;
import android.app.Activity;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.location.LocationClient;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.liveStream.radio.radio.FragmentRadio;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.sign.MtSignUtil;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.voice.AudioFocusUtil;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.bean.ChannelItem;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import org.cyridor.hello.liveV2.model.VoteMessage;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;
import com.cyridor.library.yun.web.WebMessage;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.FileUtil;
import com.frank.ffmpeg.util.ScreenUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.ScreenUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.JMLogin;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.ReportBridge;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.channnel.ChannelAdapterForRecyclerView;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.ChannelP;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.ChatChooiceReportView;
import org.cyridor.hello.chat.customview.ModeChooseView;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.dialog.TabScreenDialog;
import org.cyridor.hello.chat.dialog.UnitedConfirmDialog;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.map.LocationUtils;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.model.LiveZanItemModel;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.msgadapter.ChatMsgView;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.playback.BasePlaybackView;
import org.cyridor.hello.chat.playback.LandPlaybackView;
import org.cyridor.hello.chat.playback.PlaybackView;
import org.cyridor.hello.chat.popupwindw.ChannelInfoPop;
import org.cyridor.hello.chat.popupwindw.PopUserListView;
import org.cyridor.hello.chat.popupwindw.UserInfoPop;
import org.cyridor.hello.chat.popupwindw.UserSosPop;
import org.cyridor.hello.chat.recommend.RecommendView;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.record.IRecordingActionListener;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.chat.record.NormalRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.chat.status.StatusP;
import org.cyridor.hello.chat.sweepstake.LotteryActivity;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.ImMainFragmentWeb;
import org.cyridor.hello.live.AddFansView;
import org.cyridor.hello.live.AnchorAuthActivity;
import org.cyridor.hello.live.GiveGiftView;
import org.cyridor.hello.live.LiveAnchorHomeActivity;
import org.cyridor.hello.live.LiveOpenReadyActivity;
import org.cyridor.hello.live.LivePresenter;
import org.cyridor.hello.live.LiveProblemFragment;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.live.dialog.LiveSafeCheckDialog;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.dialog.ShowGifDialog;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveDataModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LiveUserModel;
import org.cyridor.hello.live.model.LivingDetailModel;
import org.cyridor.hello.live.model.ReStartLiveModel;
import org.cyridor.hello.service.RTMPNotificationService;
import org.cyridor.hello.util.MtShootIntent;
import org.cyridor.hello.util.NotificationHelper;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.AbsBlueToothControl;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.BlueToothMediaReceiver;
import org.cyridor.hello.util.bluetooth.BluetoothHeadsetControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.ShowImageDialog;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.TabLayout.listener.OnTabSelectListener;
import org.cyridor.hello.view.customview.YCRedDotView;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;
import org.cyridor.hello.view.dialog.LoadingDialog;
import org.cyridor.hello.view.pagerlayout.PagerGridLayoutManager;
import org.cyridor.hello.view.pagerlayout.PagerGridSnapHelper;
import org.json.JSONObject;
/**
 * 聊天界面 聊天频道+直播频道，用户在这两个频道之间切换，切换时UI变化。
 * 其中的直播关注，vip等UI控件，只有在直播频道中才会显示，在聊天频道中，这些控件不显示。
 * <p>
 * One object serves as the view for the chat, recycle, channel, status and live contracts, and
 * also handles clicks and orientation changes.
 * <p>
 * Chat screen that hosts the record modes, camera preview pictures and clips, channel switching,
 * and live gifts and praise.
 * <p>
 * Main chat screen. It swaps between portrait and landscape record modes, runs the
 * driving-recorder preview, and wires Bluetooth media buttons and permissions.
 * <p>
 * Screen that hosts chat, the map, live checks and the driving recorder preview. Hardware control
 * keys are turned into posted actions here, and only while the screen is in landscape.
 * <p>
 * Chat screen that also shows the live like and gift banners. Incoming events wait in queue, and
 * views holds at most two banners keyed by sender plus item.
 * <p>
 * ChatActivity
 */
public class ChatActivity extends BaseCompatActivity implements ChatContract.View, IRecycleContract.View,
    IChannelContract.View, ChatContract.Live, View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {

    /**
     * Channel presenter, created in initChannelList and released in onDestroy. Its callbacks
     * (onAddNewChannel, onDeinitChannel, onUserCountChanged and the rest) are what keep
     * channelItemList and the channel grid up to date.
     */
    private IChannelContract.Presenter channelPresenter;
    /**
     * Map panel, created once in initChannelList. It is only added to the map container when a
     * channel reports itself active or a known channel is switched to. It also supplies the
     * address string for the safe-check dialog.
     */
    private MapExhibitionFragment mapFragment;
    /**
     * Chat presenter, created in onCreate unless one already exists. Recording start, recording
     * end, like and dislike all go through it. Most callers copy it or null-check it first,
     * because key and Bluetooth events can arrive before onCreate has finished.
     */
    private ChatContract.Presenter mPresenter;
    private IRecycleContract.Presenter recyclePresenter;
    private ConstraintLayout cameraPanel;
    /**
     * Dot next to the camera status text. cameraOpened gives it a drawable and cameraErr clears
     * its background, so it mirrors the status label.
     */
    private ImageView cameraStatusIndicator;
    /**
     * "More community" button in the action bar. onConfigurationChanged shows it in portrait and
     * hides it in landscape.
     */
    private View mBtnRlCommunityMorel;
    //[开奖页面]
    //网页的容器
    private View webFragment;
    /**
     * Current record mode, either portrait (NormalRecordMode) or landscape (LandRecordMode). Each
     * swap dismisses the old mode from rootLayout before the new one is shown. onResume and
     * permCameraRequire use instanceof on this field to spot a mode that no longer matches the
     * screen orientation.
     */
    private IRecordMode recordMode;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every showPlayView, as the landscape class or the portrait card wrapper depending
     * on orientation. dismissPlayView removes whichever one is current.
     */
    private BasePlaybackView playbackView;
    /**
     * Created lazily by showRecommendView and reused afterwards, so a kick-out reuses the same
     * recommend view.
     */
    private RecommendView recommendView;
    /**
     * Built on the first tap of the community button. Later taps only toggle it open or closed.
     */
    private PopupWindow communityOptionsPop;

    /**
     * Request code for the policy screen. onActivityResult reruns permStorageAndGps only when that
     * screen returns RESULT_OK with a true "result" extra, and results with this code are not
     * forwarded to fragments.
     */
    private static final int POLICY_REQUEST_CODE = 111;

    public static final int REQUEST_ENABLE_BT = 1234;
    private static final String[] PERMISSIONS = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ?
        new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION} :
        new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        };

    /**
     * Kept in a field and replaced on every showSosInfo, so it always holds the most recent SOS
     * popup.
     */
    private UserSosPop sosPop;

    /**
     * Extra keys for closing a mini app. closeUniapp reads the same two keys as the literals
     * "app_id" and "close_mini".
     */
    private static final String TO_DRIVER_APP_ID = "app_id";
    private static final String TO_DRIVER_CLOSE_MINI = "close_mini";
    /**
     * Status presenter, created in onCreate. It reports the remote's link through
     * bluetoothConnect(boolean). onConfigurationChanged asks it to resend that state on entering
     * landscape, because the status label is only visible there.
     */
    private StatusP statusP;
    /**
     * Built in the constructor and handed to every record mode created later. ACTION_LIKE and
     * ACTION_QUESTION also call into it, so hardware keys behave the same as the on-screen
     * buttons.
     */
    private final IRecordingActionListener recordingActionListener;
    private static final String CUSTOM_CHANNEL_IDENTITY = "hz";
    private static final int TYPE_ERROR = -1;

    /**
     * PicInfo is a non-static inner class, so each instance holds a reference to the enclosing
     * activity. Video is static and holds none.
     * A picture path with its timestamp; paths in picList are not passed to cleanRunnable when
     * their upload finishes. timestamp is in milliseconds.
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
     * One recorded clip. startTime and duration are in seconds, converted from milliseconds in
     * videoCaptured. The last entry of videoList is used to pad a following clip that is shorter
     * than 15 seconds.
     */
    private static class Video {
        String path;
        long startTime;
        long duration;

    }

    /**
     * Anchor view for the community popup, which opens as a drop-down below it.
     */
    private View mActionBar;

    private ImageView mBtnOpenLeftMenu;

    /**
     * Tab 0 is the live tab and tab 1 the group chat tab, in the order of mTitles. Key handling,
     * CHANGE_TYPE, R_CHANGE_CHANNEL and reSetViewCoord all branch on the current tab.
     */
    private SegmentTabLayout tlMenu;

    private View mLlLiveAreaView;

    private View mLlChatAreaView;

    private View mRlCurChannelInfo;
    private View mRlAnchorAndFansView;
    private View mRlAnchorAndAttentionView;
    private JMRoundedImageView mIvAnchorHead;
    private JMRoundedImageView mIvAnchorHead2;

    private View mIvAnchorMain;
    /**
     * Its tag holds the follow state that getAnchorFollowStatus stores as an int. The click
     * handler reads the tag back: 0 follows the anchor and 1 opens the fans group view.
     */
    private RoundTextView mTvFollowAnchor;
    private TextView mTvSelectChannel;
    private TextView mTvMainSelectedChannel;

    private TextView mTvMainSelectedChannelOnlineCount;
    private View mBtnChangeChannel;
    /**
     * Opens the live problem page. onChannelChange hides it whenever the new channel is not "rt".
     */
    private LinearLayout mLiveProblemBtn;

    private RelativeLayout rootLayout;
    private RelativeLayout belowLayout;

    /**
     * Panel holding the lottery web page. onLottery shows it and closeLotteryView hides it again.
     */
    private View mRlWebViewPanel;

    private View mBtnPreviewFull;

    private View mClLiveOnlineUserView;
    private View channelView;
    private View channelRootView;
    //在线用户数
    private TextView mTvLiveOnlineCount;

    private View mTvLiveEmptyTip;

    /**
     * Group of driving-recorder buttons. changeDrivingRecorderUi shows it only in landscape with
     * the preview flag on; otherwise the single switch button is shown instead.
     */
    private Group mGroupPreviewViews;
    //礼物倒计时的图标
    private CircleProgress mCpCircleProgress;
    /**
     * LandRecordMode reports its upload-rule state here. Only everLocSucc is used. The report may
     * come from another thread, so the label update is posted to mHandler and skipped while
     * preview or the label is still null.
     */
    private final UploadRuleRunnable.Reporter report = new UploadRuleRunnable.Reporter() {
        @Override
        public void report(boolean startLocalCMD, boolean longTimeNoMove, boolean everLocSucc, int max) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (preview != null && mTvPreviewLocation != null) {
                            mTvPreviewLocation.setText(everLocSucc ? "定位成功" : "定位不成功");
                        }
                    }
                });
            }
        }
    };

    /**
     * On-screen like and gift banners, keyed by account ID plus like text or gift ID. The map is
     * created with capacity 2 on the first liveVipZan or liveGift call. refreshZanView adds
     * entries and the banner runnable removes them once they are 2 seconds old.
     */
    private Map<String, MessageViewRunnableModel> views;
    /**
     * Shows whether positioning ever succeeded, as set through report.
     */
    private TextDrawable mTvPreviewLocation;
    private TextDrawable mTvPreviewStatus;
    /**
     * Switch for the persisted "preViewOpenFlag". initPreviewSwitchStatus restyles it with red or
     * gray text and icon to match the flag.
     */
    private TextDrawable tvPreviewSwitch;
    /**
     * Rotation codes handed to FFmpegUtil. getResolution maps EXIF 90° to CW, 270° to CCW and 180°
     * to DOUBLE_CCW. produceGif applies DOUBLE_CCW as two CCW turns.
     */
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;
    /**
     * Remote-key toast root, filled in by the first showBluetoothDevicePop that inflates the stub.
     */
    private FrameLayout bluetoothToastLayout;
    private static final String PARENTHESIS_START = " (", PARENTHESIS_END = ")";
    /**
     * Bluetooth status label. It is only visible in landscape, and updateBltStatus writes to it
     * only while it is visible.
     */
    private TextDrawable mTvBluetoothStatus;
    private BlueToothMediaReceiver blueToothMediaReceiver;
    private AudioManager audioManager;
    /**
     * Set by the stub's inflate listener, so showBluetoothDevicePop inflates the ViewStub at most
     * once; a stub cannot be inflated twice.
     */
    private boolean mBlutoothToastInflated = false;
    private TextView tvBluetoothToast;
    /**
     * Arrow view handed over by NormalRecordMode.showpopwindow. showpop and the popup's dismiss
     * listener toggle it together with textView's background.
     */
    private ImageView imageView;
    /**
     * Time of the last radio screen start. A tap within 500 ms of it is ignored, so a double tap
     * opens the screen once.
     */
    private long toRadioTime;
    ImageView imageViewc;

    /**
     * Same text that onChannelShouldSelect passes as a literal to showRecommendView.
     */
    public static final String KECK_OUT="KICKOUT";
    public static final String CHANGE_CHANNEL="CHANGECHANNEL";
    /**
     * True at creation and after each onStop. onResume starts the preview only while it is true
     * and then clears it, so the camera is started at most once per trip to the foreground.
     */
    private boolean canRestartPreview = true;


    /**
     * Handles the items of the portrait "more" popup. The group chat and nearby freight station
     * items have no branch of their own and fall through to the "暂未开放" toast.
     */
    private final View.OnClickListener itemMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_more_tv_road_condition_radio) {
                // Guards against repeated taps: with taps at 0 ms and 300 ms only the first starts
                // the radio screen, while a third tap at 600 ms would start it again.
                if (System.currentTimeMillis() - toRadioTime > 500) {
                    toRadioTime = System.currentTimeMillis();
                    startActivity(new Intent(ChatActivity.this, FragmentRadio.class));
                }
            } else if (id == R.id.item_more_tv_certificated_accident) {
                UniappIniter.startUniappToPage(ChatActivity.this, "pages/evidence/accident/accident");
            } else if (id == R.id.item_more_tv_gps_track) {
                ImMainActivity.startToWeb(ChatActivity.this, "/myTrack");
            } else if (id == R.id.item_more_tv_oil) {
                ImMainActivity.startToWeb(ChatActivity.this, "/oil");
            } else if (id == R.id.item_more_tv_mechanic_rescue) {
                ImMainActivity.startToWeb(ChatActivity.this, "/business");
            } else if (id == R.id.item_more_tv_free_data_usage) {
                ImMainActivity.startToWeb(ChatActivity.this, "/daluka");
            } else if (id == R.id.item_more_report_user) {
                // Reporting needs a current anchor. Without one the popup stays open and a toast
                // says no report target was found.
                if (null != curAnchorInfo) {
                    mPopupWindow.dismiss();
                    ChatChooiceReportView view = new ChatChooiceReportView(curAnchorInfo.getAnchorID());
                    view.show(ChatActivity.this, rootLayout);
                } else {
                    Toast.makeText(ChatActivity.this, "未找到举报对象", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ChatActivity.this, "暂未开放", Toast.LENGTH_LONG).show();
            }
        }
    };
    private View mBtnPreviewRoadShare;
    private View mBtnPreviewRoadReportInfringe;
    //礼物倒计时的文字
    private TextView mTvGiftCountDownStr;

    private View mBtnPreviewRoadNews;
    private View mBtnPreviewRoadDamage;
    private View mBtnPreviewRoadRepair;
    /**
     * Badge views created in initDrivingRecorderUi. A tap raises the count by one at once, and
     * uploadVideo later sets it to the number of finished uploads of that type.
     */
    private YCRedDotView mRedDotRoadDamage;
    private YCRedDotView mRedDotRoadRepair;
    private YCRedDotView mRedDotRoadShare;
    private YCRedDotView mRedDotRoadReportInfringe;
    private YCRedDotView mRedDotRoadNews;
    private final boolean needRestoreRtmp = false;
    private View mTvCaptureCountPic;
    /**
     * Pager grid inside the emoji praise popup. It is replaced each time showLiveVipPraisePop
     * runs.
     */
    private RecyclerView liveVipZanRecyclerView;
    private LinearLayout liveVipZanView;
    private TextView tvLiveTitle;
    private TextView tvLivePraise;
    /**
     * Emoji praise popup. onConfigurationChanged dismisses it, because its position was computed
     * for the old layout.
     */
    private PopupWindow liveVipPraisePop;
    private TextView tvLiveTitle2;
    private TextView tvLivePraise2;
    /**
     * Gift countdown ring. It stays unclickable until updateRunnable reaches maxRecordTime; a tap
     * then calls onLottery.
     */
    private View mRclGiftCountdownView;
    private Disposable disposable;

    /**
     * Video type codes. testVideo stores one in currVideoType; uploadVideo puts it in the video
     * message and uses it to choose which counter and badge to raise.
     */
    private static final int REPORT_INFRINGE = 7;

    private static final int TAKE_VIDEO = 10;

    private static final int ROAD_CONDITION_REPORT = 11;

    private static final int ROAD_NEWS = 12;

    private static final int ROAD_DAMAGE = 13;

    private static final int ROAD_REPAIR = 14;
    /**
     * Upload counters, raised on the UI thread after each upload in uploadVideo. takeVideo has no
     * badge of its own.
     */
    private int reportInfringe = 0, takeVideo = 0,
            roadConditionReport = 0, roadNews = 0, roadDamage = 0, roadRepair = 0;
    //违规举报数量 reportInfringe
    //路面拍照数量 takeVideo
    //路况报告数量 roadConditionReport
    //路面爆料数量 roadNews
    //路面破损数量 roadDamage
    //路面维修数量 roadRepair
    private final Runnable GIFT;

    /**
     * Posted for the companion key. From the live tab (0) it switches to chat; from the chat tab
     * it reloads the live list and enters a room.
     */
    private final Runnable CHANGE_TYPE = () -> {
        if (tlMenu.getCurrentTab() == 0) {
            changeChatChannel();
        } else {
            getLiveList(true);
        }
    };
    ImageView roadCondition;
    /**
     * Gift countdown tick. Each run adds INTERVAL (1) to curRecordTime and reposts itself after
     * 1000 ms, so 600 ticks take about ten minutes. After 120 ticks the label shows the time for
     * 480 remaining units.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Once curRecordTime reaches 600 the else branch announces the draw, makes the ring
            // clickable and clears the running flag that onResume checks.
            if (curRecordTime < maxRecordTime) {
                curRecordTime += INTERVAL;
                mCpCircleProgress.setProgress(curRecordTime);
                mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));
                mHandler.postDelayed(this, 1000);
            } else {
                ToastUtils.showShortToast(ChatActivity.this, "点击红包抽奖");
                mTvGiftCountDownStr.setText("点击抽奖");
                mRclGiftCountdownView.setClickable(true);
                // Nothing is reposted in this branch, so this removal only drops a copy queued by
                // some other caller.
                mHandler.removeCallbacks(this);
                giftCountdownRunFlag = false;
            }
        }
    };
    /**
     * Built once in initDrawer and refreshed on every onResume.
     */
    private DrawerHelper drawerHelper;
    /**
     * Map container. onChannelChange makes it visible once the map fragment has already been
     * added.
     */
    private FrameLayout mapContainer;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted runnables run on the UI thread. Any runnable still pending keeps
     * this activity reachable until it is removed.
     * Recording views use it for timed UI work.
     */
    private final Handler mHandler = new Handler();
    /**
     * 频道数据和适配器
     * <p>
     * Because the list is final, its reference never changes. Its contents are changed in place
     * rather than replaced.
     */
    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();
    /**
     * Created by the first onAddNewChannel around channelItemList itself. Because the list object
     * never changes, edits made in place followed by notifyDataSetChanged are what the grid shows.
     */
    private ChannelAdapterForRecyclerView channelAdapterForRecyclerView = null;
    //本次直播
    private LiveListModel.LiveInfo curLiveInfo;
    //当前的主播信息。
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    /**
     * Grid of live rooms: 3 columns in portrait and 6 in landscape, reset on every orientation
     * change.
     */
    private RecyclerView mLiveRecyclerView;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> mLiveListAdapter;

    /**
     * Adapter for the emoji grid. It is rebuilt with the popup and filled from a fixed list of
     * emoji codes.
     */
    private BaseRecyclerAdapter<LiveZanItemModel> mLiveVipZanAdapter;

    /**
     * Tab titles in tab order. Index 0 is the live tab and index 1 the group chat tab.
     */
    private final String[] mTitles = {"安驾陪伴", "语音群聊"};
    /**
     * Live presenter, created in onCreate next to the chat presenter and released in onDestroy.
     */
    private LivePresenter mLivePresenter;
    /**
     * Fans group sheet from showAddFansGroupView. It is dismissed when a landscape orientation has
     * been requested.
     */
    private AddFansView addFansView;
    /**
     * Makes initBelowView attach its pull-down listener only once.
     */
    private boolean hasAdd = false;
    // 最近一次识别到的设备角度（0、90、270），未知时为 -1
    private int mOrientation = 0;
    /**
     * Feeds onOrientationChanged. onResume enables it after a 3-second delay and onStop disables
     * it.
     */
    protected OrientationHelper mOrientationHelper;

    /**
     * Full-size preview bounds worked out in changeDrivingRecorderUi. In portrait with density 3
     * the preview is 360x480 px, so on a 1080 px wide screen fullHeight = 1080 * 480 / 360 = 1440.
     */
    int fullWidth, fullHeight;
    /**
     * Measured once when the "more" popup is built, then reused to centre it over the anchor on
     * every show.
     */
    int popupWidth, popupHeight;

    private TextView textView;

    /**
     * "More" popup, built by the first showpop and toggled afterwards. The report item dismisses
     * it before opening the report view.
     */
    private PopupWindow mPopupWindow;

    /**
     * Measured size of the emoji popup content, used to place it centred just above the record
     * view.
     */
    private int liveVipZanViewHeight;
    private int liveVipZanViewWidth;
    /**
     * Being final, it cannot be changed afterwards.
     */
    private final int LIVE_ZAN_MAX_VIEW_COUNT = 2;
    /**
     * Taps not yet sent. praiseToAnchor sends the running total and resets it to 0 only on result
     * code "0", so taps from a failed send are added to the next one.
     */
    int zanCount = 0;
    /**
     * Sorts channels by their order string read as an integer. "10" comes after "9" numerically,
     * which a string sort would reverse. A value that is not a number is logged and compares as 0.
     */
    private final Comparator<ChannelAdatperItem> comparator = new Comparator<ChannelAdatperItem>() {
        @Override
        public int compare(ChannelAdatperItem o1, ChannelAdatperItem o2) {
            try {
                // Unequal orders give 1 or -1; two equal orders also give -1.
                return Integer.valueOf(o1.order) > Integer.valueOf(o2.order) ? 1 : -1;
            } catch (NumberFormatException e) {
                JMLog.e("comparator format err ** : " + o1.order + " ** " + o2.order);
                e.printStackTrace();
            }
            return 0;
        }
    };
    /**
     * Being final, this flag is never replaced. Its state changes only through its own methods, so
     * every reader sees the same object.
     * <p>
     * Blocks repeated taps on checkAnchorAuth. Every path that finishes must set it back to false,
     * or later taps only show the "checking" toast.
     */
    private final AtomicBoolean isChecking = new AtomicBoolean(false);

    //抓拍
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder()
            .forTime(3L)
            .forNum(100)
            .forSize(1024 * 1024)
            .build();
    /**
     * Scratch slot for the banner lookup in refreshZanView, overwritten on every call.
     */
    private MessageViewRunnableModel messageViewRunnableModel;
    //是否需要二次旋转
    private boolean needPostRotate = false;
    /**
     * 1, 2 or 3 mark a 90°, 270° or 180° EXIF turn, and -1 means none. It is set by getResolution.
     */
    //绕中心点旋转何种角度
    private int postRotate = -1;
    //当前拍摄的视频类型
    private int currVideoType = -1;
    /**
     * Set by videoPostfixRunnable and cleared by the next videoCaptured. Only the clip finished
     * right after a report request is reshaped to 15 seconds and uploaded; clips from the normal
     * loop are just kept in videoList.
     */
    private boolean isNeedCut = false;
    /**
     * 模式选择器
     */
    private final ModeChooseView modeChooseView;

    /**
     * Camera preview view from the layout. initDrivingRecorderUi attaches cameraResultListener,
     * and start, stopAll and setAspectRatio are driven by the lifecycle and orientation code.
     */
    private Camera2Preview preview;
    /**
     * Preview size in px, set per orientation by changeDrivingRecorderUi. onConfigurationChanged
     * passes it to setAspectRatio in landscape.
     */
    private int previewHeight;
    private int previewWidth;
    /**
     * Message list, created by the first add or replace. Orientation changes detach it and
     * reattach it to rootLayout.
     */
    private ChatMsgView chatMsgView;
    /**
     * Page dots under the emoji grid, updated through the layout manager's page listener.
     */
    private CircleIndicator2 indicator;
    /**
     * Time read at the start of each banner sweep and compared with each banner's last-update
     * time.
     */
    private long curTimeMillis;
    /**
     * Callbacks from the camera preview, which may arrive off the main thread. UI changes are
     * posted to mHandler; picture handling moves to the networkIO executor.
     */
    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {
        // Empty paths are dropped. Otherwise the work runs on networkIO, where each armed flag is
        // consumed once: normalNeed sends the picture on its own, and gifNeed adds it as a frame
        // for the next animation.
        @Override
        public void picCaptured(final String filePath, final long timestamp) {
            if (!TextUtils.isEmpty(filePath)) {
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // compareAndSet clears the flag as it reads it, so if two pictures arrive
                        // together only one of them takes the upload.
                        if (normalNeed.compareAndSet(true, false)) {
                            cleanRunnable.inUse(filePath);
                            upload(filePath);
                        }
                        // The flags are checked separately, so if both are armed the same picture
                        // is uploaded and also kept as a frame.
                        if (gifNeed.compareAndSet(true, false)) {
                            cleanRunnable.inUse(filePath);
                            picList.add(new PicInfo(filePath, timestamp));
                            // When the frame count set in MtUserInfo is reached (for example 5),
                            // the frames are copied into a batch and picList is cleared, so
                            // produceGif works on its own list while new frames start a fresh set.
                            if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                                List<PicInfo> batch = new ArrayList<>(picList);
                                picList.clear();
                                produceGif(batch);
                            }
                        }
                    }
                });

            }
        }

        // A clip has finished. The next loop capture is scheduled and old cache files are cleaned
        // first. A clip with no path stops there; otherwise it is recorded in videoList and, if it
        // is a report clip, reshaped to 15 seconds.
        @Override
        public void videoCaptured(final String filePath, long videoStartTime, long duration) {
            // Posts the next captureVideo 60 s from now, so clips keep cycling for as long as the
            // camera delivers them.
            startVideoRecordLoop();
            cleanCache();
            if (!TextUtils.isEmpty(filePath)) {
                // Read before the new clip is added, so it is the previous clip; it is null for
                // the first clip.
                Video last = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);
                // Milliseconds become seconds. A clip starting at 120000 ms that lasts 22000 ms
                // gives startTime 120, duration 22 and overTime 142, the end time sent with the
                // upload.
                long startTime = videoStartTime / 1000;
                long durationSeconds = duration / 1000;
                long overTime = startTime + durationSeconds;
                Video v = new Video();
                v.path = filePath;
                v.startTime = startTime;
                v.duration = durationSeconds;
                videoList.add(v);
                JMLog.i("ccc new video " + filePath + " " + startTime + " " + durationSeconds);
                // Only the clip that ends the 8-second wait after a report request is shaped and
                // uploaded; the flag is cleared at once so the next loop clip is not.
                if (isNeedCut) {
                    isNeedCut = false;
                    // Temporary output goes to a tmp folder named after the current day and hour,
                    // which cleanRunnable can clear later.
                    FileUtils.Path tmpRoot = FileUtils.Path.getInstance(ChatActivity.this).dir("tmp").dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
                    // A clip of exactly 15 seconds is uploaded unchanged.
                    if (durationSeconds == 15) {
                        uploadVideo(filePath, overTime);
                    } else if (durationSeconds > 15) {
                        // keep only the last 15 seconds of the clip
                        String outPath = tmpRoot.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
                        JMLog.i("ccc cut : " + outPath);
                        // Both the source and the output are marked in use so a cache sweep cannot
                        // delete them while FFmpeg is working; onEnd releases them.
                        if (cleanRunnable != null) {
                            cleanRunnable.inUse(filePath);
                            cleanRunnable.inUse(outPath);
                        }
                        // Keeps the final 15 seconds by starting the cut at durationSeconds - 15, so a
                        // 22-second clip is cut from second 7 for 15 seconds.
                        FFmpegCmd.execute(FFmpegUtil.cutVideo(filePath, (int) (durationSeconds - 15), 15, outPath)
                                , new OnHandleListener() {
                                    @Override
                                    public void onBegin() {

                                    }

                                    @Override
                                    public void onProgress(int progress, int duration) {

                                    }

                                    @Override
                                    public void onEnd(int resultCode, String resultMsg) {
                                        JMLog.i("ffmpeg exe :  " + resultCode + " " + resultMsg);
                                        // The result code is only logged, and the cut path is
                                        // uploaded with the original clip's end time.
                                        uploadVideo(outPath, overTime);
                                        if (cleanRunnable != null) {
                                            cleanRunnable.useOver(filePath);
                                            cleanRunnable.useOver(outPath);
                                        }
                                    }
                                });
                    } else {
                        // With no earlier clip there is nothing to pad from, so the short clip is
                        // uploaded as it is.
                        if (last == null) {
                            uploadVideo(filePath, overTime);
                        } else {
                            // fill up to 15 seconds with the tail of the previous clip, then join both
                            long now = System.currentTimeMillis();
                            // The list file, the padding segment and the joined result all get
                            // fresh names in the same hourly tmp folder.
                            String configFile = tmpRoot.file("cfg_" + System.currentTimeMillis() + ".txt").gen();
                            String outPath = tmpRoot.file("mid_" + now + ".mp4").gen();
                            String targetPath = tmpRoot.file("target_" + now + ".mp4").gen();
                            // Pads a short clip to 15 seconds with the tail of the previous one.
                            // It cuts the last (15 - durationSeconds) seconds of last, starting at
                            // last.duration - (15 - durationSeconds). For a 9-second clip after a
                            // 30-second one, the cut starts at 24 and runs 6 seconds, and the join
                            // gives 15.
                            String[] cmd1 = FFmpegUtil.cutVideo(last.path, ((int) (last.duration - 15 + durationSeconds)), (int) (15 - durationSeconds), outPath);
                            // Listing the padding segment before the new clip makes the joined
                            // video play in time order: the older tail first, then the new
                            // footage.
                            List<String> files = new ArrayList<>();
                            files.add(outPath);
                            files.add(filePath);
                            FileUtil.createListFile(configFile, files);
                            String[] cmd2 = FFmpegUtil.jointVideo(configFile, targetPath);
                            // All four files are marked in use before FFmpeg starts. onEnd
                            // releases the inputs and the list file after the joined file exists.
                            if (cleanRunnable != null) {
                                cleanRunnable.inUse(configFile);
                                cleanRunnable.inUse(outPath);
                                cleanRunnable.inUse(filePath);
                                cleanRunnable.inUse(targetPath);
                            }
                            List<String[]> list = new ArrayList<>();
                            list.add(cmd1);
                            list.add(cmd2);
                            // Both commands go in one call, so the cut finishes before the join
                            // reads its output.
                            FFmpegCmd.execute(list
                                    , new OnHandleListener() {
                                        @Override
                                        public void onBegin() {

                                        }

                                        @Override
                                        public void onProgress(int progress, int duration) {

                                        }

                                        @Override
                                        public void onEnd(int resultCode, String resultMsg) {
                                            JMLog.i("ccc 1 " + resultCode + " " + resultMsg);
                                            if (cleanRunnable != null) {
                                                cleanRunnable.useOver(configFile);
                                                cleanRunnable.useOver(outPath);
                                                cleanRunnable.useOver(filePath);
                                            }
                                            // Uploaded with overTime, the end of the new clip,
                                            // because that is where the joined 15 seconds end.
                                            uploadVideo(targetPath, overTime);
                                        }
                                    });
                        }
                    }

                }

            }
        }

        // Reports a camera failure on the UI thread by setting the status to "未开启" and clearing
        // the indicator drawable.
        @Override
        public void cameraErr(final String errMsg) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPreviewStatus.setText("未开启");
                        if (cameraStatusIndicator != null) {
                            cameraStatusIndicator.setBackground(null);
                        }
                    }
                });
            }
        }

        // Reports the camera as open and starts the 60-second clip loop. The loop is started
        // directly, not through the posted runnable.
        @Override
        public void cameraOpened() {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPreviewStatus.setText("已开启");
                        if (cameraStatusIndicator != null) {
                            cameraStatusIndicator.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.two_circle, null));
                        }
                    }
                });
            }
            startVideoRecordLoop();
        }
    };
    /**
     * Called by LandRecordMode. A normal trigger only arms normalNeed, so the next picture the
     * preview delivers is uploaded. A gif trigger arms gifNeed and asks the preview for a picture
     * now. Nothing happens while preview is null.
     */
    private final LandRecordMode.Trigger trigger = new LandRecordMode.Trigger() {
        @Override
        public void trigger(boolean isNormal) {
            if (preview != null) {
                if (isNormal) {
                    normalNeed.set(true);
                } else {
                    gifNeed.set(true);
                    preview.capturePic();
                }
            }
        }
    };
    //计时器是否开启
    private boolean giftCountdownRunFlag = false;

    /**
     * Length of the gift countdown in ticks of INTERVAL. updateRunnable and closeLotteryView both
     * compare curRecordTime against it.
     */
    private final int maxRecordTime = 600;
    //当前已经计时的时间
    private int curRecordTime = 0;
    /**
     * INTERVAL is fixed.
     */
    private final int INTERVAL = 1;
    /**
     * Reused buffer for the anchor view's screen position in showpop.
     */
    int[] location = new int[2];

    /**
     * Reused buffer for the record view's screen position when placing the emoji popup.
     */
    private int[] recordViewLocation = new int[2];
    /**
     * Hides the remote-key toast. It is posted 1500 ms after each key, and every new key cancels
     * the pending copy first.
     */
    private final Runnable dismissRunnable = () -> {
        if (bluetoothToastLayout != null) {
            JMLog.i("ccc inner ???");
            bluetoothToastLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Incoming like and gift models waiting for a banner slot. addVipZanQ appends them and
     * refreshZanView takes at most one per sweep. It is a concurrent queue because events may come
     * from socket threads.
     */
    private final Queue<Object> queue = new ConcurrentLinkedQueue<>();

    // removes praise views shown for at least 2 seconds and reschedules itself while any remain
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each sweep takes the time once, so every banner is aged against the same instant.
            curTimeMillis = System.currentTimeMillis();
            // Locks on the runnable object itself.
            synchronized (this) {
                Iterator<Map.Entry<String, MessageViewRunnableModel>> iterator = views.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, MessageViewRunnableModel> entry = iterator.next();
                    // A banner is removed once it has gone 2000 ms without an update; a repeat
                    // like resets its time and keeps it on screen.
                    if (curTimeMillis - entry.getValue().getOldTimeMillis() >= 2000
                            && views.containsKey(entry.getKey())) {
                        View view = views.get(entry.getKey()).getView();
                        iterator.remove();
                        liveVipZanView.removeView(view);
                    }
                }
                // With nothing queued and nothing shown the sweep stops. addVipZanQ restarts it
                // only from this idle state, so at most one sweep loop runs at a time.
                if (queue.size() == 0 && views.size() == 0) {
                    mHandler.removeCallbacks(this);
                    return;
                }
                // Takes at most one queued model, then sweeps again in 300 ms; a queue of four
                // models takes at least four sweeps to drain.
                refreshZanView();
                mHandler.postDelayed(this, 300);
            }
        }
    };
    /**
     * Armed by trigger and consumed by picCaptured. The atomic flags let a camera thread and a
     * worker thread agree on who takes a picture.
     */
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    /**
     * Frames waiting for the next animation, filled on the networkIO thread. onStop and
     * onConfigurationChanged clear it, and Sender's finish listener checks it so a frame is not
     * released while it is still waiting.
     */
    private final List<PicInfo> picList = new ArrayList<>();
    /**
     * Every finished clip is appended here. Only the last entry is read, as padding for a short
     * report clip.
     */
    private final List<Video> videoList = new ArrayList<>();
    /**
     * True while a report clip's 8-second wait is pending. testVideo refuses new requests until
     * videoPostfixRunnable or onStop clears it.
     */
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);
    /**
     * Runs 8 s after an accepted testVideo. It marks the next finished clip for reshaping, asks
     * the camera for a clip and then opens the gate for new requests.
     */
    private final Runnable videoPostfixRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                isNeedCut = true;
                normalVideoRecordRunnable.run();
                postfixRecording.set(false);
            }
        }
    };
    /**
     * One camera clip request, used by the 60-second loop and by the report path. It does nothing
     * before the preview exists.
     */
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };

    // switches to the channel after the current one, wrapping to the first
    private final Runnable R_CHANGE_CHANNEL = () -> {
        // Channel keys only work off the live tab; on tab 0 this does nothing.
        if (tlMenu.getCurrentTab() != 0) {
            String currGt = ChannelManager.getInstance().getCurrGt();
            // Finds the current channel by tag. With three channels, index 1 moves to 2 and index
            // 2 wraps to 0. A current channel missing from the list leaves -1, and the runnable
            // returns without switching.
            int i = -1;
            for (ChannelAdatperItem item : channelItemList) {
                if (item.tag.equals(currGt)) {
                    i = channelItemList.indexOf(item);
                    break;
                }
            }
            if (i == channelItemList.size() - 1) {
                i = 0;
            } else if (i >= 0) {
                i++;
            }
            if (i < 0) {
                return;
            }
            String tag = channelItemList.get(i).tag;
            // A channel with an empty tag cannot be switched to, so the key is ignored.
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            ChannelManager.getInstance().switchChannel(tag);
        }
    };
    /**
     * ACTION_LIKE, ACTION_QUESTION and GIFT are assigned in the constructor because they call into
     * recordingActionListener, which is also assigned there. A bound method reference evaluates
     * its receiver when it is created, so it must see the finished listener.
     */
    private final Runnable ACTION_LIKE;
    private final Runnable ACTION_QUESTION;

    /**
     * Copies mPresenter into a local, so the null check and the call use the same reference even
     * if the field changes between them.
     */
    private final Runnable ACTION_LONG_RECORD = () -> {
        ChatContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            presenter.startLongRecord(true);
        }
    };

    private final Runnable ACTION_RECORD = () -> {
        ChatContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            presenter.startRecord(false);
        }
    };

    /**
     * Key action for a plain video, using the TAKE_VIDEO type, which raises only the takeVideo
     * counter.
     */
    private final Runnable ACTION_VIDEO = () -> testVideo(TAKE_VIDEO);

    private final Runnable ACTION_REPORT_INFRINGE = () -> testVideo(REPORT_INFRINGE);
    private final Runnable ACTION_ROAD_CONDITION = () -> testVideo(ROAD_CONDITION_REPORT);

    /**
     * The listener is built before the default portrait mode because that mode is created with it.
     * The mode is created here, not in onCreate, so recordMode is never null once the object
     * exists. modeChooseView is set to null here.
     */
    public ChatActivity() {
        modeChooseView = null;
        recordingActionListener = new IRecordingActionListener() {
            // Sends the accumulated praise. onAnchorPraise removes and reposts it on every tap, so
            // four taps 200 ms apart produce one request 500 ms after the last, carrying zanCount
            // 4.
            private final Runnable delayPraise = () -> praiseToAnchor("");

            // Long and short recordings both go through the presenter; the flags passed (true for
            // long, false for short) match the key and media-button paths.
            @Override
            public void onStartRecord(boolean isLong) {
                if (mPresenter != null) {
                    if (isLong) {
                        mPresenter.startLongRecord(true);
                    } else {
                        mPresenter.startRecord(false);
                    }
                }
            }

            @Override
            public void onRecordOver() {
                if (mPresenter != null) {
                    mPresenter.recordOver();
                }
            }

            // Leaves landscape driver mode without changing the screen orientation. The landscape
            // mode is replaced by a portrait one, open popups are closed, the map shortcut moves
            // down by 10 dp, the channel panel is hidden and the live grid returns to 3 columns.
            @Override
            public void onRequestExitDriverMode() {

                recordMode.dismiss(ChatActivity.this, rootLayout);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (mapFragment != null) {
                    mapFragment.showShortCut(ViewHelper.dp2px(ChatActivity.this, 10));
                }

                // The subclass sends the "more" popup request to showpop after storing the arrow
                // and label views that showpop toggles.
                recordMode = new NormalRecordMode(recordingActionListener) {
                    @Override
                    protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                        imageView = imageview;
                        textView = textview;
                        showpop(view);
                    }
                };
                recordMode.show(ChatActivity.this, rootLayout, false);
                channelRootView.setVisibility(View.GONE);
                mLiveRecyclerView.setLayoutManager(new GridLayoutManager(ChatActivity.this, 3));
            }

            // The on-screen road report and violation buttons play a spoken tip, then request a
            // report clip of the matching type.
            @Override
            public void onRoadConditionsReport() {
                showTip("正在拍摄路况视频");
                testVideo(ROAD_CONDITION_REPORT);
            }

            @Override
            public void onReportInfringe() {
                //举报违章
                showTip("正在拍摄违章视频");
                testVideo(REPORT_INFRINGE);
            }

            @Override
            public void onCertificatedAccident() {
                ImMainActivity.startToWeb(ChatActivity.this, "/cargoInsAccident");
            }

            @Override
            public void onClickRoadReport() {
                showTip("正在拍摄路况视频");
                testVideo(ROAD_CONDITION_REPORT);
            }

            @Override
            public void onClickReportViolation() {
                showTip("正在拍摄违章视频");
                testVideo(REPORT_INFRINGE);
            }

            @Override
            public void onClickRecord() {
                ImMainActivity.startToWeb(ChatActivity.this, "/cargoInsAccident");
            }

            // A long press opens the emoji popup. A short press counts a tap only while a live
            // room and an anchor are known; otherwise it shows a toast and sends nothing.
            @Override
            public void onAnchorPraise(boolean longFlag) {
                if (longFlag) {
                    showLiveVipPraisePop();
                } else {
                    if (curLiveInfo != null && curAnchorInfo != null) {
                        zanCount++;
                        mHandler.removeCallbacks(delayPraise);
                        mHandler.postDelayed(delayPraise, 500);
                    } else {
                        ToastUtils.showShortToast(ChatActivity.this, "当前没有收听直播哦");
                    }
                }
            }

            // Opens the gift picker. The chosen gift is sent for the current live room, and
            // nothing is sent when no room has been joined.
            @Override
            public void onGift() {
                new GiveGiftView() {
                    @Override
                    protected void onSelectedGift(AwardGiftModel model) {
                        if (curLiveInfo == null) {
                            return;
                        }
                        giveGiftToAnchor(curLiveInfo.getLiveID(), model.getGiftID(), result -> {
                            // Code "0" is success and shows nothing. "JM50006" shows a low-balance
                            // toast and opens the recharge view. Any other code shows the server's
                            // "msg" field when there is one.
                            switch (result.code) {
                                case "JM50006":
                                    ToastUtils.showShortToast(ChatActivity.this, "余额不足");
                                    new RechargeCoinView().show(ChatActivity.this);
                                    break;
                                case "0":
                                    break;
                                default:
                                    Map map = GsonUtils.gsonToMaps(result.msg);
                                    if (map.containsKey("msg")) {
                                        ToastUtils.showShortToast(ChatActivity.this, map.get("msg").toString());
                                    }
                                    break;
                            }
                        });
                    }
                }.show(ChatActivity.this);
            }

            // Shows a toast that the feature is not open.
            @Override
            public void onProblem() {
                ToastUtils.showShortToast(ChatActivity.this, "功能未开放");
            }
        };
        // Default portrait mode, used until the first orientation change replaces it. Its popup
        // requests also go through showpop.
        recordMode = new NormalRecordMode(recordingActionListener) {
            @Override
            protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                imageView = imageview;
                textView = textview;
                showpop(view);
            }
        };
        GIFT = recordingActionListener::onGift;
        ACTION_LIKE = () -> recordingActionListener.onAnchorPraise(false);
        ACTION_QUESTION = recordingActionListener::onProblem;
    }
    /**
     * Finds the views first, then builds the presenters so their early callbacks find the views,
     * asks for storage and location permission, and registers the orientation listener last. The
     * listener stays disabled until onResume enables it 3 s later.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_chat);
        // 初始化OrientationHelper对象和设置监听事件
        mOrientationHelper = new OrientationHelper(getApplicationContext());
        ReportBridge.ustart(getApplicationContext());
        // Gives the location library its privacy consent before LocationUtils asks for the first
        // position.
        LocationClient.setAgreePrivacy(true);
        mRlWebViewPanel = findViewById(R.id.rl_webview_view);
        webFragment = findViewById(R.id.content_web);
        rootLayout = findViewById(R.id.activity_chat_root_layout);
        mLiveProblemBtn = findViewById(R.id.ll_problem_view);
        mapContainer = findViewById(R.id.activity_chat_map_layout);

        mLiveProblemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveProblemFragment fragment = LiveProblemFragment.newInstance();
                addFragment(fragment);
            }
        });


        initBlueTooth();

        // Asks for a first position fix right away, so later map and GPS work has a starting
        // point.
        LocationUtils mLocationUtils = new LocationUtils();
        mLocationUtils.getFirstLocation();

        initDrawer();
        initActionBar();
        initPersonalInfo();
        initRtmp();
        initRecycleView();
        initWebView();
        initBelowView();
        // The default record mode can only be shown after rootLayout has been found.
        recordMode.show(this, rootLayout, false);
        initChannelList();
        initMapControl();
        initDrivingRecorderUi();
        tvPreviewSwitch = findViewById(R.id.tv_preview_switch);
        tvPreviewSwitch.setOnClickListener(view -> {
            // Flips the persisted preview flag before checking permissions, so after granting, the
            // UI already reflects the new choice.
            boolean openFlag = MtApplication.get("preViewOpenFlag", false);
            MtApplication.set("preViewOpenFlag", !openFlag);
            // With all camera permissions held, the UI is restyled and the camera started, but
            // only when the flag was off before this tap. Turning the flag off does not stop a
            // running preview here.
            if(permCameraCheck()){
                changeDrivingRecorderUi();
                if(null != preview && !openFlag){
                    preview.start(PersistenceProfile.getInstance().checkDouble());
                }
            } else {
                permCameraRequire();
            }
        });

        // An existing presenter is kept, so running onCreate again does not create a duplicate.
        if (mPresenter == null) mPresenter = new ChatPresenter(this);
        initBasePresenter(mPresenter);
        if (mLivePresenter == null) mLivePresenter = new LivePresenter(this);
        initBasePresenter(mLivePresenter);

        if (statusP == null) statusP = new StatusP(this);
        initBasePresenter(statusP);

        permStorageAndGps();
        // 设置方向状态监听事件
        mOrientationHelper.setOnOrientationChangeListener(this);
        // Closes a mini app named in the launching intent. onNewIntent does the same for later
        // intents.
        invalidationCloseUniapp();
    }

    /**
     * 清理掉在主页面的需要关闭uni-app类型小程序
     */
    private void invalidationCloseUniapp(){
        closeUniapp(getIntent());
    }

    /**
     * The activity can receive new intents while alive, so the same close request is honored here
     * as well.
     */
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
        // A null intent is ignored.
        if (intent == null){
            return;
        }
        String appId = intent.getStringExtra("app_id");
        boolean shouldClose = intent.getBooleanExtra("close_mini", false);
        // Closes the mini app only when both the close flag and a non-empty app ID are present.
        if (shouldClose && !TextUtils.isEmpty(appId)){
            UniappIniter.closeUniapp(appId);
        }
    }

    /**
     * Creates the drawer helper once, then builds the drawer and watches for identity changes. Any
     * identity other than "driver" opens ImMainActivity.
     */
    private void initDrawer(){
        if (drawerHelper == null){
            drawerHelper = new DrawerHelper(this);
        }
        // The drawer's device item opens the remote's page (BluetoothActivity), as on every
        // screen with the drawer.
        drawerHelper.initDrawer(null);

        drawerHelper.setIdentityChanged(identity -> {
            if (!"driver".equals(identity)){
                ImMainActivity.start(this);
            }
        });
    }


    /**
     * Registers the headset receiver now, which destroyBlueTooth undoes. The remote's link state
     * is checked on a worker thread and passed to updateBltStatus, which posts the result to the
     * UI thread.
     */
    private void initBlueTooth(){
        BluetoothHeadsetControl.getInstance().registerHeadsetReceiver(this);
        AppExecutors.getInstance().networkIO().execute(() -> {
            AbsBlueToothControl.getInstance().checkLinkState1(ChatActivity.this, (connected, isChecked) -> { updateBltStatus(connected, isChecked);});
        });
    }

    /**
     * Pairs with the registration in initBlueTooth and is called from onDestroy.
     */
    private void destroyBlueTooth(){
        BluetoothHeadsetControl.getInstance().unregisterHeadsetReceiver(this);
    }

    /**
     * Registers the media-button component with the audio manager and maps the buttons to actions.
     * Play starts a short recording. Previous and next request road or violation clips, but only
     * outside portrait mode. Volume buttons adjust the music stream, and back opens the home
     * screen.
     */
    private void initBroadcastReceiver(){
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(),BlueToothMediaReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        blueToothMediaReceiver = new BlueToothMediaReceiver();
        blueToothMediaReceiver.setOnBlueToothMediaListener(new BlueToothMediaReceiver.OnBlueToothMediaListener() {
            @Override
            public void onPlay() {
                mPresenter.startRecord(false);
            }

            @Override
            public void onPrevious() {
                // Previous and next only work in landscape driver mode; in portrait a spoken tip
                // asks the user to turn the screen.
                if (recordMode instanceof NormalRecordMode){
                    showTip("请在横屏驾驶模式下使用");
                    return;
                }
                testVideo(ROAD_CONDITION_REPORT);
            }

            @Override
            public void onNext() {
                if (recordMode instanceof NormalRecordMode){
                    showTip("请在横屏驾驶模式下使用");
                    return;
                }
                testVideo(REPORT_INFRINGE);
            }

            @Override
            public void onVolumeUp() {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
            }

            @Override
            public void onVolumeDown() {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
            }

            // Sends the user to the launcher rather than finishing this screen.
            @Override
            public void onBack() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        });
    }
    /**
     * Policy results are handled here and not forwarded. Every other result goes to each attached
     * fragment, so pickers and web pages started from fragments get their data back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == POLICY_REQUEST_CODE){
            if(resultCode==RESULT_OK){
                // Assumes that the policy screen always returns data when it reports RESULT_OK.
                boolean hasPermission = data.getBooleanExtra("result", false);
                if(hasPermission){
                    permStorageAndGps();
                }
            }
            return;
        }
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

    /**
     * Resumes the "chat" stream, starts the camera once per foreground trip, installs the upload
     * finish listener, rebuilds the record mode if it no longer matches the orientation, restarts
     * the gift countdown that onStop cancelled and enables the orientation listener after 3 s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StreamerWrapper.getInstance().resume("chat");
        // canRestartPreview is cleared even when preview is null, so the camera is not started
        // again until the next onStop.
        if(permCameraCheck() && canRestartPreview){
            canRestartPreview = false;
            if(null != preview){
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
            }
        }
        recordMode.onResume();
        // Sender reports each finished upload here; releasing the path lets cleanRunnable delete
        // the file later.
        Sender.getInstance().setFinishListener(new Sender.FinishListener() {
            @Override
            public void onOver(String filePath) {
                if(TextUtils.isEmpty(filePath))return;
                // A path still waiting in picList is being held for the next animation and must
                // not be released; the loop walks a copy because picList is changed on other
                // threads.
                if(null!=cleanRunnable&&!picList.isEmpty()){
                    for(PicInfo info: new ArrayList<>(picList)){
                        if(filePath.equals(info.path)){
                            return;
                        }
                    }
                    cleanRunnable.useOver(filePath);
                }
            }
        });
        // While the activity was stopped the orientation may have changed without a configuration
        // callback reaching it; calling onConfigurationChanged by hand rebuilds the matching mode.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if(recordMode instanceof LandRecordMode){
                onConfigurationChanged(getResources().getConfiguration());
            }
        } else if(recordMode instanceof NormalRecordMode){
            onConfigurationChanged(getResources().getConfiguration());
        }
        // onStop removed every pending callback, so a running countdown has to be reposted to keep
        // ticking.
        if(giftCountdownRunFlag){
            mHandler.removeCallbacks(updateRunnable);
            mHandler.postDelayed(updateRunnable, 1000L);
        }
        drawerHelper.refreshDrawer();
        // Enabling the orientation listener only after 3 s keeps sensor readings from flipping the
        // screen while it is still settling after resume.
        mHandler.postDelayed(() -> mOrientationHelper.enable(),3000);
    }

    /**
     * Closes the recording overlay, the playback card and the mode switcher when the screen loses
     * focus, so none of them stays on screen on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        recordMode.onPause();
        dismissRecordView();

        dismissPlayView();
        dismissDriverModeSwitcher();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationHelper.disable();
        // This drops everything queued on mHandler, including the delayed orientation enable, the
        // gift countdown update and the 8 s extra clip, whose flag is cleared so later reports run.
        mHandler.removeCallbacksAndMessages(null);
        postfixRecording.set(false);
        // Ends any recording still running, so the microphone is not held while the screen is
        // hidden.
        if(null!=mPresenter){
            mPresenter.recordOver();
        }
        // Stops the camera and resets the status label. Setting canRestartPreview lets the next
        // onResume start the camera again.
        if(null!=preview){
            preview.stopAll();
            mTvPreviewStatus.setText("未开启");
        }
        canRestartPreview = true;
        // Drops pending animation frames and all in-use marks, detaches the upload listener and
        // runs one cache sweep, so files from this session can be deleted.
        picList.clear();
        cleanRunnable.clearAll();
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
        // Clears pending animation frames first, because a rotation mid-batch would mix frame
        // orientations.
        super.onConfigurationChanged(newConfig);
        picList.clear();
        // Persisted preview choice; in landscape it decides whether the camera restarts and which
        // preview buttons show.
        boolean openAlready = MtApplication.get("preViewOpenFlag", false);
        if(null!=liveVipPraisePop){
            liveVipPraisePop.dismiss();
        }
        // Uses the requested orientation, not the current configuration, so a fans sheet is closed
        // as soon as landscape has been asked for.
        int orientation = getRequestedOrientation();
        if(null!=addFansView && (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)){
            addFansView.dismiss();
        }
        // In landscape the placeholder is removed, the message list is reattached, the landscape
        // record mode is built with trigger and report, the channel panel is hidden, the live grid
        // widens to 6 columns and the Bluetooth label appears.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            findViewById(R.id.view_placeholder).setVisibility(View.GONE);
            if (null != chatMsgView) {
                chatMsgView.removeRecycle(this, rootLayout);
                chatMsgView.addLandRecycle(this, rootLayout);
            }
            recordMode.dismiss(this, rootLayout);
            recordMode = new LandRecordMode(recordingActionListener, trigger,report);
            recordMode.show(this, rootLayout, false);
            channelRootView.setVisibility(View.GONE);

            mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
            mBtnRlCommunityMorel.setVisibility(View.GONE);
            mTvBluetoothStatus.setVisibility(View.VISIBLE);
            // The label has just become visible, so the status presenter is asked to resend the
            // link state.
            if (null != statusP) statusP.notifyBluetoothStatus();
            // The camera is restarted only when the user has turned the preview on.
            if(null!=preview && openAlready){
                preview.start(PersistenceProfile.getInstance().checkDouble());
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            findViewById(R.id.view_placeholder).setVisibility(View.INVISIBLE);
            // In portrait the message list is reattached the same way, the portrait mode is
            // rebuilt, the grid goes back to 3 columns, the community button returns and the
            // camera is stopped.
            if (null != chatMsgView) {
                chatMsgView.removeRecycle(this, rootLayout);
                chatMsgView.addLandRecycle(this, rootLayout);
            }
            recordMode.dismiss(this, rootLayout);
            recordMode = new NormalRecordMode(recordingActionListener) {
                @Override
                protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                    imageView = imageview;
                    textView = textview;
                    showpop(view);
                }
            };
            recordMode.show(this, rootLayout, false);
            mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

            mBtnRlCommunityMorel.setVisibility(View.VISIBLE);
            mTvBluetoothStatus.setVisibility(View.GONE);
            if(null!=preview){
                preview.stopAll();
            }
        }
        // Any open lottery page is closed, and its size is recomputed on the next open.
        closeLotteryView(null);
        reSetViewCoord();
        // The new mode starts without a menu, so the menu matching the current tab is applied
        // again: the live menu on tab 0, the chat menu otherwise.
        if (tlMenu.getCurrentTab() == 0) {
            recordMode.changeLiveMenu(false);
        } else {
            recordMode.changeChatMenu();
        }

        // Storage and location are asked for again only when the preview is off; with it on, the
        // camera request below already covers them.
        if(!openAlready){
            permStorageAndGps();
        }
        JMLog.i("set preview param "+previewWidth+"  "+previewHeight);

        // Landscape with the preview on but camera permission missing triggers the camera request.
        // In every other case the preview layout is refreshed, and landscape with the flag on also
        // applies the new aspect ratio.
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

    /**
     * Disposes the subscription, unregisters the headset receiver, releases all five presenters,
     * drops the audio focus listener and focus, stops the live notification service and leaves any
     * live room.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        destroyBlueTooth();
        releaseBasePresenter(recyclePresenter);
        releaseBasePresenter(mPresenter);
        releaseBasePresenter(mLivePresenter);
        releaseBasePresenter(channelPresenter);
        releaseBasePresenter(statusP);
        AudioFocusUtil.setAudioStateListener(null);
        AudioFocusUtil.abandonFocus();
        stopService(new Intent(this, RTMPNotificationService.class));
        // Called after super.onDestroy, so exitLive's destroyed check is true and it also removes
        // the "rt" channel.
        exitLive();
    }
    /**
     * With storage and both location permissions held, files are set up on a worker thread, GPS is
     * started and the notification prompt is scheduled. Otherwise a rationale dialog asks for
     * them, and only a grant repeats those three steps; a denial does nothing.
     */
    private void permStorageAndGps(){
        if(PermissionUtils.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)){
            AppExecutors.getInstance().networkIO().execute(()->{
                JMLog.i("per ok i f");
                FileUtils.init(ChatActivity.this);
            });
            AppProfile.getInstance().startGps(MtApplication.getInstance());
            showNotificationDialog();
        } else {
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
    /**
     * True only when storage, camera, microphone and both location permissions are all held.
     */
    private boolean permCameraCheck(){
        return PermissionUtils.hasPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Channel info popup clicks: a non-empty user ID opens that user's card, and "all" opens the
     * full user list.
     */
    private class PopChannelListClickListener implements ChannelInfoPop.OnClickListener {

        @Override
        public void onClick(String userid) {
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
    
    /**
     * Shows the rationale dialog for the five camera-related permissions. On grant it restyles the
     * preview, starts the camera and rebuilds the record mode if it does not match the
     * orientation; on denial nothing changes.
     */
    private void permCameraRequire() {
        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                changeDrivingRecorderUi();
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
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
    
    /**
     * Returns true when the microphone and storage permissions are held. Otherwise it shows the
     * request dialog and returns false; the grant callback is empty, so the caller has to retry
     * recording after a grant.
     */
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
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Checks 2 s later, so the prompt does not compete with the permission dialogs. It shows only
     * when notifications are disabled and more than 3 days (259,200,000 ms) have passed since the
     * stored time; with the default of 0 the first check passes.
     */
    private void showNotificationDialog() {
        mHandler.postDelayed(() -> {
            if(!NotificationHelper.isNotificationEnabled(this)) {
                long lastShow = MtApplication.get("notificationTime", 0L);
                long sinceLastShow = System.currentTimeMillis() - lastShow;
                if(sinceLastShow > 1000 * 60 * 60 * 24 * 3L) {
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

    /**
     * Posts the start through mHandler, so presenters can call this from any thread.
     */
    @Override
    public void lottery() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ChatActivity.this, LotteryActivity.class));
            }
        });
    }
    
    /**
     * Shows the screen selection dialog on the UI thread.
     */
    @Override
    public void tableScreen() {
        mHandler.post(() -> {
            new TabScreenDialog(ChatActivity.this, (channelID, tag) -> {

            }).show();
        });
    }
    
    /**
     * Looks up a live room by ID and joins it. An empty ID or a result code other than "0" ends
     * quietly.
     */
    @Override
    public void liveJoin(String live) {
        if(TextUtils.isEmpty(live)) return;
        
        getLiveDetail(live, result -> {
            if(!"0".equals(result.code)) return;
            LivingDetailModel liveDetailModel = GsonUtils.gsonToBean(result.msg, LivingDetailModel.class);
            joinRoom(live,liveDetailModel.getLiveChannel(),liveDetailModel.getLiveCoverUrl(),
                    liveDetailModel.getAccountID(),
                    liveDetailModel.getPullStreamUrl(),liveDetailModel.getTitle(),liveDetailModel.getTopic());
        });
    }

    /**
     * A non-cancelable dialog: "退出" finishes this screen, and the other button opens the app's
     * system settings.
     */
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

        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * Binds the action bar. The community button toggles its popup, tab 0 reloads the live list
     * and joins a room, tab 1 switches to chat, the follow button acts on the stored follow state
     * and the left button behaves like back.
     */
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
        // Tab data is set after the listener is attached.
        tlMenu.setTabData(mTitles);

        mTvFollowAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following needs a live room and an anchor, each with an ID; otherwise the tap is
                // ignored.
                if(curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID()) ||
                        curAnchorInfo == null || StringUtils.isEmpty(curAnchorInfo.getAnchorID())){
                    return ;
                }
                // The tag was stored by getAnchorFollowStatus: 0 follows the anchor and 1 opens
                // the fans group view; other values do nothing here.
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
    /**
     * The fans sheet is portrait only, so a landscape request is turned into portrait first.
     * Closing the sheet reloads the follow state, because joining a fans group changes the label.
     */
    private void showAddFansGroupView(){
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
    /**
     * Attaches the pull-down listener that opens the channel info popup; hasAdd makes repeat calls
     * return at once.
     */
    private void initBelowView() {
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


    /**
     * Turns sensor angles into requested orientations. Angles above 356 or below 4 mean portrait,
     * 87 to 93 reverse landscape and 267 to 273 landscape; anything else, such as 45, is ignored.
     * Repeat readings in the same band return early, so each turn is requested once.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (isFinishing()) {
            return;
        }

        int old = mOrientation;
        // An unknown angle only records -1, so the next real reading counts as a change.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            mOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            return;
        }

        if (orientation <= 356 && orientation >= 4) {
            if (orientation > 86 && orientation < 94) {
                // If portrait was forced in code (for example by the fans sheet) while the device
                // is still held at 90°, the old reading keeps the screen from turning back.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && old == 90) {
                    return;
                }
                if (mOrientation == 90) {
                    return;
                }
                mOrientation = 90;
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
            // The same guard for portrait: with landscape requested and the last reading at 0,
            // upright readings are ignored.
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

    /**
     * Passes the Bluetooth switch state to the record mode; switching off also shows the
     * not-connected status.
     */
    public void bluetoothTurn(boolean on) {
        recordMode.bluetoothTurn(on);
        if(!on) {
            updateBltStatus(false, false);
        }
    }

    /**
     * connect is the link state and has tells whether the device is the app's own one; both must
     * be true to show "connected".
     */
    public void bluetoothConnect(boolean connect, boolean has) {
        updateBltStatus(connect, has);
    }

    /**
     * The remote's link from StatusP: a linked remote is the app's own one.
     */
    @Override
    public void bluetoothConnect(boolean connect) {
        updateBltStatus(connect, connect);
    }
    
    @Override
    public void headsetConnect(boolean connect) {
        recordMode.headsetConnect(connect);
    }

    /**
     * Posts to the UI thread because the Bluetooth checks report from workers. The label changes
     * only in landscape while it is visible.
     */
    private void updateBltStatus(boolean connect, boolean has) {
        if(mHandler != null) {
            mHandler.post(() -> {
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if(mTvBluetoothStatus.getVisibility() == View.VISIBLE) {
                        // Only a connected device that is also the app's own one counts, so a
                        // linked but unknown device shows the not-connected icon and text.
                        mTvBluetoothStatus.setDrawableLeft(connect && has ?
                                R.drawable.icon_bluetooth_status_connected : R.drawable.icon_bluetooth_status_unconnection);
                        mTvBluetoothStatus.setText(getString(connect && has ?
                                R.string.bluetooth_status_connected : R.string.bluetooth_status_not_connection));
                    }
                }
            });
            
        }
    }

    /**
     * Creates the recommend view once and adds it to rootLayout for the given channel ID or
     * reason.
     */
    private void showRecommendView(String channelID) {
        if(recommendView == null) {
            recommendView = new RecommendView();
        }
        recommendView.addRecordView(this, rootLayout, channelID);
    }

    private void bringRecommendToFront() {
        if(recommendView != null) {
            recommendView.bringToFront();
        }
    }
    
    /**
     * An http URL starts the radio stream and, if the streamer is created, a foreground
     * notification service showing the current room's cover, title, topic and anchor name, each
     * null when unknown. Any other URL stops that service.
     */
    @Override
    public void onChannelRadio(String channelID, String url) {
        JMLog.d("new radio "+url);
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
            intentRTMP.putExtra("url",coverImage);
            intentRTMP.putExtra("title",title);
            intentRTMP.putExtra("topic",topic);
            intentRTMP.putExtra("username",userName);
            ContextCompat.startForegroundService(this, intentRTMP);
        }else {
            stopService(new Intent(this, RTMPNotificationService.class));
        }
    }

    /**
     * Linear search by tag. It returns null for an empty list, an empty ID or no match, so callers
     * ignore updates for channels they have not added.
     */
    private ChannelAdatperItem matchChannelItem(String channelID) {
        if(channelItemList.size() > 0 && !StringUtils.isEmpty(channelID)) {
            for(ChannelAdatperItem item : channelItemList) {
                if(channelID.equals(item.tag)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Binds the channel and live panels, sets their listeners, builds the live grid adapter,
     * creates the channel presenter and map fragment, then loads the live list and joins a room.
     */
    private void initChannelList() {
        recyclerView = findViewById(R.id.channel_recyclerview);
        mLiveRecyclerView = findViewById(R.id.live_recyclerview);
        mTvSelectChannel = findViewById(R.id.tv_select_channel);
        channelView = findViewById(R.id.ll_channel_panel);
        channelRootView = findViewById(R.id.ll_channel_root_view);
        mBtnChangeChannel = findViewById(R.id.btn_change_channel);
        mTvLiveEmptyTip = findViewById(R.id.tv_live_empty_tip);
        mTvMainSelectedChannel = findViewById(R.id.tv_main_selected_channel);
        mTvMainSelectedChannelOnlineCount = findViewById(R.id.tv_main_selected_channel_online_count);
        mRlAnchorAndAttentionView = findViewById(R.id.rl_anchor_and_attention);
        mRlAnchorAndFansView = findViewById(R.id.rl_anchor_and_fans);
        mRlCurChannelInfo = findViewById(R.id.rl_cur_channel_info);
        mClLiveOnlineUserView = findViewById(R.id.cl_online_user);
        mLlChatAreaView = findViewById(R.id.ll_chat_area_view);
        mLlLiveAreaView = findViewById(R.id.ll_live_area_view);
        mRclGiftCountdownView = findViewById(R.id.rcl_gift_countdown_view);
        mCpCircleProgress = findViewById(R.id.cp_circle_progress);
        mTvGiftCountDownStr = findViewById(R.id.tv_gift_countdown);
        mTvLiveOnlineCount = findViewById(R.id.tv_online_count);
        mIvAnchorMain = findViewById(R.id.iv_anchor_main);
        liveVipZanView = findViewById(R.id.ll_vip_zan_view);

        mRclGiftCountdownView.setOnClickListener(view -> onLottery());
        mTvSelectChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the channel panel from the main thread. The anchor art shows only in portrait, and
        // on the live tab the list is refreshed without joining a room.
        mBtnChangeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mIvAnchorMain.setVisibility(View.VISIBLE);
                    } else {
                        mIvAnchorMain.setVisibility(View.GONE);
                    }
                    channelRootView.setVisibility(View.VISIBLE);
                    channelRootView.bringToFront();
                    if (tlMenu.getCurrentTab() == 0) {
                        getLiveList(false);
                    }
                });
            }
        });
        // A tap on the dimmed background closes the panel.
        channelRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelRootView.setVisibility(View.GONE);
            }
        });

        mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Each live cover shows its title and image. A tap closes the panel and joins that room.
        mLiveListAdapter = new BaseRecyclerAdapter<LiveListModel.LiveInfo>(R.layout.item_live_cover) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final LiveListModel.LiveInfo model, int position) {
                holder.text(R.id.tv_desc, model.getTitle());
                JMRoundedImageView roundedImageView = holder.findViewById(R.id.img_live_cover);
                ImageLoaderUtils.loadWithError(ChatActivity.this, model.getLiveCoverUrl(), roundedImageView);
                holder.itemView.setOnClickListener(clickView -> {
                    channelRootView.setVisibility(View.GONE);
                    joinRoom(model.getLiveID(), model.getLiveChannel(), model.getLiveCoverUrl(), model.getAccountID(), model.getPullStreamUrl(), model.getTitle(), model.getTopic());
                });
            }
        };
        mLiveRecyclerView.setAdapter(mLiveListAdapter);

        // Channels are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (channelPresenter == null) {
            channelPresenter = new ChannelP(this);
        }
        this.initBasePresenter(channelPresenter);
        // The map fragment is created once and given the root layout before it is ever added.
        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newInstance();
            mapFragment.setRootView(rootLayout);
        }
        mapFragment.setUserInfoListener(new UserInfoListener());
        // Loads the list at startup and joins a room when one is live; an empty list switches to
        // chat instead.
        getLiveList(true);
    }

    /**
     * Keeps the chat channel grid in step with ChannelManager. The live room channel "rt" is left
     * out. A new tag is appended and the list re-sorted by order; a known tag only has its name
     * and online count updated.
     */
    @Override
    public void onAddNewChannel(final String tag, ChannelItem channelItem) {
        if ("rt".equals(channelItem.gt)) {
            return;
        }
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item == null) {
            ChannelAdatperItem channelAdatperItem = new ChannelAdatperItem(tag, channelItem.gtn, channelItem.gn, channelItem.gID, channelItem.ol, 0, -1, channelItem.order, channelItem.notice);
            channelItemList.add(channelAdatperItem);
            Collections.sort(channelItemList, comparator);
        } else {
            item.channelName = channelItem.gtn;
            item.userCount = channelItem.ol;
        }
        // The map is added the first time any channel reports itself active.
        // commitAllowingStateLoss lets this callback arrive after the activity has saved its
        // state.
        if (channelItem.isActive) {
            if (!mapFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_chat_map_layout, mapFragment).commitAllowingStateLoss();
            }
        }
        // The adapter is created once, with the shared list. Its observer copies the current
        // channel's name and "N人在线" count into the header after each refresh.
        if (channelAdapterForRecyclerView == null) {
            channelAdapterForRecyclerView = new ChannelAdapterForRecyclerView(channelItemList, this) {

                @Override
                public void selectGt(String gt) {
                    mTvSelectChannel.setText(gt);
                }

                @Override
                public void onItemClick(String gt) {
                    channelRootView.setVisibility(View.GONE);
                    exitLive();
                }
            };
            channelAdapterForRecyclerView.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    for (ChannelAdatperItem channelItem : channelItemList) {
                        if (channelItem.tag.equals(ChannelManager.getInstance().getCurrGt())) {
                            mTvMainSelectedChannel.setText(channelItem.channelDetailName);
                            mTvMainSelectedChannelOnlineCount.setText(String.format("%s人在线", channelItem.userCount));
                            break;
                        }
                    }
                }
            });
            recyclerView.setAdapter(channelAdapterForRecyclerView);
        }
        // Every add or update redraws the whole grid.
        channelAdapterForRecyclerView.notifyDataSetChanged();
    }

    /**
     * Removes the channel's entry and redraws the grid; an unknown tag changes nothing.
     */
    @Override
    public void onDeinitChannel(String tag) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            channelItemList.remove(item);
            if (channelAdapterForRecyclerView != null) {
                channelAdapterForRecyclerView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Any channel other than "rt" hides the live problem button. A known channel brings up the
     * map, without a layout animation once the map is already added, and announces the switch by
     * voice.
     */
    @Override
    public void onChannelChange(String newChannelTag) {
        if (!"rt".equals(newChannelTag)) {
            mLiveProblemBtn.setVisibility(View.GONE);
        }
        ChannelAdatperItem newChannelAdatperItem = matchChannelItem(newChannelTag);
        if (newChannelAdatperItem != null) {
            if (!mapFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_chat_map_layout, mapFragment).commitAllowingStateLoss();
            } else {
                rootLayout.setLayoutTransition(null);
                mapContainer.setVisibility(View.VISIBLE);
            }
            VoiceManager.getInstance().ttsText("切换到" + newChannelAdatperItem.channelDetailName, true, "usr");
        }
        if (channelAdapterForRecyclerView != null) {
            channelAdapterForRecyclerView.notifyDataSetChanged();
        }
    }

    /**
     * Only shows a toast; the current channel stays as it was.
     */
    @Override
    public void onChannelChangeFailed(String goTag) {
        showTip("切换频道失败");
    }

    /**
     * Shows the recommend view with the kick-out reason and, when given, the server message.
     */
    @Override
    public void onChannelShouldSelect(String msg) {
        showRecommendView("KICKOUT");
        if (!StringUtils.isEmpty(msg)) {
            showTip(msg);
        }
    }

    /**
     * After the server closes a channel, its message is shown and the screen falls back to the
     * first chat channel.
     */
    @Override
    public void onCloseChannel(String tag, String msg) {
        ToastUtils.showShortToast(this, msg);
        changeChatChannel();
    }

    /**
     * The channel grid shows no group ID.
     */
    @Override
    public void onGidChanged(String tag, String gid) {
    }

    /**
     * Renames the matching channel in place; the grid shows the new name on its next redraw.
     */
    @Override
    public void onGnChanged(String tag, String gn) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            item.channelDetailName = gn;
            String curCh = ChannelManager.getInstance().getCurrGt();
            if (curCh != null && curCh.equals(tag)) {
            }
        }
    }

    /**
     * Updates the online count and redraws the grid, whose observer also refreshes the header for
     * the current channel.
     */
    @Override
    public void onUserCountChanged(String tag, String onlineCount) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            item.userCount = onlineCount;
            if (channelAdapterForRecyclerView != null) {
                channelAdapterForRecyclerView.notifyDataSetChanged();
            }
            String curCh = ChannelManager.getInstance().getCurrGt();
            if (curCh != null && curCh.equals(tag)) {
            }
        }
    }

    /**
     * Stores the unread count on the item and redraws the grid so its badge changes.
     */
    @Override
    public void onUnreadMsgCountChanged(String tag, int unReadCount) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            item.notificationCount = unReadCount;
            if (channelAdapterForRecyclerView != null) {
                channelAdapterForRecyclerView.notifyDataSetChanged();
            }
        }
    }

    /**
     * Creates the message list presenter once and registers it like the others, so onDestroy can
     * release it.
     */
    private void initRecycleView() {
        if (recyclePresenter == null) {
            recyclePresenter = new RecycleP(this);
        }
        this.initBasePresenter(recyclePresenter);
    }

    /**
     * Creates the message list on first use and attaches it to the root before adding, so a
     * message that arrives before any orientation change still has a view.
     */
    @Override
    public void add(String tag, ChannelMsgItem item) {
        if (chatMsgView == null) {
            chatMsgView = new ChatMsgView();
        }
        chatMsgView.addLandRecycle(this, rootLayout);
        chatMsgView.add(item);
    }

    /**
     * The list shows the same item objects, so redrawing it shows the change.
     */
    @Override
    public void update(String tag, ChannelMsgItem item) {
        if (chatMsgView != null && chatMsgView.getView() != null && chatMsgView.getView().getAdapter() != null) {
            chatMsgView.getView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Swaps the whole message list, for example after a channel switch, using the same lazy
     * creation as add.
     */
    @Override
    public void replace(String tag, List<ChannelMsgItem> itemList) {
        if (chatMsgView == null) {
            chatMsgView = new ChatMsgView();
        }
        chatMsgView.addLandRecycle(this, rootLayout);
        chatMsgView.replace(itemList);
    }

    /**
     * The switcher is assigned null in the constructor, and this is the only other place it is
     * read.
     */
    private void dismissDriverModeSwitcher() {
        if (modeChooseView != null) {
            modeChooseView.dismiss();
        }
    }

    /**
     * Sends the like total, with an empty text for taps or an emoji code from the popup. It reads
     * the room and anchor fields directly; the tap path checks both first.
     */
    private void praiseToAnchor(String text) {
        anchorPraise(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID(), text, zanCount, result -> {
            if ("0".equals(result.code)) {
                zanCount = 0;
            } else {
                ToastUtils.showShortToast(this, "点赞失败");
            }
        });
    }

    /**
     * The first call builds the "more" popup and shows it. Later calls toggle it, together with
     * the arrow and the label's highlight.
     */
    private void showpop(View v) {
        // Screen position of the anchor, used to centre the popup over it.
        v.getLocationOnScreen(location);
        if (mPopupWindow == null) {
            View convertView = LayoutInflater.from(this).inflate(R.layout.item_more, null, false);

            ImageView ivHide = convertView.findViewById(R.id.iv_hide);

            convertView.findViewById(R.id.item_more_tv_certificated_accident).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_group_chat).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_road_condition_radio).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_free_data_usage).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_gps_track).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_oil).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_mechanic_rescue).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_report_user).setOnClickListener(itemMoreClickListener);
            convertView.findViewById(R.id.item_more_tv_nearby_freight_station).setOnClickListener(itemMoreClickListener);

            mPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // Measuring with zero specs gives the content's natural size, which the position
            // formula needs.
            convertView.measure(0, 0);
            popupWidth = convertView.getMeasuredWidth();
            popupHeight = convertView.getMeasuredHeight();

            // Any dismissal, including an outside touch, hides the arrow and clears the label
            // background.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imageView.setVisibility(View.INVISIBLE);
                    textView.setBackgroundResource(0);
                }
            });

            ivHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Centres the popup over the anchor and lifts it to end 5 dp below the anchor's top.
            // With the anchor at y 1800, a popup 600 px tall and density 3, the top edge is 1800 -
            // 600 + 15 = 1215.
            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight + (int) (5 * getResources().getDisplayMetrics().density));
            imageView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.shape_blue_more);
        } else if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            imageView.setVisibility(View.INVISIBLE);
            textView.setBackgroundResource(0);
        } else {
            imageView.setVisibility(View.VISIBLE);
            textView.setBackgroundResource(R.drawable.shape_blue_more);
            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] + v.getWidth() / 2) - popupWidth / 2, location[1] - popupHeight + (int) (5 * getResources().getDisplayMetrics().density));
        }
    }

    /**
     * The road-condition button switches the map layer and shows the off or on icon to match the
     * state the map returns. The location button recentres the map on the user.
     */
    private void initMapControl() {
        roadCondition = findViewById(R.id.road_condition);
        roadCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapFragment != null) {
                    if (mapFragment.roadCondition()) {
                        roadCondition.setImageResource(R.drawable.chat_road_condition_off);
                    } else {
                        roadCondition.setImageResource(R.drawable.chat_road_condition_on);
                    }
                }
            }
        });
        imageViewc = findViewById(R.id.back_to_current_location_image);
        imageViewc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapFragment != null) {
                    mapFragment.locSelf();
                }
            }
        });
    }

    /**
     * The record mode draws the recording overlay and uses mHandler for its timer.
     */
    @Override
    public void showRecordView(int recordMilliTime) {
        recordMode.showRecordingView(this, rootLayout, mHandler, recordMilliTime);
    }

    @Override
    public void dismissRecordView() {
        recordMode.dismissRecordingView(this, rootLayout);
    }

    /**
     * Called when the microphone fails to start. It asks the user to send again and, with
     * permissions held, restarts the camera preview.
     */
    @Override
    public void cameraCompat() {
        showTip("启动麦克风失败，请再发一次");
        if (permCameraCheck()) {
            if (preview != null) {
                preview.stopAll();
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
            }
        }
    }

    /**
     * Removes the overlay before telling the presenter, so the screen clears even if the presenter
     * is slow to finish.
     */
    @Override
    public void earlyFinishRecord() {
        recordMode.dismissRecordingView(this, rootLayout);
        if (mPresenter != null) {
            mPresenter.recordOver();
        }
    }

    /**
     * Replaces any previous card with one for the current orientation. Like and dislike go to the
     * presenter, and dislike also closes the card. The user actions move the map to the speaker
     * and back. The card is placed using the record mode's height.
     */
    @Override
    public void showPlayView(final VoiceInfo voiceInfo) {
        dismissPlayView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playbackView = new LandPlaybackView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playbackView = new PortraitPlaybackView();
        }
        playbackView.setOnLikeListener(new BasePlaybackView.OnLikeListener() {
            @Override
            public void onLike() {
                if (mPresenter != null) {
                    mPresenter.like();
                }
            }

            @Override
            public void onDislike() {
                dismissPlayView();
                if (mPresenter != null) {
                    mPresenter.dislike();
                }
            }

            @Override
            public void onPoke(String voiceId) {
            }

            @Override
            public void moveToUser(String uDotId) {
                if (mapFragment != null) {
                    mapFragment.moveTo(uDotId);
                }
            }

            @Override
            public void restoreMoveState() {
                if (mapFragment != null) {
                    mapFragment.restoreMove();
                }
            }
        });
        playbackView.addPlaybackView(this, rootLayout, voiceInfo, recordMode.getHeight(this));
    }

    /**
     * The portrait sender card (PlaybackView) behind the playback view calls: its interrupt button
     * dismisses it, a tap on it moves the map to the sender and back.
     */
    private class PortraitPlaybackView extends BasePlaybackView {
        private final PlaybackView card = new PlaybackView();
        private BasePlaybackView.OnLikeListener listener;

        @Override
        public void addPlaybackView(Activity context, RelativeLayout root, VoiceInfo voiceInfo, int height) {
            // Interrupt closes the card, moving to the user forwards the voice's ID, and any other
            // action restores the map; both map actions need a listener.
            card.setActionListener(action -> {
                if (action == PlaybackView.Action.interrupt) {
                    dismissPlayView();
                } else if (listener != null && action == PlaybackView.Action.move_to_user) {
                    listener.moveToUser(voiceInfo.ID);
                } else if (listener != null) {
                    listener.restoreMoveState();
                }
            });
            card.addPlaybackView(context, root, voiceInfo);
        }

        @Override
        public void removePlaybackView(Activity context, RelativeLayout root) {
            card.removePlaybackView(context, root);
        }

        @Override
        public void setOnLikeListener(BasePlaybackView.OnLikeListener onLikeListener) {
            listener = onLikeListener;
        }
    }

    /**
     * Safe to call with no card shown, which showPlayView relies on before adding a new one.
     */
    @Override
    public void dismissPlayView() {
        if (playbackView != null) {
            playbackView.removePlaybackView(this, rootLayout);
        }
    }

    /**
     * Posts to the main thread because image messages can arrive from other threads.
     */
    @Override
    public void setImageFragment(final String image, final String type) {
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                new ShowImageDialog(ChatActivity.this, image, type).show();
            }
        });

    }

    /**
     * Tries the installed navigation apps in a fixed order: the first two get a driving-route deep
     * link, and the in-car variants get a broadcast with the target coordinates. Without any of
     * them a toast asks the user to install one.
     */
    @Override
    public void startOtherMap(final double lat, final double lng) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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


    /**
     * A null message is ignored. With light set, a tip sound plays before the text is read aloud.
     */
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
     * Builds signed request headers. The secret goes into the signed parameters only, not the
     * headers, and both use the same timestamp in seconds so the server can rebuild the signature.
     */
    private HashMap<String, String> getHead() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> head = new HashMap<>();
        params.put("appKey", JMLogin.getInstance().getAppkey());
        params.put("accountID", MtNetUtil.getInstance().getAccountID());
        params.put("tokenCode", MtNetUtil.getInstance().getTokenCode());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("secret", JMLogin.getInstance().getSecret());

        head.put("appkey", JMLogin.getInstance().getAppkey());
        head.put("accountid", MtNetUtil.getInstance().getAccountID());
        head.put("tokencode", MtNetUtil.getInstance().getTokenCode());
        head.put("timestamp", (String) params.get("timestamp"));
        head.put("sign", MtSignUtil.createSign(params));
        return head;
    }

    /**
     * Posted so the camera intent starts on the UI thread, whatever thread the caller is on.
     */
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

    /**
     * Needs a current live room. Each check ID opens the dialog at most once, because it is saved
     * under "safe_check_sign" before showing.
     */
    @Override
    public void showSafeCheck(String gt, LiveCheckSignModel model) {
        if (curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID())) {
            return;
        }
        String oldChecksignid = MtApplication.get("safe_check_sign", "");
        // If the server sends the same check ID again, or the app restarts with it stored, no
        // second dialog is shown.
        if (!model.getCheckSignID().equals(oldChecksignid)) {
            MtApplication.set("safe_check_sign", model.getCheckSignID());
            LiveSafeCheckDialog liveSafeCheckDialog = new LiveSafeCheckDialog(this, curLiveInfo.getLiveID(), model) {
                @Override
                protected String getAddrStr() {
                    return mapFragment.getAddrStr();
                }
            };
            liveSafeCheckDialog.show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPortrait = tlMenu.getCurrentTab() == 0;
        // The remote's keys arrive as key codes; the remote's key table maps them to its actions,
        // the live ones on tab 0. Its channel keys switch the channel, its companion key the tab.
        JMDeviceFunc.ActionEnum action = JMDeviceFunc.keyCode2ActionEnum(String.valueOf(keyCode), isPortrait);
        // The button name and action text are only used for the on-screen toast.
        String keyname = JMDeviceFunc.keyCode2ButtonName(String.valueOf(keyCode));
        String keyDesc = action == null ? "" : action.desc;

        // Keys that map to no action go to the default handling.
        if (mHandler == null || action == null) return super.onKeyDown(keyCode, event);

        // Remote keys only work in landscape; in portrait a toast says so and the key goes to the
        // default handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "方控仅在横屏模式下使用", Toast.LENGTH_SHORT).show();
            return super.onKeyDown(keyCode, event);
        }

        // A remote that is not the app's own device gets an authorization warning instead of an
        // action.
        if (!BlueToothControl.getInstance().isConnected()) {
            showBluetoothDevicePop("您的方控未授权，请使用合法设备");
            return super.onKeyDown(keyCode, event);
        }
        showBluetoothDevicePop("按键 " + keyname + " " + keyDesc);
        // Each action is posted rather than run inline, so key handling returns at once and the
        // work runs on the next loop pass.
        if (JMDeviceFunc.ActionEnum.PLAY == action) {
            mHandler.post(ACTION_RECORD);
        } else if (JMDeviceFunc.ActionEnum.ROAD_CONDITION == action) {
            mHandler.post(ACTION_ROAD_CONDITION);
        } else if (JMDeviceFunc.ActionEnum.REPORT_INFRINGE == action) {
            mHandler.post(ACTION_REPORT_INFRINGE);
        } else if (JMDeviceFunc.ActionEnum.LIKE == action) {
            mHandler.post(ACTION_LIKE);
        } else if (JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN == action
                || JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM == action) {
            mHandler.post(R_CHANGE_CHANNEL);
        } else if (JMDeviceFunc.ActionEnum.LONG_PLAY == action) {
            mHandler.post(ACTION_LONG_RECORD);
        } else if (JMDeviceFunc.ActionEnum.DRIVING_COMPANION == action) {
            mHandler.post(CHANGE_TYPE);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true marks the key as handled, so the default handling does not also see it.
        return true;
    }

    /**
     * Back always opens CargoActivity and closes this screen, instead of going back through the
     * task stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, CargoActivity.class));
        finish();
    }


    /**
     * Binds the preview views, attaches a badge to each report button, wires each button to a
     * spoken tip and a clip request of its type, sets the panel padding and attaches
     * cameraResultListener last.
     */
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
        // Each badge is created once and pinned to the end of its button.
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
        if (mBtnPreviewRoadShare != null) {
            mBtnPreviewRoadShare.setOnClickListener(view -> {
                mRedDotRoadShare.setBadgeCount(mRedDotRoadShare.getBadgeCount() + 1);
                showTip("正在拍摄路况视频");
                testVideo(ROAD_CONDITION_REPORT);
            });
        }
        if (mBtnPreviewRoadNews != null) {
            mBtnPreviewRoadNews.setOnClickListener(view -> {
                mRedDotRoadNews.setBadgeCount(mRedDotRoadNews.getBadgeCount() + 1);
                showTip("正在拍摄路上见闻");
                testVideo(ROAD_NEWS);
            });
        }
        if (mBtnPreviewRoadReportInfringe != null) {
            mBtnPreviewRoadReportInfringe.setOnClickListener(view -> {
                mRedDotRoadReportInfringe.setBadgeCount(mRedDotRoadReportInfringe.getBadgeCount() + 1);
                showTip("正在拍摄违章视频");
                testVideo(REPORT_INFRINGE);
            });
        }
        if (mBtnPreviewRoadDamage != null) {
            mBtnPreviewRoadDamage.setOnClickListener(view -> {
                mRedDotRoadDamage.setBadgeCount(mRedDotRoadDamage.getBadgeCount() + 1);
                showTip("正在拍摄道路损坏视频");
                testVideo(ROAD_DAMAGE);
            });
        }
        if (mBtnPreviewRoadRepair != null) {
            mBtnPreviewRoadRepair.setOnClickListener(view -> {
                mRedDotRoadRepair.setBadgeCount(mRedDotRoadRepair.getBadgeCount() + 1);
                showTip("正在拍摄道路损坏视频");
                testVideo(ROAD_REPAIR);
            });
        }
        // 清晰全屏预览：前往一个单独的Activity
        if (mBtnPreviewFull != null) {
            mBtnPreviewFull.setOnClickListener(view -> {
                PreviewActivity.start(this);
            });
        }

        // 5 dp of padding on every side of the panel, with a 7 dp right margin.
        final int padding = ScreenUtil.dp2px(getBaseContext(), 5);
        final int pleft = ScreenUtil.dp2px(getBaseContext(), 0);// 0dp
        final int padding_top = ScreenUtil.dp2px(getBaseContext(), 7);
        cameraPanel.setPadding(padding, padding, padding, padding);
        ((RelativeLayout.LayoutParams) cameraPanel.getLayoutParams()).setMargins(0, pleft, padding_top, 0);
        // Raised above the map and chat layers so the preview stays visible.
        cameraPanel.bringToFront();
        cameraStatusIndicator.bringToFront();

        preview.setListener(cameraResultListener);
    }


    /**
     * 根据屏幕方向切换行车记录仪预览界面
     */
    private void changeDrivingRecorderUi() {
        // Reads the saved flag once, so the switch style and button choice agree.
        boolean preViewOpenFlag = MtApplication.get("preViewOpenFlag", false);
        initPreviewSwitchStatus(preViewOpenFlag);


        // Portrait uses a 120x160 dp preview. fullHeight keeps that 4:3 ratio across the screen
        // width. Only the switch button is shown.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            previewHeight = ScreenUtil.dp2px(getBaseContext(), 160);
            previewWidth = ScreenUtil.dp2px(getBaseContext(), 120);

            int screenWidth = ScreenUtils.getScreenWidth(this);
            fullWidth = screenWidth;
            fullHeight = screenWidth * previewHeight / previewWidth;
            mGroupPreviewViews.setVisibility(View.GONE);
            tvPreviewSwitch.setVisibility(View.VISIBLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            previewHeight = ScreenUtil.dp2px(getBaseContext(), 160);
            previewWidth = ScreenUtil.dp2px(getBaseContext(), 240);
            int screenHeight = ScreenUtils.getScreenHeight(this);
            fullHeight = screenHeight;
            fullWidth = screenHeight * previewWidth / previewHeight;
            if (preViewOpenFlag) { // 打开记录的时候，横屏显示清晰全屏
                mGroupPreviewViews.setVisibility(View.VISIBLE);
                tvPreviewSwitch.setVisibility(View.GONE);
            } else {
                mGroupPreviewViews.setVisibility(View.GONE);
                tvPreviewSwitch.setVisibility(View.VISIBLE);
            }
        }
        // Sets the layout size directly; the view picks it up on its next layout pass.
        preview.getLayoutParams().width = previewWidth;
        preview.getLayoutParams().height = previewHeight;
    }

    /**
     * The on state uses the red icon and text with a landscape hint. The off state uses gray and
     * the plain label.
     */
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

    /**
     * Runs one sweep of the cache cleaner on the disk executor.
     */
    private void cleanCache() {
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }

    /**
     * A report clip request. The pending loop capture is cancelled, so the next clip is the one
     * videoPostfixRunnable requests 8 s later and videoCaptured shapes to 15 s. While one request
     * is pending, further requests only get a tip.
     */
    private void testVideo(int videoType) {
        if (mHandler != null) {
            mHandler.removeCallbacks(normalVideoRecordRunnable);
            // Only the first request wins; a second tap within the 8 s wait is refused instead of
            // replacing the type.
            if (postfixRecording.compareAndSet(false, true)) {
                currVideoType = videoType;
                mHandler.postDelayed(videoPostfixRunnable, 8000L);
                // Violation reports play a different spoken tip from the other types.
                if (videoType == REPORT_INFRINGE) {
                    VoiceManager.getInstance().playTip(11);
                } else {
                    VoiceManager.getInstance().playTip(10);
                }
            } else {
                showTip("前一段视频正在录制中");
            }
        }
    }

    /**
     * Schedules the next loop clip in 60 s. It is restarted from cameraOpened and from every
     * videoCaptured.
     */
    private void startVideoRecordLoop() {
        if (mHandler != null && preview != null) {
            mHandler.postDelayed(normalVideoRecordRunnable, 60000L);
        }
    }

    /**
     * Sends one picture with accident ID "0". Missing files and directories are skipped. The
     * message carries the file size, its modified time in seconds and the current picture
     * location, and the file is kept after sending.
     */
    private void upload(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            String filepath = file.getAbsolutePath();
            final String accidentID = "0";
            StringUtils.isEmpty(accidentID);
            // Clears the shot status before sending.
            MtSystemUtil.setShotStatus(false);
            long time = file.lastModified() / 1000;
            String length = Long.toString(file.length());
            MtMsgBody.PictureInfo.Picture picture = new MtMsgBody.PictureInfo.Picture
                    .PictureBuilder(length, time, "jpg").create();

            MtMsgBody.PictureInfo pictureInfo = new MtMsgBody.PictureInfo(picture, new MtMsgBody.GPS
                    .GPSBuilder(TracingRoute.requestPicLocation())
                    .create(), null);

            ArrayList<MtMsgBody.PictureInfo> picArrayList = new ArrayList<>();
            picArrayList.add(pictureInfo);


            // The data is padded to the file before sending, and the file is flagged to stay on
            // disk.
            MtMsgBody.Pictures body = new MtMsgBody.Pictures.PicturesBuilder(2,
                    accidentID, "", picArrayList).create();
            MtPadDataUtil.paddingPicData(body, filepath);
            MirrtalkIO.setDeleteFileFlag(false);
            Sender.getInstance().send(filepath, body);
        }
    }

    /**
     * Builds and sends a video message off the UI thread. It covers GPS points from the last 20 s,
     * a fixed length of 15, the given end time and the pending type. Afterwards the matching
     * counter and badge are raised on the UI thread.
     */
    private void uploadVideo(final String videoFilePath, final long sTime) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String userName = MtNetUtil.getInstance().getAccountID();
                File file = new File(videoFilePath);
                Long currentTime = System.currentTimeMillis() / 1000;
                // The GPS window is the 20 s before now, for example 980 to 1000 for a current
                // time of 1000 s.
                Long startTime = currentTime - 20;
                List<Map<String, Object>> gps_info_list = TracingRoute.getGpsList(startTime, currentTime);
                MtMsgBody.Video vedio = new MtMsgBody.Video.VideoBuilder(currVideoType, "0", userName, Long.toString(file.length()), 15, sTime, "mp4", gps_info_list).create();
                MtPadDataUtil.paddingData(videoFilePath, vedio);
                Sender.getInstance().send(videoFilePath, vedio);
                // A tip sound confirms that the video was handed to the sender.
                VoiceManager.getInstance().playTip(12);
                if (ChatActivity.this.mHandler != null) {
                    // Posted to the UI thread because the counters and badges belong to it.
                    ChatActivity.this.mHandler.post(() -> {
                        if (currVideoType == REPORT_INFRINGE) {
                            reportInfringe++;
                            if (mRedDotRoadReportInfringe != null)
                                mRedDotRoadReportInfringe.setBadgeCount(reportInfringe);
                        } else if (currVideoType == ROAD_CONDITION_REPORT) {
                            roadConditionReport++;
                            if (mRedDotRoadShare != null)
                                mRedDotRoadShare.setBadgeCount(roadConditionReport);
                        } else if (currVideoType == ROAD_NEWS) {
                            roadNews++;
                            if (mRedDotRoadNews != null)
                                mRedDotRoadNews.setBadgeCount(roadNews);
                        } else if (currVideoType == ROAD_DAMAGE) {
                            roadDamage++;
                            if (mRedDotRoadDamage != null)
                                mRedDotRoadDamage.setBadgeCount(roadDamage);
                        } else if (currVideoType == ROAD_REPAIR) {
                            roadRepair++;
                            if (mRedDotRoadRepair != null)
                                mRedDotRoadRepair.setBadgeCount(roadRepair);
                        } else if (currVideoType == TAKE_VIDEO) {
                            takeVideo++;
                        }
                    });
                }
            }
        });
    }

    /*
     @name  生成gif
     @param  list 图片信息
     * */
    private void produceGif(final List<PicInfo> list) {
        // Frames go to a folder for the current day and hour, named img_img plus their position,
        // so five frames become img_img0.jpg to img_img4.jpg.
        FileUtils.Path tmp = FileUtils.Path.getInstance(this).dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
        List<String[]> cmdList = new ArrayList<>();
        // The first frame's EXIF decides the scale and rotation for every frame, and also sets the
        // shared rotation fields read below.
        String resolution = getResolution(list.get(0).path);//指定的分辨率
        for (PicInfo picInfo : list) {
            File outputFile = new File(picInfo.path);
            String sourcePath = outputFile.getAbsolutePath();
            String destPath = tmp.file("img_img" + list.indexOf(picInfo) + ".jpg").gen();
            // Rotation is added only when EXIF asks for one; a 180° turn becomes two CCW steps.
            if (needPostRotate && postRotate != -1) {
                //旋转＋缩放
                String[] rotateAndScale = postRotate == DOUBLE_CCW ? FFmpegUtil.scaleAndRotateRotateImg(sourcePath, resolution, CCW, CCW, destPath) : FFmpegUtil.scaleAndRotateImg(sourcePath, resolution, postRotate, destPath);
                cmdList.add(rotateAndScale);
            } else {
                //缩放
                String[] scale = FFmpegUtil.scaleImg(sourcePath, resolution, destPath);
                cmdList.add(scale);
            }
        }
        long curr = System.currentTimeMillis() / 1000;
        String compoundVideoPath = tmp.file("vid_cbd_" + curr + ".mp4").gen();
        // After all frames are scaled, one more command joins them into an mp4.
        String[] composeFramePicCmd = FFmpegUtil.pictureToVideoX264(tmp.file("img_").gen(), 2, compoundVideoPath);
        cmdList.add(composeFramePicCmd);
        String rotatedPath = tmp.file("vid_rtd_" + curr + ".mp4").gen();
        // The output paths are marked in use before FFmpeg starts and released in onEnd, so the
        // cache cleaner cannot delete them mid-run.
        if (cleanRunnable != null) {
            cleanRunnable.inUse(compoundVideoPath);
            cleanRunnable.inUse(rotatedPath);
            cleanRunnable.inUse(compoundVideoPath);
        }
        FFmpegCmd.execute(cmdList, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int progress, int duration) {
            }

            @Override
            public void onEnd(int resultCode, String resultMessage) {
                // Frames are released first, so the cleaner can delete them once the video exists,
                // and then the joined file is uploaded.
                for (PicInfo picInfo : list) {
                    if (cleanRunnable != null) cleanRunnable.useOver(picInfo.path);
                }
                if (cleanRunnable != null) {
                    cleanRunnable.useOver(compoundVideoPath);
                    cleanRunnable.useOver(rotatedPath);
                }
                uploadGif(compoundVideoPath, list);
            }
        });
    }

    /*
     @name  根据图片宽高获取缩放参数，并按exif方向设置旋转
     @params filePath 图片的完整路径
     @return  String
     * */
    private String getResolution(String filePath) {
        // Falls back to "-1:-1" when EXIF cannot be read or gives no size.
        String resolution = "-1:-1";
        try {
            // The EXIF keys are read exactly as MtExifUtil writes them, including "imageHeigh".
            HashMap<String, String> exifMap = MtExifUtil.readExif(filePath);
            int width = StringUtils.strToInt(exifMap.get("imageWidth"));
            int height = StringUtils.strToInt(exifMap.get("imageHeigh"));
            int orientation = StringUtils.strToInt(exifMap.get("orientation"));
            // Records the rotation code for produceGif; any value other than 90°, 180° or 270°
            // means no rotation.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                postRotate = CW;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                postRotate = CCW;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                postRotate = DOUBLE_CCW;
            } else {
                postRotate = -1;
            }
            // Halves the longer side and lets the other follow. 1920x1080 gives "960:-1" and
            // 1080x1920 gives "-1:960".
            if (width > 0 && height > 0) {
                if (height > width) {
                    //竖图：高度减半
                    needPostRotate = postRotate != -1;
                    resolution = "-1:" + height / 2;
                } else {
                    //横图：宽度减半
                    needPostRotate = postRotate != -1;
                    resolution = (width / 2) + ":-1";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resolution;
    }

    /*
      上传gif消息
      @param fullPath 本地文件
    * */
    private void uploadGif(final String fullPath, final List<PicInfo> list) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                // Timestamps are in milliseconds; frames at 10000 ms and 18000 ms give start 10 s,
                // end 18 s and a length of 8.
                long startTime = list.get(0).timestamp / 1000;
                long endTime = list.get(list.size() - 1).timestamp / 1000;
                int videoLength = (int) (endTime - startTime);
                String userName = MtNetUtil.getInstance().getAccountID();
                File file = new File(fullPath);
                List<Map<String, Object>> gps_info_list = TracingRoute.getGpsList(startTime, endTime);
                List<String> framePoint = new ArrayList<>();
                // Frame times are sent in milliseconds, as captured.
                for (PicInfo info : list) {
                    framePoint.add(String.valueOf(info.timestamp));
                }
                // The message carries the frame count, the length and the per-frame times, with
                // GPS points for the covered span.
                MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(2, "0", userName, Long.toString(file.length()), videoLength, endTime, "mp4", gps_info_list).create();
                MtPadDataUtil.paddingData(fullPath, gif);
                gif.setFr(list.size());//帧数
                gif.setVl(videoLength);//gif播放时长
                gif.setFramePoint(framePoint);
                Sender.getInstance().send(fullPath, gif);
            }
        });
    }

    /**
     * Checks whether the user may go live. A failed query shows the server message. Status 2
     * reports a review in progress, status 3 opens the verification page, and status 1 looks for
     * an unfinished live before offering to resume it or opening the setup page.
     */
    public void checkAnchorAuth(View view) {
        if (isChecking.get()) {
            ToastUtils.showShortToast(this, "校验中，请等待...");
            return;
        }
        // Set before any work starts, so a second tap during the query only shows the "checking"
        // toast.
        isChecking.set(true);
        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
        // The auth query runs on a worker; dialogs, toasts and activity starts are posted back to
        // the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result authResult = NetWrapper.getAnchorAuth(MtNetUtil.getInstance().getAccountID());
            if (!"0".equals(authResult.code)) {
                Map responseMap = GsonUtils.gsonToMaps(authResult.msg);
                if (responseMap.containsKey("msg"))
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(ChatActivity.this, (String) responseMap.get("msg")));
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                isChecking.set(false);
                return;
            }
            JsonObject jsonObject = GsonUtils.getGson().fromJson(authResult.msg, JsonObject.class);
            // A reply without "isAnchor" ends quietly after closing the loading dialog.
            if (!jsonObject.has("isAnchor")) {
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                isChecking.set(false);
                return;
            }
            //根据认证信息来判断是跳转到认证页面还是直接跳到开启直播界面
            int isAnchor = jsonObject.get("isAnchor").getAsInt();
            // Each branch resets isChecking inside its main-thread post, after the dialog closes.
            if (isAnchor == 2) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    ToastUtils.showShortToast(ChatActivity.this, "认证审核中!");
                    isChecking.set(false);
                });
            } else if (isAnchor == 3) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    startActivity(new Intent(ChatActivity.this, AnchorAuthActivity.class));
                    isChecking.set(false);
                });
            } else if (isAnchor == 1) {
                // Status 1 asks whether the user is still live. A failed lookup is read as no live
                // running and opens the setup page.
                JsonUtils.Result result = NetWrapper.getLiving(MtNetUtil.getInstance().getAccountID());
                //当前获取主播的直播信息失败--没有正在直播--跳转到开启直播界面!
                if (!"0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        LoadingDialog.getInstance().close();
                        startActivity(new Intent(ChatActivity.this, LiveOpenReadyActivity.class));
                        isChecking.set(false);
                    });
                    return;
                }
                LivingDetailModel unfinishedLive = GsonUtils.gsonToBean(result.msg, LivingDetailModel.class);
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    // "重连" restarts the old live. "取消" closes it and opens the setup page. Backing
                    // out of the dialog only clears isChecking.
                    new AlertDialog.Builder(ChatActivity.this).setTitle("您有尚未结束的直播，是否重连？").setPositiveButton("重连", (dialog, which) -> {
                        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            JsonUtils.Result reStartResult = NetWrapper.reStartLive(unfinishedLive.getLiveID());
                            if ("0".equals(reStartResult.code)) {
                                ReStartLiveModel reStartLiveModel = GsonUtils.gsonToBean(reStartResult.msg, ReStartLiveModel.class);
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    LoadingDialog.getInstance().close();
                                    isChecking.set(false);
                                    // With the microphone, storage and both location permissions
                                    // held, the anchor screen starts with the new push URL, room
                                    // ID and channel, and the listening notification is stopped.
                                    // Otherwise the rationale dialog asks first.
                                    if (PermissionUtils.hasPermission(ChatActivity.this, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                                        Intent intent = new Intent(ChatActivity.this, LiveAnchorHomeActivity.class);
                                        intent.putExtra("pushStreamUrl", reStartLiveModel.getPushStreamUrl());
                                        intent.putExtra("liveID", reStartLiveModel.getLiveID());
                                        intent.putExtra("channelID", reStartLiveModel.getLiveChannel());
                                        startActivity(intent);
                                        stopService(new Intent(ChatActivity.this, RTMPNotificationService.class));
                                    } else {
                                        //动态申请录音、存储和位置权限
                                        PermissionDialogFragment permissionDialogFragment;
                                        permissionDialogFragment = new PermissionDialogFragment(() -> PermissionUtils.requestPermission(ChatActivity.this, new PermissionListener() {
                                            @Override
                                            public void permissionGranted(String[] permission) {
                                                //权限申请成功
                                                Intent intent = new Intent(ChatActivity.this, LiveAnchorHomeActivity.class);
                                                intent.putExtra("pushStreamUrl", reStartLiveModel.getPushStreamUrl());
                                                intent.putExtra("liveID", reStartLiveModel.getLiveID());
                                                intent.putExtra("channelID", reStartLiveModel.getLiveChannel());
                                                startActivity(intent);
                                                stopService(new Intent(ChatActivity.this, RTMPNotificationService.class));
                                            }

                                            @Override
                                            public void permissionDenied(String[] permission) {

                                            }
                                        }, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, true, new PermissionUtils.TipInfo("提示:", "需要允许 录音,存储和位置权限 才可开开启直播", "暂时不用", "打开权限")), "mic", "storage", "gps");
                                        permissionDialogFragment.show(getSupportFragmentManager(), "");
                                    }
                                });
                            } else {
                                AppExecutors.getInstance().mainThread().post(() -> {
                                    LoadingDialog.getInstance().close();
                                    ToastUtils.showShortToast(ChatActivity.this, reStartResult.msg);
                                    isChecking.set(false);
                                });
                            }
                        });
                    }).setNegativeButton("取消", (dialog, which) -> {
                        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "");
                        AppExecutors.getInstance().networkIO().execute(() -> {
                            // Waits for the close call to finish before opening the setup page,
                            // whatever the server replies.
                            NetWrapper.closeLive(unfinishedLive.getLiveID());
                            AppExecutors.getInstance().mainThread().post(() -> {
                                LoadingDialog.getInstance().close();
                                startActivity(new Intent(ChatActivity.this, LiveOpenReadyActivity.class));
                                isChecking.set(false);
                            });
                        });
                    }).setOnCancelListener(dialog -> isChecking.set(false)).show();
                });
            }
        });
    }

    /**
     * Fetches up to 20 "hot" rooms. The user's own room is removed. An empty list switches to chat
     * with a toast; otherwise the live UI is shown, the grid refreshed and, when isEnterRoom is
     * set, the last room in the list joined.
     */
    public void getLiveList(final boolean isEnterRoom) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(ChatActivity.this, "正在加载直播列表……");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveList("hot", "", null, 0L, 20);
            if (!"0".equals(result.code)) {
                AppExecutors.getInstance().mainThread().post(() -> LoadingDialog.getInstance().close());
                return;
            }
            LiveListModel liveList = GsonUtils.gsonToBean(result.msg, LiveListModel.class);
            //将直播列表中自己移除
            if (liveList.getList() != null) {
                // Only the first match is removed; the loop stops right after, so the list is not
                // changed mid-iteration.
                for (LiveListModel.LiveInfo liveInfo : liveList.getList()) {
                    if (liveInfo.getAccountID().equals(MtNetUtil.getInstance().getAccountID())) {
                        liveList.getList().remove(liveInfo);
                        break;
                    }
                }
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                // A null or empty list falls back to group chat.
                if (liveList.getList() == null || liveList.getList().size() == 0) {
                    mTvLiveEmptyTip.setVisibility(View.VISIBLE);
                    mLiveRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showShortToast(ChatActivity.this, "当前没有在线的主播，已为您切换至语音群聊!");
                    changeChatChannel();
                } else {
                    changeLiveChannel();
                    mTvLiveEmptyTip.setVisibility(View.GONE);
                    mLiveRecyclerView.setVisibility(View.VISIBLE);
                    mLiveListAdapter.refresh(liveList.getList());
                    if (isEnterRoom) {
                        // Joins the last entry of the refreshed list.
                        LiveListModel.LiveInfo info = liveList.getList().get(liveList.getList().size() - 1);
                        joinRoom(info.getLiveID(), info.getLiveChannel(), info.getLiveCoverUrl(), info.getAccountID(), info.getPullStreamUrl(), info.getTitle(), info.getTopic());
                    }
                }
            });
        });
    }

    /**
     * Fetches anchor details on a worker. On the main thread a failed code or an empty list shows
     * a toast and skips the callback. Otherwise the first anchor becomes current, its name and
     * avatar fill both headers, and the callback runs.
     */
    public void getAnchorInfo(final String[] accountIds, NetWorkInterface callback) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getAnchorInfo(accountIds);
            LiveAnchorInfoModel liveAnchorInfo = GsonUtils.gsonToBean(result.msg, LiveAnchorInfoModel.class);
            AppExecutors.getInstance().mainThread().post(() -> {
                if (!"0".equals(result.code) || liveAnchorInfo == null || liveAnchorInfo.getList() == null || liveAnchorInfo.getList().size() <= 0) {
                    ToastUtils.showShortToast(ChatActivity.this, "获取主播信息失败");
                    return;
                }
                curAnchorInfo = liveAnchorInfo.getList().get(0);
                // Uses the anchor's fans title, or a short form made from the nickname when that
                // is empty, and stores it for the fans views.
                String fansGroupName = StringUtils.isEmpty(curAnchorInfo.getFansTitle()) ? StringUtils.subStringEndOrSmaller(4, 3, curAnchorInfo.getNickName()) : curAnchorInfo.getFansTitle();
                MtApplication.set("fans_group_name", fansGroupName);
                tvLiveTitle.setText(curAnchorInfo.getNickName());
                tvLiveTitle2.setText(curAnchorInfo.getNickName());
                ImageLoaderUtils.loadWithError(ChatActivity.this, curAnchorInfo.getHeadUrl(), mIvAnchorHead);
                ImageLoaderUtils.loadWithError(ChatActivity.this, curAnchorInfo.getHeadUrl(), mIvAnchorHead2);
                callback.onResult(result);
            });
        });
    }

    /**
     * 查询是否已经关注 （获粉丝状态）
     *
     * @param anchorID 用户ID
     */
    public void getAnchorFollowStatus(final String anchorID) {
        // Only a successful reply changes anything. The fans level is stored for the emoji popup
        // check, and the follow button gets a label and a tag the click handler reads.
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getAnchorFollowStatus(anchorID);
            AnchorFollowStatusModel modelData = GsonUtils.gsonToBean(result.msg, AnchorFollowStatusModel.class);
            if ("0".equals(result.code) && modelData != null) {
                MtUserInfo.getInstance().setFansLvModel(AnchorFollowStatusModel.formatFansStatus(modelData.getFansLv()));
                AppExecutors.getInstance().mainThread().post(() -> {
                    // Type 0 shows follow (tag 0), 2 shows join fans group (tag 1), 3 fans group
                    // (tag 2), 4 BOSS (tag 3); any other type shows follow with tag 99.
                    switch (AnchorFollowStatusModel.formatFansStatus(modelData.getFansLv()).getType()) {
                        case 0:
                            mTvFollowAnchor.setText("关注");
                            mTvFollowAnchor.setTag(0);
                            break;
                        case 2:
                            mTvFollowAnchor.setText("加粉团");
                            mTvFollowAnchor.setTag(1);
                            break;
                        case 3:
                            mTvFollowAnchor.setText("粉团");
                            mTvFollowAnchor.setTag(2);
                            break;
                        case 4:
                            mTvFollowAnchor.setText("BOSS");
                            mTvFollowAnchor.setTag(3);
                            break;
                        default:
                            mTvFollowAnchor.setText("关注");
                            mTvFollowAnchor.setTag(99);
                            break;
                    }

                });
            }
        });
    }

    /**
     * Shows loading while following. On success it shows a toast and reloads the follow state; a
     * failure only closes the loading dialog.
     */
    public void anchorFollow(final String liveID, final String anchorID) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "关注中...");
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                JsonUtils.Result result = NetWrapper.anchorFollow(anchorID, liveID);
                AppExecutors.getInstance().mainThread().post(() -> {
                    LoadingDialog.getInstance().close();
                    if ("0".equals(result.code)) {
                        ToastUtils.showShortToast(ChatActivity.this, "关注主播成功");
                        if (curAnchorInfo != null && !StringUtils.isEmpty(curAnchorInfo.getAnchorID())) {
                            getAnchorFollowStatus(curAnchorInfo.getAnchorID());
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads room stats. On success both headers show the total likes and the online count label is
     * updated; a failure changes nothing.
     */
    public void getLiveData(final String liveID, final String channelID, final int returnUserCount) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.getLiveData(liveID, channelID, returnUserCount);
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(result.code)) {
                            LiveDataModel liveDataModel = GsonUtils.gsonToBean(result.msg, LiveDataModel.class);
                            tvLivePraise.setText(String.format("%s本场点赞数", liveDataModel.getRevZanTotal()));
                            tvLivePraise2.setText(String.format("%s本场点赞数", liveDataModel.getRevZanTotal()));
                            mTvLiveOnlineCount.setText(String.format("%s", liveDataModel.getOnlineUser()));
                        }
                    }
                });
            }
        });
    }

    //进入房间，结果延迟delay毫秒后回调到主线程。
    public void liveJoinRoom(final String liveID, final String channelID, final NetWorkInterface networkCallBack, final int delay) {
        // Returns at once when the activity is gone, so no network call or callback is started for
        // a dead screen.
        if (Utils.isDestroy(this)) {
            return;
        }

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.liveJoinRoom(liveID, channelID);
                // The callback runs on the main thread after the delay. joinRoom passes 0.
                AppExecutors.getInstance().mainThread().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkCallBack.onResult(result);
                    }
                }, delay);
            }
        });
    }

    //退出
    public void liveExitRoom(final String liveID, final String channelID, final NetWorkInterface networkCallBack) {
        // Tells the server the user left the room and hands the result to the callback on the main
        // thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.liveExitRoom(liveID, channelID);
            AppExecutors.getInstance().mainThread().post(() -> networkCallBack.onResult(result));
        });
    }

    /**
     * Leaves the current room. Once the activity is destroyed the "rt" channel is also removed
     * from ChannelManager. The room and anchor fields are cleared only when the exit call answers,
     * whatever its code.
     */
    private void exitLive() {
        if (Utils.isDestroy(this)) {
            ChannelManager.getInstance().removeByGt("rt");
        }

        if (curLiveInfo != null) {
            liveExitRoom(curLiveInfo.getLiveID(), curLiveInfo.getLiveChannel(), new NetWorkInterface() {
                @Override
                public void onResult(JsonUtils.Result result) {
                    curLiveInfo = null;
                    curAnchorInfo = null;
                }
            });
        }
    }

    /**
     * 进入房间（加入房间 并切换channel）
     * <p>
     */
    private void joinRoom(final String liveID, final String channelID, final String coverUrl, final String accountID, final String pullUrl,
                          final String title, final String topic) {
        // The loading dialog covers the whole join, up to the join reply.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "进入房间中……");
        liveJoinRoom(liveID, channelID, new NetWorkInterface() {
            @Override
            public void onResult(JsonUtils.Result result) {
                LoadingDialog.getInstance().close();
                // A failed join shows the server's "msg" when present and leaves the current room
                // and tab as they were.
                if (!"0".equals(result.code)) {
                    Map map = GsonUtils.gsonToMaps(result.msg);
                    if (map.containsKey("msg"))
                        ToastUtils.showShortToast(ChatActivity.this, (String) map.get("msg"));
                    return;
                } else {
                    // Success switches to the live tab and stores the room before asking for the
                    // anchor.
                    tlMenu.setCurrentTab(0);
                    final Map map = GsonUtils.gsonToMaps(result.msg);
                    curLiveInfo = new LiveListModel.LiveInfo(liveID, coverUrl, null, pullUrl, channelID, accountID, title, topic, null);
                    // The channel is updated and switched to "rt" only after the anchor is known,
                    // because refreshChannel needs the anchor's nickname.
                    getAnchorInfo(new String[]{accountID}, new NetWorkInterface() {
                        @Override
                        public void onResult(JsonUtils.Result result) {
                            //更新channel地址信息
                            ChannelManager.getInstance().refreshChannel(channelID,
                                    (String) map.get("welcome"), pullUrl, accountID,
                                    curAnchorInfo.getNickName(), coverUrl, title, topic);
                            ChannelManager.getInstance().switchChannel("rt");
                        }
                    });
                }
                // After a successful join, follow state, room stats, up to 100 online users and
                // the gift list are loaded side by side.
                getAnchorFollowStatus(accountID);
                getLiveData(liveID, channelID, -1);
                getOnlineUserList(liveID, 1, 100);
                getAwardGiftList(liveID);
            }
        }, 0);
    }

    /**
     * 赞一下
     * <p>
     *
     * @param liveID   直播ID
     * @param anchorID 主播ID
     * @param zanText  点赞文字
     * @param zanCount 点赞数
     */
    public void anchorPraise(final String liveID, final String anchorID,
                             String zanText, int zanCount, final NetWorkInterface networkCallBack) {
        // Sends the praise on a worker and hands the result to the callback on the main thread;
        // praiseToAnchor decides about the count.
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.liveAnchorPraise(liveID, anchorID, zanText, zanCount);
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    networkCallBack.onResult(result);
                }
            });
        });
    }

    /**
     * Fetches one room's details; liveJoin parses them and joins.
     */
    public void getLiveDetail(final String liveID, final NetWorkInterface networkCallBack) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.getLiveDetail(liveID);
            AppExecutors.getInstance().mainThread().post(new Runnable() {
                @Override
                public void run() {
                    networkCallBack.onResult(result);
                }
            });
        });
    }

    /**
     * 在线用户列表
     *
     * @param liveID   直播ID
     * @param userType 用户类型
     * @param limit    数量
     */
    private void getOnlineUserList(final String liveID, final int userType, final int limit) {
        // On success the first three users fill the avatar slots img_online_user1 to 3, found by
        // name. With two users the third slot is hidden.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.getLiveUserList(liveID, userType, 0L, limit);
                if ("0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            LiveUserModel liveUserModel = GsonUtils.gsonToBean(result.msg, LiveUserModel.class);
                            List<LiveUserModel.UserList> userLists = liveUserModel.getList();
                            //最多显示前三个在线用户的头像
                            for (int i = 0; i < 3; i++) {
                                CircleImageView imageView = findViewById(Utils.getResId("img_online_user" + (i + 1), R.id.class));
                                if (userLists.size() == 0 || ((i + 1) > userLists.size())) {
                                    imageView.setVisibility(View.INVISIBLE);
                                } else {
                                    // An entry without an avatar URL leaves its slot as it was.
                                    if (userLists.get(i) != null && !TextUtils.isEmpty(userLists.get(i).getHeadUrl())) {
                                        ImageLoaderUtils.loadWithError(ChatActivity.this, userLists.get(i).getHeadUrl(), imageView);
                                        imageView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }

                        }
                    });
                }
            }
        });
    }

    //计时器
    private void startGiftCountdown() {
        // Starts from 0 with the ring unclickable. Any earlier tick is removed before posting, so
        // only one countdown runs; the running flag lets onResume restart it.
        curRecordTime = 0;
        mRclGiftCountdownView.setClickable(false);
        mCpCircleProgress.setMaxProgress(maxRecordTime);
        mCpCircleProgress.setProgress(curRecordTime);
        mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));
        //启动计时器
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 1000);
        giftCountdownRunFlag = true;
    }

    /**
     * Resets the ring and label to the full time and cancels the tick.
     */
    private void stopGiftCountdown() {
        curRecordTime = 0;
        mCpCircleProgress.setMaxProgress(maxRecordTime);
        mCpCircleProgress.setProgress(curRecordTime);
        mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));
        //停止计时器
        mHandler.removeCallbacks(updateRunnable);
    }


    /****************************************************切换聊天频道UI逻辑*********************************************/
    private void changeChatChannel() {
        // Leaves any live room, switches to the first chat channel in sorted order when there is
        // one, shows the chat UI and stops the gift countdown.
        exitLive();
        if (channelItemList.size() > 0) {
            ChannelManager.getInstance().switchChannel(channelItemList.get(0).tag);
        }
        changeChatChannelUI();
        stopGiftCountdown();
    }

    /**
     * Shows the live UI and starts a fresh gift countdown.
     */
    private void changeLiveChannel() {
        changeLiveChannelUI();
        startGiftCountdown();
    }

    /**
     * Selects the chat tab, hides every live widget, shows the chat area and channel info, applies
     * the chat menu and redoes the layout rules.
     */
    private void changeChatChannelUI() {
        tlMenu.setCurrentTab(1);
        mRlAnchorAndAttentionView.setVisibility(View.GONE);
        liveVipZanView.setVisibility(View.GONE);
        mRlAnchorAndFansView.setVisibility(View.GONE);
        mClLiveOnlineUserView.setVisibility(View.GONE);
        mLlLiveAreaView.setVisibility(View.GONE);
        mRclGiftCountdownView.setVisibility(View.GONE);
        mLlChatAreaView.setVisibility(View.VISIBLE);
        mRlCurChannelInfo.setVisibility(View.VISIBLE);
        recordMode.changeChatMenu();
        reSetViewCoord();

    }

    /**
     * Selects the live tab, shows the anchor, banner, user and countdown widgets, hides the chat
     * area, applies the live menu and redoes the layout rules.
     */
    private void changeLiveChannelUI() {
        tlMenu.setCurrentTab(0);
        mRlAnchorAndAttentionView.setVisibility(View.VISIBLE);
        liveVipZanView.setVisibility(View.VISIBLE);
        mClLiveOnlineUserView.setVisibility(View.VISIBLE);
        mLlLiveAreaView.setVisibility(View.VISIBLE);
        mRclGiftCountdownView.setVisibility(View.VISIBLE);
        mLlChatAreaView.setVisibility(View.GONE);
        mRlCurChannelInfo.setVisibility(View.GONE);
        recordMode.changeLiveMenu(false);
        reSetViewCoord();
    }


    //根据屏幕的方向调整各控件的位置
    private void reSetViewCoord() {
        //水平方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the message list sits 5 dp from the top, above the bottom menu.
            if (chatMsgView != null) {
                RelativeLayout.LayoutParams chatAreaLayoutParams = (RelativeLayout.LayoutParams) chatMsgView.getView().getLayoutParams();
                chatAreaLayoutParams.topMargin = ScreenUtil.dp2px(this, 5);
                chatAreaLayoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_menu);
            }


            // The countdown moves below the action bar, left of the preview, only on the live tab.
            if (tlMenu.getCurrentTab() == 0) {
                RelativeLayout.LayoutParams rclGiftLayoutParams = (RelativeLayout.LayoutParams) mRclGiftCountdownView.getLayoutParams();
                rclGiftLayoutParams.addRule(RelativeLayout.BELOW, R.id.actionbar);
                rclGiftLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_prew);
                rclGiftLayoutParams.removeRule(RelativeLayout.ALIGN_END);
            }

            // Rules change only on visible views; a hidden view keeps its old rules until a later
            // call finds it visible.
            if (mRlAnchorAndAttentionView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorAttentionLayoutParams = (RelativeLayout.LayoutParams) mRlAnchorAndAttentionView.getLayoutParams();
                anchorAttentionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                anchorAttentionLayoutParams.removeRule(RelativeLayout.BELOW);

            }

            if (liveVipZanView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams liveVIPLayoutParams = (RelativeLayout.LayoutParams) liveVipZanView.getLayoutParams();
                liveVIPLayoutParams.removeRule(RelativeLayout.BELOW);
                liveVIPLayoutParams.addRule(RelativeLayout.BELOW, R.id.cl_online_user);
                liveVIPLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
            }

            if (mClLiveOnlineUserView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorFansLayoutParams = (RelativeLayout.LayoutParams) mClLiveOnlineUserView.getLayoutParams();
                anchorFansLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
                anchorFansLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                anchorFansLayoutParams.topMargin = ScreenUtil.dp2px(this, 5);
            }

            if (mRlCurChannelInfo.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorChatLayoutParams = (RelativeLayout.LayoutParams) mRlCurChannelInfo.getLayoutParams();
                anchorChatLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
            }
            // The anchor and fans block is always hidden in landscape.
            mRlAnchorAndFansView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the message list drops 50 dp and no longer sits above the bottom menu.
            if (chatMsgView != null) {
                RelativeLayout.LayoutParams chatAreaLayoutParams = (RelativeLayout.LayoutParams) chatMsgView.getView().getLayoutParams();
                chatAreaLayoutParams.topMargin = ScreenUtil.dp2px(this, 50);
                chatAreaLayoutParams.removeRule(RelativeLayout.ABOVE);
            }


            // The countdown moves under the location button and aligns with its end.
            if (mRclGiftCountdownView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams rclGiftLayoutParams = (RelativeLayout.LayoutParams) mRclGiftCountdownView.getLayoutParams();
                rclGiftLayoutParams.addRule(RelativeLayout.BELOW, R.id.back_to_current_location_image);
                rclGiftLayoutParams.addRule(RelativeLayout.ALIGN_END, R.id.back_to_current_location_image);
                rclGiftLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            }

            if (mRlAnchorAndAttentionView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorAttentionLayoutParams = (RelativeLayout.LayoutParams) mRlAnchorAndAttentionView.getLayoutParams();
                anchorAttentionLayoutParams.addRule(RelativeLayout.BELOW, R.id.actionbar);
                anchorAttentionLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }


            if (liveVipZanView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams liveVIPLayoutParams = (RelativeLayout.LayoutParams) liveVipZanView.getLayoutParams();
                liveVIPLayoutParams.removeRule(RelativeLayout.BELOW);
                liveVIPLayoutParams.addRule(RelativeLayout.BELOW, R.id.chat_activity_msg_recycle_view);
                liveVIPLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            }

            if (mClLiveOnlineUserView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorFansLayoutParams = (RelativeLayout.LayoutParams) mClLiveOnlineUserView.getLayoutParams();
                anchorFansLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                anchorFansLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);

                anchorFansLayoutParams.topMargin = ScreenUtil.dp2px(this, 1);
            }

            if (mRlCurChannelInfo.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorChatLayoutParams = (RelativeLayout.LayoutParams) mRlCurChannelInfo.getLayoutParams();
                anchorChatLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            }


            if (mRlAnchorAndAttentionView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorAttentionLayoutParams = (RelativeLayout.LayoutParams) mRlAnchorAndAttentionView.getLayoutParams();

            }
        }
    }

    //[关闭中奖页]
    public void closeLotteryView(View v) {
        // Closes the web page and hides its panel. A countdown that ran to the end restarts for
        // the next draw.
        removeFragment(); //关闭网页窗口。
        mRlWebViewPanel.setVisibility(View.GONE);
        if (curRecordTime == maxRecordTime) {
            startGiftCountdown();
        }
    }


    /**
     * [进入开奖页面 或 抽奖窗口]
     */
    public void onLottery() {
        // Needs a live room. The red code saved for this account and room is added to the draw
        // URL, or empty when none is saved.
        if (curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID())) {
            ToastUtils.showShortToast(this, "获取直播信息失败.");
            return;
        }

        String openLiveUrl;

        String redLiveCode = MtApplication.get(String.format("red_code_%s_%s", MtNetUtil.getInstance().getAccountID(), curLiveInfo.getLiveID()), "");

        // The panel covers two-thirds of each side in landscape and three-quarters in portrait. On
        // a 1080x1920 portrait screen it is 810x1440.
        RelativeLayout.LayoutParams webFragmentLp = (RelativeLayout.LayoutParams) webFragment.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int height = ScreenUtil.getScreenHeight(getBaseContext());

            int width = ScreenUtil.getScreenWidth(getBaseContext());
            height = height - height / 3;//  减掉1/3
            width = width - width / 3;//   减掉1/3
            webFragmentLp.height = height;
            webFragmentLp.width = width;
            // The "&" is encoded so the room ID stays inside the redirect value rather than
            // becoming its own parameter.
            openLiveUrl = String.format("redirect=/lucky/drawH?redCodeID=%s%sliveID=%s", redLiveCode, URLEncoder.encode("&"), curLiveInfo.getLiveID());
            addFragment(ImMainFragmentWeb.newInstance(openLiveUrl), R.id.content_web); //第一个参数，网址 ，第二个是容器，显示网页。

        } else {
            int height = ScreenUtil.getScreenHeight(getBaseContext());
            int width = ScreenUtil.getScreenWidth(getBaseContext());
            height = height - height / 4;//  减掉1/4
            width = width - width / 4;//   减掉1/4
            webFragmentLp.height = height;
            webFragmentLp.width = width;
            openLiveUrl = String.format("redirect=/lucky/draw?redCodeID=%s%sliveID=%s", redLiveCode, URLEncoder.encode("&"), curLiveInfo.getLiveID());
            addFragment(ImMainFragmentWeb.newInstance(openLiveUrl), R.id.content_web); //第一个参数，网址 ，第二个是容器，显示网页。
        }
        mRlWebViewPanel.setVisibility(View.VISIBLE);
        mRlWebViewPanel.bringToFront();
    }

    //展示社群的四个选项
    private void showCommunityOptions() {
        // Built on first use with four entries, each opening its page and closing the popup. Later
        // taps toggle it below the action bar.
        if (communityOptionsPop == null) {

            View content = LayoutInflater.from(this).inflate(R.layout.layout_community_items, null, false);

            content.findViewById(R.id.community_item_group_community).setOnClickListener((v) -> {
                ImMainActivity.startToWeb(this, "/socIndex");
                communityOptionsPop.dismiss();
            });

            content.findViewById(R.id.community_item_group_league).setOnClickListener((v) -> {
                ImMainActivity.startToWeb(this, "/league");
                communityOptionsPop.dismiss();
            });

            content.findViewById(R.id.community_item_group_help).setOnClickListener((v) -> {
                ImMainActivity.startToWeb(this, "/seekhelp");
                communityOptionsPop.dismiss();
            });
            content.findViewById(R.id.community_item_group_landscape).setOnClickListener((v) -> {
                ImMainActivity.start(this);
                communityOptionsPop.dismiss();
            });

            communityOptionsPop = new PopupWindow(content, -1, -2, true);
            communityOptionsPop.setTouchable(true);
            communityOptionsPop.setOutsideTouchable(true);
            communityOptionsPop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            communityOptionsPop.setOnDismissListener(() -> {

            });
            communityOptionsPop.showAsDropDown(mActionBar, 0, 0, Gravity.START | Gravity.BOTTOM);
        } else {
            if (communityOptionsPop.isShowing()) {
                communityOptionsPop.dismiss();
            } else {
                communityOptionsPop.showAsDropDown(mActionBar, 0, 0, Gravity.START | Gravity.BOTTOM);
            }
        }
    }

    /**
     * Rebuilt on every long press. It needs the record view, since the popup is centred above it.
     * Tapping an emoji sends it as a like, but only for fans-group members (type 3); others are
     * offered the fans sheet.
     */
    private void showLiveVipPraisePop() {
        if (recordMode.getView() == null) {
            return;
        }

        recordMode.getView().getLocationOnScreen(recordViewLocation);
        View content = LayoutInflater.from(this).inflate(R.layout.view_live_vip_zan_list, null, false);
        liveVipZanRecyclerView = content.findViewById(R.id.recycler_zan);
        indicator = content.findViewById(R.id.indicator);
        // One row of five emojis per page, with snapping so each swipe lands on a full page.
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 5, 1);
        liveVipZanRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(liveVipZanRecyclerView);

        mLiveVipZanAdapter = new BaseRecyclerAdapter<LiveZanItemModel>(R.layout.item_vip_zan) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveZanItemModel model, int position) {
                holder.text(R.id.tv_emoji, StringUtils.uniCodeToEmoji(model.getEmojiStr()));
                holder.setItemClick(v -> {
                    if (MtUserInfo.getInstance().getFansLvModel().getType() != 3) {
                        UnitedConfirmDialog.getDialog(ChatActivity.this, "粉团专属", "需要加入粉团才可以使用表情包",
                                "去加粉团", "暂时不用", (dialog, which) -> {
                                    dialog.dismiss();
                                    showAddFansGroupView();
                                },
                                (dialog, which) -> dialog.dismiss()).show();
                        return;
                    }
                    praiseToAnchor(model.getEmojiStr());
                });
            }
        };

        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(final int pageSize) {
                // Delayed 100 ms so the indicator exists in layout before the dots are built.
                indicator.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        indicator.createIndicators(pageSize, 0);
                    }
                }, 100);

            }

            @Override
            public void onPageSelect(int pageIndex) {
                indicator.animatePageSelected(pageIndex);
            }
        });
        mLiveVipZanAdapter.setOpenAnimationEnable(false);
        liveVipZanRecyclerView.setAdapter(mLiveVipZanAdapter);

        // Measuring the content before showing gives the size the position formula uses.
        liveVipPraisePop = new PopupWindow(content, -1, -2, true);
        content.measure(0, 0);
        liveVipZanViewWidth = content.getMeasuredWidth();
        liveVipZanViewHeight = content.getMeasuredHeight();
        liveVipPraisePop.setTouchable(true);
        liveVipPraisePop.setOutsideTouchable(true);
        liveVipPraisePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        liveVipPraisePop.setOnDismissListener(() -> {
        });
        // Centred over the record view and lifted by its own height to sit just above it.
        liveVipPraisePop.showAtLocation(recordMode.getView(), Gravity.NO_GRAVITY,
                recordViewLocation[0] + recordMode.getView().getWidth() / 2 - liveVipZanViewWidth / 2, recordViewLocation[1] - liveVipZanViewHeight);

        List<LiveZanItemModel> list = new ArrayList<>();
        list.add(new LiveZanItemModel(1, "1F44D"));
        list.add(new LiveZanItemModel(1, "1F493"));
        list.add(new LiveZanItemModel(1, "1F618"));
        list.add(new LiveZanItemModel(1, "1F92D"));
        list.add(new LiveZanItemModel(1, "1F604"));
        list.add(new LiveZanItemModel(1, "1F92A"));
        list.add(new LiveZanItemModel(1, "1F634"));
        list.add(new LiveZanItemModel(1, "1F4A9"));
        mLiveVipZanAdapter.refresh(list);
    }

    /**
     * Shows the remote-key toast for 1500 ms after the latest key. A new key cancels the pending
     * hide, updates the text and restarts the timer. The stub is inflated on the first call only.
     */
    private void showBluetoothDevicePop(String toast) {
        if (mHandler != null) {
            JMLog.i("ccc remvoe ???");
            mHandler.removeCallbacks(dismissRunnable);
        }
        if (!mBlutoothToastInflated) {
            ViewStub bluetoothDeviceButtonToast = findViewById(R.id.bluetooth_device_button_toast);
            bluetoothDeviceButtonToast.setOnInflateListener((stub, inflated) -> {
                mBlutoothToastInflated = true;
            });
            bluetoothDeviceButtonToast.inflate();
            bluetoothToastLayout = findViewById(R.id.layout_bluetooth_device_toast);
            tvBluetoothToast = findViewById(R.id.tv_bluetooth_device_toast);
            bluetoothToastLayout.setOnClickListener((v) -> bluetoothToastLayout.setVisibility(View.GONE));
        }
        // If the layout was not found after inflating, nothing is shown.
        if (bluetoothToastLayout == null) {
            return;
        }
        if (bluetoothToastLayout.getVisibility() == View.GONE) {
            bluetoothToastLayout.setVisibility(View.VISIBLE);
        }

        if (tvBluetoothToast != null) {
            tvBluetoothToast.setText(toast);
        }
        if (mHandler != null) {
            JMLog.i("ccc delay ???");
            mHandler.postDelayed(dismissRunnable, 1500);

        } else {
            JMLog.i("ccc run ???");
            dismissRunnable.run();
        }
    }

    /**
     * Creates the banner map on first use and queues the like.
     */
    @Override
    public void liveVipZan(String gt, LiveZanModel liveZanModel) {
        if (views == null) {
            views = new HashMap<>(2);
        }
        addVipZanQ(liveZanModel);
    }

    /**
     * Plays the gift's cached animation when getAwardGiftList has already saved it under the same
     * name, then queues a gift banner.
     */
    @Override
    public void liveGift(String gt, LiveGiftModel liveGiftModel) {
        String picPath = String.format("%s%s%s%s.gif", getExternalCacheDir() + File.separator
                        + "live_award_gift_gif",
                File.separator,
                "gift_gif_", liveGiftModel.getGiftID());
        if (new File(picPath).exists()) {
            new ShowGifDialog(this, picPath).show();
        }
        if (views == null) {
            views = new HashMap<>(2);
        }
        addVipZanQ(liveGiftModel);

    }

    /**
     * Events that arrive while the screen is in the background are dropped. The banner sweep is
     * started only from the idle state, because otherwise it is already rescheduling itself.
     */
    public void addVipZanQ(Object t) {
        if (!Utils.isForeground(this)) {
            return;
        }
        if (queue.size() == 0 && views.size() == 0) {
            mHandler.post(runnable);
        }
        queue.add(t);
    }

    /**
     * Handles the head of the queue. A repeat from the same sender with the same item bumps that
     * banner's "x N" counter and renews its 2-second life. A new key gets its own banner only
     * while fewer than two are shown; otherwise the model waits in the queue for the next sweep.
     */
    public void refreshZanView() {
        if (queue.size() == 0) {
            return;
        }

        // Peek, not poll, so a model that has to wait for a free slot stays at the head.
        Object model = queue.peek();
        MessageViewRunnableModel existing = null;
        if (model instanceof LiveZanModel) {
            LiveZanModel m = (LiveZanModel) model;
            messageViewRunnableModel = views.get(String.format("%s%s", m.getAccountID(), m.getZanText()));
            existing = messageViewRunnableModel;
        } else if (model instanceof LiveGiftModel) {
            LiveGiftModel m = (LiveGiftModel) model;
            messageViewRunnableModel = views.get(String.format("%s%s", m.getAccountID(), m.getGiftID()));
            existing = messageViewRunnableModel;
        }
        // Same sender and same item already on screen: bump its counter instead of adding a view
        if (existing != null) {
            queue.poll();
            messageViewRunnableModel.setZanCount(messageViewRunnableModel.getZanCount() + 1);
            messageViewRunnableModel.setOldTimeMillis(System.currentTimeMillis());
            TextView textView = messageViewRunnableModel.getView().findViewById(R.id.tv_count);
            textView.setText(String.format("x %s", messageViewRunnableModel.getZanCount()));
            getTextSizeAnimation(textView);
            return;
        }
        // Both slots are taken; the sweep retries 300 ms later, after old banners may have gone.
        if (views.size() >= LIVE_ZAN_MAX_VIEW_COUNT) {
            return;
        }
        View view = null;
        Object m = queue.poll();
        if (m instanceof LiveZanModel) {
            view = LayoutInflater.from(this).inflate(R.layout.view_vip_zan, liveVipZanView, false);
            LiveZanModel zanModel = (LiveZanModel) m;
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(zanModel.getSn());
            TextView tvEmoji = view.findViewById(R.id.tv_emoji);
            tvEmoji.setText(StringUtils.uniCodeToEmoji(zanModel.getZanText()));
            ImageView ivHead = view.findViewById(R.id.iv_head);
            ImageLoaderUtils.loadWithError(this, zanModel.getSh(), ivHead);
            // Keyed the same way as the lookup above, so later repeats find this banner.
            views.put(zanModel.getAccountID() + zanModel.getZanText(), new MessageViewRunnableModel(view, System.currentTimeMillis()));
        } else if (m instanceof LiveGiftModel) {
            LiveGiftModel giftModel = (LiveGiftModel) m;
            view = LayoutInflater.from(this).inflate(R.layout.view_live_gift_left, liveVipZanView, false);
            TextView textView = view.findViewById(R.id.tv_name);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format("%s送出", giftModel.getSn()));
            stringBuilder.append(RichTextUtils.formatName(giftModel.getGiftName(), 0xff9deaf8));
            textView.setText(stringBuilder);
            ImageView ivHead = view.findViewById(R.id.iv_head);
            ImageLoaderUtils.loadWithError(this, giftModel.getSh(), ivHead);
            views.put(giftModel.getAccountID() + giftModel.getGiftID(), new MessageViewRunnableModel(view, System.currentTimeMillis()));
        } else {
            return;
        }
        // Measured before animating, because the slide-in distance is the view's width.
        view.measure(0, 0);

        // Each add installs a fresh transition with a 200 ms slide-in and a 200 ms fade-out, which
        // also runs when the sweep removes a banner.
        LayoutTransition transitioner = new LayoutTransition();
        transitioner.setStartDelay(LayoutTransition.APPEARING, 0);
        Animator appearingAnimation = getAppearingAnimation(view);
        transitioner.setAnimator(LayoutTransition.APPEARING, appearingAnimation);
        transitioner.setDuration(LayoutTransition.APPEARING, 200);
        Animator disappearingAnimation = getDisappearingAnimation();
        transitioner.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimation);
        transitioner.setDuration(LayoutTransition.DISAPPEARING, 200);
        liveVipZanView.setLayoutTransition(transitioner);

        liveVipZanView.addView(view);
        JMLog.i("cccccccccc 2");
    }

    /**
     * Slides in from its own width off the left edge to its place, slowing down at the end.
     */
    private Animator getAppearingAnimation(View view) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(null, "translationX",
                -view.getMeasuredWidth(), 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        return set;
    }

    /**
     * Fades from fully opaque to transparent.
     */
    private Animator getDisappearingAnimation() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(null, "Alpha",
                1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeOut);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        return set;
    }

    //放大再缩小
    private void getTextSizeAnimation(View view) {
        // The counter grows to 130%, shrinks to 60% and settles at 100% over 300 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(null, "scaleX", 1.3F, 0.6F, 1F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(null, "scaleY", 1.3f, 0.6f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnimator, scaleYAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {

            }
        });
        set.setTarget(view);
        set.setDuration(300);
        set.start();
    }

    /**
     * Refreshes the room's gift list on a worker and stores the new list. Each gift whose URL
     * appears in the previously stored list is skipped; the rest are downloaded to gift_gif_ID.gif
     * in the cache folder, the name liveGift looks for.
     */
    public void getAwardGiftList(final String liveID) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveAwardGiftList(liveID);
            List<AwardGiftModel> basicModels = GsonUtils.jsonToList(result.msg, AwardGiftModel.class);
            String storedGiftList = MtApplication.get("live_award_gift_list", "");
            // Backslashes are removed from the stored text so URLs with escaped characters still
            // match.
            if (!TextUtils.isEmpty(storedGiftList)) {
                storedGiftList = storedGiftList.replace("\\", "");
            }
            // The new list is stored before downloading.
            MtApplication.set("live_award_gift_list", result.msg);
            String path = getExternalCacheDir() + File.separator + "live_award_gift_gif";
            File file = new File(path);
            // Downloads only when the folder exists or can be created; otherwise an error is
            // logged and no files are fetched.
            if ((file.exists() && file.isDirectory()) || file.mkdir()) {
                for (AwardGiftModel model : basicModels) {
                    if (storedGiftList.contains(model.getGiftUrl())) {
                        continue;
                    }
                    String picPath = String.format("%s%s%s%s.gif", path, File.separator, "gift_gif_", model.getGiftID());
                    if (CommonClient.downloadFile(model.getGiftUrl(), picPath)) {
                        JMLog.d("gift_gif_download_success" + picPath);
                    } else {
                        JMLog.d("gift_gif_download_error" + picPath);
                    }
                }
            } else {
                JMLog.e("can't create live gift gif dir");
            }
        });
    }

    /**
     * Sends the gift on a worker and passes the result to the callback on the main thread, where
     * onGift reads its code.
     */
    public void giveGiftToAnchor(final String liveID, final int giftID, final NetWorkInterface networkCallBack) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.giveLiveAwardGift(liveID, giftID);
            AppExecutors.getInstance().mainThread().post(() -> networkCallBack.onResult(result));
        });
    }

    private void latlngToAddress(double lat, double lng) {
    }

    private void initWebView() {
    }

    @Override
    public void closeCard(final String feedType, final String value) {
    }


    @Override
    public int getWebViewVisibleStatus() {
        return -1;
    }

    @Override
    public void showWebView() {
    }

    @Override
    public void hiddenWebView() {
    }


    public void bluetoothTurning(boolean turning) {
    }

    @Override
    public void sendWebMessage(JSONObject data) {
    }

    @Override
    public void showDriverModeSwitcher() {
    }


    private void initRtmp() {
    }

    private void initPersonalInfo() {
    }

    /*
     * The live room's later messages (images, draws, red packets and lucky bags, pinned text,
     * media updates, votes) have no view on this screen.
     */
    @Override
    public void receiveImage(String date, SendImageInfo info) {
    }

    @Override
    public void receiveDraw(String date, LotteryV2 info) {
    }

    @Override
    public void receiveRedPacketOrBag(String date, RedPocketBagInfo info) {
    }

    @Override
    public void topMsg(String date, LiveTopMsgModel info) {
    }

    @Override
    public void mediaUpdate(String date, String json) {
    }

    @Override
    public void receiveVote(String date, VoteMessage info) {
    }

    /**
     * The map panel follows position sharing by itself.
     */
    @Override
    public void onShareGps(String userId, boolean isShare) {
    }

    @Override
    public void liveSelect() {

    }

    /**
     * Handles marker taps on the map. Both popups reset the map marker when dismissed.
     */
    private class UserInfoListener implements MapExhibitionFragment.UserInfoListener {

        @Override
        public void showUserInfo(String accountID) {
            final UserInfoPop userInfoPop = new UserInfoPop() {
                @Override
                protected void popDismiss() {
                    mapFragment.changMarker();
                }
            };
            userInfoPop.showPopupWindow(ChatActivity.this, rootLayout, accountID);
        }

        /**
         * Opens the SOS popup and, when the user has a stored SOS record, calls latlngToAddress
         * with its position now and again 1 s later.
         */
        @Override
        public void showSosInfo(String accountID) {
            sosPop = new UserSosPop() {
                @Override
                protected void popDismiss() {
                    mapFragment.changMarker();
                }
            };
            sosPop.showPopupWindow(ChatActivity.this, rootLayout, accountID);
            BaseInfo user = QNManager.getInstance().getSosUser(accountID);
            if (user != null) {
                latlngToAddress(((SosInfo) user.msgObj).lat, ((SosInfo) user.msgObj).lng);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        latlngToAddress(((SosInfo) user.msgObj).lat, ((SosInfo) user.msgObj).lng);
                    }
                }, 1000);
            }
        }
    }
}
