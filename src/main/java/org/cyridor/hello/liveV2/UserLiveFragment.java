/*
 * Runs the viewer side of a live room: it joins a room, after a pay or bill dialog when the room
 * charges a fee, switches the shared channel to that room, pulls its stream through the media
 * service, and turns chat and channel pushes into panel updates and dialogs. The area behind the
 * panels moves among a background image, a map fragment and a camera preview through State,
 * StateChange and switchStateTo. With the camera open it records rolling clips, makes 15-second
 * report clips with FFmpeg, and uploads timed photos and GIF frames through Sender. Peripheral key
 * codes reach handlers through actionMap, and setMenuVisibility starts and tears down the room
 * session.
 */
package org.cyridor.hello.liveV2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.gps.Gps;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.liveStream.ILiveStreamer;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.bean.ChannelMsgItem;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.PokeInfo;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;
import com.cyridor.library.yun.net.socket.data.chat.WarningSign;
import com.cyridor.library.yun.net.socket.status.SocketStatusManager;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.ChatContract;
import org.cyridor.hello.chat.channnel.ChannelP;
import org.cyridor.hello.chat.channnel.IChannelContract;
import org.cyridor.hello.chat.customview.ChatChooiceReportView;
import org.cyridor.hello.chat.interfaces.NetWorkInterface;
import org.cyridor.hello.chat.map.ExhibitionContract;
import org.cyridor.hello.chat.map.ExhibitionP;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.msgadapter.IRecycleContract;
import org.cyridor.hello.chat.msgadapter.RecycleP;
import org.cyridor.hello.chatV2.ChannelFangKongTipsDialog;
import org.cyridor.hello.chatV2.UserChatActivity;
import org.cyridor.hello.chatV2.view.MediaContract;
import org.cyridor.hello.live.LivePresenter;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.live.dialog.ShowGifDialog;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.liveV2.image_text.LiveReceiveImageDialog;
import org.cyridor.hello.liveV2.lottery.LiveLotteryDrawDialog;
import org.cyridor.hello.liveV2.model.LiveBillListResp;
import org.cyridor.hello.liveV2.model.LiveJoinRoomModel;
import org.cyridor.hello.liveV2.model.LiveParamsViewModel;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.cyridor.hello.liveV2.util.LiveDialogManager;
import org.cyridor.hello.liveV2.view.ChannelContractImpl;
import org.cyridor.hello.liveV2.view.ChatContractImpl;
import org.cyridor.hello.liveV2.view.UserLiveAnimatorPanel;
import org.cyridor.hello.liveV2.view.UserLiveBottomPanel;
import org.cyridor.hello.liveV2.view.UserLiveLeftPanel;
import org.cyridor.hello.liveV2.view.UserLiveRightPanel;
import org.cyridor.hello.liveV2.view.UserLiveTopPanel;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.modle.GlobalSettingResp;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.Utils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.util.bluetooth.BlueToothControl;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.util.wave.VisualizerHelper;
import org.cyridor.hello.util.wave.WaveUtil;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class UserLiveFragment extends AbsCameraFragment implements
        ChatContract.Live,
        ObserverStateless {
    /**
     * Only record-audio is needed for the Visualizer that drives the wave view; visualizerCheck
     * tests it before waveRing runs.
     */
    private static final String[] AUDIO_PERMISSION = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Requested as one group before the camera preview starts; permCameraCheck passes only when
     * every entry is granted, so a missing location grant alone sends openCamera to the permission
     * dialog.
     */
    private static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * Minimum gap in milliseconds between two accepted switchStateTo calls; for example a map tap
     * 1000 ms after a background tap is rejected with a toast, while CAMERA_TO_CAMERA is exempt.
     */
    private static final long SWITCH_GAP = 1500L;

    /**
     * Video type codes: captureVideo stores one in currVideoType, and uploadVideo sends it in the
     * video message and bumps the matching counter; TYPE_ERROR is the value until the first
     * capture request.
     */
    private static final int TYPE_ERROR = -1;
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;
    private static final int REPORT_INFRINGE = 7;
    private static final int TAKE_VIDEO = 10;
    private static final int ROAD_CONDITION_REPORT = 11;//路况播报
    private static final int ROAD_NEWS = 12;//路况快报
    private static final int ROAD_DAMAGE = 13;//道路损坏
    private static final int ROAD_REPAIR = 14;//道路维修
    private TextView tvBgSwitcher;
    private ImageView ivBgSwitcher;
    private TextView tvMapSwitcher;
    private ImageView ivMapSwitcher;
    private TextView tvCameraSwitcher;
    private ImageView ivCameraSwitcher;
    private IChannelContract.Presenter channelPresenter;
    private EventStateless eventStateless = null;
    /**
     * Bound to the looper of the thread that builds the fragment; onStop removes every callback on
     * it, which cancels the pending recording loop, a pending report cut and the pinned-message
     * hide.
     */
    private Handler mHandler = new Handler(); // UI Handler
    private LiveDialogManager liveDialogManager;
    private boolean isExit = false;
    private RecyclerView recyclerView;
    private Camera2Preview preview;
    private IRecycleContract.Presenter recyclePresenter;
    /**
     * Set while the chat socket is reconnecting, so that the next CONNECTED status knows to
     * restart the stream and then clear it.
     */
    private boolean socketReconnecting = false;
    /**
     * Fine-grained display state; convert() folds it into one of the three groups BG_SHOWING,
     * MAP_ATTACHED or CAMERA_OPENED before transitions are looked up.
     */
    private State currState;

    private MapExhibitionFragment mapFragment;
    private RelativeLayout rlBackground;
    private RelativeLayout rlSpeaker;
    private View waveView;
    private View flEditOuter;

    private MediaContract mediaContract = new MediaContract();
    /**
     * Room left through the search panel; if the user declines the new room in showPreDialog, this
     * one is tried again once, and joinRoom clears it after any successful join.
     */
    private LiveListModel.LiveInfo prevLiveInfo;

    private UserLiveTopPanel topPanel;
    private UserLiveLeftPanel leftPanel;
    private UserLiveRightPanel rightPanel;
    private ImageView leftToggle;
    private ImageView rightToggle;
    private UserLiveBottomPanel bottomPanel;
    private FrameLayout flFavoritePanel;
    private LinearLayout liveVipZanView;
    private LinearLayout llTopMsg;
    private TextView tvTopMsg;
    private UserLiveAnimatorPanel animatorPanel;
    private ExhibitionP exhibitionP;
    /**
     * Mirrors the presenter's online users keyed by account ID and is handed to the right panel on
     * each full replace.
     */
    private Map<String, OnlineUser> onlineUserMap;
    private ImageView ivLiveBG;
    private ViewGroup rootLayout;
    /**
     * Room the user is trying to enter: set from the "live" argument, then replaced by a search
     * choice or by the fallback in showPreDialog; tryJoinRoom and preExitLive read its serviceFee.
     */
    LiveListModel.LiveInfo liveInfo;
    /**
     * Kept so that joinAnotherRoomOrExit shows at most one exit countdown at a time and so that
     * onSignIn can dismiss it when the anchor returns.
     */
    private DialogFragment anchorExitDialog;
    List<LiveTopMsgModel> liveTopMsgModels = new ArrayList<>();
    /**
     * Registered with StreamerWrapper in onChannelRadio just before a pull starts; only onCreated
     * and onError act.
     */
    private ILiveStreamer.StatusListener liveStatusListener = new ILiveStreamer.StatusListener() {
        @Override
        public void onCreated(int audioSessionId) {
            Log.d(">>>>", "on create " + audioSessionId);
            // onCreated hands over the player's audio session; with record-audio permission the
            // visualizer is created at once, otherwise a rationale dialog asks first and creates
            // it on grant.
            if (visualizerCheck()) {
                //create visualizer
                waveRing(audioSessionId);
            } else {
                visualizerRequire(audioSessionId);
            }
        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onError(int errorCode) {
            // Retries 3 seconds after any streamer error by creating the streamer again;
            // curLiveInfo is read when the retry runs, so a room joined in the meantime is retried
            // with its own pull URL.
            mHandler.postDelayed(() -> {
                StreamerWrapper.getInstance().getStreamer().create(MtApplication.getInstance(), curLiveInfo.getPullStreamUrl());
            }, 3000);
        }
    };
    /**
     * Restarts the stream only on a CONNECTED that follows a RECONNECTING, so a first connection
     * or a repeated CONNECTED does not release and recreate the player.
     */
    private final SocketStatusManager.OnStatusListener socketStatusListener = status -> {
        Log.d(">>>>", "OnStatusListener:" + status);
        if (status == SocketStatusManager.RECONNECTING) {
            socketReconnecting = true;
        } else if (status == SocketStatusManager.CONNECTED) {
            if (socketReconnecting) {
                rePull();
                socketReconnecting = false;
            }
        }
    };
    /**
     * Hides the pinned message bar; topMsg removes it before posting it again, so a newer message
     * gets its full displayTime.
     */
    final Runnable topMsgRunnable = () -> llTopMsg.setVisibility(View.GONE);

    /**
     * Builds and starts the chat, channel and live presenters; it runs each time
     * setMenuVisibility(true) is called, and the hidden branch releases the same three presenters.
     * Anchor events from the chat view drive the room fallback: leaving opens a 10-second exit
     * countdown, signing out opens one with 0.
     */
    private void initChatView() {
        initBasePresenter(recyclePresenter = new RecycleP(new ChatContractImpl(activity,
                recyclerView, new ChatContractImpl.IChatContract() {
            @Override
            public void onAnchorLeave() {
                joinAnotherRoomOrExit(10);
            }

            @Override
            public void onReceiveZan(int count) {
                topPanel.addZan(count);
            }

            @Override
            public void onSignOut(String accountID) {
                // Only the sign-out of the current anchor matters; curAnchorInfo is filled by
                // getAnchorInfo during joinRoom.
                if (curAnchorInfo.getAnchorID().equals(accountID)) {
                    joinAnotherRoomOrExit(0);
                }
            }

            @Override
            public void onSignIn(String accountID) {
                // When the current anchor signs back in, the stream is pulled again, any exit
                // countdown dialog is closed and the turnplate countdown restarts.
                if (!curAnchorInfo.getAnchorID().equals(accountID)) return;
                ToastUtils.showShortToast(activity, "陪伴员已回来");
                //重新拉流
                rePull();
                if (anchorExitDialog != null && anchorExitDialog.getDialog() != null && anchorExitDialog.getDialog().isShowing()) {
                    anchorExitDialog.dismiss();
                }
                rightPanel.reTurnplateCountdown();
            }
        })));
        initBasePresenter(channelPresenter = new ChannelP(new ChannelContractImpl(topPanel)));
        //初始化LivePresenter
        initBasePresenter(livePresenter = new LivePresenter(this));
        recyclePresenter.start();
        channelPresenter.start();
        livePresenter.start();
    }

    /**
     * Releases before creating so the player restarts on the current room's pull URL; with no
     * joined room it does nothing, which covers reconnects that happen outside a room.
     */
    private void rePull() {
        Log.d(">>>>", "re pull:" + (curLiveInfo == null));
        if (curLiveInfo == null) return;
        StreamerWrapper.getInstance().getStreamer().release();
        StreamerWrapper.getInstance().getStreamer().create(MtApplication.getInstance(), curLiveInfo.getPullStreamUrl());
    }

    /**
     * The EventStateless subscribing to the three event types is built once and reused, so later
     * calls only register it again; it notifies on a background thread, which is why newMsg posts
     * its toast to the main thread.
     */
    void initMsg() {
        if (eventStateless == null) {
            eventStateless = new EventStateless.Builder().
                    type(EventStateless.TYPE_WARNING_SING).type(EventStateless.TYPE_LIVE_SELECT).type(EventStateless.TYPE_LIVE_JOIN).observer(this).notifyOnBackground().build();
        }
        Observable.getInstance().register(eventStateless);
        eventStateless.notifyBeforeData();
    }

    /**
     * Ignores the type argument and reads the latest warning sign held by QNManager; only
     * templateType 1 is shown. The layout must hold "image" for the background URL, "text1" with
     * longitude then latitude in its args, and "text2" for the text; a missing key, a short args
     * list or a bad number falls into the catch and only shows an error toast.
     */
    @Override
    public void newMsg(int type) {
        BaseInfo baseInfo = QNManager.getInstance().warningSign;
        if (baseInfo != null) {
            WarningSign warningSign = (WarningSign) baseInfo.msgObj;
            if (warningSign.templateType == 1) {
                String textInfo = "";
                String bgUrl = "";
                try {
                    Map<String, WarningSign.Layout> layouts = warningSign.layout;
                    if (layouts != null) {
                        WarningSign.Layout background = layouts.get("image");
                        WarningSign.Layout location = layouts.get("text1");
                        WarningSign.Layout description = layouts.get("text2");
                        bgUrl = background.content;
                        // args[0] is longitude and args[1] latitude, while LatLng takes latitude
                        // first, hence the swapped order below; args ("116.4", "39.9") give
                        // LatLng(39.9, 116.4).
                        double longitude = Double.parseDouble(location.args.get(0));   //获取经度
                        double latitude = Double.parseDouble(location.args.get(1));   //获取纬度
                        textInfo = description.content;
                        leftPanel.startWarningSign(warningSign.templateType, new LatLng(latitude, longitude), textInfo, bgUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(">>>>", e.toString());
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(activity, "数据错误"));
                }

            }
        }
    }

    /**
     * Only "rt" events inside the live channel matter. An http URL starts a pull through the media
     * service with liveStatusListener attached; any other URL, including the empty string that
     * exitLive and the room switch send, releases the pull. When no media service is bound,
     * Optional skips the call.
     */
    public void onChannelRadio(String tag, String url) {
        Log.d(">>>>", "onChannelRadio() : tag=" + tag + " url=" + url);
        if (!ChannelManager.getInstance().inLiveChannel()) {
            Log.d(">>>>", "curr is not in live channel, ignore it");
            return;
        }
        if (!"rt".equals(tag)) {
            Log.d(">>>>", "tag=" + tag + " is not live channel, ignore it");
            return;
        }
        if (url.startsWith("http")) { //start pull stream
            StreamerWrapper.getInstance().setOnStatusListener(liveStatusListener);
            Optional.ofNullable(MediaServiceManager.getInstance().getService())
                    .ifPresent(mediaService -> {
                        mediaService.startRtmp(url); //拉取视频流
                    });
        } else {
            Log.d(">>>>", "onChannelRadio() : stop rtmp");
            Optional.ofNullable(MediaServiceManager.getInstance().getService())
                    .ifPresent(MediaService::releaseRtmp);
        }
    }

    /**
     * Chooses how to enter liveInfo. A free room (serviceFee null) is joined at once. A paid room
     * with a pre-bill for the same channel and billStatus 0 is joined at once; a pre-bill for
     * another channel or with another status goes to showBillDialog; no pre-bill goes to the
     * confirmation in showPreDialog.
     */
    private void tryJoinRoom() {
        if (liveInfo.serviceFee != null) {
            Log.d(">>>>", "1111");
            if (livePreBill != null) {
                Log.d(">>>>", "livePreBill.channelID:" + livePreBill.channelID + ", this.liveInfo.getLiveChannel():" + liveInfo.getLiveChannel());
                if (livePreBill.channelID.equals(liveInfo.getLiveChannel()) && livePreBill.billStatus == 0) {
                    Log.d(">>>>", "3333");
                    joinRoom(liveInfo);
                } else {
                    Log.d(">>>>", "4444");
                    showBillDialog();
                }
            } else {
                Log.d(">>>>", "5555");
                showPreDialog();
            }
        } else {
            joinRoom(liveInfo);
        }
    }

    /**
     * Tries to settle the outstanding bill with a null channel: result 0 clears livePreBill and
     * moves on to confirmation, any other result or a failure shows the consumption dialog
     * instead.
     */
    private void showBillDialog() {
        LiveUtil.liveEndBillPay(null, result -> {
            Log.d(">>>>", "bill result:" + result);
            if (result == 0) {
                livePreBill = null;
                showPreDialog();
            } else {
                showBillDialogActually();
            }
        }, t -> {
            showBillDialogActually();
        });
    }

    /**
     * The consumption dialog's true answer clears the bill and continues to confirmation; false
     * finishes the activity.
     */
    private void showBillDialogActually() {
        LiveConsumeNotifyDialog.newInstance(null, preBill -> {
            if (preBill) {
                livePreBill = null;
                showPreDialog();
            } else {
                activity.finish();
            }
        }).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Confirmation joins the room. Declining returns to prevLiveInfo, which is cleared first so
     * that a second decline finishes the activity instead of looping.
     */
    private void showPreDialog() {
        PreLivesDialog.newInstance(liveInfo, confirm -> {
            if (confirm) {
                Log.d(">>>>", "7777");
                joinRoom(liveInfo);
            } else {
                Log.d(">>>>", "6666");
                if (prevLiveInfo != null) {
                    Log.d(">>>>", "join previous room");
                    liveInfo = prevLiveInfo;
                    prevLiveInfo = null;
                    tryJoinRoom();
                } else {
                    activity.finish();
                }
            }
        }).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Full join sequence. The join request runs off the main thread; a code other than "0" toasts
     * the server message and finishes. On success the title and background are set, a new
     * LiveDialogManager is shared with the right panel, curLiveInfo is rebuilt from liveInfo and
     * the anchor lookup runs; only after that lookup succeeds is the channel switched to live and
     * the stream pulled, because refreshChannel reads curAnchorInfo.
     */
    private void joinRoom(LiveListModel.LiveInfo liveInfo) {
        Log.d(">>>>", "change room:" + liveInfo.getTitle());
        // Skips when the activity is already destroyed, since the loading dialog and the join
        // callback need it.
        if (Utils.isDestroy(activity)) return;
        LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "进入房间中……");
        bottomPanel.showCart(liveInfo.withShoppingCart == 1);
        liveJoinRoom(liveInfo.getLiveID(), liveInfo.getLiveChannel(), response -> {
            LoadingDialog.getInstance().close();
            if (!"0".equals(response.code)) {
                ToastUtils.showShortToast(activity, response.message);
                activity.finish();
                return;
            }
            topPanel.setLiveName(liveInfo.getTitle());
            if (TextUtils.isEmpty(liveInfo.liveBgUrl)) {
                ivLiveBG.setImageResource(R.drawable.shape_live_bg);
            } else {
                ImageLoaderUtils.loadImageView(activity, liveInfo.liveBgUrl, ivLiveBG);
            }
            // response.msg holds the join result as JSON; its welcome text is passed to
            // refreshChannel later.
            LiveJoinRoomModel.Result joinRoomModel = GsonUtils.gsonToBean(response.msg, LiveJoinRoomModel.Result.class);
            String welcome = joinRoomModel.welcome;
            // The right panel is released before it receives this join's LiveDialogManager;
            // receiveDraw, receiveVote and red packets show their dialogs through the same
            // manager.
            rightPanel.release();
            liveDialogManager = new LiveDialogManager(activity);
            rightPanel.liveDialogManager = liveDialogManager;
            // Posted to the main thread: a room already live restarts the turnplate countdown,
            // otherwise the countdown is stopped.
            AppExecutors.getInstance().mainThread().post(() -> {
                boolean isLiving = joinRoomModel.isLiving;
                Log.d(">>>>", "enter: " + isLiving);
                if (isLiving) {
                    rightPanel.reTurnplateCountdown();
                } else {
                    rightPanel.stopTurnplateCountdown();
                }
                // Only the first bonus entry restarts the bag countdown; its type is forced to
                // "bag" to match the bag branch of receiveRedPacketOrBag.
                if (joinRoomModel.bonusList != null && !joinRoomModel.bonusList.isEmpty()) {
                    RedPocketBagInfo bagInfo = joinRoomModel.bonusList.get(0);
                    bagInfo.type = "bag";
                    bagInfo.liveDialogManager = liveDialogManager;
                    rightPanel.reBagCountdown(bagInfo, topPanel.getFanType());
                }
            });
            // A new object rather than liveInfo itself, so later changes to curLiveInfo, such as
            // setting disabled in the search switch, leave liveInfo untouched; serviceFee is
            // assigned again after construction.
            curLiveInfo = new LiveListModel.LiveInfo(liveInfo.getLiveID(), liveInfo.getLiveCoverUrl(), liveInfo.liveBgUrl, liveInfo.getPullStreamUrl(), liveInfo.getLiveChannel(), liveInfo.getAccountID(), liveInfo.getTitle(), liveInfo.getTopic(), liveInfo.serviceFee);
            curLiveInfo.serviceFee = liveInfo.serviceFee;
            prevLiveInfo = null;
            // The callback runs only when the anchor lookup succeeds; on failure getAnchorInfo
            // just toasts, so the channel is not switched and no stream is pulled.
            getAnchorInfo(new String[]{liveInfo.getAccountID()}, resultAnchor -> {
                ChannelManager.getInstance().refreshChannel(liveInfo.getLiveChannel(),
                        welcome,
                        liveInfo.getPullStreamUrl(),
                        curAnchorInfo.getAnchorID(),
                        curAnchorInfo.getNickName(),
                        liveInfo.getLiveCoverUrl(),
                        liveInfo.getTitle(),
                        liveInfo.getTopic()
                );
                ChannelManager.getInstance().switchChannelToLive();
                Log.d(">>>>", "switchChannelToLive");
                // onChannelRadio ignores calls outside the live channel, so it has to follow
                // switchChannelToLive.
                onChannelRadio("rt", liveInfo.getPullStreamUrl());
            });
            topPanel.curLiveInfo = curLiveInfo;
            topPanel.getAnchorFollowStatus(liveInfo.getAccountID());
            rightPanel.curLiveInfo = curLiveInfo;
            rightPanel.getMyActiveInfo();
            topPanel.getZanAndOnline(liveInfo.getLiveID(), liveInfo.getLiveChannel(), -1);
            //直播间送礼gif动画
            LiveUtil.cacheGiftGif(liveInfo.getLiveID(), activity, gifs -> {
                bottomPanel.gifts = gifs;
            });
        }, 0);
    }

    /**
     * Runs the join request on networkIO and delivers the result on the main thread after
     * delayMillis; joinRoom passes 0.
     */
    public void liveJoinRoom(String liveID, String channelID, final NetWorkInterface networkCallBack, int delayMillis) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.liveJoinRoom(liveID, channelID);
            AppExecutors.getInstance().mainThread().postDelayed(new Runnable() {
                @Override
                public void run() {
                    networkCallBack.onResult(result);
                }
            }, delayMillis);
        });
    }

    /**
     * Same pattern as liveJoinRoom without a delay; the callback gets the result whatever its
     * code.
     */
    public void liveExitRoom(String liveID, String channelID, final NetWorkInterface networkCallBack) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.liveExitRoom(liveID, channelID);
            AppExecutors.getInstance().mainThread().post(() -> networkCallBack.onResult(result));
        });
    }

    /**
     * The server exit runs only when a room is joined, and curLiveInfo and curAnchorInfo are
     * cleared when that response arrives, whatever its code; the pull is released at once through
     * the empty URL.
     */
    private void exitLive() {
        Utils.isDestroy(activity);
        if (curLiveInfo != null) {
            liveExitRoom(curLiveInfo.getLiveID(), curLiveInfo.getLiveChannel(), result -> {
                curLiveInfo = null;
                curAnchorInfo = null;
            });
        }
        onChannelRadio("rt", "");
    }

    /**
     * Exit path for the back press and the top panel's exit button. A paid room settles the bill
     * for its channel first: result 0 finishes, anything else or a failure opens the leave dialog;
     * a free room finishes at once.
     */
    private void preExitLive() {
        if (liveInfo.serviceFee != null) {
            LiveUtil.liveEndBillPay(liveInfo.getLiveChannel(), result -> {
                if (result == 0) {
                    activity.finish();
                } else {
                    showLeaveRoomDialog();
                }
            }, failure -> showLeaveRoomDialog());
        } else {
            activity.finish();
        }
    }

    /**
     * A true answer shows the consumption dialog and finishes once it closes with any answer; a
     * false answer keeps the user in the room.
     */
    private void showLeaveRoomDialog() {
        new LiveLeaveRoomDialog(new androidx.core.util.Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) {
                if (result) {
                    LiveConsumeNotifyDialog.newInstance(liveInfo.getLiveChannel(), preExit -> {
                        activity.finish();
                    }).show(activity.getSupportFragmentManager(), "");
                }
            }
        }).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Fetches the anchor on networkIO and handles the result on the main thread, using only the
     * first list entry. curAnchorInfo and both panels are updated before the callback runs. It
     * reads curLiveInfo.serviceFee, so curLiveInfo must be set first, as joinRoom does; on any
     * failure a toast shows and the callback is not called.
     */
    public void getAnchorInfo(final String[] anchorIds, NetWorkInterface netWorkInterface) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            final JsonUtils.Result result = NetWrapper.getAnchorInfo(anchorIds);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(result.code)) {
                    LiveAnchorInfoModel model = GsonUtils.gsonToBean(result.msg, LiveAnchorInfoModel.class);
                    if (model != null && model.getList() != null && !model.getList().isEmpty()) {
                        LiveAnchorInfoModel.AnchorInfoListModel anchorInfo = model.getList().get(0);
                        curAnchorInfo = anchorInfo;
                        topPanel.setAnchorInfo(anchorInfo, curLiveInfo.serviceFee != null);
                        bottomPanel.setInfo(curLiveInfo, anchorInfo);
                        netWorkInterface.onResult(result);
                        return;
                    }
                }
                ToastUtils.showShortToast(activity, "获取陪伴员信息失败");
            });
        });
    }

    private LiveListModel.LiveInfo curLiveInfo;
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private LivePresenter livePresenter;
    /**
     * Unpaid bill passed in the arguments or by the search panel; cleared once it is settled in
     * showBillDialog or the consumption dialog.
     */
    LiveBillListResp.RESULT.Bill livePreBill;
    private ChatChooiceReportView chatChooiceReportView;
    private LiveParamsViewModel liveParamsViewModel;
    private LiveBottomMoreDialog liveBottomMoreDialog;
    private PeripheralHintFragment peripheralHintFragment;

    /**
     * Keeps the peripheral hint fragment in step with the Bluetooth connection; onStart calls it
     * once with the current state.
     */
    private final BlueToothControl.OnStatusListener blListener = new BlueToothControl.OnStatusListener() {
        @Override
        public void newDevice(HashSet<BluetoothDevice> device) {
        }

        @Override
        public void bluetoothTurn(boolean isOn) {
            // Turning Bluetooth off is handled like a disconnect.
            if (!isOn) {
                bluetoothDisconnect(null);
            }
        }

        @Override
        public void bluetoothConnect(BluetoothDevice device) {
            // The fragment transaction is posted to mHandler; one hint fragment instance is
            // created and reused across connects.
            mHandler.post(() -> {
                if (peripheralHintFragment == null) {
                    peripheralHintFragment = PeripheralHintFragment.newInstance(true);
                }
                // Added only when neither check reports it as added, so repeated connect events do
                // not add it twice.
                if (!peripheralHintFragment.isAdded() && !peripheralHintFragment.isAddedProtected()) {
                    Log.d(">>>>", "added protected");
                    getChildFragmentManager().beginTransaction().add(R.id.peripheral_hint_placeholder, peripheralHintFragment).commitAllowingStateLoss();
                }
            });
            // The tips dialog appears once: the persisted flag is set right after the first show.
            if (!MtApplication.get("channel_fangkong_tips", false)) {
                ChannelFangKongTipsDialog dialog = new ChannelFangKongTipsDialog();
                dialog.show(activity.getSupportFragmentManager(), "fangkong-tips");
                MtApplication.set("channel_fangkong_tips", true);
            }
        }

        @Override
        public void bluetoothDisconnect(BluetoothDevice device) {
            mHandler.post(() -> {
                if (peripheralHintFragment != null && peripheralHintFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(peripheralHintFragment).commitAllowingStateLoss();
                }
            });
        }

        @Override
        public void onScan(boolean start) {
        }
    };
    private RechargeCoinView rechargeCoinView;
    /**
     * Sends the gift stored as the shortcut on networkIO; -1 means none is stored and nothing
     * happens. Code "0" is silent, the two listed codes show a balance toast and a recharge view,
     * and any other code toasts the server message.
     */
    private final Runnable ACTION_GIFT = () -> AppExecutors.getInstance().networkIO().execute(() -> {
        int gift = PersistenceProfile.getInstance().getGift(activity);
        if (gift != -1) {
            JsonUtils.Result result = NetWrapper.giveLiveAwardGift(curLiveInfo.getLiveID(), gift);
            AppExecutors.getInstance().mainThread().post(() -> {
                switch (result.code) {
                    case "0":
                        break;
                    case "JM50006":
                    case "JM160012":
                        ToastUtils.showShortToast(getContext(), "余额不足");
                        // Only one recharge view at a time; onDismiss clears the field so the next
                        // shortfall can open a new one.
                        if (rechargeCoinView == null) {
                            rechargeCoinView = new RechargeCoinView() {
                                @Override
                                protected void onDismiss() {
                                    super.onDismiss();
                                    rechargeCoinView = null;
                                }
                            };
                            rechargeCoinView.show(getContext());
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(getContext(), result.message);
                        break;
                }
            });
        }
    });
    /**
     * Greets the most recent user who signed in to the channel; it needs the live channel, a
     * recorded sign-in and a connected peripheral. The request runs on networkIO and only a
     * failure is reported, through a toast posted to the main thread.
     */
    private final Runnable ACTION_GREET = () -> {
        if (!ChannelManager.getInstance().inLiveChannel()) return;
        ChannelMsgItem lastSignIn = ChannelManager.getInstance().getLastSignIn();
        if (lastSignIn == null || !BlueToothControl.getInstance().isConnected())
            return;
        AppExecutors.getInstance().networkIO().execute(() -> {
            String liveID = curLiveInfo.getLiveID();
            if (liveID != null) {
                JsonUtils.Result result = NetWrapper.sendWelcome(liveID, lastSignIn.ownerAccountID);
                if (!"0".equals(result.code)) {
                    AppExecutors.getInstance().mainThread().post(() -> ToastUtils.showShortToast(activity, result.message));
                }
            }
        });
    };
    /**
     * Leaves the live room for the group chat. Whether the camera was open is read before exitLive
     * and stopPreview change the state, and is then passed on as startCamera.
     */
    private final Runnable GOTO_GROUP_CHAT = () -> {
        Log.d(">>>>", "cameraState:" + currState);
        boolean startCamera = (currState == State.CAMERA_OPENED);
        exitLive();
        stopPreview();
        Intent intent = new Intent(activity, UserChatActivity.class);
        intent.putExtra("isChannel", true);
        intent.putExtra("startCamera", startCamera);
        activity.startActivity(intent);
        activity.finish();
    };
    /**
     * Maps each peripheral action to its handler. The lambdas read the panels only when they run,
     * so the map can be built as a field before onViewCreated; actions without an entry are
     * ignored by peripheralCommandListener.
     */
    private final HashMap<JMDeviceFunc.ActionEnum, Runnable> actionMap = new HashMap<JMDeviceFunc.ActionEnum, Runnable>() {
        {
            put(JMDeviceFunc.ActionEnum.OK, () -> rightPanel.grabTurnplate());
            put(JMDeviceFunc.ActionEnum.LIKE, () -> bottomPanel.flFavorite.callOnClick());
            put(JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN, GOTO_GROUP_CHAT);
            put(JMDeviceFunc.ActionEnum.DRIVING_COMPANION, () -> ToastUtils.showShortToast(activity, "已在陪伴频道"));
            put(JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM, GOTO_GROUP_CHAT);

            put(JMDeviceFunc.ActionEnum.ROAD_CONDITION, () -> captureVideo(ROAD_CONDITION_REPORT));
            put(JMDeviceFunc.ActionEnum.ROAD_NEWS, () -> captureVideo(ROAD_NEWS));
            put(JMDeviceFunc.ActionEnum.REPORT_INFRINGE, () -> captureVideo(REPORT_INFRINGE));
            put(JMDeviceFunc.ActionEnum.ROAD_DAMAGE, () -> captureVideo(ROAD_DAMAGE));
            put(JMDeviceFunc.ActionEnum.ROAD_REPAIR, () -> captureVideo(ROAD_REPAIR));

            put(JMDeviceFunc.ActionEnum.FOLLOW, () -> topPanel.ivFollow.callOnClick());
            put(JMDeviceFunc.ActionEnum.GIFT, ACTION_GIFT);
            // Sends the stored emoji as an anchor praise when one is stored and the global
            // settings list emoji config; otherwise it falls back to a plain like click.
            put(JMDeviceFunc.ActionEnum.EMOJI_SHORTCUT, () -> {
                String emoji = PersistenceProfile.getInstance().getEmoji();
                if (!TextUtils.isEmpty(emoji)) {
                    GlobalSettingResp globalSettingResp = PersistenceProfile.getInstance().getGlobalSettingResp();
                    if (globalSettingResp != null
                            && globalSettingResp.RESULT.zanEmojiConfig != null
                            && !globalSettingResp.RESULT.zanEmojiConfig.isEmpty()) {
                        bottomPanel.anchorPraise(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID(), emoji, 1);
                        return;
                    }
                }
                bottomPanel.flFavorite.callOnClick();
            });
            put(JMDeviceFunc.ActionEnum.GREET, ACTION_GREET);
        }
    };

    /**
     * Set when a mapped PLAY or LONG_PLAY action arrives and cleared by the next mapped OVER.
     */
    private boolean waitingOver = false;
    /**
     * Turns a peripheral key code into an action and posts its handler to mHandler. Without a
     * joined room only the three navigation actions run, so a LIKE pressed before joining is
     * dropped; codes with no action or no handler do nothing.
     */
    private final Consumer<String> peripheralCommandListener = keyCode -> {
        if (mHandler == null) return;
        JMDeviceFunc.ActionEnum ae = JMDeviceFunc.keyCode2ActionEnum(keyCode, true);
        if (ae == null) return;
        if (curLiveInfo != null || ae == JMDeviceFunc.ActionEnum.ROAD_AND_TOWNSMAN || ae == JMDeviceFunc.ActionEnum.DRIVING_COMPANION || ae == JMDeviceFunc.ActionEnum.NEARBY_AND_CUSTOM) {
            Runnable r = actionMap.get(ae);
            if (r != null) {
                if ((ae == JMDeviceFunc.ActionEnum.PLAY) || (ae == JMDeviceFunc.ActionEnum.LONG_PLAY)) {
                    waitingOver = true;
                }
                if (ae == JMDeviceFunc.ActionEnum.OVER && waitingOver) {
                    waitingOver = false;
                    mHandler.post(r);
                } else {
                    mHandler.post(r);
                }
            }
        }
    };
    /**
     * Cache cleaner run on diskIO by cleanCache. Files handed to FFmpeg or Sender are passed to
     * inUse first and to useOver when the work ends; 1048576 is 1024 × 1024 bytes.
     */
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder()
            .forTime(3L)
            .forNum(100)
            .forSize(1048576L)
            .build();
    /**
     * GIF frames waiting for a full batch; added on networkIO, cleared there when a batch is
     * taken, and cleared again in onStop.
     */
    private final List<PicInfo> picList = new ArrayList<>();
    /**
     * Set by the upload timer just before it requests a capture; the capture callbacks consume
     * them with compareAndSet, so one trigger yields at most one processed photo or frame and
     * captures with no pending trigger are dropped.
     */
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);
    /**
     * Receives camera output: timed photos and GIF frames are queued for upload, and each finished
     * clip feeds the rolling recording and the 15-second report clip.
     */
    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {
        @Override
        public void picCaptured(final String picPath, final long timestamp) {
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            // 普通图片
            if (!normalNeed.compareAndSet(true, false)) {
                return;
            }
            // The file is marked in use before upload; the Sender finish listener set in onResume
            // releases it.
            AppExecutors.getInstance().networkIO().execute(() -> {
                cleanRunnable.inUse(picPath);
                upload(picPath);
            });
        }

        @Override
        public void gifFrameCaptured(String picPath, long timestamp) {
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            // gif图片
            if (!gifNeed.compareAndSet(true, false)) {
                return;
            }
            AppExecutors.getInstance().networkIO().execute(() -> {
                cleanRunnable.inUse(picPath);
                picList.add(new PicInfo(picPath, timestamp));
                // With getGifNum 5, the fifth frame copies all five, clears the list and builds
                // one GIF; the copy keeps later frames out of the batch FFmpeg reads.
                if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                    List<PicInfo> frames = new ArrayList<>(picList);
                    picList.clear();
                    produceGif(frames);
                }
            });
        }

        // Every clip schedules the next recording and a cache clean, and is appended to videoList.
        // Only the clip after a report request (isNeedCut) becomes a 15-second upload: exactly 15
        // seconds uploads as it is, longer is cut to its last 15 seconds, shorter with no earlier
        // clip uploads as it is, shorter with one is joined to that clip's tail.
        @Override
        public void videoCaptured(final String videoPath, long timestamp, long duration) {
            startVideoRecordLoop();
            cleanCache();
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            // Taken before the new clip is appended, so it is the clip recorded just before this
            // one.
            Video prevVideo = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);
            // 一定要在return之前 记录startTime, duration, prev is null to upload.
            long startTime = timestamp / 1000;
            // Both values are divided by 1000 into whole seconds, dropping fractions; a duration
            // of 23400 gives vLen 23, which then sets the FFmpeg cut start.
            long vLen = duration / 1000;
            long doneTime = startTime + vLen;
            Video video = new Video();
            video.path = videoPath;
            video.startTime = startTime;
            video.duration = vLen;
            videoList.add(video);
            JMLog.i("ccc new video " + videoPath + " " + startTime + " " + vLen);
            if (!isNeedCut) {
                return;
            }
            isNeedCut = false;
            // Temporary FFmpeg output goes to a directory named by the current day and hour.
            FileUtils.Path tmpPath = FileUtils.Path.getInstance(activity).dir("tmp").dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
            // doneTime - startTime is just vLen, so the branches compare the clip length with 15.
            if (doneTime - startTime == 15) {
                uploadVideo(videoPath, doneTime);
            } else if (doneTime - startTime > 15) {
                String cutPath = tmpPath.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
                JMLog.i("ccc cut : " + cutPath);
                if (cleanRunnable != null) {
                    cleanRunnable.inUse(videoPath);
                    cleanRunnable.inUse(cutPath);
                }
                // Keeps the last 15 seconds: for vLen 23 the cut starts at 8 and runs 15. The
                // upload in onEnd happens whatever result FFmpeg reports.
                FFmpegCmd.execute(FFmpegUtil.cutVideo(videoPath, (int) (vLen - 15), 15.0F, cutPath), new OnHandleListener() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int duration) {

                    }

                    @Override
                    public void onMsg(String msg) {

                    }

                    @Override
                    public void onEnd(int result, String resultMsg) {
                        JMLog.i("ffmpeg exe :  " + result + " " + resultMsg);
                        uploadVideo(cutPath, doneTime);
                        if (cleanRunnable != null) {
                            cleanRunnable.useOver(videoPath);
                            cleanRunnable.useOver(cutPath);
                        }
                    }
                });
            } else if (prevVideo == null) {
                uploadVideo(videoPath, doneTime); //drop, upload as it is.
            } else { //合并两视频。
                // Worked example: vLen 6 gives needVideoDuration 9. If the previous recording is
                // 60 long, trimStart is 51, so the cut takes the previous recording from 51 for
                // 9, and the join yields 9 + 6 = 15. The merged clip keeps the current recording's
                // end time.
                long nowVideoDuration = doneTime - startTime;
                long needVideoDuration = 15L - nowVideoDuration;

                long trimStart = prevVideo.duration - needVideoDuration;
                long now = System.currentTimeMillis();
                String tmpFile = "cfg_" + System.currentTimeMillis() + ".txt";
                String tmpTrim = "mid_" + now + ".mp4";
                String tmpName = "target_" + now + ".mp4";

                String tmpFilePath = tmpPath.file(tmpFile).gen();
                String tmpTrimPath = tmpPath.file(tmpTrim).gen();
                String tmpTarget = tmpPath.file(tmpName).gen();

                String[] cutCmd = FFmpegUtil.cutVideo(prevVideo.path, ((int) trimStart), (int) needVideoDuration, tmpTrimPath);
                // The list file names the trimmed tail of the previous clip first and the new clip
                // second, so the join keeps recording order.
                List<String> list = new ArrayList<>();
                list.add(tmpTrimPath);
                list.add(videoPath);
                FileUtils.createListFile(tmpFilePath, list);
                String[] jointCmd = FFmpegUtil.jointVideo(tmpFilePath, tmpTarget);

                if (cleanRunnable != null) {
                    cleanRunnable.inUse(tmpFilePath);
                    cleanRunnable.inUse(tmpTrimPath);
                    cleanRunnable.inUse(videoPath);
                    cleanRunnable.inUse(tmpTarget);
                }

                // Cut and join run as one batch in this order, because the join reads the cut's
                // output file.
                List<String[]> cmds = new ArrayList<>();
                cmds.add(cutCmd);
                cmds.add(jointCmd);
                FFmpegCmd.execute(cmds, new OnHandleListener() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onProgress(int progress, int duration) {
                    }

                    @Override
                    public void onMsg(String msg) {

                    }

                    @Override
                    public void onEnd(int result, String resultMsg) {
                        JMLog.i("ccc 1 " + result + " " + resultMsg);

                        if (cleanRunnable != null) {
                            cleanRunnable.useOver(tmpFilePath);
                            cleanRunnable.useOver(tmpTrimPath);
                            cleanRunnable.useOver(videoPath);
                        }
                        // The joined clip is uploaded with the new clip's end time, whatever
                        // FFmpeg reports.
                        uploadVideo(tmpTarget, doneTime);
                    }
                });
            }
        }

        @Override
        public void cameraOpened() {
            // The first clip of a camera session is requested 60 seconds after the camera opens.
            startVideoRecordLoop();
        }

        @Override
        public void cameraErr(final String errMessage) {
        }
    };

    private final UploadRuleRunnable.Reporter report = new UploadRuleRunnable.Reporter() {
        @Override
        public void report(boolean locErr, boolean locLongTime, boolean camClosed, int batteryPercent) {

        }
    };
    /**
     * Set by videoPostfixRunnable and consumed by the next videoCaptured, which then produces the
     * 15-second report clip.
     */
    private boolean isNeedCut = false;
    /**
     * True from an accepted report request until videoPostfixRunnable runs or onStop resets it.
     */
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);
    private int currVideoType = TYPE_ERROR;
    /**
     * Runs 8 seconds after an accepted report request: it marks the next clip for cutting,
     * requests a recording at once through normalVideoRecordRunnable and frees the flag for the
     * next request.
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
     * Asks the preview for a video; startVideoRecordLoop posts it 60 seconds ahead and each
     * videoCaptured posts it again, which keeps recording in a loop while the camera is open.
     */
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };
    /**
     * Every recorded clip in order; videoCaptured only reads the last entry before appending.
     */
    private final List<Video> videoList = new ArrayList<>();
    /**
     * Per-type upload counters, bumped on the main thread by uploadVideo.
     */
    private int reportInfringe = 0;
    private int takeVideo = 0;
    private int roadConditionReport = 0;
    private int roadNews = 0;
    private int roadDamage = 0;
    private int roadRepair = 0;
    /**
     * Set by getResolution from the first GIF frame and applied to every frame of that batch.
     */
    private boolean needPostRotate = false;
    private int postRotate = -1;
    /**
     * Keeps the timer scheduled at most once between attachAutoUpload and detachAutoUpload.
     */
    private final AtomicBoolean isTriggerAttached = new AtomicBoolean(false);
    LiveReceiveImageDialog liveReceiveImageDialog;
    ShowGifDialog showGifDialog;
    LiveLotteryDrawDialog liveLotteryDrawDialog;
    private int previewWidth;
    private int previewHeight;
    private Future<?> future;
    /**
     * Whether to open the camera when the fragment becomes visible; set from the arguments and
     * updated by the view model as the camera opens and closes.
     */
    private boolean startCamera;
    private Visualizer visualizer;
    /**
     * Time of the last accepted switch, compared with SWITCH_GAP.
     */
    private long previousSwitchTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_live, container, false);
    }

    /**
     * Reads the room, the camera wish and any pending bill from the arguments; without a room it
     * returns before any panel or listener exists. It then builds the panels, sets the starting
     * display state, registers the exhibition presenter and the socket listener, and asks for
     * location permission if missing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        //入口变量
        if (arguments != null) {
            liveInfo = arguments.getParcelable("live");
            startCamera = arguments.getBoolean("startCamera", false);
            livePreBill = arguments.getParcelable("bill");
        }
        if (liveInfo == null) return;

        // startCamera in the view model mirrors the camera: openCamera posts true, closeCamera
        // posts false, and the observer copies the value into the field.
        liveParamsViewModel = ViewModelProviders.of(this).get(LiveParamsViewModel.class);
        liveParamsViewModel.startCamera.observe(getViewLifecycleOwner(), startCamera -> {
            Log.d(">>>>", "observe2:" + startCamera);
            this.startCamera = startCamera;
        });
        //顶部面板
        topPanel = new UserLiveTopPanel(activity, view);
        // Picking a room from search. The same room only toasts. Another room is left first; once
        // the exit reply arrives the pull stops, the old room is disabled and kept as
        // prevLiveInfo, and tryJoinRoom runs with the bill from search, if any. With no current
        // room the choice is joined directly, skipping the fee checks.
        topPanel.liveSearchListener = (chooice, bill) -> {
            if (curLiveInfo != null) {
                if (curLiveInfo.getLiveID().equals(chooice.getLiveID())) {
                    ToastUtils.showShortToast(activity, "您已经在这个陪伴间里了");
                } else {
                    liveExitRoom(curLiveInfo.getLiveID(), curLiveInfo.getLiveChannel(), result -> {
                        onChannelRadio("rt", "");
                        liveInfo = chooice;
                        curLiveInfo.disabled = true;
                        prevLiveInfo = curLiveInfo;
                        curLiveInfo = null;
                        curAnchorInfo = null;
                        animatorPanel.clearEmoji();
                        if (bill != null) {
                            Log.d(">>>>", "pay last bill");
                            livePreBill = bill;
                            tryJoinRoom();
                        } else {
                            Log.d(">>>>", "no need to pay the bill");
                            tryJoinRoom();
                        }
                    });
                }
            } else {
                animatorPanel.clearEmoji();
                joinRoom(chooice);
            }
        };
        // Channel radio events are forwarded only while a room is joined.
        topPanel.channelRadioListener = (type, url) -> {
            if (curLiveInfo != null) {
                onChannelRadio(type, url);
            }
        };
        topPanel.exitLiveListener = v -> preExitLive();
        // Always enabled, so back never leaves directly; preExitLive decides when the activity
        // finishes.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                preExitLive();
            }
        });
        rlSpeaker = view.findViewById(R.id.rlSpeaker);
        mediaContract.contract(activity, rlSpeaker, null);
        //左侧栏
        leftPanel = new UserLiveLeftPanel(activity, view);
        rightPanel = new UserLiveRightPanel(activity, view);
        leftToggle = view.findViewById(R.id.leftPanelToggle);
        rightToggle = view.findViewById(R.id.rightPanelToggle);
        leftToggle.setOnClickListener(v -> leftToggle.setImageResource(leftPanel.toggle(leftToggle) ? R.drawable.panel_arrow_right : R.drawable.panel_arrow_left));
        rightToggle.setOnClickListener(v -> rightToggle.setImageResource(rightPanel.toggle(rightToggle) ? R.drawable.panel_arrow_left : R.drawable.panel_arrow_right));
        //底部输入框
        bottomPanel = new UserLiveBottomPanel(activity, view, mediaContract);
        flFavoritePanel = view.findViewById(R.id.flFavoritePanel);
        liveVipZanView = view.findViewById(R.id.ll_vip_zan_view);
        llTopMsg = view.findViewById(R.id.llTopMsg);
        tvTopMsg = view.findViewById(R.id.tvTopMsg);
        animatorPanel = new UserLiveAnimatorPanel(activity, flFavoritePanel, liveVipZanView);
        ivLiveBG = view.findViewById(R.id.ivLiveBG);
        waveView = WaveUtil.createWave(activity, WaveUtil.WAVE_COLUMN);
        rootLayout = view.findViewById(R.id.frag_user_live);
        rlBackground = view.findViewById(R.id.rlBackground);
        recyclerView = view.findViewById(R.id.chatRV);
        flEditOuter = view.findViewById(R.id.flEditOuter);
        bottomPanel.setEditView(flEditOuter);
        // Starting state. hideMap then sets MAP_ACTION_FAILED because no map fragment exists yet,
        // closeCamera stops no preview because preview is still null, and showBg leaves
        // BG_SHOWING.
        currState = State.BG_SHOWING;
        ivBgSwitcher = view.findViewById(R.id.iv_bg_switcher);
        tvBgSwitcher = view.findViewById(R.id.tv_bg_switcher);
        ivMapSwitcher = view.findViewById(R.id.iv_map_switcher);
        tvMapSwitcher = view.findViewById(R.id.tv_map_switcher);
        ivCameraSwitcher = view.findViewById(R.id.iv_camera_switcher);
        tvCameraSwitcher = view.findViewById(R.id.tv_camera_switcher);
        ivBgSwitcher.setOnClickListener(v -> switchStateTo(State.BG_SHOWING));
        ivMapSwitcher.setOnClickListener(v -> switchStateTo(State.MAP_ATTACHED));
        ivCameraSwitcher.setOnClickListener(v -> switchStateTo(State.CAMERA_OPENED));
        hideMap();
        closeCamera();
        showBg();
        preview = view.findViewById(R.id.camera_textureview);
        onlineUserMap = new HashMap<>();
        // Keeps onlineUserMap and the right panel in step with the presenter's online users; the
        // SOS and poke callbacks do nothing here.
        initBasePresenter(exhibitionP = new ExhibitionP(new ExhibitionContract.View() {
            @Override
            public void add(OnlineUser user, boolean self, boolean fixed) {
                Log.d(">>>>", "add");
                onlineUserMap.put(user.accountID, user);
                rightPanel.add(user);
            }

            @Override
            public void remove(String accountID) {
                onlineUserMap.remove(accountID);
                rightPanel.remove(accountID);
            }

            @Override
            public void update(OnlineUser user) {
                onlineUserMap.replace(user.accountID, user);
                rightPanel.update(user);
            }

            @Override
            public void replace(Map<String, OnlineUser> users, Map<String, BaseInfo<SosInfo>> sosUserMap) {
                Log.d(">>>>", "replace:" + users.size());
                // A full replace clears and refills the field map, then passes that same map to
                // the right panel.
                onlineUserMap.clear();
                onlineUserMap.putAll(users);
                rightPanel.replace(onlineUserMap);
            }

            @Override
            public void newSos(BaseInfo<SosInfo> user) {

            }

            @Override
            public void removeSos(List<BaseInfo<SosInfo>> list, List<OnlineUser> normal) {

            }

            @Override
            public void replaceSos(List<BaseInfo<SosInfo>> list) {

            }

            @Override
            public void poke(OnlineUser from, PokeInfo content) {

            }
        }));
        SocketStatusManager.getInstance().setOnChatStatusListener(socketStatusListener);
        VoiceManager.getInstance().playTip(108);
        permMap();
    }

    /**
     * Used as the show and hide signal. Showing opens the camera if requested, starts the
     * presenters, registers for events and tries to join. Hiding sets isExit so onDestroyView does
     * not leave the room a second time, switches back to the background, releases presenters,
     * listeners and panels, and leaves the room.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        Log.d(">>>>", "setMenuVisibility:" + menuVisible);
        if (menuVisible) {//初始化
            if (startCamera) {
                switchStateTo(State.CAMERA_OPENED);
            }
            initChatView();
            initMsg();
            tryJoinRoom();
        } else {//销毁
            isExit = true;
            switchStateTo(State.BG_SHOWING);
            releaseBasePresenter(recyclePresenter);
            releaseBasePresenter(channelPresenter);
            releaseBasePresenter(livePresenter);
            releaseBasePresenter(exhibitionP);
            mediaContract.releaseRecord();
            Gps.getInstance().removeStatusListener();
            leftPanel.release();
            rightPanel.release();
            Observable.getInstance().unregister(eventStateless);
            exitLive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(">>>>", "fragment destroy");
    }

    /**
     * Leaves the room only if the hidden branch of setMenuVisibility has not already done so, then
     * releases recording, the GPS listener, the panels, the event registration and the visualizer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(">>>>", "fragment destroy view");
        if (!isExit) {
            exitLive();
        }
        mediaContract.recordOver();
        mediaContract.releaseRecord();
        Gps.getInstance().removeStatusListener();
        leftPanel.release();
        rightPanel.release();
        Observable.getInstance().unregister(eventStateless);
        if (visualizer != null) {
            visualizer.release();
        }
    }

    /**
     * Stops the photo and GIF timer before pausing; onResume attaches it again.
     */
    @Override
    public void onPause() {
        detachAutoUpload();
        super.onPause();
    }

    /**
     * Registers for key codes and connection changes, then calls the status listener once so the
     * hint fragment matches the current connection.
     */
    @Override
    public void onStart() {
        super.onStart();
        BlueToothControl.getInstance().addKeyListener(peripheralCommandListener);
        BlueToothControl.getInstance().addOnStatusListener(blListener);
        if (BlueToothControl.getInstance().isConnected()) {
            blListener.bluetoothConnect(null);
        } else {
            blListener.bluetoothDisconnect(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview when the state is in the camera group but not open, for example
        // CAMERA_CLOSED after onStop stopped the preview.
        if (convert(currState) == State.CAMERA_OPENED && currState != State.CAMERA_OPENED) {
            startPreview();
        }
        checkBle();
        attachAutoUpload();
        // 上传完成后释放文件，仍在等待合成gif的帧除外
        Sender.getInstance().setFinishListener(path -> {
            if (!TextUtils.isEmpty(path) && cleanRunnable != null) {
                // Iterates a copy of picList, which the networkIO thread adds to and clears.
                Iterator<PicInfo> iterator = new ArrayList<>(picList).iterator();
                while (iterator.hasNext()) {
                    if (path.equals(iterator.next().path)) {
                        return;
                    }
                }
                cleanRunnable.useOver(path);
            }
        });
    }

    /**
     * Unregisters the peripheral listeners and removes every mHandler callback, which drops the
     * recording loop and any pending report cut; postfixRecording is reset because its runnable
     * was removed with them. Pending GIF frames and in-use marks are dropped, the upload finish
     * listener is cleared and a cache clean runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        BlueToothControl.getInstance().removeOnStatusListener(blListener);
        BlueToothControl.getInstance().removeKeyListener(peripheralCommandListener);
        mHandler.removeCallbacksAndMessages(null);
        postfixRecording.set(false);
        if (convert(currState) == State.CAMERA_OPENED) {
            stopPreview();
        }
        picList.clear();
        cleanRunnable.clearAll();
        Sender.getInstance().setFinishListener(null);
        cleanCache();
    }

    /**
     * Auto-connects the peripheral only with coarse location granted and the adapter enabled; the
     * adapter check runs on networkIO.
     */
    private void checkBle() {
        //bluetooth
        boolean permResult = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (permResult) {
            AppExecutors.getInstance().networkIO().execute(() -> {
                BluetoothManager bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
                BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter.isEnabled()) {
                    BlueToothControl.getInstance().autoConnectIfPossible(activity);
                }
            });
        }
    }

    private boolean permCameraCheck() {
        return PermissionUtils.hasPermission(activity, CAMERA_PERMISSION);
    }

    /**
     * Shows a rationale dialog, then requests the camera group; on grant it repeats openCamera's
     * success branch. On denial it marks the camera failed and switches back: from the map,
     * hideMap left MAP_DETACHED, so prev is MAP_ATTACHED, currState becomes CAMERA_ACTION_FAILED,
     * and switchStateTo finds CAMERA_TO_MAP, closing the camera and showing the map, subject to
     * SWITCH_GAP like any switch.
     */
    private void permThenStartPreview() {
        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionDenied(String[] perms) {
                JMLog.e("cam denied");
                State prev = convert(currState);
                currState = State.CAMERA_ACTION_FAILED;
                // If the group was already the camera there is nothing to return to, so the
                // background is shown.
                if (prev != State.CAMERA_OPENED)
                    switchStateTo(prev);
                else
                    switchStateTo(State.BG_SHOWING);
            }

            @Override
            public void permissionGranted(String[] perms) {
                JMLog.e("cam granted");
                currState = State.CAMERA_OPENING;
                ivCameraSwitcher.setBackgroundResource(R.drawable.camera_on);
                tvCameraSwitcher.setVisibility(View.VISIBLE);
                AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(activity));
                startPreview();
            }
        }, CAMERA_PERMISSION, true, new PermissionUtils.TipInfo("提示:", "录制视频需要允许 摄像头,录音,存储和定位权限 才可开始录制", "暂时不用", "打开权限")), "camera", "gps", "mic", "storage").show(getChildFragmentManager(), "cameragpsmicstorage");
    }

    /**
     * Returns true when activity is null, so onCreated then goes straight to waveRing.
     */
    private boolean visualizerCheck() {
        return activity == null || PermissionUtils.hasPermission(activity, AUDIO_PERMISSION);
    }

    /**
     * Rationale dialog before requesting record-audio; the visualizer is created only on grant,
     * and a denial leaves no wave effect.
     */
    private void visualizerRequire(int audioSessionId) {
        new PermissionDialogFragment(() -> PermissionUtils.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionDenied(String[] perms) {
            }

            @Override
            public void permissionGranted(String[] perms) {
                waveRing(audioSessionId);
            }
        }, AUDIO_PERMISSION, true, new PermissionUtils.TipInfo("提示:", "声浪效果需要声音权限，如果不开启，则失去一些动画效果", "暂时不用", "打开权限")), "audio_record").show(getChildFragmentManager(), "audio_record");
    }

    /**
     * currState becomes CAMERA_OPENED right after start is called, before the camera reports
     * cameraOpened; with no preview view nothing changes.
     */
    private void startPreview() {
        if (preview != null) {
            preview.setVisibility(View.VISIBLE);
            preview.start(false);
            preview.setListener(cameraResultListener);
            currState = State.CAMERA_OPENED;
            startAngleCheck();
        }
    }

    /**
     * Leaves CAMERA_CLOSED, which still counts as the camera group, so onResume can restart the
     * preview after onStop.
     */
    private void stopPreview() {
        if (preview != null) {
            preview.stopAll();
            preview.setVisibility(View.GONE);
            currState = State.CAMERA_CLOSED;
            stopAngleCheck();
            JMLog.i("camera preview stopped");
        }
    }

    /**
     * Runs the cache cleaner once on diskIO.
     */
    private void cleanCache() {
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }

    /**
     * A report capture needs the state exactly CAMERA_OPENED; otherwise only a voice tip plays.
     * The type picks the tip and is kept for the upload.
     */
    private void captureVideo(int type) {
        if (currState != State.CAMERA_OPENED) {
            VoiceManager.getInstance().playTip(25);
            return;
        }
        if (mHandler != null) {
            // Cancelling the pending loop recording first means the next clip is requested by
            // videoPostfixRunnable, 8 seconds later.
            mHandler.removeCallbacks(normalVideoRecordRunnable);
            // Only one capture request is handled at a time. The flag is released by
            // videoPostfixRunnable or in onStop, so requests made in the 8-second window are dropped.
            if (!postfixRecording.compareAndSet(false, true)) {
                return;
            }
            this.currVideoType = type;
            mHandler.postDelayed(videoPostfixRunnable, 8 * 1000);
            if (type == REPORT_INFRINGE) {
                VoiceManager.getInstance().playTip(11);
            } else {
                VoiceManager.getInstance().playTip(10);
            }
        }
    }

    /**
     * Posts the next loop recording 60 seconds ahead; it needs a preview view.
     */
    private void startVideoRecordLoop() {
        if (mHandler != null && preview != null) {
            mHandler.postDelayed(normalVideoRecordRunnable, 60000L);
        }
    }

    /**
     * Uploads one timed photo on the calling thread; a missing or non-file path returns without
     * sending. The photo time is the file's last-modified second and its location comes from
     * TracingRoute.
     */
    private void upload(String path) {
        String fileType = FileUtils.getFileType(path);
        File file = new File(path);
        if (!(file.exists() && file.isFile())) {
            return;
        }
        String[] paths = new String[1];
        String absolutePath = file.getAbsolutePath();
        paths[0] = absolutePath;
        String friendId = "0";
        StringUtils.isEmpty(friendId);
        MtSystemUtil.setShotStatus(false);
        long startTimeSecondLong = file.lastModified() / 1000;
        String fileSize = Long.toString(file.length());
        MtMsgBody.PictureInfo.Picture picture = new MtMsgBody.PictureInfo.Picture.PictureBuilder(fileSize, startTimeSecondLong, fileType).create();
        MtMsgBody.GPS gps = new MtMsgBody.GPS.GPSBuilder(TracingRoute.requestPicLocation()).create();
        MtMsgBody.PictureInfo info = new MtMsgBody.PictureInfo(picture, gps, null);
        ArrayList<MtMsgBody.PictureInfo> infos = new ArrayList<>();
        infos.add(info);
        MtMsgBody.Pictures pictures = new MtMsgBody.Pictures.PicturesBuilder(2, "0", "", infos).create();
        MtPadDataUtil.paddingPicData(pictures, paths);
        MirrtalkIO.setDeleteFileFlag(false);
        Sender.getInstance().send(absolutePath, pictures);
    }

    /**
     * Builds the video message on networkIO: the type is currVideoType when this runs, the length
     * is always given as 15 and the end time is endSeconds. Positions cover the last 20 seconds of
     * wall-clock time; at now 1000 s they span 980 to 1000.
     */
    private void uploadVideo(final String videoPath, final long endSeconds) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String fileType = FileUtils.getFileType(videoPath);
                String friendId = MtNetUtil.getInstance().getAccountID();
                File file = new File(videoPath);
                long end = System.currentTimeMillis() / 1000;
                long start = end - 20;
                List<Map<String, Object>> positions = TracingRoute.getGpsList(start, end);
                MtMsgBody.Video video = new MtMsgBody.Video.VideoBuilder(currVideoType, "0", friendId, Long.toString(file.length()), 15, endSeconds, fileType, positions).create();
                MtPadDataUtil.paddingData(videoPath, video);
                Sender.getInstance().send(videoPath, video);
                VoiceManager.getInstance().playTip(12);
                // Counters are bumped on the main thread by posting to mHandler.
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (currVideoType == REPORT_INFRINGE) {
                            reportInfringe += 1;
                        } else if (currVideoType == ROAD_CONDITION_REPORT) {
                            roadConditionReport += 1;
                        } else if (currVideoType == ROAD_NEWS) {
                            roadNews += 1;
                        } else if (currVideoType == ROAD_DAMAGE) {
                            roadDamage += 1;
                        } else if (currVideoType == ROAD_REPAIR) {
                            roadRepair += 1;
                        } else if (currVideoType == TAKE_VIDEO) {
                            takeVideo += 1;
                        }
                    });
                }
            }
        });
    }

    /**
     * Scales every frame to half the first frame's size, rotating when its EXIF asks, into
     * numbered JPEGs, then a last command turns the img_ path prefix into an MP4; all commands run
     * as one batch. The MP4 is what uploadGif sends, after the frames and outputs are released,
     * whatever FFmpeg reports.
     */
    private void produceGif(final List<PicInfo> frames) {
        FileUtils.Path tmpPath = FileUtils.Path.getInstance(activity).dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
        List<String[]> cmdList = new ArrayList<>();
        // Resolution and rotation come from the first frame only.
        String dstResolution = getResolution(frames.get(0).path);
        for (PicInfo p : frames) {
            String path = new File(p.path).getAbsolutePath();
            String dstPath = tmpPath.file("img_img" + frames.indexOf(p) + ".jpg").gen();
            String[] cmd;
            // Orientation 3 goes through the double-rotation command with 2 and 2; orientations 6
            // and 8 pass postRotate as 1 or 2.
            if (needPostRotate && postRotate != -1) {
                if (postRotate == 3) {
                    cmd = FFmpegUtil.scaleAndRotateRotateImg(path, dstResolution, 2, 2, dstPath);
                } else {
                    cmd = FFmpegUtil.scaleAndRotateImg(path, dstResolution, postRotate, dstPath);
                }
            } else {
                cmd = FFmpegUtil.scaleImg(path, dstResolution, dstPath);
            }
            cmdList.add(cmd);
        }
        // Both output names share the same second-resolution timestamp.
        long nowSeconds = System.currentTimeMillis() / 1000;
        String videoPath = tmpPath.file("vid_cbd_" + nowSeconds + ".mp4").gen();
        String videoPath2 = tmpPath.file("vid_rtd_" + nowSeconds + ".mp4").gen();
        cmdList.add(FFmpegUtil.pictureToVideoX264(tmpPath.file("img_").gen(), 2, videoPath));
        if (cleanRunnable != null) {
            cleanRunnable.inUse(videoPath);
            cleanRunnable.inUse(videoPath2);
            cleanRunnable.inUse(videoPath);
        }
        FFmpegCmd.execute(cmdList, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int duration) {

            }

            @Override
            public void onMsg(String msg) {

            }

            @Override
            public void onEnd(int resultCode, String resultMsg) {
                for (PicInfo picInfo : frames) {
                    if (cleanRunnable != null) {
                        cleanRunnable.useOver(picInfo.path);
                    }
                }
                if (cleanRunnable != null) {
                    cleanRunnable.useOver(videoPath);
                    cleanRunnable.useOver(videoPath2);
                }
                uploadGif(videoPath, frames);
            }
        });
    }

    /**
     * Returns the half-size target "w:h" from the EXIF data of path and sets needPostRotate and
     * postRotate as side effects. EXIF orientations 6 and 8 are quarter turns, so width and height
     * swap; 3 keeps them. For 4000 × 3000 with orientation 6 it gives "1500:2000" and postRotate
     * 1. Without a positive width and height, or when reading fails, it returns "-1:-1" with
     * needPostRotate false.
     */
    private String getResolution(String path) {
        String res = "-1:-1";
        needPostRotate = false;
        try {
            HashMap<String, String> exifMap = MtExifUtil.readExif(path);
            int w = StringUtils.strToInt(exifMap.get("imageWidth"));
            int h = StringUtils.strToInt(exifMap.get("imageHeigh"));
            int rotate = StringUtils.strToInt(exifMap.get("orientation"));
            if (w > 0 && h > 0) {
                if (rotate == 6) {
                    res = (h / 2) + ":" + (w / 2);
                    postRotate = 1;
                } else if (rotate == 8) {
                    res = (h / 2) + ":" + (w / 2);
                    postRotate = 2;
                } else if (rotate == 3) {
                    postRotate = 3;
                    res = (w / 2) + ":" + (h / 2);
                } else {
                    postRotate = -1;
                    res = (w / 2) + ":" + (h / 2);
                }
                needPostRotate = postRotate != -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Sends the MP4 built from a frame batch as a GIF message on networkIO.
     */
    private void uploadGif(final String gifPath, final List<PicInfo> frames) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String fileType = FileUtils.getFileType(gifPath);
                long startTimeSecondLong = frames.get(0).timestamp / 1000;
                long endTimeSecondLong = frames.get(frames.size() - 1).timestamp / 1000;
                // The length is the whole seconds between first and last frame: timestamps 10000
                // and 14500 give 10 and 14, so 4; GPS points are fetched for the same span.
                int second = (int) (endTimeSecondLong - startTimeSecondLong);
                String friendId = MtNetUtil.getInstance().getAccountID();
                File gifFile = new File(gifPath);
                List<Map<String, Object>> gpsList = TracingRoute.getGpsList(startTimeSecondLong, endTimeSecondLong);
                List<String> timestamps = new ArrayList<>();
                for (PicInfo p : frames) {
                    timestamps.add(String.valueOf(p.timestamp));
                }
                MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(2, "0", friendId, Long.toString(gifFile.length()), second, endTimeSecondLong, fileType, gpsList).create();
                MtPadDataUtil.paddingData(gifPath, gif);
                gif.setFr(frames.size());
                gif.setVl(second);
                gif.setFramePoint(timestamps);
                Sender.getInstance().send(gifPath, gif);
            }
        });
    }

    /**
     * Schedules one timer that polls a photo rule and a GIF rule every second after a one-second
     * delay, each rule built from its two MtUserInfo settings. When a rule triggers it sets its
     * need flag before requesting the capture, so the camera callback accepts the result.
     */
    private void attachAutoUpload() {
        if (isTriggerAttached.compareAndSet(false, true)) {
            JMLog.i("attach auto");
            UploadRuleRunnable normal = new UploadRuleRunnable(
                    MtUserInfo.getInstance().getCamGap(),
                    MtUserInfo.getInstance().getCamDis(),
                    new UploadRuleRunnable.Trigger() {
                        @Override
                        public void trigger() {
                            if (preview != null) {
                                normalNeed.set(true);
                                preview.capturePic(true, false);
                            }
                        }
                    },
                    "normal");
            UploadRuleRunnable gif = new UploadRuleRunnable(
                    MtUserInfo.getInstance().getGifGap(),
                    MtUserInfo.getInstance().getGifDis(),
                    new UploadRuleRunnable.Trigger() {
                        @Override
                        public void trigger() {
                            if (preview != null) {
                                gifNeed.set(true);
                                preview.capturePic(false, true);
                            }
                        }
                    },
                    "gif");
            future = AppExecutors.getInstance().scheduler().scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    normal.run();
                    gif.run();
                }
            }, 1000L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    private void detachAutoUpload() {
        if (isTriggerAttached.compareAndSet(true, false)) {
            JMLog.i("detach auto");
            if (future != null) {
                // cancel(true) also interrupts a run in progress.
                future.cancel(true);
                future = null;
            }
        }
    }

    /**
     * Replaces any earlier visualizer with one on the new session; if creation throws, the error
     * is logged and no wave is shown. It uses the largest capture size and half the maximum rate,
     * then re-adds the wave view to the background.
     */
    private void waveRing(int audioSessionId) {
        try {
            if (visualizer == null) {
                visualizer = new Visualizer(audioSessionId);
            } else {
                visualizer.release();
                visualizer = new Visualizer(audioSessionId);
            }
        } catch (RuntimeException e) {
            Log.d(">>>>", "create visualizer exception");
            e.printStackTrace();
            return;
        }
        int captureSize = Visualizer.getCaptureSizeRange()[1];
        int captureRate = Visualizer.getMaxCaptureRate() / 2;
        Log.d(">>>>", "captureRate:" + captureRate);
        // Android allows setCaptureSize only while a Visualizer is disabled, so it is disabled for
        // setup and enabled afterwards.
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(captureSize);
        visualizer.setDataCaptureListener(VisualizerHelper.getInstance().getDataCaptureListener(), captureRate, true, true);
        visualizer.setEnabled(true);
        if (waveView instanceof VisualizerHelper.OnVisualizerEnergyCallBack) {
            VisualizerHelper.OnVisualizerEnergyCallBack onVisualizerEnergyCallBack = (VisualizerHelper.OnVisualizerEnergyCallBack) waveView;
            // A view can have only one parent, so it is removed before being added again.
            if (waveView.getParent() != null) {
                rlBackground.removeView(waveView);
            }
            rlBackground.addView(waveView);
            // Only this wave view receives energy callbacks.
            VisualizerHelper.getInstance().removeAllCallBack();
            VisualizerHelper.getInstance().addCallBack(onVisualizerEnergyCallBack);
        }
    }

    /**
     * Nothing happens without a joined room. The check sign ID is saved in app settings, and a
     * push with the same ID as the last saved one is ignored; the dialog is posted to the main
     * thread.
     */
    @Override
    public void showSafeCheck(String gt, LiveCheckSignModel model) {
        if (curLiveInfo == null || StringUtils.isEmpty(curLiveInfo.getLiveID())) return;
        String savedSign = MtApplication.get("safe_check_sign", "");
        if (!model.getCheckSignID().equals(savedSign)) {
            MtApplication.set("safe_check_sign", model.getCheckSignID());
        } else {
            return;
        }
        AppExecutors.getInstance().mainThread().post(() -> new LiveSafeDialog(curLiveInfo.getLiveID(), model).show(getChildFragmentManager(), "safe"));
    }

    /**
     * The like count always increases; the emoji animation plays only while the activity is in the
     * foreground.
     */
    @Override
    public void liveVipZan(String gt, LiveZanModel model) {
        topPanel.addZan(1);
        if (!Utils.isForeground(activity)) {
            return;
        }
        animatorPanel.addEmoji(model);
    }

    /**
     * Plays only a gift whose GIF is already cached on disk, as cacheGiftGif arranges during
     * joinRoom; a new gift replaces the one on screen.
     */
    @Override
    public void liveGift(String gt, LiveGiftModel model) {
        if (activity == null) return;
        String giftDir = LiveUtil.getGiftDir(activity);
        String giftPath = LiveUtil.generateGiftPath(giftDir, model.getGiftID());
        File gif = new File(giftPath);
        if (gif.exists()) {
            if (showGifDialog != null) {
                showGifDialog.dismiss();
            }
            showGifDialog = new ShowGifDialog(activity, giftPath);
            showGifDialog.show();
        }
    }

    @Override
    public void receiveImage(String gt, SendImageInfo model) {
        // Any earlier image dialog is dismissed first. Without an image URL the dialog opens at
        // once with no bitmap; with one it opens after the download, and a failed download shows
        // nothing.
        if (liveReceiveImageDialog != null) {
            liveReceiveImageDialog.dismiss();
        }
        if (TextUtils.isEmpty(model.imageUrl)) { //没有图片url
            liveReceiveImageDialog = new LiveReceiveImageDialog(curLiveInfo.getLiveID(), model, null);
            liveReceiveImageDialog.show(getChildFragmentManager(), "receive-image");
        } else {
            ImageLoaderUtils.download(activity, model.imageUrl, new ImageLoaderUtils.OnCompleted() {
                @Override
                public void onComplete(Bitmap bitmap) {
                    liveReceiveImageDialog = new LiveReceiveImageDialog(curLiveInfo.getLiveID(), model, bitmap);
                    liveReceiveImageDialog.show(getChildFragmentManager(), "receive-image");
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    public void receiveDraw(String gt, LotteryV2 model) {
        // The push carries no participants: the draw rolls through the room's online users.
        model.userList = new ArrayList<>(ChannelManager.getInstance().getUserList(curLiveInfo.getLiveChannel()).values());
        // Uses the manager created by the latest joinRoom.
        liveDialogManager.showDialog(model, false);
    }

    /**
     * Plays the background music if any; then a "redPocket" opens a dialog, a "bag" restarts the
     * bag countdown, and other types only play the music.
     */
    @Override
    public void receiveRedPacketOrBag(String gt, RedPocketBagInfo model) {
        Log.d(">>>>", "receive redPacket or bag");
        if (!StringUtils.isEmpty(model.bgm)) {
            VoiceManager.getInstance().playVoice(model.bgm);
        }
        model.liveDialogManager = liveDialogManager;
        if ("redPocket".equals(model.type)) {
            liveDialogManager.showDialog(model, false);
        } else if ("bag".equals(model.type)) {
            rightPanel.reBagCountdown(model, topPanel.getFanType());
        }
    }

    @Override
    public void receiveVote(String gt, VoteMessage model) {
        Log.d(">>>>", "receiveVote");
        liveDialogManager.showDialog(model, false);
    }

    /**
     * Renders a pinned message on the main thread. The title falls back to a default when empty,
     * each text piece is colored by Color.parseColor on its colour string such as "#FF0000", and
     * the bar hides after displayTime seconds.
     */
    @Override
    public void topMsg(String gt, LiveTopMsgModel model) {
        Log.d(">>>>", "topMsg");
        AppExecutors.getInstance().mainThread().post(() -> {
            if (!StringUtils.isEmpty(model.bgm)) {
                VoiceManager.getInstance().playVoice(model.bgm);
            }
            String title = TextUtils.isEmpty(model.params.title) ? "置顶" : model.params.title;
            RoundAppTextView rtvTitle = llTopMsg.findViewById(R.id.rtvTitle);
            rtvTitle.setText(title);
            List<LiveTopMsgModel.TextInfo> textInfos = model.params.content;
            int offset = 0;
            StringBuilder sb = new StringBuilder();
            // Each text piece gets a start/end pair in spanBounds. For pieces "ab" and "cde", spanBounds is {0,
            // 2, 2, 5}.
            int[] spanBounds = new int[textInfos.size() * 2];
            for (int i = 0; i < textInfos.size(); i++) {
                String text = textInfos.get(i).text;
                sb.append(text);
                spanBounds[i * 2] = offset;
                offset = offset + text.length();
                spanBounds[i * 2 + 1] = offset;
            }
            Spannable sp = new SpannableString(sb.toString());
            for (int i = 0; i < textInfos.size(); i++) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor(textInfos.get(i).colour));
                sp.setSpan(fcs, spanBounds[i * 2], spanBounds[i * 2 + 1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mHandler.removeCallbacks(topMsgRunnable);
            llTopMsg.setVisibility(View.VISIBLE);
            tvTopMsg.setText(sp);
            // displayTime is in seconds; a value of 5 keeps the bar up for 5000 ms.
            mHandler.postDelayed(topMsgRunnable, model.displayTime * 1000);
        });
    }

    /**
     * Offers another room after the anchor leaves, unless an exit dialog is already showing. An
     * empty or missing list gives a dialog whose callback finishes the activity; otherwise the
     * last room in the list is offered and the callback joins it. The dialog cannot be cancelled.
     */
    private void joinAnotherRoomOrExit(int countdownSeconds) {
        if (anchorExitDialog != null && anchorExitDialog.getDialog() != null && anchorExitDialog.getDialog().isShowing()) {
            return;
        }
        LiveUtil.loadLiveList(false, liveInfos -> {
            if (liveInfos == null || liveInfos.size() == 0) {
                anchorExitDialog = new AnchorExitDialog(countdownSeconds, null, nextRoom -> activity.finish());
            } else {
                LiveListModel.LiveInfo liveInfo = liveInfos.get(liveInfos.size() - 1);
                anchorExitDialog = new AnchorExitDialog(countdownSeconds, liveInfo, nextRoom -> {
                    if (anchorExitDialog != null && anchorExitDialog.isAdded()) {
                        anchorExitDialog.dismiss();
                    }
                    joinRoom(liveInfo);
                });
            }
            anchorExitDialog.setCancelable(false);
            anchorExitDialog.show(getChildFragmentManager(), "");
        });
    }

    /**
     * Transitions between display groups as (from, to) pairs; calcBindingStateChange picks the
     * entry whose pair equals the grouped states, and pairs not listed, such as background to
     * background, fall back to NO_CHANGE.
     */
    private enum StateChange {
        NO_CHANGE(new Pair<>(State.NOTHING, State.NOTHING)),
        BG_TO_MAP(new Pair<>(State.BG_SHOWING, State.MAP_ATTACHED)),
        BG_TO_CAMERA(new Pair<>(State.BG_SHOWING, State.CAMERA_OPENED)),
        MAP_TO_BG(new Pair<>(State.MAP_ATTACHED, State.BG_SHOWING)),
        MAP_TO_CAMERA(new Pair<>(State.MAP_ATTACHED, State.CAMERA_OPENED)),
        CAMERA_TO_CAMERA(new Pair<>(State.CAMERA_OPENED, State.CAMERA_OPENED)),
        CAMERA_TO_BG(new Pair<>(State.CAMERA_OPENED, State.BG_SHOWING)),
        CAMERA_TO_MAP(new Pair<>(State.CAMERA_OPENED, State.MAP_ATTACHED));

        private final Pair<State, State> change;

        StateChange(Pair<State, State> p) {
            this.change = p;
        }
    }

    /**
     * Declaration order matters: convert groups states by the ordinal ranges BG_HIDDEN to
     * BG_SHOWING, MAP_DETACHED to MAP_ACTION_FAILED and CAMERA_CLOSED to CAMERA_ACTION_FAILED, so
     * a new constant must sit inside its group.
     */
    private enum State {
        NOTHING, BG_HIDDEN, BG_SHOWING,
        MAP_DETACHED, MAP_ATTACHING, MAP_ATTACHED, MAP_ACTION_FAILED,
        CAMERA_CLOSED, CAMERA_OPENING, CAMERA_OPENED, CAMERA_ACTION_FAILED
    }

    /**
     * One recorded clip with start and length in whole seconds.
     */
    private static class Video {
        long startTime;
        long duration;
        String path;
    }

    /**
     * One GIF frame; timestamp is the camera value, divided by 1000 into seconds by uploadGif.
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
     * CAMERA_OPENED on both sides means a tap on the camera button while it is open. While the map
     * is attaching or the camera opening, nothing switches. Otherwise both states are grouped and
     * the pair looked up: MAP_ACTION_FAILED to BG_SHOWING groups to (MAP_ATTACHED, BG_SHOWING),
     * which is MAP_TO_BG, and CAMERA_CLOSED to CAMERA_OPENED also groups to CAMERA_TO_CAMERA.
     */
    private StateChange calcBindingStateChange(State prev, State curr) {
        if (prev == State.CAMERA_OPENED && curr == State.CAMERA_OPENED) {
            JMLog.i("switch camera to camera");
            return StateChange.CAMERA_TO_CAMERA;
        }
        if (prev != curr && prev != State.MAP_ATTACHING && prev != State.CAMERA_OPENING) {
            Pair<State, State> p = new Pair<>(convert(prev), convert(curr));
            JMLog.i("switch from=" + p.first.name() + " to=" + p.second.name());
            return Arrays.stream(StateChange.values()).filter(t -> t.change.equals(p)).findAny().orElse(StateChange.NO_CHANGE);
        }
        JMLog.i("switch nothing");
        return StateChange.NO_CHANGE;
    }

    /**
     * Folds a fine state into its group by ordinal range; NOTHING stays NOTHING.
     */
    private State convert(State state) {
        if (state.ordinal() >= State.BG_HIDDEN.ordinal() && state.ordinal() <= State.BG_SHOWING.ordinal()) {
            return State.BG_SHOWING;
        } else if (state.ordinal() >= State.MAP_DETACHED.ordinal() && state.ordinal() <= State.MAP_ACTION_FAILED.ordinal()) {
            return State.MAP_ATTACHED;
        } else if (state.ordinal() >= State.CAMERA_CLOSED.ordinal() && state.ordinal() <= State.CAMERA_ACTION_FAILED.ordinal()) {
            return State.CAMERA_OPENED;
        }
        return State.NOTHING;
    }

    /**
     * Every result but CAMERA_TO_CAMERA is rate-limited by SWITCH_GAP, and an accepted NO_CHANGE
     * still stamps previousSwitchTime. Each transition case hides the current group before showing
     * the new one.
     */
    private void switchStateTo(State state) {
        StateChange stateChange = calcBindingStateChange(currState, state);
        if (stateChange != StateChange.CAMERA_TO_CAMERA) {
            if (System.currentTimeMillis() - previousSwitchTime < SWITCH_GAP) {
                ToastUtils.showShortToast(activity, "操作太快了");
                return;
            } else {
                previousSwitchTime = System.currentTimeMillis();
            }
        }
        switch (stateChange) {
            case BG_TO_MAP:
                hideBg();
                showMap();
                break;
            case BG_TO_CAMERA:
                hideBg();
                openCamera();
                break;
            case MAP_TO_BG:
                hideMap();
                showBg();
                break;
            case MAP_TO_CAMERA:
                hideMap();
                openCamera();
                break;
            case CAMERA_TO_CAMERA:
                // The camera menu closes the camera on CLOSE and then shows the background.
                showCameraMenu(this::showBg);
                break;
            case CAMERA_TO_BG:
                closeCamera();
                showBg();
                break;
            case CAMERA_TO_MAP:
                closeCamera();
                showMap();
                break;
            default:
                JMLog.w("ignore state pair : cur=" + currState.name() + " dst=" + state.name());
        }
    }

    /**
     * Turns the background button on with its label and margins, shows the background layer and
     * sets BG_SHOWING.
     */
    private void showBg() {
        ivBgSwitcher.setBackgroundResource(R.drawable.bg_on);
        tvBgSwitcher.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBgSwitcher.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.INSTANCE.dp2px(activity, 5);
        layoutParams.bottomMargin = ScreenUtil.INSTANCE.dp2px(activity, 5);
        rlBackground.setVisibility(View.VISIBLE);
        currState = State.BG_SHOWING;
    }

    /**
     * Reverse of showBg, leaving BG_HIDDEN.
     */
    private void hideBg() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvBgSwitcher.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.INSTANCE.dp2px(activity, 0);
        layoutParams.bottomMargin = ScreenUtil.INSTANCE.dp2px(activity, 0);
        tvBgSwitcher.setVisibility(View.GONE);
        ivBgSwitcher.setBackgroundResource(R.drawable.bg_off);
        rlBackground.setVisibility(View.GONE);
        currState = State.BG_HIDDEN;
    }

    /**
     * With all camera permissions the state goes to CAMERA_OPENING and startPreview moves it to
     * CAMERA_OPENED; without them the permission dialog takes over. startCamera true is posted
     * either way, even while permission is pending.
     */
    private void openCamera() {
        if (permCameraCheck()) {
            currState = State.CAMERA_OPENING;
            ivCameraSwitcher.setBackgroundResource(R.drawable.camera_on);
            tvCameraSwitcher.setVisibility(View.VISIBLE);
            AppExecutors.getInstance().networkIO().execute(() -> FileUtils.init(activity));
            startPreview();
        } else {
            permThenStartPreview();
        }
        liveParamsViewModel.startCamera.postValue(true);
    }

    /**
     * Posts false to startCamera, so the observer copies false into the field that
     * setMenuVisibility(true) reads.
     */
    private void closeCamera() {
        ivCameraSwitcher.setBackgroundResource(R.drawable.camera_off);
        tvCameraSwitcher.setVisibility(View.GONE);
        stopPreview();
        liveParamsViewModel.startCamera.postValue(false);
    }

    /**
     * Only one menu at a time. CLOSE dismisses it, closes the camera and runs then; any other
     * choice passes its value to captureVideo and leaves the menu open.
     */
    private void showCameraMenu(Runnable then) {
        if (liveBottomMoreDialog == null || !liveBottomMoreDialog.isAdded()) {
            liveBottomMoreDialog = new LiveBottomMoreDialog(type -> {
                if (type == LiveBottomMoreDialog.CaptureType.CLOSE) {
                    liveBottomMoreDialog.dismiss();
                    liveBottomMoreDialog = null;
                    closeCamera();
                    then.run();
                } else {
                    captureVideo(type.value);
                }
            });
            liveBottomMoreDialog.show(activity.getSupportFragmentManager(), "more");
        }
    }

    /**
     * Called from onViewCreated; asks for location and phone-state permissions when any is
     * missing, and a denial only shows a toast.
     */
    private void permMap() {
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)) {
            new PermissionDialogFragment(() -> PermissionUtils.requestPermission(activity, new PermissionListener() {
                @Override
                public void permissionDenied(String[] perms) {
                    ToastUtils.showShortToast(activity, "未授权gps, 定位会不准确");
                }

                @Override
                public void permissionGranted(String[] perms) {
                }
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, true, new PermissionUtils.TipInfo("提示:", "需要精确定位和读取设备信息权限才能获取到更准确的位置，否则定位会不准确", "暂时不用", "打开权限")), "gps", "read_phone").show(getChildFragmentManager(), "cameragpsmicstorage");
        }
    }

    /**
     * Sets MAP_ATTACHING while it works; the fragment is created once and reused. Already added
     * gives MAP_ACTION_FAILED; not added and not protected adds it and sets MAP_ATTACHED;
     * otherwise the state stays MAP_ATTACHING, which calcBindingStateChange treats as busy.
     */
    private void showMap() {
        currState = State.MAP_ATTACHING;
        ivMapSwitcher.setBackgroundResource(R.drawable.map_on);
        tvMapSwitcher.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvMapSwitcher.getLayoutParams();
        lp.topMargin = ScreenUtil.INSTANCE.dp2px(activity, 5);
        lp.bottomMargin = ScreenUtil.INSTANCE.dp2px(activity, 5);
        if (mapFragment == null) {
            mapFragment = MapExhibitionFragment.newInstance();
            mapFragment.setRootView(rootLayout);
        }
        // The listener opens user info for the current room, so it needs curLiveInfo.
        mapFragment.setUserInfoListener(new MapExhibitionFragment.UserInfoListener() {
            @Override
            public void showUserInfo(String accountID) {
                new LiveUserInfoDialog(accountID, curLiveInfo.getLiveID()).show(getChildFragmentManager(), "user-info");
            }

            @Override
            public void showSosInfo(String accountID) {

            }
        });
        if (mapFragment.isAdded()) {
            currState = State.MAP_ACTION_FAILED;
        } else if (!mapFragment.isAddedProtected()) {
            getChildFragmentManager().beginTransaction().add(R.id.live_map_layout, mapFragment).commitAllowingStateLoss();
            currState = State.MAP_ATTACHED;
        }
    }

    /**
     * Removes the map fragment and leaves MAP_DETACHED, or MAP_ACTION_FAILED when no fragment
     * exists yet; both stay in the map group for convert.
     */
    private void hideMap() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvMapSwitcher.getLayoutParams();
        lp.topMargin = ScreenUtil.INSTANCE.dp2px(activity, 0);
        lp.bottomMargin = ScreenUtil.INSTANCE.dp2px(activity, 0);
        tvMapSwitcher.setVisibility(View.GONE);
        ivMapSwitcher.setBackgroundResource(R.drawable.map_off);
        if (mapFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            currState = State.MAP_DETACHED;
        } else {
            currState = State.MAP_ACTION_FAILED;
        }
    }

    @Override
    public void mediaUpdate(String gt, String model) {
    }
}
