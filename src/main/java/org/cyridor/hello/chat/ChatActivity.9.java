package org.cyridor.hello.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.dialog.UnitedConfirmDialog;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.model.LiveZanItemModel;
import org.cyridor.hello.chat.model.MessageViewRunnableModel;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.myadapter.BaseRecyclerAdapter;
import org.cyridor.hello.chat.myadapter.SmartViewHolder;
import org.cyridor.hello.chat.popupwindw.ChannelInfoPop;
import org.cyridor.hello.chat.popupwindw.PopUserListView;
import org.cyridor.hello.chat.popupwindw.UserInfoPop;
import org.cyridor.hello.chat.popupwindw.UserSosPop;
import org.cyridor.hello.chat.record.IRecordMode;
import org.cyridor.hello.chat.status.IStatusContract;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.live.dialog.ShowGifDialog;
import org.cyridor.hello.live.model.AwardGiftModel;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.view.circleindicator.CircleIndicator2;
import org.cyridor.hello.view.pagerlayout.PagerGridLayoutManager;
import org.cyridor.hello.view.pagerlayout.PagerGridSnapHelper;
import org.json.JSONObject;

/**
 * Chat screen that also shows the live like and gift banners. Incoming events wait in queue, and
 * views holds at most two banners keyed by sender plus item.
 */
