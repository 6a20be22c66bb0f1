package org.cyridor.hello.chat;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.bean.ChannelItem;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.chat.channnel.ChannelAdapterForRecyclerView;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chat.channnel.ChannelP;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.ModeChooseView;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.msgadapter.ChatMsgView;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.playback.BasePlaybackView;
import org.cyridor.hello.chat.playback.LandPlaybackView;
import org.cyridor.hello.chat.playback.PlaybackView;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.RoundedImageView.JMRoundedImageView;
import org.cyridor.hello.view.customview.ShowImageDialog;
import org.cyridor.hello.view.customview.TabLayout.SegmentTabLayout;
import org.cyridor.hello.view.customview.circleprogress.CircleProgress;

public class ChatActivity extends BaseCompatActivity implements
        ChatContract.View, IRecycleContract.View, IChannelContract.View,
        ChatContract.Live, View.OnClickListener, IStatusContract.View,
        OrientationHelper.OnOrientationChangeListener {

    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private RecyclerView mLiveRecyclerView;
    private View channelView;
    private View channelRootView;
    private View mTvLiveEmptyTip;
    private TextView mTvSelectChannel;
    private View mBtnChangeChannel;
    private Camera2Preview preview;
    private TextDrawable mTvPreviewStatus;
    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread.
     * Recording views use it for timed UI work.
     */
    private final Handler mHandler = new Handler();
    private TextView textView;
    private ImageView imageView;
    int[] location;
    int popupWidth;
    int popupHeight;
    private PopupWindow mPopupWindow;
    private MapExhibitionFragment mapFragment;
    private FrameLayout mapContainer;
    ImageView imageViewc;
    ImageView roadCondition;
    private ChatMsgView chatMsgView;
    private BasePlaybackView playbackView;
    private IRecordMode recordMode;

    private ChatContract.Presenter mPresenter;
    private IChannelContract.Presenter channelPresenter;
    private IRecycleContract.Presenter recyclePresenter;

    private View mRclGiftCountdownView;
    private CircleProgress mCpCircleProgress;
    private TextView mTvGiftCountDownStr;

    /**
     * 频道数据和适配器
     */
    private final List<ChannelAdatperItem> channelItemList = new ArrayList<>();
    private ChannelAdapterForRecyclerView channelAdapterForRecyclerView = null;

    private final Comparator<ChannelAdatperItem> comparator;

    /**
     * 模式选择器
     */
    private final ModeChooseView modeChooseView;

    private final View.OnClickListener itemMoreClickListener;

    int zanCount;
    private LiveListModel.LiveInfo curLiveInfo;
    private BaseRecyclerAdapter<LiveListModel.LiveInfo> mLiveListAdapter;
    private LinearLayout mLiveProblemBtn;
    private View mRlAnchorAndAttentionView;
    private View mRlAnchorAndFansView;
    private View mRlCurChannelInfo;
    private View mClLiveOnlineUserView;
    private LinearLayout liveVipZanView;
    private TextView mTvLiveOnlineCount;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private View mLlChatAreaView;
    private View mLlLiveAreaView;
    private TextView mTvMainSelectedChannel;
    private TextView mTvMainSelectedChannelOnlineCount;
    private View mIvAnchorMain;

    private SegmentTabLayout tlMenu;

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

        mBtnChangeChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the main thread, so the panel work runs after the current click has
                // been handled.
                AppExecutors.getInstance().mainThread().post(() -> {
                    // The anchor image shows only in portrait.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mIvAnchorMain.setVisibility(View.VISIBLE);
                    } else {
                        mIvAnchorMain.setVisibility(View.GONE);
                    }
                    channelRootView.setVisibility(View.VISIBLE);
                    // Raises the panel above its siblings so it draws over the map and the chat
                    // area.
                    channelRootView.bringToFront();
                    // The live list is reloaded only while the first tab is selected.
                    if (tlMenu.getCurrentTab() == 0) {
                        getLiveList(false);
                    }
                });
            }
        });
        // A tap on the panel background closes it. Taps on children with their own listeners do
        // not reach here.
        channelRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelRootView.setVisibility(View.GONE);
            }
        });

        // The live covers use three columns. The channel grid below uses two.
        mLiveRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mLiveListAdapter = new BaseRecyclerAdapter<LiveListModel.LiveInfo>(R.layout.item_live_cover) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final LiveListModel.LiveInfo model, int position) {
                holder.text(R.id.tv_desc, model.getTitle());
                JMRoundedImageView roundedImageView = (JMRoundedImageView) holder.findViewById(R.id.img_live_cover);
                ImageLoaderUtils.loadWithError(ChatActivity.this, model.getLiveCoverUrl(), roundedImageView);
                // The panel is hidden before joining, so it does not cover the joined room.
                holder.itemView.setOnClickListener(clickView -> {
                    channelRootView.setVisibility(View.GONE);
                    joinRoom(model.getLiveID(), model.getLiveChannel(), model.getLiveCoverUrl(), model.getAccountID(), model.getPullStreamUrl(), model.getTitle(), model.getTopic());
                });
            }
        };
        mLiveRecyclerView.setAdapter(mLiveListAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each presenter is created once and then reused if this method runs again.
        if (channelPresenter == null) {
            channelPresenter = new ChannelP(this);
        }
        this.initBasePresenter(channelPresenter);
        // The map fragment is created once. Its listener is set on every call.
        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newInstance();
            mapFragment.setRootView(rootLayout);
        }
        mapFragment.setUserInfoListener(new UserInfoListener());
        getLiveList(true);
    }

    @Override
    public void onAddNewChannel(final String tag, ChannelItem channelItem) {
        // Channels tagged "rt" never enter channelItemList, so matchChannelItem cannot find them
        // later.
        if ("rt".equals(channelItem.gt)) {
            return;
        }
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item == null) {
            ChannelAdatperItem channelAdatperItem = new ChannelAdatperItem(tag, channelItem.gtn, channelItem.gn, channelItem.gID, channelItem.ol, 0, -1, channelItem.order, channelItem.notice);
            channelItemList.add(channelAdatperItem);
            // The list is sorted only when an item is inserted. The update branch below changes
            // name and count but leaves the item where it is.
            Collections.sort(channelItemList, comparator);
        } else {
            item.channelName = channelItem.gtn;
            item.userCount = channelItem.ol;
        }
        if (channelItem.isActive) {
            // A fragment may be added only once, so this guard stops a second add from throwing.
            // commitAllowingStateLoss lets the add run even after state was saved, and the
            // transaction may then be lost on restore.
            if (!mapFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_chat_map_layout, mapFragment).commitAllowingStateLoss();
            }
        }
        // The adapter is built on the first channel and handed channelItemList. Each later change
        // here is followed by notifyDataSetChanged so the grid matches the list.
        if (channelAdapterForRecyclerView == null) {
            channelAdapterForRecyclerView = new ChannelAdapterForRecyclerView(channelItemList, this) {

                @Override
                public void selectGt(String gt) {
                    mTvSelectChannel.setText(gt);
                }

                @Override
                public void onItemClick(String gt) {
                    channelRootView.setVisibility(View.GONE);
                    // Choosing a channel from the grid also leaves any live room.
                    exitLive();
                }
            };
            // Every notifyDataSetChanged also refreshes the main header from the current channel's
            // entry. If no entry matches, the header keeps its old text.
            channelAdapterForRecyclerView.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    for (ChannelAdatperItem channelItem : channelItemList) {
                        // Each tag must be non-null, because equals is called on it.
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
        channelAdapterForRecyclerView.notifyDataSetChanged();
    }

    @Override
    public void onDeinitChannel(String tag) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            // The adapter is told only when something was removed. An unknown tag changes nothing.
            channelItemList.remove(item);
            if (channelAdapterForRecyclerView != null) {
                channelAdapterForRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onChannelChange(String newChannelTag, String oldChannelTag) {
        // Any channel other than "rt" hides the live-problem button. Switching to "rt" leaves its
        // visibility unchanged.
        if (!"rt".equals(newChannelTag)) {
            mLiveProblemBtn.setVisibility(View.GONE);
        }
        ChannelAdatperItem newChannelAdatperItem = matchChannelItem(newChannelTag);
        if (newChannelAdatperItem != null) {
            if (!mapFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(R.id.activity_chat_map_layout, mapFragment).commitAllowingStateLoss();
            } else {
                // Layout animation is turned off so the map container shows at once instead of
                // animating in.
                rootLayout.setLayoutTransition(null);
                mapContainer.setVisibility(View.VISIBLE);
            }
            // The spoken notice is given only when the new channel is in channelItemList.
            VoiceManager.getInstance().ttsText("切换到" + newChannelAdatperItem.channelDetailName, true, "usr");
        }
        if (channelAdapterForRecyclerView != null) {
            channelAdapterForRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    public void onChannelChangeFailed(String goTag, String errTag) {
        showTip("切换频道失败");
    }

    @Override
    public void onChannelShouldSelect(String msg) {
        // A kick-out sends the user to the recommend view. A tip is shown only when the server
        // gave a message.
        showRecommendView("KICKOUT");
        if (!StringUtils.isEmpty(msg)) {
            showTip(msg);
        }
    }

    @Override
    public void onCloseChannel(String tag, String msg) {
        ToastUtils.showShortToast(this, msg);
        // After the toast, a new chat channel is chosen in place of the closed one.
        changeChatChannel();
    }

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

    @Override
    public void onUnreadMsgCountChanged(String tag, int unReadCount) {
        ChannelAdatperItem item = matchChannelItem(tag);
        if (item != null) {
            // The unread count is stored on the item and shown on the next grid refresh.
            item.notificationCount = unReadCount;
            if (channelAdapterForRecyclerView != null) {
                channelAdapterForRecyclerView.notifyDataSetChanged();
            }
        }
    }

    private void initRecycleView() {
        if (recyclePresenter == null) {
            recyclePresenter = new RecycleP(this);
        }
        this.initBasePresenter(recyclePresenter);
    }

    @Override
    public void add(String tag, ChannelMsgItem item) {
        if (chatMsgView == null) {
            chatMsgView = new ChatMsgView();
        }
        // Each message tries to attach the landscape list to rootLayout before adding. The
        // ChatMsgView itself is created once.
        chatMsgView.addLandRecycle(this, rootLayout);
        chatMsgView.add(item);
    }

    @Override
    public void replace(String tag, List<ChannelMsgItem> itemList) {
        if (chatMsgView == null) {
            chatMsgView = new ChatMsgView();
        }
        // Replacing the messages also attaches the list first, just as add does.
        chatMsgView.addLandRecycle(this, rootLayout);
        chatMsgView.replace(itemList);
    }

    private void dismissDriverModeSwitcher() {
        if (modeChooseView != null) {
            modeChooseView.dismiss();
        }
    }

    private void praiseToAnchor(String text) {
        // Sends the likes gathered in zanCount. The count is cleared only on result code "0", so
        // after a failure the same likes go out again with the next praise. curLiveInfo and
        // curAnchorInfo must be set first.
        anchorPraise(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID(), text, zanCount, result -> {
            if ("0".equals(result.code)) {
                zanCount = 0;
            } else {
                ToastUtils.showShortToast(this, "点赞失败");
            }
        });
    }

    private void showpop(View v) {
        // Refilled on every call so each show follows v's current screen position. location must
        // already hold at least two ints.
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
            // A non-null background lets the window see touches outside it on older platform
            // levels. Together with setOutsideTouchable, a tap outside then dismisses it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the content reports its natural
            // size before any layout. popupWidth and popupHeight come from this one measure and
            // are reused by every later show.
            convertView.measure(0, 0);
            popupWidth = convertView.getMeasuredWidth();
            popupHeight = convertView.getMeasuredHeight();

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
            // Centres the popup horizontally over v and places it above v, overlapping v by 5dp.
            // With v's top at y=1000, popupHeight 400 and density 3, the popup's top is at 1000 -
            // 400 + 15 = 615.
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

    private void initMapControl() {
        roadCondition = findViewById(R.id.road_condition);
        roadCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapFragment != null) {
                    // The returned map state picks the icon: true shows the off icon, false shows
                    // the on icon.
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

    @Override
    public void showRecordView(int recordMilliTime) {
        recordMode.showRecordingView(this, rootLayout, mHandler, recordMilliTime);
    }

    @Override
    public void dismissRecordView() {
        recordMode.dismissRecordingView(this, rootLayout);
    }

    @Override
    public void cameraCompat() {
        showTip("启动麦克风失败，请再发一次");
        // After the microphone fails, the camera preview is restarted, but only when camera
        // permission is held and a preview exists.
        if (permCameraCheck()) {
            if (preview != null) {
                preview.stopAll();
                preview.start(PersistenceProfile.getInstance().checkDouble());
                mTvPreviewStatus.setText("已开启");
            }
        }
    }

    @Override
    public void earlyFinishRecord() {
        recordMode.dismissRecordingView(this, rootLayout);
        // The recording view is dismissed before the presenter is told, so the overlay goes away
        // even when no presenter is set.
        if (mPresenter != null) {
            mPresenter.recordOver();
        }
    }

    @Override
    public void showPlayView(final VoiceInfo voiceInfo) {
        // Any earlier playback view is removed first, so only one is attached to rootLayout.
        dismissPlayView();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playbackView = new LandPlaybackView();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            playbackView = new PlaybackView();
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
        // The playback view is laid out using the recording view's height.
        playbackView.addPlaybackView(this, rootLayout, voiceInfo.sh, voiceInfo.sn, voiceInfo.city, recordMode.getHeight(this), voiceInfo.ID);
    }

    @Override
    public void dismissPlayView() {
        if (playbackView != null) {
            playbackView.removePlaybackView(this, rootLayout);
        }
    }

    @Override
    public void setImageFragment(final String image, final String type) {
        // Posted to the main thread so callers on any thread can open the image dialog.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                new ShowImageDialog(ChatActivity.this, image, type).show();
            }
        });

    }
}
