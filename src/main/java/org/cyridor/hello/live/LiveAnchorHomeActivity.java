/*
 * Runs the anchor's side of a live broadcast. It reads the push URL, live ID and channel ID from
 * the launching intent, joins the live room, embeds a map fragment, and shows incoming channel
 * messages in two lists: one for voice clips and one for text. Network work runs on AppExecutors'
 * networkIO pool or its scheduler, and results are posted back to the main thread. Two repeating
 * tasks, viewer polling every 5 seconds and a periodic turntable bonus, keep their futures so
 * onDestroy can cancel them. Counts from getLiveData, initUserList and getAnchorInfo are cached in
 * fields so the "more" sheet can show them at once. Menu grids and setting rows are built from the
 * GridItem and SettingItem enums, and clicks are dispatched by the string tag each view carries.
 */
package org.cyridor.hello.live;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.image_selector.ImageSelectorParam;
import com.cyridor.library.image_selector.ImageSelectorUtil;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.voice.Player;
import com.cyridor.library.yun.AppProfile;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.ChatContract;
import org.cyridor.hello.chat.customview.NotificationFragment;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.dialog.ShowGifDialog;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveDataModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LiveUserModel;
import org.cyridor.hello.liveV2.AddProductDialog;
import org.cyridor.hello.liveV2.LiveOnlineUserDialog;
import org.cyridor.hello.liveV2.LiveSevereWeatherDialog;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.liveV2.RoadConditionListDialog;
import org.cyridor.hello.liveV2.image_text.LiveSendImagePreviewDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryGuideDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryPreviewDialog;
import org.cyridor.hello.liveV2.model.LotteryReq;
import org.cyridor.hello.liveV2.model.UserSharedMediaListResp;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.cyridor.hello.liveV2.vote.LiveVotePreviewDialog;
import org.cyridor.hello.util.BarUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.SwitchView;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveAnchorHomeActivity extends LiveBaseActivity implements IRecycleContract.View, ChatContract.Live {

    /**
     * Request code given to the gallery in backgroundSetting and matched in onActivityResult,
     * which routes the picked image to updateNewBackground.
     */
    private static final int REQUEST_CODE_IMAGE = 100;

    private ConstraintLayout mainLayout;

    /**
     * Shared click handler for every grid cell built by fillGrid; each cell's tag is a
     * GridItem.tag compared with equals, so tags must stay unique across the enum or two items
     * would land in the same branch.
     */
    private final View.OnClickListener clickListener = v -> {

        // Before opening the next tool, cancels the "more" sheet and dismisses the dialog fragment
        // opened by an earlier click; df is reassigned only by branches that open a
        // BaseBottomSheetDialogFragment.
        Optional.ofNullable(this.dialog).ifPresent(d -> d.cancel());
        Optional.ofNullable(this.df).ifPresent(d -> d.dismiss());
        if (GridItem.SAFETY_ROLL_CALL.tag.equals(v.getTag())) {
            new SafeCheckView().show(this.liveID, this, mainLayout);
        } else if (GridItem.LOTERRY.tag.equals(v.getTag())) {
            // The "draw" preview opened from the grid gets a null channel ID, while the lucky bag
            // and red packet entries below pass liveChannelID.
            df = new LiveLotteryPreviewDialog(this.liveID, null, true, "draw");
            this.df.show(getSupportFragmentManager(), "");
        } else if (GridItem.VOTE.tag.equals(v.getTag())) {
            df = new LiveVotePreviewDialog(this.liveID, this.liveChannelID);
            this.df.show(getSupportFragmentManager(), "vote");
        } else if (GridItem.PC_PUSH.tag.equals(v.getTag())) {
            // Copies pushUrl to the clipboard as plain text, confirms with a toast and then calls
            // stopPush.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("加码-推流地址", pushUrl);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShortToast(this, "复制推流地址到剪切板成功");
            stopPush();
        } else if (GridItem.GOODS_URL.tag.equals(v.getTag())) {
            new AddProductDialog(2).show(getSupportFragmentManager(), "add_product");
        } else if (GridItem.FORBIDDEN_USERS.tag.equals(v.getTag())) {
            new ForbiddenListFragment(0, this.curLiveInfo).show(getSupportFragmentManager(), "");
        } else if (GridItem.SEND_IMAGE.tag.equals(v.getTag())) {//发送图片
            // showGuideTips decides per click whether the guide dialog replaces the image preview;
            // when it returns true, only the guide is shown this time.
            if (LiveUtil.showGuideTips(this, "sendImage")) {
                df = new LiveLotteryGuideDialog(this.liveID, this.liveChannelID, true, "sendImage");
                this.df.show(getSupportFragmentManager(), "guide-send-image");
            } else {
                df = new LiveSendImagePreviewDialog(this.liveID);
                this.df.show(getSupportFragmentManager(), "send-image");
            }
        } else if (GridItem.USER_POSITION.tag.equals(v.getTag())) {
        } else if (GridItem.USER_LIVE_ACTION.tag.equals(v.getTag())) {
            new RoadConditionListDialog(this.liveID).show(getSupportFragmentManager(), "RoadConditionListDialog");
        } else if (GridItem.TARGET_SETTING.tag.equals(v.getTag())) {
        } else if (GridItem.EVIDENCE_ORDER.tag.equals(v.getTag())) {
        } else if (GridItem.EVENT_BROADCASTING.tag.equals(v.getTag())) {
            new EventBroadcastFragment().show(getSupportFragmentManager(), "event_broadcast");
        } else if (GridItem.LUCKY_BAG.tag.equals(v.getTag())) {
            df = new LiveLotteryPreviewDialog(this.liveID, this.liveChannelID, true, "bag");
            this.df.show(getSupportFragmentManager(), "bag");
        } else if (GridItem.FANS_PACKET.tag.equals(v.getTag())) {
            df = new LiveLotteryPreviewDialog(this.liveID, this.liveChannelID, true, "redPocket");
            this.df.show(getSupportFragmentManager(), "");
        } else if (GridItem.SHOW_ORDER.tag.equals(v.getTag())) {
            //节目单
        } else if (GridItem.FANS_GROUP.tag.equals(v.getTag())) {
            // Anonymous subclass so that closing the fan-group settings re-fetches anchor info on
            // the network pool; that refresh updates curAnchorInfo, the cached counts and the
            // stored fans group name.
            new LiveFansGroupSettingView() {
                @Override
                protected void onDismiss() {
                    super.onDismiss();
                    AppExecutors.getInstance().networkIO().execute(() -> getAnchorInfo(new String[]{MtNetUtil.getInstance().getAccountID()}));
                }
            }.show(this, this.liveID, MtNetUtil.getInstance().getAccountID());
        } else if (GridItem.BLOCK_REPORTS.tag.equals(v.getTag())) {
            //屏蔽举报
        } else if (GridItem.ROAD_CONDITION.tag.equals(v.getTag())) {
            //高速路况
        } else if (GridItem.BAD_WEATHER.tag.equals(v.getTag())) {
            //恶劣天气
            df = new LiveSevereWeatherDialog();
            this.df.show(getSupportFragmentManager(), "live-weather");
        } else if (GridItem.REALTIME_WEATHER.tag.equals(v.getTag())) {
            //实时天气
        } else if (GridItem.DRIVERS_HANDBOOK.tag.equals(v.getTag())) {
            //司机宝典
        } else if (GridItem.SELECT_PRODUCT.tag.equals(v.getTag())) {
            //选品
            new AddProductDialog(2).show(getSupportFragmentManager(), "add_product");
        }

    };

    /**
     * Listener for SWITCHER rows created in fillSetting; a null view tag is mapped to an empty
     * string, so the equals checks below never throw.
     */
    private final SwitchView.OnStateChangedListener settingSwitchListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            String tag = Optional.ofNullable(view.getTag()).map(o -> (String) o).orElse("");
            if (tag.equals(SettingItem.SHARE_LOCATION.tag)) {
                //状态切换(打开)
                view.toggleSwitch(true);
                // Persists the choice in ChannelManager; fillSetting reads it back through
                // getShareGps each time the setting sheet is rebuilt.
                ChannelManager.getInstance().setShareGps(true);
            }
        }

        @Override
        public void toggleToOff(SwitchView view) {
            String tag = Optional.ofNullable(view.getTag()).map(o -> (String) o).orElse("");
            if (tag.equals(SettingItem.SHARE_LOCATION.tag)) {
                //状态切换(关闭)
                view.toggleSwitch(false);
                ChannelManager.getInstance().setShareGps(false);
            }
        }
    };

    /**
     * Listener for ARROW rows; it cancels the setting sheet first, which depends on settingDialog
     * being set, and that holds while the sheet is shown because the sheet's onDismiss is what
     * clears the field.
     */
    private final View.OnClickListener settingClickListener = v -> {

        this.settingDialog.cancel();

        String tag = Optional.ofNullable(v.getTag()).map(o -> (String) o).orElse("");
        if (tag.equals(SettingItem.FANS_NAMEPLATE.tag)) {
            // 粉团灯牌设置
            new LiveFansGroupSettingView() {
                @Override
                protected void onDismiss() {
                    super.onDismiss();
                    AppExecutors.getInstance().networkIO().execute(() -> getAnchorInfo(new String[]{MtNetUtil.getInstance().getAccountID()}));
                }
            }.show(this, this.liveID, MtNetUtil.getInstance().getAccountID());
        }

    };

    /**
     * Scratch reference to the row model found for the queue head in refreshZanView.
     */
    private MessageViewRunnableModel messageViewRunnableModel;
    private LinearLayout liveVipZanView;
    /**
     * Cap on like rows shown at once; when it is reached, refreshZanView leaves the next new
     * sender waiting in the queue.
     */
    private final int LIVE_ZAN_MAX_VIEW_COUNT = 2;

    /**
     * Created with no explicit looper, so it binds to the main thread that constructs the
     * activity; it drives the like loop, the top-message timeout and the relationship text update.
     */
    private final Handler mHandler = new Handler();
    /**
     * Pending like events. addVipZanQ appends to it, refreshZanView peeks and polls. The
     * concurrent queue tolerates access from more than one thread.
     */
    private final Queue<LiveZanModel> queue = new ConcurrentLinkedQueue<>();
    /**
     * Visible like rows keyed by account ID followed by zan text; for example, account "A1" with
     * text "x" gives key "A1x". Created lazily in liveVipZan.
     */
    private Map<String, MessageViewRunnableModel> views;
    /**
     * Time of the current zanLoopRunnable tick, compared with each row's last-update time.
     */
    private long curTimeMillis;
    private LivePresenter mPresenter;

    private ConstraintLayout mOnlineListLayout;
    private ImageView mImgTriangle;
    private TextView mTvMore;
    private BottomSheetDialog dialog;
    private TextView tvRelationshipDetail;
    private JMRoundedImageView newBackground;
    private TextView tvShowSevereWeather;
    private View rlShowSevereWeather;
    private TextView tvOnlineUser;
    private TextView tvFans;
    private TextView tvFanClub;
    private MapExhibitionFragment mapFragment;//地图
    private String liveID;           //直播间ID
    private String liveChannelID;    //直播频道ID
    /**
     * Stays null until liveJoinRoom succeeds; the online, fans, fan-club and moderation handlers
     * either skip or pass null before then.
     */
    private LiveListModel.LiveInfo curLiveInfo;
    /**
     * Last dialog fragment opened from the grid, kept so the next grid click can dismiss it.
     */
    private BaseBottomSheetDialogFragment df;

    /**
     * Non-null only while the setting sheet is shown; that sheet's onDismiss clears it.
     */
    private BottomSheetDialog settingDialog;

    private IRecycleContract.Presenter recyclePresenter;
    private BaseRecyclerAdapter<ChannelMsgItem> mVoiceAdapter;
    private RecyclerView mVoiceRecyclerView;
    private BaseRecyclerAdapter<ChannelMsgItem> mChatAdapter;
    private RecyclerView mChatRecyclerView;

    /**
     * Tip icon of the clip that is playing or last played. Its tag holds the adapter position
     * during playback and -1 after the user stops it. loopRunnable animates it while the field is
     * non-null.
     */
    private ImageView ivRecordShower;

    /**
     * Extra bubble width in pixels per second of clip length, set in onCreate.
     */
    private int mVoiceWidthMolecular = 0;//语音框长度分子
    /**
     * Upper bound in pixels for that extra width.
     */
    private int mMaxVoiceWidthMolecular = 0;//语音框长度分子

    /**
     * Used to pull the first run of digits out of a voice item's duration label.
     */
    private final Pattern digitsPattern = Pattern.compile("\\d+");

    /**
     * Voice items whose clip has been played, used to hide the unread mark on bind.
     */
    private final Set<ChannelMsgItem> playedVoiceItems = new HashSet<>();

    /**
     * Copies the three intent extras into fields and returns true when any of them is null or
     * empty; a true result means failure and makes onCreate abort.
     */
    private boolean initParam() {
        pushUrl = getIntent().getStringExtra("pushStreamUrl");
        liveID = getIntent().getStringExtra("liveID");
        liveChannelID = getIntent().getStringExtra("channelID");
        return TextUtils.isEmpty(pushUrl) || TextUtils.isEmpty(liveID)
                || TextUtils.isEmpty(liveChannelID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draws content under a translucent status bar and asks for dark icons on both the status
        // and navigation bars.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        WindowInsetsControllerCompat windowInsetsCompat = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        if (windowInsetsCompat != null)
            windowInsetsCompat.setAppearanceLightStatusBars(true);
        BarUtils.setNavBarLightMode(this, true);

        // When an extra is missing, the activity shows a toast and returns before setContentView,
        // so no views, presenters, polling or permission requests are set up.
        if (initParam()) {
            ToastUtils.showShortToast(this, "pushStreamUrl error.");
            return;
        }
        setContentView(R.layout.activity_live_anchor_home);

        //语音条从左到右的显示时长配置
        mVoiceWidthMolecular = ScreenInfoUtils.dp2px(this, 40) / 30;
        mMaxVoiceWidthMolecular = ScreenInfoUtils.dp2px(this, 40);

        // Keeps the screen on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newAnchorInstance();
        }
        // Both callbacks are empty, so taps on user or SOS markers in the anchor's map do nothing
        // here.
        mapFragment.setUserInfoListener(new MapExhibitionFragment.UserInfoListener() {
            @Override
            public void showUserInfo(String accountID) {

            }

            @Override
            public void showSosInfo(String accountID) {

            }
        });
        // commitAllowingStateLoss lets the add go through even if the state was already saved, and
        // the isAdded check prevents a second add of the same fragment.
        if (!mapFragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.activity_chat_map_layout, mapFragment)
                    .commitAllowingStateLoss();
        }

        mainLayout = findViewById(R.id.main_view);

        //左上角弹出布局
        mImgTriangle = findViewById(R.id.iv_triangle);
        mTvMore = findViewById(R.id.tv_more);

        findViewById(R.id.btnProduct).setOnClickListener(v -> {
            new AddProductDialog(2).show(getSupportFragmentManager(), "add_product");
        });

        findViewById(R.id.btnLotteryDraw).setOnClickListener(v -> {
            LiveLotteryPreviewDialog dialog = new LiveLotteryPreviewDialog(liveID, liveChannelID, true, "draw");
            dialog.show(getSupportFragmentManager(), "");
        });

        tvShowSevereWeather = findViewById(R.id.tvShowSevereWeather);
        rlShowSevereWeather = findViewById(R.id.rlShowSevereWeather);
        // Flips the fragment's flag, asks it to redraw, then relabels the button with the action
        // that the next tap would perform.
        rlShowSevereWeather.setOnClickListener(v -> {
            mapFragment.showSevereWeather = !mapFragment.showSevereWeather;
            mapFragment.showOrHideServerWeather();
            if (mapFragment.showSevereWeather) {
                tvShowSevereWeather.setText("隐藏灾害预警");
            } else {
                tvShowSevereWeather.setText("显示灾害预警");
            }
        });

        tvOnlineUser = findViewById(R.id.online_user_list);
        // Like the fans and fan-club counters below, this opens the user dialog only after
        // curLiveInfo exists, that is, after the room join succeeded.
        tvOnlineUser.setOnClickListener(v -> {
            if (curLiveInfo != null) {
                new LiveOnlineUserDialog(curLiveInfo, LiveOnlineUserDialog.Type.ONLINE)
                        .show(getSupportFragmentManager(), "online");
            }
        });

        tvFans = findViewById(R.id.fans_list);
        tvFans.setOnClickListener(v -> {
            if (curLiveInfo != null) {
                new LiveOnlineUserDialog(curLiveInfo, LiveOnlineUserDialog.Type.FANS)
                        .show(getSupportFragmentManager(), "online");
            }
        });

        tvFanClub = findViewById(R.id.fan_club_list);
        tvFanClub.setOnClickListener(v -> {
            if (curLiveInfo != null) {
                new LiveOnlineUserDialog(curLiveInfo, LiveOnlineUserDialog.Type.FAN_CLUB)
                        .show(getSupportFragmentManager(), "online");
            }
        });

        // The count text starts from initMediaCount and is later replaced by mediaUpdate pushes.
        tvReceiveMedia = findViewById(R.id.tvReceiveMedia);
        findViewById(R.id.rlReceiveMedia).setOnClickListener(v -> {
            new RoadConditionListDialog(liveID).show(getSupportFragmentManager(), "RoadConditionListDialog");
        });

        findViewById(R.id.rlUserForbidden).setOnClickListener(v -> {
            new ForbiddenListFragment(0, curLiveInfo).show(getSupportFragmentManager(), "");
        });

        llTopMsg = findViewById(R.id.llTopMsg);
        tvTopMsg = findViewById(R.id.tvTopMsg);
        rtvTitle = findViewById(R.id.rtvTitle);


        // Both presenters are registered through initBasePresenter before initData starts network
        // calls, and onDestroy releases both.
        initRecycleP();

        if (mPresenter == null) {
            mPresenter = new LivePresenter(this);
        }
        initBasePresenter(mPresenter);
        initData();


        // add() dereferences both adapters, so they must exist before any message is routed to it.
        initVoiceList();
        initChatList();

        initPushSetting();
        resumePush();

        // Schedules the periodic turntable bonus; each tick skips until getAnchorInfo has filled
        // curAnchorInfo.
        updateRedbagCode();

        // getAnchorInfo blocks on the network, so it is always started on networkIO here.
        AppExecutors.getInstance().networkIO().execute(() -> getAnchorInfo(new String[]{MtNetUtil.getInstance().getAccountID()}));
        //获取所有礼物列表
        getAwardGiftList(liveID);
        //提前将当前直播间开启后的礼物gif缓存
        LiveUtil.cacheGiftGif(liveID, this, null);
        // Requests storage and location permissions, or starts file setup and GPS directly when
        // they are already granted.
        permStorageAndGps();
        initMediaCount();
    }

    /**
     * 存储权限和定位权限
     */
    private void permStorageAndGps() {
        // The three permissions are checked and requested together; FileUtils.init and the GPS
        // start happen only once all of them are held.
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // With the permissions held, file setup runs on networkIO, and GPS is started with the
        // application instance instead of this activity.
        if (PermissionUtils.hasPermission(this, permissions)) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                JMLog.i("per ok i f");
                FileUtils.init(this);
            });
            AppProfile.getInstance().startGps(MtApplication.getInstance());
        } else {
            // Without them, an explanation dialog is shown first, and the system request is made
            // only from its confirm callback; a denial leaves file setup and GPS unstarted.
            new PermissionDialogFragment(() -> {
                PermissionUtils.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(LiveAnchorHomeActivity.this));
                        AppProfile.getInstance().startGps(MtApplication.getInstance());
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {

                    }
                }, permissions, true, new PermissionUtils.TipInfo(
                        "提示:",
                        "需要允许 存储权限和定位权限 保证基础功能正常使用",
                        "暂时不用",
                        "打开权限"));
            }, "storage", "gps").show(getSupportFragmentManager(), "storagegps");
        }
    }

    private void initVoiceList() {
        mVoiceRecyclerView = findViewById(R.id.voice_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mVoiceRecyclerView.setLayoutManager(linearLayoutManager);

        // 创建适配器
        mVoiceAdapter = new BaseRecyclerAdapter<ChannelMsgItem>(R.layout.item_live_chat_voice) {

            @Override
            protected void onBindViewHolder(final SmartViewHolder holder, final ChannelMsgItem model, final int position) {
                // The ordinal is the adapter position plus one, so the first clip shows "1".
                holder.text(R.id.voice_ordinal, String.valueOf(position + 1));
                holder.text(R.id.tv_name, model.msg);
                holder.findViewById(R.id.tv_name).setOnClickListener(v -> {
                    new UserForbiddenFragment(0, model, curLiveInfo, null).show(getSupportFragmentManager(), "user_forbidden");
                });
                holder.text(R.id.tv_video_duration, String.format("%s", model.duration));
                final ImageView ivVoiceTip = holder.findViewById(R.id.iv_voice_tip);
                // Level 2 is the level restored whenever playback stops; loopRunnable cycles
                // through the levels only while a clip plays.
                ivVoiceTip.setImageLevel(2);

                final CircleImageView readMark = holder.findViewById(R.id.iv_read_mark);
                // "1" means the clip was played; onStart records the played item.
                final String isRead = playedVoiceItems.contains(model) ? "1" : "0";
                if ("1".equals(isRead)) {
                    readMark.setVisibility(View.GONE);
                } else {
                    readMark.setVisibility(View.VISIBLE);
                }

                RoundLinerLayout rlVoice = holder.findViewById(R.id.rl_voice_view);
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) rlVoice.getLayoutParams();
                int duration;
                // A label with no digits gives 0, and strToInt falls back to 0 if the digits
                // cannot be parsed; only the first digit run counts.
                Matcher matcher = digitsPattern.matcher(model.duration);
                if (matcher.find()) {
                    duration = StringUtils.strToInt(matcher.group(0), 0);
                } else {
                    duration = 0;
                }
                // Continuing the density-3 example: a 12-second clip gives 48 px, under the 120 px
                // cap, so the width is dp2px(35) = 105 plus 48 = 153 px; a 45-second clip is
                // capped at 105 + 120 = 225 px.
                int layoutDuration = duration * mVoiceWidthMolecular;
                layoutDuration = Math.min(layoutDuration, mMaxVoiceWidthMolecular);
                linearLayoutParams.width = ScreenInfoUtils.dp2px(LiveAnchorHomeActivity.this, 35) + layoutDuration;

                TextView voice_source_indicator = holder.findViewById(R.id.voice_source_indicator);
                // The stroke is reset to white on every bind because holders are recycled; the
                // real-time branch below then overrides it with green.
                rlVoice.setStrokeColor(Color.parseColor("#FFFFFF"));
                // The badge depends on dt: empty hides it, and the two recognised values, compared
                // case-insensitively, show an icon label.
                if (TextUtils.isEmpty(model.dt)) {
                    voice_source_indicator.setVisibility(View.GONE);
                } else if ("xRadio".equalsIgnoreCase(model.dt)) {
                    voice_source_indicator.setVisibility(View.VISIBLE);
                    Spannable wordToSpan = new SpannableString("[img]来自于海豚卡台");
                    CenterImageSpan span = new CenterImageSpan(LiveAnchorHomeActivity.this, R.drawable.very_small_fangkong);
                    // The first five characters are the "[img]" placeholder, which the
                    // CenterImageSpan draws as the drawable instead of text.
                    wordToSpan.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    voice_source_indicator.setText(wordToSpan);
                } else if ("xRadio_rt".equalsIgnoreCase(model.dt)) {
                    voice_source_indicator.setVisibility(View.VISIBLE);
                    rlVoice.setStrokeColor(Color.parseColor("#2EE879"));

                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    SpannableString realtimeLabel = new SpannableString("[img]实时语音 ");
                    realtimeLabel.setSpan(new CenterImageSpan(LiveAnchorHomeActivity.this, R.drawable.very_small_fangkong), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The icon covers the placeholder and the rest of this label is green; the
                    // source suffix appended next keeps the default text colour.
                    realtimeLabel.setSpan(new ForegroundColorSpan(Color.parseColor("#2EE879")), 5, realtimeLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(realtimeLabel).append(new SpannableString("来自于海豚卡台"));
                    voice_source_indicator.setText(ssb);
                }

                RoundLinerLayout rl_main = holder.findViewById(R.id.rl_main);
                // A fan level strictly between 300 and 400 selects the fan-club border: 350 does,
                // while 300 and 400 get the default. The chat list uses the same rule.
                if (model.fansLv > 300 && model.fansLv < 400) {
                    rl_main.setStrokeColor(getResources().getColor(R.color.msg_bac_live_fans_group));
                } else {
                    rl_main.setStrokeColor(getResources().getColor(R.color.msg_bac_live_default));
                }

                // getWidth is 0 before the row has been laid out, for example on its first bind,
                // so half the screen width serves as the transcript's maximum width.
                int w = rl_main.getWidth();
                if (w <= 0) {
                    w = ScreenInfoUtils.getScreenWidth(LiveAnchorHomeActivity.this) / 2;
                }
                TextView transformedText = holder.findViewById(R.id.transformedText);
                transformedText.setMaxWidth(w);

                //显示转换后的文字
                if (model.voice2Text != null) {
                    transformedText.setVisibility(View.VISIBLE);
                    transformedText.setText(model.voice2Text);
                } else {
                    transformedText.setVisibility(View.GONE);
                }

                //语音长按音转文
                rlVoice.setOnLongClickListener(v -> {

                    model.voice2Text = "语音转文字中...";
                    mVoiceAdapter.notifyItemChanged(position);

                    AppExecutors.getInstance().networkIO().execute(() -> {
                        String result = CommonClient.audio2Text(model.voiceUrl, FileUtils.getAppCacheDir(LiveAnchorHomeActivity.this, "voice2txt"));
                        if (result != null) {
                            model.voice2Text = result.replaceAll("\n", ", ");
                        } else {
                            model.voice2Text = "转换失败";
                            AppExecutors.getInstance().mainThread().post(() -> {
                                Toast.makeText(LiveAnchorHomeActivity.this, "转换失败", Toast.LENGTH_SHORT).show();
                            });
                        }

                        AppExecutors.getInstance().mainThread().post(() -> {
                            mVoiceAdapter.notifyItemChanged(position);
                        });
                    });

                    // Returning true consumes the long press, so no click, and therefore no
                    // playback, follows it.
                    return true;
                });


                rlVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If a clip was played before, its icon is reset, playback stopped and the
                        // animation removed first; tapping the same position again ends there with
                        // tag -1, so the following tap plays it anew.
                        if (ivRecordShower != null) { //判断上次播放动画的view存在，则暂停动画
                            ivRecordShower.setImageLevel(2);
                            VoiceManager.getInstance().stopPlay();
                            AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);//将上一个view的音乐动画停止
                            // The tag is the Integer position stored in onStart and is unboxed
                            // here; -1 never matches an adapter position.
                            if ((int) ivRecordShower.getTag() == position) { //判断view与之前是否相同，如果相同说明是暂停当前view的音乐动画
                                ivRecordShower.setTag(-1);
                                return;
                            }
                        }
                        // Download and mixing run on mSubThreadHandler, away from the main thread;
                        // only the playVoice call is posted back.
                        mSubThreadHandler.post(() -> {

                            final File cacheDir = MtApplication.getInstance().getCacheDir();
                            if (cacheDir != null) {
                                // The file name is the current epoch seconds plus ".aac", so two
                                // taps within the same second write to the same path.
                                String filename = cacheDir.getAbsolutePath()
                                        + File.separator + System.currentTimeMillis() / 1000 + ".aac";
                                try {
                                    boolean downloaded = CommonClient.downloadFile(model.voiceUrl, filename);
                                    if (downloaded) {
                                        // mixBackgroundV2 processes the downloaded file before
                                        // playVoice receives its path.
                                        mixBackgroundV2(filename);
                                        AppExecutors.getInstance().mainThread().post(() -> {
                                            VoiceManager.getInstance().playVoice(filename, new Player.OnPlayingListener() {
                                                @Override
                                                public void onStart() {
                                                    // Marks the clip as read in both the view tag and
                                                    // playedVoiceItems, makes this icon the active one
                                                    // with its position as tag, starts the 500 ms
                                                    // animation and mutes the microphone while the clip
                                                    // plays.
                                                    readMark.setVisibility(View.GONE);
                                                    readMark.setTag("1");
                                                    playedVoiceItems.add(model);
                                                    ivRecordShower = ivVoiceTip;
                                                    ivRecordShower.setTag(position);
                                                    AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
                                                    muteMic(true);
                                                }

                                                @Override
                                                public void onPrepare() {
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // On completion or error the icon returns to level
                                                    // 2, the animation stops, the playing flag clears
                                                    // and the microphone is unmuted; ivRecordShower
                                                    // keeps its value so the next tap can still compare
                                                    // positions.
                                                    ivVoiceTip.setImageLevel(2);
                                                    AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
                                                    VoiceManager.getInstance().setPlaying(false);
                                                    muteMic(false);
                                                }

                                                @Override
                                                public void onError() {
                                                    ivVoiceTip.setImageLevel(2);
                                                    AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
                                                    VoiceManager.getInstance().setPlaying(false);
                                                    muteMic(false);
                                                }

                                                @Override
                                                public void onSystemError(String msg) {
                                                    // On a system error the same listener is handed to
                                                    // localPlay with the original URL on networkIO, so
                                                    // that attempt reports back through these same
                                                    // callbacks.
                                                    VoiceManager.getInstance().setPlaying(false);
                                                    muteMic(false);
                                                    Player.OnPlayingListener self = this;
                                                    AppExecutors.getInstance().networkIO().execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            VoiceManager.getInstance().localPlay(model.voiceUrl, self);
                                                        }
                                                    });
                                                }
                                            });
                                        });

                                    }
                                } catch (Exception e) {
                                    // A failed download or playback setup is only printed; the
                                    // row's icon and read mark stay unchanged.
                                    e.printStackTrace();
                                }

                            }

                        });

                    }
                });

            }

            @Override
            public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_voice, parent, false), mListener);
            }
        };
        // No item animator and no open animation, so the notifyItemChanged calls from
        // transcription rebind rows in place.
        mVoiceRecyclerView.setItemAnimator(null);
        mVoiceAdapter.setOpenAnimationEnable(false);
        mVoiceRecyclerView.setAdapter(mVoiceAdapter);

    }

    /**
     * Current frame (0, 1 or 2) of loopRunnable; it is shared across clips, so a new clip starts
     * from wherever the last one stopped.
     */
    private int playingLevel = 0;

    // 语音播放图标动画：在 0 -> 1 -> 2 -> 0 之间循环切换等级
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 500 ms while ivRecordShower is non-null; only a removeCallbacks
            // call on stop, completion or error ends the loop.
            if (ivRecordShower != null) {
                if (playingLevel == 0) {
                    playingLevel = 1;
                    ivRecordShower.setImageLevel(playingLevel);
                } else if (playingLevel == 1) {
                    playingLevel = 2;
                    ivRecordShower.setImageLevel(playingLevel);
                } else if (playingLevel == 2) {
                    playingLevel = 0;
                    ivRecordShower.setImageLevel(playingLevel);
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, 500);
            }
        }
    };

    private void initChatList() {
        mChatRecyclerView = findViewById(R.id.chat_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mChatRecyclerView.setLayoutManager(linearLayoutManager);

        // 创建适配器
        mChatAdapter = new BaseRecyclerAdapter<ChannelMsgItem>(R.layout.item_live_chat_text) {

            @Override
            protected void onBindViewHolder(final SmartViewHolder holder, final ChannelMsgItem model, final int position) {
                holder.text(R.id.tv_msg, model.msg);
                holder.itemView.setOnClickListener(v -> {
                    // Only items with rawMsg or voiceUrl open the moderation dialog; taps on other
                    // text rows do nothing.
                    if (model.rawMsg != null || model.voiceUrl != null) {
                        new UserForbiddenFragment(0, model, curLiveInfo, null).show(getSupportFragmentManager(), "user_forbidden");
                    }
                });
                RoundLinerLayout rl_main = holder.findViewById(R.id.rl_main);
                if (model.fansLv > 300 && model.fansLv < 400) {
                    rl_main.setStrokeColor(getResources().getColor(R.color.msg_bac_live_fans_group));
                } else {
                    rl_main.setStrokeColor(getResources().getColor(R.color.msg_bac_live_default));
                }
            }

            @Override
            public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat_text, parent, false), mListener);
            }
        };
        mChatRecyclerView.setItemAnimator(null);
        mChatAdapter.setOpenAnimationEnable(false);
        mChatRecyclerView.setAdapter(mChatAdapter);

    }

    /**
     * Handles to the two repeating scheduler tasks; onDestroy cancels them with interruption.
     */
    Future<?> getUsersFuture;
    Future<?> updateRedBagCodeFuture;

    private void initData() {

        // Joins with zero delay. A result code other than "0" shows the server message and calls
        // liveJoinRoom again with the same callback after 5000 ms, so it keeps retrying until
        // success or until liveJoinRoom sees the activity destroyed.
        liveJoinRoom(liveID, liveChannelID, new NetWorkInterface() {
            @Override
            public void onResult(JsonUtils.Result result) {
                if (!"0".equals(result.code)) {
                    ToastUtils.showShortToast(LiveAnchorHomeActivity.this, result.msg);
                    liveJoinRoom(liveID, liveChannelID, this, 5000);
                } else {
                    //进入直播间成功
                    Map<String, Object> stringObjectMap = GsonUtils.gsonToMaps(result.msg);
                    ChannelManager.getInstance().refreshChannel(liveChannelID, (String) stringObjectMap.get("welcome"),
                            "", "", "", "", "", "");
                    ChannelManager.getInstance().switchChannelToLive();
                    // This curLiveInfo carries only the live ID, which is what the user and
                    // moderation dialogs receive.
                    curLiveInfo = new LiveListModel.LiveInfo();
                    curLiveInfo.setLiveID(liveID);
                }
            }
        }, 0);

        // User polling and the first live-data fetch start at once, independent of whether the
        // join has succeeded yet.
        initUserList();
        getLiveData(liveID, liveChannelID, -1);
    }

    private void initUserList() {

        // Requests user type 2 with a limit of 100. onResult runs on the scheduler thread every 5
        // seconds; counting is posted to the main thread and skipped once the activity is
        // destroyed.
        networkGetUserList(2, 100, new NetWorkInterface() {
            @Override
            public void onResult(final JsonUtils.Result result) {
                if ("0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.isDestroy(LiveAnchorHomeActivity.this)) {
                                return;
                            }
                            LiveUserModel liveUserModel = GsonUtils.gsonToBean(result.msg, LiveUserModel.class);

                            List<LiveUserModel.UserList> list = liveUserModel.getList();
                            int fansCount = 0;
                            int fanClubCount = 0;
                            if (list != null && list.size() > 0) {
                                for (LiveUserModel.UserList userList : list) {
                                    // Each user is classified through formatFansStatus: type 2
                                    // counts as a fan, type 3 as a fan-club member, and anything
                                    // else is ignored; for example, types 2, 3, 2, 1 give 2 fans
                                    // and 1 member.
                                    switch (AnchorFollowStatusModel.formatFansStatus(userList.getUserType()).getType()) {
                                        case 2:
                                            fansCount++;
                                            break;
                                        case 3:
                                            fanClubCount++;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // Cached so the relationship line in showMore can reuse the same
                            // counts.
                            cachedFansCount = fansCount;
                            tvFans.setText(String.format("粉丝 %s", fansCount));
                            cachedFanClubCount = fanClubCount;
                            tvFanClub.setText(String.format("粉团 %s", fanClubCount));
                        }
                    });
                }
            }
        });

    }


    /**
     * Reuses an existing presenter, then registers it with the base activity.
     */
    private void initRecycleP() {
        if (recyclePresenter == null) {
            recyclePresenter = new RecycleP(this);
        }
        initBasePresenter(recyclePresenter);
    }

    private TextView tvReceiveMedia;

    /**
     * Fetches the shared-media list on networkIO and shows only its count on the main thread; a
     * null count is shown as "0".
     */
    private void initMediaCount() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            UserSharedMediaListResp listResp = NetWrapper.userSharedMediaList(null, liveID, 0, 0);

            AppExecutors.getInstance().mainThread().post(() -> {
                Integer count = listResp.getRESULT().getCount();
                if (count == null) {
                    count = 0;
                }
                tvReceiveMedia.setText("" + count);
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Cancels both repeating tasks with interruption, drops their handles and then releases the
     * two presenters registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (getUsersFuture != null) {
            getUsersFuture.cancel(true);
            getUsersFuture = null;
        }
        if (updateRedBagCodeFuture != null) {
            updateRedBagCodeFuture.cancel(true);
            updateRedBagCodeFuture = null;
        }

        releaseBasePresenter(mPresenter);
        releaseBasePresenter(recyclePresenter);

        Log.d(getClass().getSimpleName(), "onDestroy");
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. On CONFIRM it removes the "rt" channels, sends the close
        // request in the background, opens ImMainActivity and finishes; the quit button and
        // onCloseChannel use the same end sequence.
        NotificationFragment notificationFragment = new NotificationFragment("是否结束直播", null, "结束直播", bt -> {
            if (bt == NotificationFragment.ClickedButton.CONFIRM) {
                ChannelManager.getInstance().removeByGt("rt");
                networkCloseLive();
                startActivity(new Intent(this, ImMainActivity.class));
                finish();
            }
        });
        notificationFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker is cancelled, is logged and ignored before the result
        // code is checked.
        if (data == null) {
            JMLog.w("im chat null intent");
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_IMAGE: {
                    // Only the first picked image is applied because the loop breaks after one
                    // pass; the gallery was opened with imageMaxNum 1.
                    List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : result) {
                        JMLog.d("获取图片路径成功:" + localMedia.getRealPath());
                        updateNewBackground(localMedia);
                        break;
                    }
                }
                break;
            }
        }
    }

    //排版网格
    private void fillGrid(GridLayout gridLayout, GridType gridType, boolean isShortcut) {
        // Cells flow left to right in five columns. The shortcut grid ignores gridType and takes
        // the four items flagged isShortcut (LOTERRY, SAFETY_ROLL_CALL, VOTE, PC_PUSH) in enum
        // order; the other grids take the items of the given type.
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        gridLayout.setRowCount(3);
        gridLayout.setColumnCount(5);
        Arrays.stream(GridItem.values())
                .filter(item ->
                        isShortcut ? item.isShortcut : item.gridType == gridType
                )
                .forEach(item ->
                        {
                            // Inflated without a parent, so its layout params come from addView
                            // and can only be adjusted after that call.
                            TextDrawable tv = (TextDrawable) LayoutInflater.from(this).inflate(R.layout.anchor_more_item, null, false);
                            tv.setText(item.text);
                            tv.setTextColor(Color.parseColor(item.textColor));
                            tv.setDrawableTop(item.resId);
                            tv.setTag(item.tag);
                            gridLayout.addView(tv);
                            GridLayout.LayoutParams params = (GridLayout.LayoutParams) tv.getLayoutParams();
                            // Zero width plus a weight of 1 in the column spec makes the cells in
                            // a row share its width equally.
                            params.width = 0;
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
                            tv.setOnClickListener(clickListener);
                        }
                );

    }

    /**
     * Highlights the "more" button and shows the triangle while the sheet is open; the sheet's
     * onDismiss undoes both and clears the related fields.
     */
    public void showMore(View v) {

        mTvMore.setBackgroundResource(R.drawable.shape_blue_more);
        mImgTriangle.setVisibility(View.VISIBLE);

        BottomSheetUtils.with(this)
                .layout(R.layout.view_anchor_menu_more)
                .view((moreView, moreSheet) -> {
                    // Kept in a field so clickListener can cancel the sheet before opening a tool.
                    dialog = moreSheet;
                    dialog.setCanceledOnTouchOutside(true);
                    //快捷栏
                    fillGrid(moreView.findViewById(R.id.shortcut_grid), null, true);
                    //互动工具
                    fillGrid(moreView.findViewById(R.id.interaction_grid), GridType.INTERACTION, false);
                    //实用工具
                    fillGrid(moreView.findViewById(R.id.tools_grid), GridType.TOOLS, false);

                    ImageLoaderUtils.loadWithError(this, MtUserInfo.getInstance().getImageUrl(), moreView.findViewById(R.id.avatar));
                    ((TextView) moreView.findViewById(R.id.nickname)).setText(MtUserInfo.getInstance().getName());

                    moreView.findViewById(R.id.iv_close).setOnClickListener(v2 -> {
                        moreSheet.cancel();
                    });

                    // Closes this sheet first, then opens the setting sheet, whose dismissal
                    // clears settingDialog.
                    moreView.findViewById(R.id.tv_setting).setOnClickListener(v3 -> {
                        moreSheet.cancel();
                        BottomSheetUtils.with(this)
                                .layout(R.layout.view_anchor_setting)
                                .view((settingView, settingSheet) -> {
                                    settingDialog = settingSheet;
                                    settingView.findViewById(R.id.close).setOnClickListener(v4 -> {
                                        settingSheet.cancel();
                                    });
                                    fillSetting(settingView.findViewById(R.id.setting_layout));
                                }).onDismiss(b1 -> settingDialog = null).show();
                    });

                    // Non-null only while this sheet is open; the background task below checks it
                    // before and after posting.
                    tvRelationshipDetail = moreView.findViewById(R.id.relationship_detail);

                    //刷新主播基础信息
                    AppExecutors.getInstance().networkIO().execute(() -> {
                        getAnchorInfo(new String[]{MtNetUtil.getInstance().getAccountID()});

                        if (tvRelationshipDetail != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (tvRelationshipDetail != null) {
                                    String relationshipText = cachedZanCount + "获赞   " + cachedFollowCount + "关注   "
                                            + cachedFansCount + "粉丝   " + cachedFanClubCount + "粉团";
                                    tvRelationshipDetail.setText(relationshipText);
                                }
                            });
                        }
                    });

                    ((TextView) moreView.findViewById(R.id.received_gift)).setText(commonFormat(cachedAwardTotal, "\n收到礼物"));
                    ((TextView) moreView.findViewById(R.id.visitor_number)).setText(commonFormat(cachedVisitorTotal, "\n访问人数"));
                    ((TextView) moreView.findViewById(R.id.like_number)).setText(commonFormat(cachedRevZanTotal, "\n点赞数"));
                    ((TextView) moreView.findViewById(R.id.the_number_of_people_of_reward)).setText(commonFormat(cachedAwardUserTotal, "\n送礼人数"));
                    ((TextView) moreView.findViewById(R.id.number_of_new_fans)).setText(commonFormat(cachedNewFollowTotal, "\n新增粉丝"));

                    // Ends the broadcast with the same sequence as the back confirmation, but
                    // without asking first.
                    moreView.findViewById(R.id.quit_live).setOnClickListener(v5 -> {
                        ChannelManager.getInstance().removeByGt("rt");
                        networkCloseLive();
                        startActivity(new Intent(this, ImMainActivity.class));
                        finish();
                    });

                }).onDismiss(b -> {
            tvRelationshipDetail = null;
            dialog = null;
            mTvMore.setBackgroundResource(0);
            mImgTriangle.setVisibility(View.INVISIBLE);
        }).show();

    }

    /**
     * Puts the number in bold at 1.75x size followed by the label; for example, 12 with "\n收到礼物"
     * shows a large "12" above normal-size label text.
     */
    private Spannable commonFormat(int value, String label) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String valueText = value + "";
        SpannableString valueSpan = new SpannableString(valueText);
        valueSpan.setSpan(new RelativeSizeSpan(1.75f), 0, valueText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        valueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, valueText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString labelSpan = new SpannableString(label);
        return ssb.append(valueSpan).append(labelSpan);
    }

    private void fillSetting(LinearLayout linearLayout) {
        // One row per SettingItem in enum order, each with a 10 dp bottom margin set after it is
        // attached.
        Arrays.stream(SettingItem.values())
                .forEach(item -> {
                    ConstraintLayout cl = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.anchor_setting_item, null, false);
                    TextView firstStr = cl.findViewById(R.id.first_str);
                    firstStr.setText(formatSettingTitle(item.firstStr, item.secondStr));

                    // SWITCHER rows tag the switch and attach settingSwitchListener, and the row
                    // itself gets no click handler; ARROW rows tag the whole row and use
                    // settingClickListener.
                    if (item.settingType == SettingType.SWITCHER) {
                        SwitchView switcher = cl.findViewById(R.id.switcher);
                        switcher.setVisibility(View.VISIBLE);
                        cl.findViewById(R.id.arrow).setVisibility(View.GONE);
                        switcher.setTag(item.tag);
                        switcher.setOnStateChangedListener(settingSwitchListener);
                        //读取上次的值 更新控件
                        switcher.toggleSwitch(ChannelManager.getInstance().getShareGps());
                    } else {
                        cl.findViewById(R.id.switcher).setVisibility(View.GONE);
                        cl.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
                        cl.setTag(item.tag);
                        cl.setOnClickListener(settingClickListener);
                    }

                    linearLayout.addView(cl);
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cl.getLayoutParams();
                    linearLayoutParams.bottomMargin = ScreenInfoUtils.dp2px(LiveAnchorHomeActivity.this, 10);
                });
    }

    /**
     * Joins the two parts with a newline and shrinks the second line to half size; for example,
     * "A" and "B" become "A" above a smaller "B".
     */
    private Spannable formatSettingTitle(String firstStr, String secondStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(firstStr);
        secondStr = "\n" + secondStr;
        SpannableString secondLine = new SpannableString(secondStr);
        secondLine.setSpan(new RelativeSizeSpan(0.5f), 0, secondStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb.append(secondLine);
    }

    private void backgroundSetting() {
        // While this sheet is open, newBackground points at its preview image; onDismiss clears it
        // so a late gallery result is ignored.
        BottomSheetUtils.with(this)
                .layout(R.layout.view_anchor_background)
                .view((v, b) -> {
                    v.findViewById(R.id.close).setOnClickListener(v4 -> {
                        b.cancel();
                    });
                    newBackground = v.findViewById(R.id.new_image);
                    newBackground.setOnClickListener(view -> {
                        //选择图片
                        ImageSelectorParam param = new ImageSelectorParam();
                        param.type = "image";
                        param.videoMaxNum = 0;
                        param.imageMaxNum = 1;
                        param.isDisplayCamera = true;
                        param.enableEdit = false;
                        ImageSelectorUtil.openGallery(this, param, new ArrayList<>(), REQUEST_CODE_IMAGE);
                    });
                    v.findViewById(R.id.btn_submit).setOnClickListener(v2 -> {
                        b.cancel();
                    });
                }).onDismiss(b -> newBackground = null).show();
    }

    private void updateNewBackground(LocalMedia localMedia) {
        // Loads the compressed path, and only while the background sheet is still open.
        Optional.ofNullable(newBackground)
                .ifPresent(imageView -> ImageLoaderUtils.loadImageView(this, localMedia.getCompressPath(), imageView));
    }

    /**************************************************
     * 网络请求相关↓                                   *
     **************************************************/


    //直播关闭
    public void networkCloseLive() {
        // Fire-and-forget close request; its result is not inspected.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                NetWrapper.closeLive(liveID);
            }
        });
    }


    private void networkGetUserList(final int userType, final int limit, final NetWorkInterface netWorkInterface) {

        // Fixed-rate schedule with no initial delay and a 5000 ms period. Each tick fetches the
        // user list and also calls getLiveData, so the online count and the cached stats refresh
        // on the same 5-second rhythm.
        getUsersFuture = AppExecutors.getInstance().scheduler().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                netWorkInterface.onResult(NetWrapper.getLiveUserList(liveID, userType, 0, limit));
                getLiveData(liveID, liveChannelID, -1);
            }
        }, 0, 5000, TimeUnit.MILLISECONDS);

    }

    public void getLiveData(final String liveId, final String channelId, final int returnUserCount) {
        // Fetches on networkIO and applies on the main thread; a result code other than "0" leaves
        // the previous counts and online text in place.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.getLiveData(liveId, channelId, returnUserCount);
                AppExecutors.getInstance().mainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(result.code)) {
                            LiveDataModel liveDataModel = GsonUtils.gsonToBean(result.msg, LiveDataModel.class);

                            tvOnlineUser.setText(String.format("在线 %s", liveDataModel.getOnlineUser()));
                            cachedAwardTotal = liveDataModel.getAwardTotal();
                            cachedVisitorTotal = liveDataModel.getVisitorTotal();
                            cachedRevZanTotal = liveDataModel.getRevZanTotal();
                            cachedAwardUserTotal = liveDataModel.getAwardUserTotal();
                            cachedNewFollowTotal = liveDataModel.getNewFollowTotal();

                        }
                    }
                });
            }
        });
    }

    /**
     * Counts shown by showMore: zan and follow come from getAnchorInfo, fans and fan club from
     * initUserList, and the rest from getLiveData. All start at 0.
     */
    private int cachedZanCount;
    private int cachedFollowCount;
    private int cachedFansCount;
    private int cachedFanClubCount;
    private int cachedAwardTotal;
    private int cachedVisitorTotal;
    private int cachedRevZanTotal;
    private int cachedAwardUserTotal;
    private int cachedNewFollowTotal;

    public void liveJoinRoom(String liveId, String channelId, NetWorkInterface networkCallBack, int delay) {
        // Returns without scheduling anything once the activity is destroyed, which also ends the
        // retry chain from initData.
        if (Utils.isDestroy(this)) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.liveJoinRoom(liveId, channelId);
                // The delay is applied after the request completes, before the callback runs on
                // the main thread, so a retry waits 5 seconds after each failed response.
                AppExecutors.getInstance().mainThread().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        networkCallBack.onResult(result);
                    }
                }, delay);
            }
        });
    }

    /**
     * 由于监听到最新的消息(其中包含“图片”与“语音消息”)
     *
     * @param tag
     * @param item
     */
    @Override
    public void add(String tag, ChannelMsgItem item) {
        // A message with a voiceUrl goes to the voice list and anything else to the chat list;
        // each add scrolls its list to the newest item.
        if (item.voiceUrl != null) {
            mVoiceAdapter.loadMore(item);
            mVoiceRecyclerView.scrollToPosition(mVoiceAdapter.getItemCount() - 1);
        } else {
            //处理其他消息（只有文本消息）
            mChatAdapter.loadMore(item);
            mChatRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
        }


    }

    /**
     * Replacement and in-place updates are ignored; only add changes the two lists.
     */
    @Override
    public void replace(String tag, List<ChannelMsgItem> list) {
    }

    @Override
    public void update(String tag, ChannelMsgItem msgItem) {
    }

    /**
     * 监听到退出房间
     *
     * @param gt
     *
     * @param msg
     */
    @Override
    public void onCloseChannel(String gt, String msg) {

        // The message is toasted for any channel. Only a close of this live channel ends the
        // broadcast, and in that case the message is toasted a second time.
        ToastUtils.showShortToast(this, msg);

        //由于被踢出，将直播间结束
        if (gt.equals(liveChannelID)) {
            ToastUtils.showShortToast(this, msg);

            ChannelManager.getInstance().removeByGt("rt");
            networkCloseLive();
            startActivity(new Intent(this, ImMainActivity.class));
            finish();
        }

    }

    /**
     * 获取用户定位信息
     *
     * @param accountId
     * @param networkCallBack
     */
    public void getUserGpsInfo(String accountId, final NetWorkInterface networkCallBack) {
        // The loading dialog is opened on the calling thread and closed on the main thread; the
        // callback runs only for code "0", so failures are silent apart from closing the dialog.
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "定位中...");
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.getUserGPSInfo(accountId);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if ("0".equals(result.code)) {
                    networkCallBack.onResult(result);
                }
            });
        });
    }

    private void updateRedbagCode() {
        // Cycle in seconds from the global settings, falling back to 300 when any step is null;
        // with 300, the first bonus is sent after 300000 ms and then every 300000 ms.
        int cycle = Optional.ofNullable(PersistenceProfile.getInstance().getGlobalSettingResp()).map(settings -> settings.RESULT)
                .map(result -> result.live).map(live -> live.updateRedBagCodeCycle).orElse(300);
        Log.d(">>>>", "cycle:" + cycle);
        ScheduledExecutorService scheduler = AppExecutors.getInstance().scheduler();
        updateRedBagCodeFuture = scheduler.scheduleAtFixedRate(() -> {
            // curAnchorInfo is read once into a local per tick; ticks before anchor info has
            // loaded do nothing.
            LiveAnchorInfoModel.AnchorInfoListModel anchorInfo = curAnchorInfo;
            if (anchorInfo == null) {
                return;
            }
            // Builds a turntable bonus titled with the anchor's nickname, with an empty prize
            // list, for this live and channel.
            LotteryReq lotteryReq = new LotteryReq();
            lotteryReq.setTitle(anchorInfo.getNickName() + "的大转盘");
            lotteryReq.setBonusType("turntable");
            lotteryReq.setLiveID(liveID);
            lotteryReq.setList(new ArrayList<>());
            NetWrapper.addBonus(lotteryReq, liveChannelID, true);
        }, cycle * 1000, cycle * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Written on the main thread by getAnchorInfo and read on the scheduler thread by the bonus
     * task.
     */
    LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;

    /**
     * 获取主播信息
     */
    public void getAnchorInfo(final String[] accountIDs) {

        // Blocking network call; every caller in this class invokes getAnchorInfo from networkIO.
        JsonUtils.Result result = NetWrapper.getAnchorInfo(accountIDs);
        if ("0".equals(result.code)) {
            LiveAnchorInfoModel liveAnchorInfoModel = GsonUtils.gsonToBean(result.msg, LiveAnchorInfoModel.class);
            AppExecutors.getInstance().mainThread().post(() -> {
                if (liveAnchorInfoModel != null && liveAnchorInfoModel.getList() != null && liveAnchorInfoModel.getList().size() > 0) {
                    // The first list entry is treated as the anchor, and its zan and follow counts
                    // feed the relationship line.
                    curAnchorInfo = liveAnchorInfoModel.getList().get(0);

                    cachedZanCount = curAnchorInfo.getZanCount();
                    cachedFollowCount = curAnchorInfo.getFollowCount();

                    // Stores the fans group name: fansTitle when it is non-empty, otherwise a
                    // value derived from the nickname by subStringEndOrSmaller(4, 3, …).
                    MtApplication.set("fans_group_name",
                            StringUtils.isEmpty(curAnchorInfo.getFansTitle()) ?
                                    StringUtils.subStringEndOrSmaller(4, 3, curAnchorInfo.getNickName()) :
                                    curAnchorInfo.getFansTitle());
                } else {
                    ToastUtils.showShortToast(this, "获取陪伴员信息失败");
                }

            });

        } else {

            ToastUtils.showShortToast(this, "获取陪伴员信息失败");
        }
    }

    @Override
    public void liveVipZan(String gt, LiveZanModel msgItem) {
        //处理粉丝团送出的灯牌赞

        if (liveVipZanView == null) {
            // The view and the row map are created lazily on the first like event.
            liveVipZanView = findViewById(R.id.ll_vip_zan_view);
        }
        if (views == null) {
            views = new HashMap<>(LIVE_ZAN_MAX_VIEW_COUNT);
        }
        addVipZanQ(msgItem);

    }

    @Override
    public void liveGift(String gt, LiveGiftModel msgItem) {
        Log.d(">>>>", "liveGift");
        // Same path pattern that getAwardGiftList writes to; a gift whose GIF is not downloaded
        // yet is only logged, with no dialog shown.
        String filepath = getExternalCacheDir() + File.separator + "live_award_gift_gif" + File.separator
                + "gift_gif_" + msgItem.getGiftID() + ".gif";

        Log.d(">>>>", "filepath:" + filepath);
        if (new File(filepath).exists()) {
            new ShowGifDialog(this, filepath).show();
        } else {
            Log.e(">>>>", "gif " + msgItem.getGiftID() + " not found");
        }
    }

    @Override
    public void mediaUpdate(String gt, String msgItem) {
        //更新多媒体数量 (LivePresenter delivers it on a background thread)
        runOnUiThread(() -> tvReceiveMedia.setText(msgItem));
    }

    private View llTopMsg;
    private TextView tvTopMsg;
    private RoundAppTextView rtvTitle;

    @Override
    public void topMsg(String gt, LiveTopMsgModel msgItem) {
        //置顶消息（显示多条自定义内容，消息可以带title，自动解析颜色）
        Log.d(">>>>", "topMsg");
        AppExecutors.getInstance().mainThread().post(() -> {
            // Background music plays only when bgm is non-empty.
            if (!StringUtils.isEmpty(msgItem.bgm)) {
                VoiceManager.getInstance().playVoice(msgItem.bgm);
            }

            // An empty title falls back to "置顶".
            String title = TextUtils.isEmpty(msgItem.params.title) ? "置顶" : msgItem.params.title;
            rtvTitle.setText(title);
            rtvTitle.changeBackgroundColor(0xFFE8F4FF);

            List<LiveTopMsgModel.TextInfo> textInfoList = msgItem.params.content;

            // Concatenates all segments and records each one's start and end; for example, "ab"
            // and "cde" give "abcde" with ranges 0–2 and 2–5.
            int start = 0;
            int[] colorIndex = new int[textInfoList.size() * 2];
            StringBuilder info = new StringBuilder();
            for (int i = 0; i < textInfoList.size(); i++) {
                String text = textInfoList.get(i).text;
                info.append(text);
                colorIndex[i * 2] = start;
                start += text.length();
                colorIndex[i * 2 + 1] = start;
            }
            Spannable ss = new SpannableString(info.toString());
            for (int i = 0; i < textInfoList.size(); i++) {
                // Each segment's colour string is parsed with Color.parseColor, which throws
                // IllegalArgumentException on an unknown format.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(textInfoList.get(i).colour));
                ss.setSpan(fcs, colorIndex[i * 2], colorIndex[i * 2 + 1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Removing the pending hide first means a newer top message restarts the timer.
            // displayTime is in seconds, so 5 hides the bar after 5000 ms.
            mHandler.removeCallbacks(topMsgRunnable);
            llTopMsg.setVisibility(View.VISIBLE);
            tvTopMsg.setText(ss);
            mHandler.postDelayed(topMsgRunnable, msgItem.displayTime * 1000);
        });
    }

    final Runnable topMsgRunnable = () -> llTopMsg.setVisibility(View.GONE);

    @Override
    public void showSafeCheck(String gt, LiveCheckSignModel model) {

    }

    /**
     * Like events are dropped while the activity is not in the foreground. The loop is started
     * only when queue and rows are both empty, meaning it had stopped; otherwise the running loop
     * picks up the new item.
     */
    public void addVipZanQ(LiveZanModel msgItem) {

        //当前处于不可视状态 , 不加载logo动画
        if (!Utils.isForeground(this)) {
            return;
        }
        if (queue.size() == 0 && views.size() == 0) {
            JMLog.i("ccc  8888");
            mHandler.post(zanLoopRunnable);
        }

        queue.add(msgItem);
    }

    /**
     * Each tick removes rows idle for at least 2 seconds, stops when the queue and rows are both
     * empty, and otherwise handles one queued item and runs again in 300 ms; a row last updated at
     * t=0 is removed on the first tick at or after 2000 ms.
     */
    Runnable zanLoopRunnable =  new Runnable() {
        @Override
        public void run() {
            curTimeMillis = System.currentTimeMillis();

            // Locks on the runnable itself, since "this" inside the anonymous class is the
            // Runnable.
            synchronized (this) {
                for (Iterator<Map.Entry<String, MessageViewRunnableModel>> iterator = views.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<String, MessageViewRunnableModel> entry = iterator.next();
                    if (curTimeMillis - entry.getValue().getOldTimeMillis() >= 2 * 1000) {
                        JMLog.i("cccccccccc remove");
                        if (views.containsKey(entry.getKey())) {
                            View view = views.get(entry.getKey()).getView();
                            // Removing through the iterator avoids
                            // ConcurrentModificationException; removing the view triggers the fade
                            // set in the layout transition.
                            iterator.remove();
                            liveVipZanView.removeView(view);
                        }
                    }
                }
                if (queue.size() == 0 && views.size() == 0) {
                    JMLog.i("cccccccccc stop");
                    mHandler.removeCallbacks(this);
                    return;
                }
                refreshZanView();
                mHandler.postDelayed(this, 300);
            }
        }
    };


    /**
     * Handles at most one queued item per call, so a burst of likes drains at one item per 300 ms
     * tick.
     */
    public void refreshZanView() {
        //查找集合中是否存在相同的key，如果存在，进行数量追加
        //如果不存在，判断views的数量，超过限制的话直接return，否则新建View
        JMLog.i("cccccccccc in");
        if (queue.size() == 0) {
            return;
        }

        LiveZanModel liveZanModel = queue.peek();
        messageViewRunnableModel = views.get(String.format("%s%s", liveZanModel.getAccountID(), liveZanModel.getZanText()));

        // A row for the same sender and text already exists: the item is consumed, the count rises
        // by one, the timestamp refresh gives the row another 2 seconds, and the count text
        // pulses.
        if (messageViewRunnableModel != null) {//更新数量
            queue.poll();
            messageViewRunnableModel.setZanCount(messageViewRunnableModel.getZanCount() + 1);
            messageViewRunnableModel.setOldTimeMillis(System.currentTimeMillis());
            TextView zanCountTex = messageViewRunnableModel.getView().findViewById(R.id.tv_count);
            zanCountTex.setText(String.format("x %s", messageViewRunnableModel.getZanCount()));
            getTextSizeAnimation(zanCountTex);
        } else {//创建
            // At the cap the head is only peeked and stays queued; it is retried after a row
            // expires, and items behind it wait even if they match a visible row.
            if (views.size() >= LIVE_ZAN_MAX_VIEW_COUNT) {//大于限制，停止
                return;
            }
            JMLog.i("cccccccccc 1");
            liveZanModel = queue.poll();
            View itemView = LayoutInflater.from(this).inflate(R.layout.view_vip_zan, liveVipZanView, false);
            ((TextView) itemView.findViewById(R.id.tv_name)).setText(liveZanModel.getSn());
            ((TextView) itemView.findViewById(R.id.tv_emoji)).setText(StringUtils.uniCodeToEmoji(liveZanModel.getZanText()));
            ImageView img = itemView.findViewById(R.id.iv_head);
            ImageLoaderUtils.loadWithError(this, liveZanModel.getSh(), img);//点赞用户头像
            // Measuring with unspecified specs gives the row a width before it is attached; the
            // appearing animation uses that width as its start offset.
            itemView.measure(0, 0);
            // A new LayoutTransition is built for each added row, replacing the container's
            // previous one.
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0);//项进入动画的时候不需要等待
            layoutTransition.setAnimator(LayoutTransition.APPEARING, getAppearingAnimation(itemView));//设置addItem动画
            layoutTransition.setDuration(LayoutTransition.APPEARING, 200);

            layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, getDisappearingAnimation());//设置removeItem动画
            layoutTransition.setDuration(LayoutTransition.DISAPPEARING, 200);

            liveVipZanView.setLayoutTransition(layoutTransition);
            liveVipZanView.addView(itemView);
            views.put(String.format("%s%s", liveZanModel.getAccountID(), liveZanModel.getZanText())
                    , new MessageViewRunnableModel(itemView, System.currentTimeMillis()));
            JMLog.i("cccccccccc 2");
        }
    }

    /**
     * 进入的动画，从左侧滑入
     *
     * @param view
     * @return
     */
    private Animator getAppearingAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides from one row width left of its place to its final position; the target is null
        // because LayoutTransition binds the animator to the appearing child.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(null, "translationX", -view.getMeasuredWidth(), 0)
        );
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        return animatorSet;
    }

    /**
     * 消失的动画，渐隐
     *
     * @return
     */
    private Animator getDisappearingAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Fades the disappearing row from fully opaque to transparent.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(null, "Alpha", 1, 0)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        return animatorSet;
    }

    private void getTextSizeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        // Scales the count text to 1.3x, then 0.6x, then back to 1x over 300 ms, directly on the
        // given view.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(null, "scaleX", 1.3f, 0.6f, 1f),
                ObjectAnimator.ofFloat(null, "scaleY", 1.3f, 0.6f, 1f)
        );
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSet.setTarget(view);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 保存加码坚果的所有礼物列表
     *
     * @param liveID
     */
    public void getAwardGiftList(String liveID) {
        // Downloads the gift list and stores it for reuse, then caches each gift's GIF under the
        // external cache directory, skipping files that can be reused.
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveAwardGiftList(liveID);

            List<AwardGiftModel> awardGiftModels = GsonUtils.jsonToList(result.msg, AwardGiftModel.class);
            String oldJson = MtApplication.get("live_award_gift_list", "");//获取本地记录

            if (!TextUtils.isEmpty(oldJson)) {
                // Removing backslashes lets escaped sequences such as \/ in the stored JSON match
                // the plain URLs tested below.
                oldJson = oldJson.replace("\\", "");
            }
            // The new list is saved before downloading, while the comparison below still uses the
            // previous copy read above.
            MtApplication.set("live_award_gift_list", result.msg);//保存当前列表

            String giftGifDir = getExternalCacheDir() + File.separator + "live_award_gift_gif";
            File file = new File(giftGifDir);
            // mkdir creates only the last directory level; if that fails, no GIF is downloaded
            // this time.
            if (!file.exists() || !file.isDirectory()) {//如果路径不存在则创建文件夹
                boolean success = file.mkdir();
                if (!success) {
                    JMLog.e("can't create live gift gif dir");
                    return;
                }
            }

            for (AwardGiftModel awardGiftModel : awardGiftModels) {
                String filepath = String.format("%s%s%s%s.gif", giftGifDir, File.separator, "gift_gif_", awardGiftModel.getGiftID());
                // A gift is skipped only when its URL appeared in the previous list and its file
                // exists, so a changed URL under the same ID downloads again.
                if (oldJson.contains(awardGiftModel.getGiftUrl()) && new File(filepath).exists()) {//本地存在过这张图片就不用下载了
                    continue;
                }
                if (CommonClient.downloadFile(awardGiftModel.getGiftUrl(), filepath)) {
                    JMLog.i("gift_gif_download_success" + filepath);
                } else {
                    // A failed download deletes any partial file, so liveGift's exists check will
                    // not show it.
                    new File(filepath).delete();
                    JMLog.i("gift_gif_download_error" + filepath);
                }

            }

        });
    }

    private void exclusiveGift() {
    }

    @Override
    public void receiveDraw(String gt, LotteryV2 item) {

    }

    @Override
    public void receiveImage(String gt, SendImageInfo item) {

    }

    @Override
    public void receiveVote(String gt, VoteMessage item) {

    }

    //红包
    @Override
    public void receiveRedPacketOrBag(String gt, RedPocketBagInfo item) {


    }

    /**
     * Grid a tool belongs to in the "more" sheet; the shortcut grid is chosen by the isShortcut
     * flag instead.
     */
    enum GridType {
        INTERACTION, TOOLS
    }

    /**
     * Each constant carries the tag that clickListener matches, the label, the text colour, the
     * top drawable, its grid and whether it also appears in the shortcut grid; declaration order
     * is display order.
     */
    enum GridItem {
        SEND_IMAGE("5", "发送图片", "#333333", R.drawable.send_image1, GridType.INTERACTION, false),
        LOTERRY("2", "抽奖", "#333333", R.drawable.anchor_lottery, GridType.INTERACTION, true),
        USER_LIVE_ACTION("7", "用户实景", "#333333", R.drawable.user_live_action2, GridType.INTERACTION, false),
        SAFETY_ROLL_CALL("1", "安驾点名", "#333333", R.drawable.ic_sign, GridType.INTERACTION, true),
        EVENT_BROADCASTING("10", "事件播报", "#333333", R.drawable.event_broadcasting, GridType.INTERACTION, false),
        FANS_PACKET("12", "宠粉红包", "#333333", R.drawable.fans_packet, GridType.INTERACTION, false),
        LUCKY_BAG("11", "送福袋", "#333333", R.drawable.lucky_bag, GridType.INTERACTION, false),
        GOODS_URL("4", "商品上链", "#333333", R.drawable.select_product1, GridType.INTERACTION, false),
        FORBIDDEN_USERS("23", "禁言名单", "#333333", R.drawable.forbidden_users, GridType.INTERACTION, false),
        USER_POSITION("6", "查看位置", "#333333", R.drawable.user_position, GridType.INTERACTION, false),
        VOTE("3", "投票", "#333333", R.drawable.vote, GridType.INTERACTION, true),
        PC_PUSH("22", "PC推流", "#333333", R.drawable.ic_launcher_background, GridType.INTERACTION, true),
        TARGET_SETTING("8", "目标设置", "#333333", R.drawable.target_setting, GridType.INTERACTION, false),
        EVIDENCE_ORDER("9", "备证运单", "#333333", R.drawable.evidence_order, GridType.INTERACTION, false),
        SHOW_ORDER("13", "节目单", "#333333", R.drawable.show_order, GridType.INTERACTION, false),
        FANS_GROUP("14", "粉丝群", "#333333", R.drawable.fans_group, GridType.INTERACTION, false),
        BLOCK_REPORTS("15", "屏蔽举报", "#333333", R.drawable.block_reports, GridType.INTERACTION, false),


        BAD_WEATHER("17", "恶劣天气", "#333333", R.drawable.bad_weather2, GridType.TOOLS, false),
        SELECT_PRODUCT("21", "选品", "#333333", R.drawable.select_product1, GridType.TOOLS, false),

        ROAD_CONDITION("16", "高速路况", "#333333", R.drawable.road_condition, GridType.TOOLS, false),
        REALTIME_WEATHER("18", "实时天气", "#333333", R.drawable.realtime_weather, GridType.TOOLS, false),

        DRIVERS_HANDBOOK("20", "司机宝典", "#333333", R.drawable.drivers_handbook, GridType.TOOLS, false),
        ;

        final String tag;
        final String text;
        final String textColor;
        final int resId;
        final GridType gridType;
        /**
         * The only field that is not final, so the shortcut membership can be changed at runtime.
         */
        boolean isShortcut;

        GridItem(String tag, String text, String textColor, int resId, GridType gridType, boolean isShortcut) {
            this.tag = tag;
            this.text = text;
            this.textColor = textColor;
            this.resId = resId;
            this.gridType = gridType;
            this.isShortcut = isShortcut;
        }
    }


    /**
     * Decides whether a setting row shows a switch or an arrow.
     */
    enum SettingType {
        SWITCHER, ARROW
    }

    /**
     * Each constant carries the tag that the setting listeners match, a two-line title and its row
     * type; declaration order is the row order in the sheet.
     */
    enum SettingItem {
        FANS_NAMEPLATE("01", "粉团灯牌设置", "设置灯牌的文字", SettingType.ARROW),
        SHARE_LOCATION("03", "共享位置设置", "设置陪伴员是否显示位置", SettingType.SWITCHER),
        ;

        final String tag;
        final String firstStr;
        final String secondStr;
        final SettingType settingType;

        SettingItem(String tag, String firstStr, String secondStr, SettingType settingType) {
            this.tag = tag;
            this.firstStr = firstStr;
            this.secondStr = secondStr;
            this.settingType = settingType;
        }
    }

}
