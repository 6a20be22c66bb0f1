/*
 * Drives the top bar of a live room screen: the anchor's avatar and name, the like count, the
 * online count, a follow or fans button, search and close buttons, and up to three top-viewer
 * avatars. Callers push data in through the three setAnchorInfo overloads, setLiveName and
 * setOnlineNum, and should set curLiveInfo first, since most click handlers and the viewer refresh
 * do nothing without it. Network calls run on the AppExecutors network pool and post back to the
 * main thread before touching views. getZanAndOnline stores liveID and channelID, which the
 * minute-by-minute refresh message reuses. Of the channel events it receives, it acts only on
 * user-count and radio events.
 */
package org.cyridor.hello.liveV2.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.live.model.LiveAnchorInfoModel;
import org.cyridor.hello.live.model.LiveDataModel;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.live.model.LiveUserModel;
import org.cyridor.hello.liveV2.JoinFansDialog;
import org.cyridor.hello.liveV2.LiveOnlineUserDialog;
import org.cyridor.hello.liveV2.LiveUnfansDialog;
import org.cyridor.hello.liveV2.LiveUserInfoDialog;
import org.cyridor.hello.liveV2.UserLiveSearchDialog;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.CommonImageDialog;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class UserLiveTopPanel implements ChannelContractImpl.IChannelListener {

    /**
     * Set by setAnchorInfo(AnchorInfoListModel); the follow, avatar and fans actions return early
     * or read its anchor ID.
     */
    private LiveAnchorInfoModel.AnchorInfoListModel curAnchorInfo;
    private final CircleImageView anchorAvatar;
    private final TextView tvNickname;
    private final TextView tvFollow;
    private final TextView tvLiveNum;
    /**
     * Its tag holds the action code written by setAnchorInfo(AnchorFollowStatusModel), and the
     * click handler casts that tag to int.
     */
    public final ImageView ivFollow;
    public final ImageView ivSearch;
    public final ImageView ivClose;
    private final LinearLayout llUsers;
    private final ViewGroup root;
    private String liveName;
    public UserLiveSearchDialog.LiveSearchListener liveSearchListener;
    public BiConsumer<String, String> channelRadioListener;
    /**
     * Running like count: replaced by the server total in setAnchorInfo(LiveDataModel) and
     * increased by addZan.
     */
    private int zanNum = 0;
    /**
     * Static, so each constructed panel overwrites it in initView; handleMessage reschedules
     * through this field, not through its own instance.
     */
    private static Handler handler;
    AppCompatActivity activity;
    private String liveID;
    private String channelID;
    /**
     * Fans status type from the last follow-status response, 0 until one arrives; it is passed to
     * the anchor info dialog.
     */
    private int fanType = 0;
    public LiveListModel.LiveInfo curLiveInfo;
    public Consumer<Void> exitLiveListener;

    /**
     * With a null rootView the topPanel container is looked up in the activity's layout, otherwise
     * inside rootView; every child view is then found within that container.
     */
    public UserLiveTopPanel(AppCompatActivity activity, View rootView) {
        this.activity = activity;
        if (null == rootView) {
            root = activity.findViewById(R.id.topPanel);
        } else {
            root = rootView.findViewById(R.id.topPanel);
        }
        anchorAvatar = root.findViewById(R.id.anchorAvatar);
        tvNickname = root.findViewById(R.id.tvNickname);
        tvFollow = root.findViewById(R.id.tvFollow);
        tvLiveNum = root.findViewById(R.id.tvLiveNum);
        ivFollow = root.findViewById(R.id.ivFollow);
        ivSearch = root.findViewById(R.id.ivSearch);
        ivClose = root.findViewById(R.id.ivClose);
        llUsers = root.findViewById(R.id.llUsers);
        initView();
    }

    private void initView() {


        // Search needs a current room; without one a toast reports that the user is not in a room.
        ivSearch.setOnClickListener(view -> {
            if (null == curLiveInfo) {
                ToastUtils.showShortToast(activity, "您还不在陪伴间");
                return;
            }
            UserLiveSearchDialog dialog = new UserLiveSearchDialog(liveSearchListener, curLiveInfo);
            dialog.show(activity.getSupportFragmentManager(), "search");
        });
        // A set exitLiveListener takes over completely; only without one does the panel finish the
        // activity and call removeByGt with "rt", the same prefix onChannelUserCountChanged
        // matches.
        ivClose.setOnClickListener(view -> {
            if (exitLiveListener != null) {
                exitLiveListener.accept(null);
                return;
            }
            activity.finish();
            ChannelManager.getInstance().removeByGt("rt");
        });
        // Viewer slots stay hidden until getOnlineUserList fills them.
        for (int i = 0; i < llUsers.getChildCount(); i++) {
            llUsers.getChildAt(i).setVisibility(View.GONE);
        }
        ivFollow.setOnClickListener(view -> {
            if (null == curLiveInfo || StringUtils.isEmpty(curLiveInfo.getLiveID())) {
                return;
            }
            if (null == curAnchorInfo || StringUtils.isEmpty(curAnchorInfo.getAnchorID())) {
                return;
            }
            // Tags 2, 3 and 99 all take the unfans branch, although setAnchorInfo hides the button
            // for those states.
            int tag = (int) ivFollow.getTag();
            Log.d(">>>>", "follow tag " + tag);
            if (tag == 0) {
                anchorFollow(curLiveInfo.getLiveID(), curAnchorInfo.getAnchorID());
            } else if (tag == 1) {
                showAddFansGroupView();
            } else {
                unfans();
            }
        });
        tvLiveNum.setOnClickListener(view -> {
            if (null == curLiveInfo) {
                return;
            }
            LiveOnlineUserDialog dialog = new LiveOnlineUserDialog(curLiveInfo, LiveOnlineUserDialog.Type.ONLINE);
            dialog.show(activity.getSupportFragmentManager(), "online");
        });
        anchorAvatar.setOnClickListener(view -> {
            if (null == curLiveInfo || null == curAnchorInfo) {
                return;
            }
            LiveUserInfoDialog dialog = new LiveUserInfoDialog(curAnchorInfo.getAnchorID(),
                                                               curLiveInfo.getLiveID(), true, fanType
            );
            dialog.show(activity.getSupportFragmentManager(), "");
            // After the anchor dialog closes, follow status is fetched again so the button matches
            // any change made inside the dialog.
            dialog.dismissListener = v -> {
                Log.d(">>>>", "refresh1");
                getAnchorFollowStatus(curAnchorInfo.getAnchorID());
            };
        });
        // Runs on the main looper: a 1001 message refetches live data with the stored liveID and
        // channelID and reposts itself after 60 000 ms, so once one is sent it repeats every
        // minute.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001) {
                    getLiveData(liveID, channelID);
                    handler.sendEmptyMessageDelayed(1001, 60 * 1000);
                }
            }
        };
    }

    public int getFanType() {

        return fanType;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
        tvNickname.setText(liveName);

    }

    /**
     * Saves the fans group name in MtApplication under "fans_group_name", using fansTitle when it
     * is not empty and otherwise subStringEndOrSmaller(4, 3, nickname). The nickname is shown only
     * when setLiveName gave no name. The viewer list loads only if curLiveInfo is set, with isFee
     * deciding whether it is visible.
     */
    public void setAnchorInfo(LiveAnchorInfoModel.AnchorInfoListModel anchorInfo, boolean isFee) {
        this.curAnchorInfo = anchorInfo;
        MtApplication.set(
                "fans_group_name",
                StringUtils.isEmpty(anchorInfo.getFansTitle()) ? StringUtils.subStringEndOrSmaller(4, 3,
                                                                                       anchorInfo
                                                                                               .getNickName()
                ) : anchorInfo.getFansTitle()
        );
        tvNickname.setText(TextUtils.isEmpty(liveName) ? anchorInfo.getNickName() : liveName);
        ImageLoaderUtils.loadWithError(activity, anchorInfo.getHeadUrl(), anchorAvatar);
        if (null != this.curLiveInfo) {
            getOnlineUserList(curLiveInfo.getLiveID(), 1, 20, isFee);
        }

    }

    public void setAnchorInfo(LiveDataModel liveDataModel) {
        String numFormat;
        zanNum = liveDataModel.getRevZanTotal();
        numFormat = zanNum + "";
        // Comparisons are strict: 10000 shows as "10000", 25000 as "1w", and 20000000 as "1000w+".
        if (zanNum > 10000000) {
            numFormat = "1000w+";
        } else if (zanNum > 10000) {
            numFormat = "1w";
        }
        tvFollow.setText(String.format("%s本场点赞数", numFormat));
        // Going through setOnlineNum also refreshes the top-viewer list.
        setOnlineNum(liveDataModel.getOnlineUser() + "");
    }

    public void setOnlineNum(String onlineNum) {
        Log.d(">>>>", "setOnlineNum");
        tvLiveNum.setText(onlineNum);
        if (null != curLiveInfo) {
            // A non-null serviceFee counts as a fee room, which keeps the viewer list visible.
            getOnlineUserList(curLiveInfo.getLiveID(), 1, 20, curLiveInfo.serviceFee != null);
        }
    }

    public void addZan(int zan) {
        zanNum += zan;
        // Shows the raw sum without the "1w" or "1000w+" shortening used by
        // setAnchorInfo(LiveDataModel).
        tvFollow.setText(String.format("%s本场点赞数", zanNum));
    }

    /**
     * Also stores the formatted fans level on the MtUserInfo singleton, and makes the button
     * visible before the switch may hide it again.
     */
    public void setAnchorInfo(AnchorFollowStatusModel anchorFollowStatusModel) {
        MtUserInfo.getInstance()
                  .setFansLvModel(AnchorFollowStatusModel.formatFansStatus(anchorFollowStatusModel.getFansLv()));
        ivFollow.setVisibility(View.VISIBLE);
        fanType = AnchorFollowStatusModel.formatFansStatus(anchorFollowStatusModel.getFansLv()).getType();
        // The tag decides the follow button's action: 0 follow, 1 join fans group, others unfans
        switch (fanType) {
            case 0:
                ivFollow.setTag(0);
                ivFollow.setImageResource(R.drawable.live_follow);

                break;
            // Only type 2 shows the fans group image. Types 3 and 4 and any other value, including
            // 1, hide the button while still setting a tag; for example, type 1 falls to default
            // and gets tag 99.
            case 2:
                ivFollow.setTag(1);
                ivFollow.setImageResource(R.drawable.live_fen_tuan);

                break;
            case 3:
                ivFollow.setTag(2);
                ivFollow.setVisibility(View.INVISIBLE);

                break;
            case 4:

                ivFollow.setTag(3);
                ivFollow.setVisibility(View.INVISIBLE);
                break;
            default:

                ivFollow.setTag(99);
                ivFollow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The body is parsed before the code is checked. A non-"0" code, a null model or any exception
     * is dropped silently, leaving the button as it was.
     */
    public void getAnchorFollowStatus(String anchorID) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            try {
                JsonUtils.Result resp = NetWrapper.getAnchorFollowStatus(anchorID);
                AnchorFollowStatusModel model = GsonUtils.gsonToBean(
                        resp.msg,
                        AnchorFollowStatusModel.class
                );
                if (!"0".equals(resp.code)) {
                    return;
                }
                if (model == null) {
                    return;
                }
                AppExecutors.getInstance().mainThread().post(() -> {
                    setAnchorInfo(model);
                });
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * The loading dialog is closed on the main thread whatever the result; only a "0" code shows
     * the success toast and refreshes follow status.
     */
    public void anchorFollow(String liveID, String anchorID) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "关注中...");
        AppExecutors instance = AppExecutors.getInstance();
        instance.networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.anchorFollow(anchorID, liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if ("0".equals(result.code)) {
                    ToastUtils.showShortToast(activity, "关注陪伴员成功");
                    if (null != curAnchorInfo && !StringUtils.isEmpty(curAnchorInfo.getAnchorID())) {
                        getAnchorFollowStatus(curAnchorInfo.getAnchorID());
                    }
                }
            });
        });
    }

    @Override
    public void onChannelUserCountChanged(String count, String tag) {
        // Counts from channels whose tag does not start with "rt" are ignored.
        if (tag.startsWith("rt")) {
            setOnlineNum(count);
        }
    }

    @Override
    public void onChannelAdd(ChannelAdatperItem item, boolean isActive) {

    }

    @Override
    public void onChannelDel(ChannelAdatperItem item) {

    }

    @Override
    public void onChannelInfoChannel(String tag, String clientID, String name) {

    }

    @Override
    public void onChannelRadio(String tag, String text) {
        if (null != channelRadioListener) {
            channelRadioListener.accept(tag, text);
        }
    }

    @Override
    public void onChannelChange(String tag) {

    }

    /**
     * The "join-fans" fragment tag keeps a second dialog from stacking on a visible one; when the
     * dialog is destroyed, follow status is fetched again.
     */
    private void showAddFansGroupView() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (null != fm.findFragmentByTag("join-fans")) {
            return;
        }
        JoinFansDialog joinFansDialog = new JoinFansDialog(curLiveInfo.getLiveID(), curAnchorInfo);
        joinFansDialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                getAnchorFollowStatus(curAnchorInfo.getAnchorID());
            }
        });
        joinFansDialog.show(activity.getSupportFragmentManager(), "join-fans");
    }

    private void unfans() {
        // Uses the liveID stored by getZanAndOnline, not curLiveInfo, and shows the dialog with an
        // empty tag, so there is no duplicate check; follow status refreshes on destroy.
        LiveUnfansDialog dialog = new LiveUnfansDialog(liveID);
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                getAnchorFollowStatus(curAnchorInfo.getAnchorID());
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Visibility is set right away, before the fetch. Page one is requested with type, offset 0
     * and pageSize, parsed on the main thread and cached in MemberUtil. The first three users fill
     * the first three llUsers children, which must exist. With two users, slots 0 and 1 show and
     * slot 2 goes GONE with its click listener cleared.
     */
    private void getOnlineUserList(String liveId, int type, int pageSize, boolean isFee) {
        llUsers.setVisibility(isFee ? View.VISIBLE : View.GONE);
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveUserList(liveId, type, 0L, pageSize);
            if (!"0".equals(result.code)) {
                return;
            }
            AppExecutors.getInstance().mainThread().post(() -> {
                LiveUserModel model = GsonUtils.gsonToBean(result.msg, LiveUserModel.class);
                List<LiveUserModel.UserList> users = model.getList();
                Log.d(">>>>", "user size:" + users.size());
                MemberUtil.addUsersCache(users);
                // Visibility values for the three crowns, all INVISIBLE, so no crown is shown
                // here.
                int[] iconRes = {View.INVISIBLE, View.INVISIBLE, View.INVISIBLE};
                // Backgrounds per slot, the same drawables UserRankLayout uses for ranks 1, 2 and
                // 3.
                int[] bg = {R.drawable.shape_15_corner_ffcd3d_solid, R.drawable.shape_15_corner_b6c5ff_solid, R.drawable.shape_15_corner_ff945e_solid};
                for (int i = 0; i < 3; i++) {
                    View child = llUsers.getChildAt(i);
                    View viewBG = child.findViewById(R.id.viewBG);
                    CircleImageView avatar = child.findViewById(R.id.civAvatar);
                    ImageView ivCrown = child.findViewById(R.id.ivCrown);
                    viewBG.setBackgroundResource(bg[i]);
                    ivCrown.setVisibility(iconRes[i]);
                    if (users.size() > i) {
                        LiveUserModel.UserList user = users.get(i);
                        child.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.loadWithError(activity, user.getHeadUrl(), avatar);
                        // Tapping an avatar opens that user's info dialog, whose integer callback
                        // opens a CommonImageDialog tagged "level".
                        child.setOnClickListener(view -> {
                            LiveUserInfoDialog dialog = new LiveUserInfoDialog(
                                    user.getAccountID(),
                                    curLiveInfo.getLiveID()
                            );
                            dialog.callback = integer -> {
                                new CommonImageDialog(integer).show(activity.getSupportFragmentManager(),
                                                                    "level"
                                );
                            };
                            dialog.show(activity.getSupportFragmentManager(), "userinfo");
                        });
                    } else {
                        child.setVisibility(View.GONE);
                        child.setOnClickListener(null);
                    }

                }

            });
        });
    }

    /**
     * Stores both IDs for the repeating 1001 refresh, then fetches once straight away.
     */
    public void getZanAndOnline(String liveID, String channelID, int returnUserCount) {
        this.liveID = liveID;
        this.channelID = channelID;
        getLiveData(liveID, channelID);
    }

    /**
     * A "0" response flows into setAnchorInfo(LiveDataModel), which updates likes and the online
     * count and so also reloads the viewer list.
     */
    private void getLiveData(String liveID1, String channelID1) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getLiveData(liveID1, channelID1, -1);
            AppExecutors.getInstance().mainThread().post(() -> {
                if (!"0".equals(result.code)) {
                    return;
                }
                LiveDataModel model = GsonUtils.gsonToBean(result.msg, LiveDataModel.class);

                Log.d(">>>>", "online user num:" + model.getOnlineUser());

                setAnchorInfo(model);
            });
        });
    }
}
