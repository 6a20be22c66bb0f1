package org.cyridor.hello.chat;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.msgadapter.ChatMsgView;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.imchat.ImMainFragmentWeb;
import org.cyridor.hello.live.RoundTextView;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveDataModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LiveUserModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;
import org.cyridor.hello.view.dialog.LoadingDialog;

/**
 * 聊天界面 聊天频道+直播频道，用户在这两个频道之间切换，切换时UI变化。
 * 其中的直播关注，vip等UI控件，只有在直播频道中才会显示，在聊天频道中，这些控件不显示。
 * <p>
 * ChatActivity
 */
public class ChatActivity extends BaseCompatActivity
        implements ChatContract.View,
        IRecycleContract.View,
        IChannelContract.View,
        ChatContract.Live,
        View.OnClickListener,
        IStatusContract.View,
        OrientationHelper.OnOrientationChangeListener {

    private final Handler mHandler = new Handler();
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo; //当前的主播信息。

    private LiveListModel.LiveInfo curLiveInfo;

    private ChatMsgView chatMsgView;

    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();


    private final Runnable updateRunnable;

    /**
     * 查询是否已经关注 （获粉丝状态）
     *
     * @param anchorID 用户ID
     */
    public void getAnchorFollowStatus(final String anchorID) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getAnchorFollowStatus(anchorID);
            AnchorFollowStatusModel modelData = GsonUtils.gsonToBean(result.msg, AnchorFollowStatusModel.class);
            // The button is updated only when the code is "0" and the body parses. On any other
            // reply its text and tag stay as they were.
            if ("0".equals(result.code) && modelData != null) {
                // The shared fans level is stored from the network thread before the UI post, so
                // it is already set when the label changes.
                MtUserInfo.getInstance().setFansLvModel(AnchorFollowStatusModel.formatFansStatus(modelData.getFansLv()));
                // Views may only be touched on the main thread, so the label update is posted
                // there.
                AppExecutors.getInstance().mainThread().post(() -> {
                    // The server's status type is mapped to a tag that is not the same number:
                    // type 2 becomes tag 1, type 3 becomes tag 2, and type 4 becomes tag 3. Type 0
                    // and any other type, including 1, show "关注". Type 0 gets tag 0, but the
                    // default case gets tag 99.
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
                        // After a successful follow, the status is fetched again so the button
                        // shows the new fans level. This is skipped when no current anchor ID is
                        // known.
                        if (curAnchorInfo != null && !StringUtils.isEmpty(curAnchorInfo.getAnchorID())) {
                            getAnchorFollowStatus(curAnchorInfo.getAnchorID());
                        }
                    }
                });
            }
        });
    }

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
        if (Utils.isDestroy(this)) {
            return;
        }

        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                final JsonUtils.Result result = NetWrapper.liveJoinRoom(liveID, channelID);
                // The result reaches the callback after delay milliseconds on the main thread;
                // joinRoom passes 0. The destroyed check above runs only before the request
                // starts.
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
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.liveExitRoom(liveID, channelID);
            AppExecutors.getInstance().mainThread().post(() -> networkCallBack.onResult(result));
        });
    }

    private void exitLive() {
        // If the activity is already destroyed, the "rt" channel is removed from ChannelManager.
        // The exit request below is still sent whenever curLiveInfo is set.
        if (Utils.isDestroy(this)) {
            ChannelManager.getInstance().removeByGt("rt");
        }

        if (curLiveInfo != null) {
            liveExitRoom(curLiveInfo.getLiveID(), curLiveInfo.getLiveChannel(), new NetWorkInterface() {
                @Override
                public void onResult(JsonUtils.Result result) {
                    // The current live and anchor are cleared only when the exit reply arrives,
                    // whatever its code. Until then onLottery still sees the old live.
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
        LoadingDialog.getInstance().initLoadingDialogAndShow(this, "进入房间中……");
        liveJoinRoom(liveID, channelID, new NetWorkInterface() {
            @Override
            public void onResult(JsonUtils.Result result) {
                LoadingDialog.getInstance().close();
                // On failure, the server's "msg" field is shown if it is present. The return also
                // skips the status, data, user list and gift requests at the end, so those run
                // only after a successful join.
                if (!"0".equals(result.code)) {
                    Map map = GsonUtils.gsonToMaps(result.msg);
                    if (map.containsKey("msg"))
                        ToastUtils.showShortToast(ChatActivity.this, (String) map.get("msg"));
                    return;
                } else {
                    // Tab 0 is the live tab and tab 1 is the chat tab, matching
                    // changeLiveChannelUI and changeChatChannelUI.
                    tlMenu.setCurrentTab(0);
                    final Map map = GsonUtils.gsonToMaps(result.msg);
                    // curLiveInfo is set as soon as the join succeeds, before the anchor info
                    // reply. onLottery and exitLive depend on it.
                    curLiveInfo = new LiveListModel.LiveInfo(liveID, coverUrl, pullUrl, channelID, accountID, title, topic);
                    getAnchorInfo(new String[]{accountID}, new NetWorkInterface() {
                        @Override
                        public void onResult(JsonUtils.Result result) {
                            //更新channel地址信息
                            ChannelManager.getInstance().refreshChannel(channelID,
                                    "rt", "直播", "直播",
                                    (String) map.get("welcome"), pullUrl);
                            // The channel switch waits for the anchor info reply. refreshChannel
                            // runs first, so the "rt" channel already has the welcome text from
                            // the join reply and the pull URL when it becomes current.
                            ChannelManager.getInstance().positiveSwitchChannel("rt",
                                    ChannelManager.getInstance().getCurrGt());
                        }
                    });
                }
                getAnchorFollowStatus(accountID);
                getLiveData(liveID, channelID, -1);
                // Up to 100 users of type 1 are requested, but only the first three avatars are
                // shown.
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
                                // With fewer than three users, the slots past the list size are
                                // hidden. An entry that is null or has an empty head URL leaves
                                // its slot's visibility unchanged.
                                if (userLists.size() == 0 || ((i + 1) > userLists.size())) {
                                    imageView.setVisibility(View.INVISIBLE);
                                } else {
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

    private boolean giftCountdownRunFlag;   //计时器是否开启
    private int curRecordTime; //当前已经计时的时间
    private CircleProgress mCpCircleProgress; //礼物倒计时的图标
    private TextView mTvGiftCountDownStr; //礼物倒计时的文字
    private View mRclGiftCountdownView;
    private RoundTextView mTvFollowAnchor;
    private View mClLiveOnlineUserView;
    private View mLlLiveAreaView;
    private View mLlChatAreaView;
    private View mRlAnchorAndFansView;
    private View mRlAnchorAndAttentionView;
    private View mRlCurChannelInfo;
    private SegmentTabLayout tlMenu;
    private TextView tvLivePraise;
    private TextView tvLivePraise2;
    private TextView mTvLiveOnlineCount; //在线用户数

    //计时器
    private void startGiftCountdown() {
        // The countdown runs from 600 down. The label shows 600 minus curRecordTime, so at the
        // start it shows the full 600.
        curRecordTime = 0;
        mRclGiftCountdownView.setClickable(false);
        mCpCircleProgress.setMaxProgress(600);
        mCpCircleProgress.setProgress(curRecordTime);
        mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(600 - curRecordTime));
        //启动计时器
        mHandler.removeCallbacks(updateRunnable);
        mHandler.postDelayed(updateRunnable, 1000);
        giftCountdownRunFlag = true;
    }

    private void stopGiftCountdown() {
        // Stopping resets the progress and label to the full 600 and cancels any pending tick.
        curRecordTime = 0;
        mCpCircleProgress.setMaxProgress(600);
        mCpCircleProgress.setProgress(curRecordTime);
        mTvGiftCountDownStr.setText(StringUtils.getTimeByMinutes(600 - curRecordTime));
        //停止计时器
        mHandler.removeCallbacks(updateRunnable);
    }

    private IRecordMode recordMode;


    /****************************************************切换聊天频道UI逻辑*********************************************/
    private void changeChatChannel() {
        // The live room is left first. The chat channel switch then goes to the first channel in
        // the list; with an empty list, no switch happens, but the UI still changes and the
        // countdown still stops.
        exitLive();
        if (channelItemList.size() > 0) {
            ChannelManager.getInstance().positiveSwitchChannel(channelItemList.get(0).tag,
                    ChannelManager.getInstance().getCurrGt());
        }
        changeChatChannelUI();
        stopGiftCountdown();
    }

    private void changeLiveChannel() {
        changeLiveChannelUI();
        startGiftCountdown();
    }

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

    private void changeLiveChannelUI() {
        tlMenu.setCurrentTab(0);
        mRlAnchorAndAttentionView.setVisibility(View.VISIBLE);
        liveVipZanView.setVisibility(View.VISIBLE);
        mClLiveOnlineUserView.setVisibility(View.VISIBLE);
        mLlLiveAreaView.setVisibility(View.VISIBLE);
        mRclGiftCountdownView.setVisibility(View.VISIBLE);
        mLlChatAreaView.setVisibility(View.GONE);
        mRlCurChannelInfo.setVisibility(View.GONE);
        recordMode.changeLiveMenu();
        reSetViewCoord();
    }


    //根据屏幕的方向调整各控件的位置
    private void reSetViewCoord() {
        //水平方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams chatAreaLayoutParams = (RelativeLayout.LayoutParams) chatMsgView.getView().getLayoutParams();
            chatAreaLayoutParams.topMargin = ScreenUtil.dp2px(this, 5);
            chatAreaLayoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_menu);


            // The LayoutParams persist between calls, so a rule added for one orientation must be
            // removed for the other. ALIGN_END is removed here because the portrait branch adds
            // it.
            if (tlMenu.getCurrentTab() == 0) {
                RelativeLayout.LayoutParams rclGiftLayoutParams = (RelativeLayout.LayoutParams) mRclGiftCountdownView.getLayoutParams();
                rclGiftLayoutParams.addRule(RelativeLayout.BELOW, R.id.actionbar);
                rclGiftLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_prew);
                rclGiftLayoutParams.removeRule(RelativeLayout.ALIGN_END);
            }

            if (mRlAnchorAndAttentionView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorAttentionLayoutParams = (RelativeLayout.LayoutParams) mRlAnchorAndAttentionView.getLayoutParams();
                anchorAttentionLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // BELOW is removed because the portrait branch places this view below the action
                // bar.
                anchorAttentionLayoutParams.removeRule(RelativeLayout.BELOW);

            }

            if (liveVipZanView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams liveVIPLayoutParams = (RelativeLayout.LayoutParams) liveVipZanView.getLayoutParams();
                liveVIPLayoutParams.removeRule(RelativeLayout.BELOW);
                // In landscape this view sits below the online user list and to the right of the
                // message list. In portrait it sits below the message list.
                liveVIPLayoutParams.addRule(RelativeLayout.BELOW, R.id.cl_online_user);
                liveVIPLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
            }

            if (mClLiveOnlineUserView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorFansLayoutParams = (RelativeLayout.LayoutParams) mClLiveOnlineUserView.getLayoutParams();
                anchorFansLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
                // ALIGN_PARENT_END is removed because the portrait branch adds it; in landscape
                // the view follows the message list instead.
                anchorFansLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                anchorFansLayoutParams.topMargin = ScreenUtil.dp2px(this, 5);
            }

            if (mRlCurChannelInfo.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams anchorChatLayoutParams = (RelativeLayout.LayoutParams) mRlCurChannelInfo.getLayoutParams();
                anchorChatLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.chat_activity_msg_recycle_view);
            }
            // In landscape the anchor-and-fans view is always hidden, whichever channel is active.
            mRlAnchorAndFansView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (chatMsgView != null) {
                RelativeLayout.LayoutParams chatAreaLayoutParams = (RelativeLayout.LayoutParams) chatMsgView.getView().getLayoutParams();
                // In portrait the chat area starts 50 dp from the top and is no longer held above
                // the bottom menu.
                chatAreaLayoutParams.topMargin = ScreenUtil.dp2px(this, 50);
                chatAreaLayoutParams.removeRule(RelativeLayout.ABOVE);
            }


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


    //[开奖页面]
    private View webFragment; //网页的容器
    private View mRlWebViewPanel;
    private LinearLayout liveVipZanView;

    //[关闭中奖页]
    public void closeLotteryView(View v) {
        removeFragment(); //关闭网页窗口。
        mRlWebViewPanel.setVisibility(View.GONE);
        // The countdown restarts when this page closes only if it had reached 600, that is, only
        // after it has finished.
        if (curRecordTime == 600) {
            startGiftCountdown();
        }
    }


    /**
     * [进入开奖页面 或 抽奖窗口]
     */
    public void onLottery() {
        if (curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID())) {
            ToastUtils.showShortToast(this, "获取直播信息失败.");
            return;
        }

        String openLiveUrl;

        // The red code is stored per account and per live, under "red_code_" followed by the
        // account ID and live ID. It is empty when nothing is stored.
        String redLiveCode = MtApplication.get(String.format("red_code_%s_%s", MtNetUtil.getInstance().getAccountID(), curLiveInfo.getLiveID()), "");

        RelativeLayout.LayoutParams webFragmentLp = (RelativeLayout.LayoutParams) webFragment.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int height = ScreenUtil.getScreenHeight(getBaseContext());

            int width = ScreenUtil.getScreenWidth(getBaseContext());
            // In landscape the web panel takes two thirds of the screen, using integer division.
            // For example, a height of 1080 becomes 1080 - 360 = 720.
            height = height - height / 3;//  减掉1/3
            width = width - width / 3;//   减掉1/3
            webFragmentLp.height = height;
            webFragmentLp.width = width;
            // The "&" is encoded as "%26", so liveID stays inside the redirect value instead of
            // becoming a separate parameter. Landscape loads drawH and portrait loads draw.
            openLiveUrl = String.format("redirect=/lucky/drawH?redCodeID=%s%sliveID=%s", redLiveCode, URLEncoder.encode("&"), curLiveInfo.getLiveID());
            addFragment(ImMainFragmentWeb.newInstance(openLiveUrl), R.id.content_web); //第一个参数，网址 ，第二个是容器，显示网页。

        } else {
            int height = ScreenUtil.getScreenHeight(getBaseContext());
            int width = ScreenUtil.getScreenWidth(getBaseContext());
            // In portrait the panel takes three quarters of the screen. For example, a height of
            // 1920 becomes 1920 - 480 = 1440.
            height = height - height / 4;//  减掉1/4
            width = width - width / 4;//   减掉1/4
            webFragmentLp.height = height;
            webFragmentLp.width = width;
            openLiveUrl = String.format("redirect=/lucky/draw?redCodeID=%s%sliveID=%s", redLiveCode, URLEncoder.encode("&"), curLiveInfo.getLiveID());
            addFragment(ImMainFragmentWeb.newInstance(openLiveUrl), R.id.content_web); //第一个参数，网址 ，第二个是容器，显示网页。
        }
        mRlWebViewPanel.setVisibility(View.VISIBLE);
        // The panel is raised so it draws above the other children of its parent.
        mRlWebViewPanel.bringToFront();
    }
}
