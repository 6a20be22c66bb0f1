package org.cyridor.hello.chat;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.FileUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.liveStream.radio.radio.FragmentRadio;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.ChannelManager;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.ChatChooiceReportView;
import org.cyridor.hello.chat.customview.ModeChooseView;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.record.IRecordingActionListener;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.chat.record.NormalRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.live.GiveGiftView;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

/**
 * Chat screen that hosts the record modes, camera preview pictures and clips, channel switching,
 * and live gifts and praise.
 */
public class ChatActivity extends BaseCompatActivity implements ChatContract.View
        , IRecycleContract.View
        , IChannelContract.View, ChatContract.Live
        , View.OnClickListener
        , IStatusContract.View
        , OrientationHelper.OnOrientationChangeListener {
    /**
     * Bound to the thread that constructs the activity, so every post below runs there.
     */
    private final Handler mHandler = new Handler();

    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();
    private FrameLayout bluetoothToastLayout;
    private final boolean needRestoreRtmp = false;
    private boolean canRestartPreview = true;
    private Map<String, MessageViewRunnableModel> views;
    private long curTimeMillis;
    private LinearLayout liveVipZanView;

    private View mRclGiftCountdownView;

    private ChatContract.Presenter mPresenter;
    private RecyclerView mLiveRecyclerView;

    private CircleProgress mCpCircleProgress;

    private final String[] mTitles = {"安驾陪伴", "语音群聊"};
    private SegmentTabLayout tlMenu;
    private boolean hasAdd = false;
    private View channelRootView;
    private MapExhibitionFragment mapFragment;

    private RelativeLayout rootLayout;
    private TextDrawable mTvPreviewStatus;
    private TextDrawable mTvPreviewLocation;
    private PopupWindow mPopupWindow;
    private ImageView cameraStatusIndicator;
    private ImageView imageView;
    private TextView textView;
    private LiveListModel.LiveInfo curLiveInfo;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private int mOrientation = 0;

    private TextView mTvGiftCountDownStr;
    private final Comparator<ChannelAdatperItem> comparator = new Comparator<ChannelAdatperItem>() {
        @Override
        public int compare(ChannelAdatperItem o1, ChannelAdatperItem o2) {
            try {
                // Orders compare as integers. Equal orders give -1 rather than 0, and a
                // non-numeric order is logged and gives 0.
                return Integer.valueOf(o1.order) > Integer.valueOf(o2.order) ? 1 : -1;
            } catch (NumberFormatException e) {
                JMLog.e("comparator format err ** : " + o1.order + " ** " + o2.order);
                e.printStackTrace();
            }
            return 0;
        }
    };

    private final ModeChooseView modeChooseView;
    private final IRecordingActionListener recordingActionListener;
    int zanCount = 0;
    private IRecordMode recordMode;

    public ChatActivity() {
        // modeChooseView is always null.
        modeChooseView = null;
        recordingActionListener = new IRecordingActionListener() {
            // Debounces taps. Each short praise restarts a 500 ms delay, so a burst of taps
            // counted in zanCount ends in a single praiseToAnchor call 500 ms after the last tap.
            private final Runnable delayPraise = () -> praiseToAnchor("");

            @Override
            public void onStartRecord(boolean isLong) {
                if (mPresenter != null) {
                    if (isLong) {
                        mPresenter.startLongRecord();
                    } else {
                        mPresenter.startRecord();
                    }
                }
            }

            @Override
            public void onRecordOver() {
                if (mPresenter != null) {
                    mPresenter.recordOver();
                }
            }

            @Override
            public void onRequestExitDriverMode() {

                // The current mode is dismissed before being replaced so its views leave
                // rootLayout. The new normal mode hides the channel list and lays the live list
                // out in three columns.
                recordMode.dismiss(ChatActivity.this, rootLayout);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (mapFragment != null) {
                    mapFragment.showShortCut(ViewHelper.dp2px(ChatActivity.this, 10));
                }

                // Like the constructor's default mode, this subclass stores the popup's image and
                // text views in fields before showing it.
                recordMode = new NormalRecordMode(recordingActionListener) {
                    @Override
                    protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                        imageView = imageview;
                        textView = textview;
                        showpop(view);
                    }
                };
                recordMode.show(ChatActivity.this, rootLayout);
                channelRootView.setVisibility(View.GONE);
                mLiveRecyclerView.setLayoutManager(new GridLayoutManager(ChatActivity.this, 3));
            }

            @Override
            public void onRoadConditionsReport() {
                showTip("正在拍摄路况视频");
                testVideo(11);
            }

            @Override
            public void onReportInfringe() {
                //举报违章
                showTip("正在拍摄违章视频");
                testVideo(7);
            }

            @Override
            public void onCertificatedAccident() {
                ImMainActivity.startToWeb(ChatActivity.this, "/cargoInsAccident");
            }

            @Override
            public void onClickRoadReport() {
                showTip("正在拍摄路况视频");
                testVideo(11);
            }

            @Override
            public void onClickReportViolation() {
                showTip("正在拍摄违章视频");
                testVideo(7);
            }

            @Override
            public void onClickRecord() {
                ImMainActivity.startToWeb(ChatActivity.this, "/cargoInsAccident");
            }

            @Override
            public void onAnchorPraise(boolean longFlag) {
                if (longFlag) {
                    showLiveVipPraisePop();
                } else {
                    // Praise counts only while both a live and an anchor are set.
                    if (curLiveInfo != null && curAnchorInfo != null) {
                        zanCount++;
                        mHandler.removeCallbacks(delayPraise);
                        mHandler.postDelayed(delayPraise, 500);
                    } else {
                        ToastUtils.showShortToast(ChatActivity.this, "当前没有收听直播哦");
                    }
                }
            }

            @Override
            public void onGift() {
                new GiveGiftView() {
                    @Override
                    protected void onSelectedGift(AwardGiftModel model) {
                        // No gift is sent without a current live.
                        if (curLiveInfo == null) {
                            return;
                        }
                        giveGiftToAnchor(curLiveInfo.getLiveID(), model.getGiftID(), result -> {
                            // "JM50006" shows the low-balance toast and opens recharge. "0" shows
                            // nothing. Any other code parses result.msg as JSON and shows its
                            // "msg" entry if present.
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

            @Override
            public void onProblem() {
                ToastUtils.showShortToast(ChatActivity.this, "功能未开放");
            }
        };
        // The screen starts in normal record mode.
        recordMode = new NormalRecordMode(recordingActionListener) {
            @Override
            protected void showpopwindow(View view, ImageView imageview, TextView textview, ImageView ivtwoline) {
                imageView = imageview;
                textView = textview;
                showpop(view);
            }
        };
        // These final fields are assigned here, not at declaration, because they read
        // recordingActionListener, which is set earlier in this constructor. A bound method
        // reference evaluates its receiver at once, so moving these above that assignment would
        // throw a NullPointerException.
        GIFT = recordingActionListener::onGift;
        ACTION_LIKE = () -> recordingActionListener.onAnchorPraise(false);
        ACTION_QUESTION = recordingActionListener::onProblem;
    }


    private final View.OnClickListener itemMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.item_more_tv_road_condition_radio) {
                // Ignores taps within 500 ms of the last one that opened the radio screen.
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
                if (null != curAnchorInfo) {
                    // Dismisses the popup before showing the report view. This branch expects
                    // mPopupWindow to be set.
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

    //抓拍
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder()
            .forTime(3L)
            .forNum(100)
            .forSize(1024 * 1024)
            .build();
    int[] location = new int[2];
    private final List<PicInfo> picList = new ArrayList<>();
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);
    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {
        @Override
        public void picCaptured(final String filePath, final long timestamp) {
            if (!TextUtils.isEmpty(filePath)) {
                AppExecutors.getInstance().networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // compareAndSet consumes each request once. A flag set by trigger is
                        // cleared by the first picture that arrives, so a later picture is not
                        // uploaded or added for the same request. One picture can serve both a
                        // pending upload and a pending GIF frame.
                        if (normalNeed.compareAndSet(true, false)) {
                            cleanRunnable.inUse(filePath);
                            upload(filePath);
                        }
                        if (gifNeed.compareAndSet(true, false)) {
                            cleanRunnable.inUse(filePath);
                            picList.add(new PicInfo(filePath, timestamp));
                            // Once getGifNum frames are collected, a copy goes to produceGif and
                            // picList is cleared, so the next frame starts a new batch.
                            if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                                List<PicInfo> dirList = new ArrayList<>(picList);
                                picList.clear();
                                produceGif(dirList);
                            }
                        }
                    }
                });

            }
        }

        @Override
        public void videoCaptured(final String filePath, long videoStartTime, long duration) {
            // Each finished clip starts the next recording, even when filePath is empty.
            startVideoRecordLoop();
            cleanCache();
            if (!TextUtils.isEmpty(filePath)) {
                // last is read before v is added, so it is the clip captured before this one, or
                // null for the first clip.
                Video last = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);
                // Integer division by 1000 truncates, so a duration of 15999 becomes 15 and takes
                // the exact-15 branch.
                long startTime = videoStartTime / 1000;
                long duration1 = duration / 1000;
                long overTime = startTime + duration1;
                Video v = new Video();
                v.path = filePath;
                v.startTime = startTime;
                v.duration = duration1;
                videoList.add(v);
                JMLog.i("ccc new video " + filePath + " " + startTime + " " + duration1);
                // isNeedCut is one-shot. videoPostfixRunnable sets it just before capturing, and
                // it is cleared here so only that capture is trimmed or padded to 15 seconds.
                if (isNeedCut) {
                    isNeedCut = false;
                    FileUtils.Path tmpRoot = FileUtils.Path.getInstance(ChatActivity.this).dir("tmp").dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
                    if (duration1 == 15) {
                        uploadVideo(filePath, overTime);
                    } else if (duration1 > 15) {
                        // keep only the last 15 seconds of the clip
                        String outPath = tmpRoot.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
                        JMLog.i("ccc cut : " + outPath);
                        if (cleanRunnable != null) {
                            // Files are marked in use while FFmpeg works on them and released with
                            // useOver in onEnd, so the cache cleaner leaves them alone meanwhile.
                            cleanRunnable.inUse(filePath);
                            cleanRunnable.inUse(outPath);
                        }
                        // Keeps the final 15 seconds by starting the cut at duration1 - 15, so a
                        // 22-second clip is cut from second 7 for 15 seconds.
                        FFmpegCmd.execute(FFmpegUtil.cutVideo(filePath, (int) (duration1 - 15), 15, outPath)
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
                                        // Uploads the cut file whatever resultCode is, then
                                        // releases both files.
                                        uploadVideo(outPath, overTime);
                                        if (cleanRunnable != null) {
                                            cleanRunnable.useOver(filePath);
                                            cleanRunnable.useOver(outPath);
                                        }
                                    }
                                });
                    } else {
                        if (last == null) {
                            uploadVideo(filePath, overTime);
                        } else {
                            // fill up to 15 seconds with the tail of the previous clip, then join both
                            long now = System.currentTimeMillis();
                            String configFile = tmpRoot.file("cfg_" + System.currentTimeMillis() + ".txt").gen();
                            String outPath = tmpRoot.file("mid_" + now + ".mp4").gen();
                            String outPath2 = tmpRoot.file("target_" + now + ".mp4").gen();
                            // Pads a short clip to 15 seconds with the tail of the previous one.
                            // It cuts the last (15 - duration1) seconds of last, starting at
                            // last.duration - (15 - duration1). For a 9-second clip after a
                            // 30-second one, the cut starts at 24 and runs 6 seconds, and the join
                            // gives 15.
                            String[] cmd1 = FFmpegUtil.cutVideo(last.path, ((int) (last.duration - 15 + duration1)), (int) (15 - duration1), outPath);
                            List<String> files = new ArrayList<>();
                            files.add(outPath);
                            files.add(filePath);
                            // The list file puts the cut prefix before the new clip, so the joined
                            // video plays in recorded order.
                            FileUtil.createListFile(configFile, files);
                            String[] cmd2 = FFmpegUtil.jointVideo(configFile, outPath2);
                            if (cleanRunnable != null) {
                                cleanRunnable.inUse(configFile);
                                cleanRunnable.inUse(outPath);
                                cleanRunnable.inUse(filePath);
                                cleanRunnable.inUse(outPath2);
                            }
                            List<String[]> list = new ArrayList<>();
                            list.add(cmd1);
                            list.add(cmd2);
                            // Both commands go in one list because cmd2 joins the file that cmd1
                            // writes to outPath, so cmd1 has to run first.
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
                                            uploadVideo(outPath2, overTime);
                                        }
                                    });
                        }
                    }

                }

            }
        }

        @Override
        public void cameraErr(final String errMsg) {
            if (mHandler != null) {
                // mHandler posts to the thread that constructed the activity, so these status
                // updates run there rather than on the calling thread.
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
            // Opening the camera also starts the video recording loop.
            startVideoRecordLoop();
        }
    };
    private Camera2Preview preview;
    private final LandRecordMode.Trigger trigger = new LandRecordMode.Trigger() {
        @Override
        public void trigger(boolean isNormal) {
            if (preview != null) {
                // A normal request only sets the flag and is served by the next picture captured
                // for any reason. A GIF request also triggers a capture itself.
                if (isNormal) {
                    normalNeed.set(true);
                } else {
                    gifNeed.set(true);
                    preview.capturePic();
                }
            }
        }
    };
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
    private boolean isNeedCut = false;
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);
    private int currVideoType = -1;
    private final Runnable videoPostfixRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                // Set before capturing so the resulting videoCaptured call builds the 15-second
                // clip.
                isNeedCut = true;
                normalVideoRecordRunnable.run();
                postfixRecording.set(false);
            }
        }
    };
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };
    private final List<Video> videoList = new ArrayList<>();
    private int reportInfringe = 0, takeVideo = 0,
            roadConditionReport = 0, roadNews = 0, roadDamage = 0, roadRepair = 0;
    private long toRadioTime;
    private final Runnable ACTION_ROAD_CONDITION = () -> testVideo(11);

    private final Runnable ACTION_REPORT_INFRINGE = () -> testVideo(7);

    private final Runnable ACTION_VIDEO = () -> testVideo(10);

    private boolean needPostRotate = false;
    private final Runnable GIFT;

    private final Runnable CHANGE_TYPE = () -> {
        // Tab 0 changes the chat channel. Other tabs reload the live list.
        if (tlMenu.getCurrentTab() == 0) {
            changeChatChannel();
        } else {
            getLiveList(true);
        }
    };

    // switches to the channel after the current one, wrapping to the first
    private final Runnable R_CHANGE_CHANNEL = () -> {
        // Acts only when a tab other than the first is selected.
        if (tlMenu.getCurrentTab() != 0) {
            String currGt = ChannelManager.getInstance().getCurrGt();
            int i = -1;
            for (ChannelAdatperItem item : channelItemList) {
                if (item.tag.equals(currGt)) {
                    i = channelItemList.indexOf(item);
                    break;
                }
            }
            // An unknown current tag leaves i at -1 and nothing switches. With three channels,
            // index 2 wraps to 0.
            if (i == channelItemList.size() - 1) {
                i = 0;
            } else if (i >= 0) {
                i++;
            }
            if (i < 0) {
                return;
            }
            String tag = channelItemList.get(i).tag;
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            ChannelManager.getInstance().positiveSwitchChannel(tag, currGt);
        }
    };

    private final Runnable ACTION_LIKE;

    private final Runnable ACTION_QUESTION;

    private final Runnable ACTION_RECORD = () -> {
        // Reads mPresenter once so the null check and the call use the same reference.
        ChatContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            presenter.startRecord();
        }
    };

    private final Runnable ACTION_LONG_RECORD = () -> {
        ChatContract.Presenter presenter = mPresenter;
        if (presenter != null) {
            presenter.startLongRecord();
        }
    };

    private int postRotate = -1;

    private final AtomicBoolean isChecking = new AtomicBoolean(false);
    private int curRecordTime = 0;
    private boolean giftCountdownRunFlag = false;

    private final int maxRecordTime = 600;
    private final int INTERVAL = 1;
    /**
     * Adds INTERVAL once a second up to maxRecordTime. At 600 one-second ticks the countdown ends
     * after ten minutes, shows the draw prompt and makes the view clickable. After 590 ticks the
     * label shows the time for 10 remaining.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (curRecordTime < maxRecordTime) {
                curRecordTime += INTERVAL;
                mCpCircleProgress.setProgress(curRecordTime);
                mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(maxRecordTime - curRecordTime));
                mHandler.postDelayed(this, 1000);
            } else {
                ToastUtils.showShortToast(ChatActivity.this, "点击红包抽奖");
                mTvGiftCountDownStr.setText("点击抽奖");
                mRclGiftCountdownView.setClickable(true);
                mHandler.removeCallbacks(this);
                giftCountdownRunFlag = false;
            }
        }
    };

    private int[] location2 = new int[2];
    private boolean mBlutoothToastInflated = false;
    private final Runnable dismissRunnable = () -> {
        if (bluetoothToastLayout != null) {
            JMLog.i("ccc inner ???");
            bluetoothToastLayout.setVisibility(View.GONE);
        }
    };

    private final Queue<Object> queue = new ConcurrentLinkedQueue<>();
    private final int LIVE_ZAN_MAX_VIEW_COUNT = 2;

    // removes praise views shown for at least 2 seconds and reschedules itself while any remain
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            curTimeMillis = System.currentTimeMillis();
            // Locks this runnable, not the activity, around the walk over views.
            synchronized (this) {
                Iterator<Map.Entry<String, MessageViewRunnableModel>> iterator = views.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, MessageViewRunnableModel> entry = iterator.next();
                    if (curTimeMillis - entry.getValue().getOldTimeMillis() >= 2000
                            && views.containsKey(entry.getKey())) {
                        View view = views.get(entry.getKey()).getView();
                        // Removes through the iterator so the loop over views does not fail
                        // mid-iteration.
                        iterator.remove();
                        liveVipZanView.removeView(view);
                    }
                }
                // Stops rescheduling only when both the queue and views are empty. Otherwise it
                // refreshes and runs again in 300 ms.
                if (queue.size() == 0 && views.size() == 0) {
                    mHandler.removeCallbacks(this);
                    return;
                }
                refreshZanView();
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * startTime and duration hold the values after division by 1000 in videoCaptured.
     */
    private static class Video {
        long duration;
        String path;
        long startTime;
    }

    private class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

}