public class ChatActivity extends BaseCompatActivity implements ChatContract.View, IRecycleContract.View,
        IChannelContract.View, ChatContract.Live, View.OnClickListener, IStatusContract.View
        , OrientationHelper.OnOrientationChangeListener {
    private final Handler mHandler = new Handler();

    private UserSosPop sosPop;

    private PopupWindow liveVipPraisePop;
    private RecyclerView liveVipZanRecyclerView;
    private BaseRecyclerAdapter<LiveZanItemModel> mLiveVipZanAdapter;
    private int liveVipZanViewHeight;
    private int liveVipZanViewWidth;
    private int[] location2;
    CircleIndicator2 indicator;

    private Map<String, MessageViewRunnableModel> views;
    private final Queue<Object> queue;
    Runnable runnable;
    private MessageViewRunnableModel messageViewRunnableModel;
    private LinearLayout liveVipZanView;

    private TextView tvBluetoothToast;
    private FrameLayout bluetoothToastLayout;
    private boolean mBlutoothToastInflated;
    private IRecordMode recordMode;
    private RelativeLayout rootLayout;
    private MapExhibitionFragment mapFragment;

    private View mActionBar;
    private PopupWindow communityOptionsPop;

    //展示社群的四个选项
    private void showCommunityOptions() {
        // The popup is built once and reused. Later calls toggle it between shown and dismissed.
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

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and the popup takes focus.
            communityOptionsPop = new PopupWindow(content, -1, -2, true);
            communityOptionsPop.setTouchable(true);
            communityOptionsPop.setOutsideTouchable(true);
            // A background drawable, even an empty one, is set so that touches outside the popup
            // dismiss it.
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
     * The popup is anchored to the record view and does nothing while that view is null.
     */
    private void showLiveVipPraisePop() {
        if (recordMode.getView() == null) {
            return;
        }

        recordMode.getView().getLocationOnScreen(location2);
        View content = LayoutInflater.from(this).inflate(R.layout.view_live_vip_zan_list, null, false);
        liveVipZanRecyclerView = content.findViewById(R.id.recycler_zan);
        indicator = content.findViewById(R.id.indicator);
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 5, 1);
        liveVipZanRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(liveVipZanRecyclerView);

        mLiveVipZanAdapter = new BaseRecyclerAdapter<LiveZanItemModel>(R.layout.item_vip_zan) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LiveZanItemModel model, int position) {
                holder.text(R.id.tv_emoji, StringUtils.uniCodeToEmoji(model.getEmojiStr()));
                holder.setItemClick(v -> {
                    // Only a fans level type of 3 may send emoji. Anyone else gets the join dialog
                    // instead.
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

        liveVipPraisePop = new PopupWindow(content, -1, -2, true);
        // Measured with unspecified specs so the size is known before the popup is placed.
        content.measure(0, 0);
        liveVipZanViewWidth = content.getMeasuredWidth();
        liveVipZanViewHeight = content.getMeasuredHeight();
        liveVipPraisePop.setTouchable(true);
        liveVipPraisePop.setOutsideTouchable(true);
        liveVipPraisePop.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        liveVipPraisePop.setOnDismissListener(() -> {
        });
        // Centred horizontally over the record view and placed just above it. A view at x 100, 200
        // wide, with a 400-wide popup, gives x = 100 + 100 - 200 = 0, and y is the view's top
        // minus the popup height.
        liveVipPraisePop.showAtLocation(recordMode.getView(), Gravity.NO_GRAVITY,
                location2[0] + recordMode.getView().getWidth() / 2 - liveVipZanViewWidth / 2, location2[1] - liveVipZanViewHeight);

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
     * Shows the Bluetooth toast and hides it again 1500 ms after the latest call.
     */
    private void showBluetoothDevicePop(String toast) {
        if (mHandler != null) {
            JMLog.i("ccc remvoe ???");
            // Removing the pending dismiss first makes each new toast restart the 1500 ms timer
            // instead of inheriting the old one.
            mHandler.removeCallbacks(dismissRunnable);
        }
        // A ViewStub can be inflated only once, so the listener sets the flag and later calls skip
        // this block.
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
        // If the inflated layout lacks this ID, nothing is shown.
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

    private final Runnable dismissRunnable;

    @Override
    public void liveVipZan(String gt, LiveZanModel liveZanModel) {
        // views must exist before addVipZanQ, which reads its size.
        if (views == null) {
            views = new HashMap<>(2);
        }
        addVipZanQ(liveZanModel);
    }

    @Override
    public void liveGift(String gt, LiveGiftModel liveGiftModel) {
        // The path must match the one used when downloading. For gift ID 7 it is the external
        // cache dir, then live_award_gift_gif/gift_gif_7.gif.
        String picPath = String.format("%s%s%s%s.gif", getExternalCacheDir() + File.separator
                        + "live_award_gift_gif",
                File.separator,
                "gift_gif_", liveGiftModel.getGiftID());
        // The GIF is shown only if it has already been downloaded. The banner is queued either
        // way.
        if (new File(picPath).exists()) {
            new ShowGifDialog(this, picPath).show();
        }
        // Same lazy creation as for likes, since addVipZanQ reads views.size().
        if (views == null) {
            views = new HashMap<>(2);
        }
        addVipZanQ(liveGiftModel);

    }

    /**
     * Entry point for like and gift events. The caller must create views first.
     */
    public void addVipZanQ(Object t) {
        // Events that arrive while the activity is not in the foreground are dropped, not queued.
        if (!Utils.isForeground(this)) {
            return;
        }
        // The runnable is posted only when both the queue and the on-screen views are empty; in
        // any other state the item is just added to the queue. Posting before the add still works
        // because the handler runs the runnable later, after this call has returned and the item
        // is in the queue.
        if (queue.size() == 0 && views.size() == 0) {
            mHandler.post(runnable);
        }
        queue.add(t);
    }

    /**
     * Shows the queue head, merges it into a matching banner, or leaves it queued when two banners
     * are already up.
     */
    public void refreshZanView() {
        if (queue.size() == 0) {
            return;
        }

        // The head is peeked, not polled, so an item that cannot be shown yet stays first in line.
        Object model = queue.peek();
        MessageViewRunnableModel existing = null;
        if (model instanceof LiveZanModel) {
            LiveZanModel m = (LiveZanModel) model;
            // The key is the account ID followed by the emoji code, for example "42" and "1F44D"
            // give "421F44D". It must match the key built when the view is put into views, which
            // uses plain concatenation to the same effect.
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
            // A repeat from the same sender bumps the count and refreshes the timestamp, so a
            // count of 1 becomes "x 2".
            messageViewRunnableModel.setZanCount(messageViewRunnableModel.getZanCount() + 1);
            messageViewRunnableModel.setOldTimeMillis(System.currentTimeMillis());
            TextView textView = messageViewRunnableModel.getView().findViewById(R.id.tv_count);
            textView.setText(String.format("x %s", messageViewRunnableModel.getZanCount()));
            getTextSizeAnimation(textView);
            return;
        }
        // At most two entries are shown at once. A new item waits in the queue until an entry
        // leaves views.
        if (views.size() >= 2) {
            return;
        }
        View view = null;
        // Polled here, so an item of an unknown type is dropped below without adding a view.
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
            views.put(zanModel.getAccountID() + zanModel.getZanText(), new MessageViewRunnableModel(view, System.currentTimeMillis()));
        } else if (m instanceof LiveGiftModel) {
            LiveGiftModel zanModel = (LiveGiftModel) m;
            view = LayoutInflater.from(this).inflate(R.layout.view_live_gift_left, liveVipZanView, false);
            TextView textView = view.findViewById(R.id.tv_name);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format("%s送出", zanModel.getSn()));
            stringBuilder.append(RichTextUtils.formatName(zanModel.getGiftName(), 0xff9deaf8));
            textView.setText(stringBuilder);
            ImageView ivHead = view.findViewById(R.id.iv_head);
            ImageLoaderUtils.loadWithError(this, zanModel.getSh(), ivHead);
            views.put(zanModel.getAccountID() + zanModel.getGiftID(), new MessageViewRunnableModel(view, System.currentTimeMillis()));
        } else {
            return;
        }
        // Measured with unspecified specs so that getMeasuredWidth is set before the appearing
        // animation reads it as its start offset.
        view.measure(0, 0);

        // A new transition is built for each added view because the appearing animator holds this
        // view's width.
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

    private Animator getAppearingAnimation(View view) {
        // Starts one view-width to the left and slides to 0. The target is null because
        // LayoutTransition applies the animator to the view being added.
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

    private Animator getDisappearingAnimation() {
        // ObjectAnimator capitalises the first letter of the property name to find the setter, so
        // "Alpha" resolves to setAlpha. The fade runs from 1 to 0.
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(null, "Alpha",
                1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotationY);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        return set;
    }

    //放大再缩小
    private void getTextSizeAnimation(View view) {
        // Grows to 1.3x, shrinks to 0.6x, then settles at 1x, over the 300 ms set below.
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
     * Runs on the network executor and refreshes the cached gift list. GIFs are then downloaded
     * for gifts whose URL is not in the list stored before this call.
     */
    public void getAwardGiftList(final String liveID) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveAwardGiftList(liveID);
            List<AwardGiftModel> basicModels = GsonUtils.jsonToList(result.msg, AwardGiftModel.class);
            // The old list is read before it is overwritten below, so the skip check compares
            // against the previous response.
            String list = MtApplication.get("live_award_gift_list", "");
            if (!TextUtils.isEmpty(list)) {
                // Removing backslashes makes escaped slashes in the stored JSON text compare equal
                // to plain URLs.
                list = list.replace("\\", "");
            }
            MtApplication.set("live_award_gift_list", result.msg);
            String path = getExternalCacheDir() + File.separator + "live_award_gift_gif";
            File file = new File(path);
            // Downloads go ahead only if the folder already exists as a directory or can be
            // created now.
            if ((file.exists() && file.isDirectory()) || file.mkdir()) {
                for (AwardGiftModel model : basicModels) {
                    if (list.contains(model.getGiftUrl())) {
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
     * The request runs on the network executor, and the callback is always delivered on the main
     * thread.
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


    @Override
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

    @Override
    public void liveSelect() {

    }


    private static class Video {
        long duration;
        String path;
        long startTime;
    }

    private class PopChannelListClickListener implements ChannelInfoPop.OnClickListener {

        @Override
        public void onClick(String id) {
            if (!StringUtils.isEmpty(id)) {
                UserInfoPop trendListUserInfoPop = new UserInfoPop();
                trendListUserInfoPop.showPopupWindow(ChatActivity.this, rootLayout, id);
            }
        }

        @Override
        public void onAll() {
            PopUserListView popUserListView = new PopUserListView();
            popUserListView.showPopupWindow(ChatActivity.this, rootLayout);
        }
    }

    private class PicInfo {
        String path;
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

    private class UserInfoListener implements MapExhibitionFragment.UserInfoListener {

        @Override
        public void showUserInfo(String accountID) {
            final UserInfoPop trendListUserInfoPop = new UserInfoPop() {
                @Override
                protected void popDismiss() {
                    mapFragment.changMarker();
                }
            };
            trendListUserInfoPop.showPopupWindow(ChatActivity.this, rootLayout, accountID);
        }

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
