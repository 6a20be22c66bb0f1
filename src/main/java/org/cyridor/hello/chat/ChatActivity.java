package org.cyridor.hello.chat;
import android.Manifest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.dueeeke.videoplayer.controller.OrientationHelper;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.channnel.ChannelAdapterForRecyclerView;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.ModeChooseView;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.model.LiveZanItemModel;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.msgadapter.ChatMsgView;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.playback.BasePlaybackView;
import org.cyridor.hello.chat.popupwindw.UserSosPop;
import org.cyridor.hello.chat.recommend.RecommendView;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.record.IRecordingActionListener;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.chat.status.StatusP;
import org.cyridor.hello.live.AddFansView;
import org.cyridor.hello.live.LivePresenter;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.util.bluetooth.BlueToothMediaReceiver;
import org.cyridor.hello.util.bluetooth.BluetoothDeviceSetting;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.YCRedDotView;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

/**
 * One object serves as the view for the chat, recycle, channel, status and live contracts, and
 * also handles clicks and orientation changes.
 */
public class ChatActivity extends BaseCompatActivity implements ChatContract.View, IRecycleContract.View,
    IChannelContract.View, ChatContract.Live, View.OnClickListener, IStatusContract.View, OrientationHelper.OnOrientationChangeListener {

    private IChannelContract.Presenter channelPresenter;
    private MapExhibitionFragment mapFragment;
    private ChatContract.Presenter mPresenter;
    private IRecycleContract.Presenter recyclePresenter;
    private ConstraintLayout cameraPanel;
    private ImageView cameraStatusIndicator;
    private View mBtnRlCommunityMorel;
    private View webFragment;
    private IRecordMode recordMode;
    private RecyclerView recyclerView;
    private BasePlaybackView playbackView;
    private RecommendView recommendView;
    private PopupWindow communityOptionsPop;

    private static final int POLICY_REQUEST_CODE = 111;

    /**
     * This is public so other classes can match a result using the same code. It must stay
     * different from POLICY_REQUEST_CODE (111) so the two results can be told apart.
     */
    public static final int REQUEST_ENABLE_BT = 1234;
    /**
     * This array is chosen once when the class loads, so it stays fixed for the whole process.
     */
    private static final String[] PERMISSIONS = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ?
        new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION} :
        new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        };

    private UserSosPop sosPop;

    private static final String TO_DRIVER_APP_ID = "app_id";
    private static final String TO_DRIVER_CLOSE_MINI = "close_mini";
    private StatusP statusP;
    /**
     * This field and the other final fields declared without a value must each be assigned exactly
     * once in every constructor path, or the class does not compile.
     */
    private final IRecordingActionListener recordingActionListener;
    private static final String CUSTOM_CHANNEL_IDENTITY = "hz";
    private static final int TYPE_ERROR = -1;

    /**
     * PicInfo is a non-static inner class, so each instance holds a reference to the enclosing
     * activity. Video is static and holds none.
     */
    private class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }


    }

    private static class Video {
        String path;
        long startTime;
        long duration;

    }

    private View mActionBar;

    private ImageView mBtnOpenLeftMenu;

    private SegmentTabLayout tlMenu;

    private View mLlLiveAreaView;

    private View mLlChatAreaView;

    private View mRlCurChannelInfo;
    private View mRlAnchorAndFansView;
    private View mRlAnchorAndAttentionView;
    private JMRoundedImageView mIvAnchorHead;
    private JMRoundedImageView mIvAnchorHead2;

    private View mIvAnchorMain;
    private RoundTextView mTvFollowAnchor;
    private TextView mTvSelectChannel;
    private TextView mTvMainSelectedChannel;

    private TextView mTvMainSelectedChannelOnlineCount;
    private View mBtnChangeChannel;
    private LinearLayout mLiveProblemBtn;

    private RelativeLayout rootLayout;
    private RelativeLayout belowLayout;

    private View mRlWebViewPanel;

    private View mBtnPreviewFull;

    private View mClLiveOnlineUserView;
    private View channelView;
    private View channelRootView;
    private TextView mTvLiveOnlineCount;

    private View mTvLiveEmptyTip;

    private Group mGroupPreviewViews;

    private CircleProgress mCpCircleProgress;

    private final UploadRuleRunnable.Reporter report;

    private Map<String, MessageViewRunnableModel> views;
    private TextDrawable mTvPreviewLocation;
    private TextDrawable mTvPreviewStatus;
    private TextDrawable tvPreviewSwitch;
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;
    private BluetoothDeviceSetting mBluetoothDeviceSetting;
    private FrameLayout bluetoothToastLayout;
    /**
     * The opening part carries a leading space, so "Name" + " (" + "3" + ")" gives "Name (3)".
     */
    private static final String PARENTHESIS_START = " (", PARENTHESIS_END = ")";
    private TextDrawable mTvBluetoothStatus;
    private BlueToothMediaReceiver blueToothMediaReceiver;
    private AudioManager audioManager;
    private boolean mBlutoothToastInflated ;
    private TextView tvBluetoothToast;
    private ImageView imageView;
    private long toRadioTime;
    ImageView imageViewc;

    /**
     * Code outside this class compares against the string values, so changing a value breaks those
     * matches even if the constant name stays the same.
     */
    public static final String KECK_OUT="KICKOUT";
    public static final String CHANGE_CHANNEL="CHANGECHANNEL";
    private boolean canRestartPreview;

    private final View.OnClickListener itemMoreClickListener;
    private View mBtnPreviewRoadShare;
    private View mBtnPreviewRoadReportInfringe;
    private TextView mTvGiftCountDownStr;

    private View mBtnPreviewRoadNews;
    private View mBtnPreviewRoadDamage;
    private View mBtnPreviewRoadRepair;
    private YCRedDotView mRedDotRoadDamage;
    private YCRedDotView mRedDotRoadRepair;
    private YCRedDotView mRedDotRoadShare;
    private YCRedDotView mRedDotRoadReportInfringe;
    private YCRedDotView mRedDotRoadNews;
    private final boolean needRestoreRtmp;
    private View mTvCaptureCountPic;
    private RecyclerView liveVipZanRecyclerView;
    private LinearLayout liveVipZanView;
    private TextView tvLiveTitle;
    private TextView tvLivePraise;
    private PopupWindow liveVipPraisePop;
    private TextView tvLiveTitle2;
    private TextView tvLivePraise2;
    private View mRclGiftCountdownView;
    private Disposable disposable;

    /**
     * These codes (7 and 10 to 14) must stay distinct from each other so that each branch can tell
     * them apart.
     */
    private static final int REPORT_INFRINGE = 7;

    private static final int TAKE_VIDEO = 10;

    private static final int ROAD_CONDITION_REPORT = 11;

    private static final int ROAD_NEWS = 12;

    private static final int ROAD_DAMAGE = 13;

    private static final int ROAD_REPAIR = 14;

    private int reportInfringe;
    private int takeVideo;
    private int roadConditionReport;
    private int roadNews;
    private int roadDamage;
    private int roadRepair;
    private final Runnable GIFT;
    private final Runnable CHANGE_TYPE;
    ImageView roadCondition;
    private final Runnable updateRunnable;
    private DrawerHelper drawerHelper;
    private FrameLayout mapContainer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so posted runnables run on the UI thread. Any runnable still pending keeps
     * this activity reachable until it is removed.
     */
    private final Handler mHandler = new Handler();
    /**
     * Because the list is final, its reference never changes. Its contents are changed in place
     * rather than replaced.
     */
    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();
    private ChannelAdapterForRecyclerView channelAdapterForRecyclerView = null;
    private LiveListModel.LiveInfo curLiveInfo;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private RecyclerView mLiveRecyclerView;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> mLiveListAdapter;

    private BaseRecyclerAdapter<LiveZanItemModel> mLiveVipZanAdapter;
    private final String[] mTitles;
    private LivePresenter mLivePresenter;
    private AddFansView addFansView;
    private boolean hasAdd;

    private int mOrientation;
    protected OrientationHelper mOrientationHelper;

    /**
     * These four fields are package-private, so other classes in this package can read and write
     * them directly.
     */
    int fullWidth, fullHeight;
    int popupWidth, popupHeight;

    private TextView textView;

    private PopupWindow mPopupWindow;

    private int liveVipZanViewHeight;
    private int liveVipZanViewWidth;
    /**
     * This has no initializer, so it gets its value once during construction and cannot be changed
     * afterwards.
     */
    private final int LIVE_ZAN_MAX_VIEW_COUNT;
    int zanCount;
    private final Comparator<ChannelAdatperItem> comparator;

    /**
     * Being final, this flag is never replaced. Its state changes only through its own methods, so
     * every reader sees the same object.
     */
    private final AtomicBoolean isChecking;

    private final PreviewCacheCleanRunnable cleanRunnable;
    private MessageViewRunnableModel messageViewRunnableModel;
    private boolean needPostRotate;
    private int postRotate;
    private int currVideoType;
    private boolean isNeedCut;
    private final ModeChooseView modeChooseView;

    private Camera2Preview preview;
    private int previewHeight;
    private int previewWidth;
    private ChatMsgView chatMsgView;
    private CircleIndicator2 indicator;
    private long curTimeMillis;

    private final Camera2Preview.CameraResultListener cameraResultListener;
    private final LandRecordMode.Trigger trigger;

    private boolean giftCountdownRunFlag;
    private final int maxRecordTime;
    private int curRecordTime;

    /**
     * Like the other blank finals, INTERVAL gets its value once during construction and is fixed
     * after that.
     */
    private final int INTERVAL;

    int[] location;
    private int[] location2;
    private final Runnable dismissRunnable;
    private final Queue<Object> queue;
    Runnable runnable;

    /**
     * These two flags and postfixRecording below are final AtomicBoolean instances. Their state
     * changes through set or compareAndSet, never by reassigning the field.
     */
    private final AtomicBoolean gifNeed;
    private final AtomicBoolean normalNeed;

    private final List<PicInfo> picList;

    private final List<Video> videoList;

    private final AtomicBoolean postfixRecording;

    private final Runnable videoPostfixRunnable;
    private final Runnable normalVideoRecordRunnable;

    private final Runnable R_CHANGE_CHANNEL;
    private final Runnable ACTION_LIKE;
    private final Runnable ACTION_QUESTION;
    private final Runnable ACTION_LONG_RECORD;
    private final Runnable ACTION_RECORD;
    private final Runnable ACTION_VIDEO;
    private final Runnable ACTION_REPORT_INFRINGE;
    private final Runnable ACTION_ROAD_CONDITION;
}
