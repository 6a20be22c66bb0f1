/*
 * Shows a bottom-sheet card about one user in a live room, given the user's account ID and the
 * room ID. When the view is created it binds the widgets, sets the follow label from fanType,
 * wires the buttons and starts getData. getData fetches activity stats and profile on the network
 * executor and posts every widget update back to the main thread. The follow button's action
 * depends on isAnchor and fanType, and each successful follow request rewrites fanType and
 * relabels the button. The chat and homepage buttons are set up last, after the friendship lookup
 * finishes.
 */
package org.cyridor.hello.liveV2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.http.response.GetUserInfo;

import java.util.function.Consumer;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.dialog.LoadingDialog;

public class LiveUserInfoDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    CircleImageView civAvatar;
    ImageView ivGender;
    TextView tvLocation;
    TextView tvFollow;
    TextView tvReport;
    TextView tvNickname;
    TextView tvDistance;
    TextView tvOnline;
    TextView tvBalance;
    ImageView ivLevelJ, ivLevelL;
    TextView tvLevelJ, tvLevelL;
    View viewMask0, viewMask1;
    ConstraintLayout cl0, cl1;
    TextView chat, homepage;

    /**
     * Set only through the constructors; getData, the follow requests and the chat and homepage
     * buttons all read them.
     */
    String accountID;
    String liveID;
    boolean isAnchor = false;
    /**
     * follow() sends any value other than 0 or 2 to LiveUnfansDialog.
     */
    int fanType = 0; // 0: 未关注，2: 已关注

    /**
     * Written on the network thread in getData before initChatAndHomePage is posted, then read by
     * that method and by the chat click.
     */
    private boolean isMyFriend = false;

    /**
     * Receives R.drawable.level_j_info or R.drawable.level_l_info when a level card is tapped,
     * after dismiss has been called; when null, the tap only closes the sheet.
     */
    public Consumer<Integer> callback;

    public LiveUserInfoDialog() {
    }

    public LiveUserInfoDialog(String accountID, String liveID) {
        this.accountID = accountID;
        this.liveID = liveID;
    }

    /**
     * isAnchor decides whether the follow button sends any request; fanType seeds the follow label
     * before any request is made.
     */
    public LiveUserInfoDialog(String accountID, String liveID, boolean isAnchor, int fanType) {
        this(accountID, liveID);
        this.isAnchor = isAnchor;
        this.fanType = fanType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the card has lost its user, room and callback, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_live_user_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        civAvatar = view.findViewById(R.id.civAvatar);
        ivGender = view.findViewById(R.id.ivGender);
        tvLocation = view.findViewById(R.id.tvLocation);
        tvFollow = view.findViewById(R.id.tvFollow);
        tvReport = view.findViewById(R.id.tvReport);
        tvNickname = view.findViewById(R.id.tvNickname);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvBalance = view.findViewById(R.id.tvBalance);
        ivLevelJ = view.findViewById(R.id.ivLevelJ);
        ivLevelL = view.findViewById(R.id.ivLevelL);
        tvLevelJ = view.findViewById(R.id.tvLevelJ);
        tvLevelL = view.findViewById(R.id.tvLevelL);
        viewMask0 = view.findViewById(R.id.viewMask0);
        viewMask1 = view.findViewById(R.id.viewMask1);
        cl0 = view.findViewById(R.id.cl0);
        cl1 = view.findViewById(R.id.cl1);
        chat = view.findViewById(R.id.chat);
        homepage = view.findViewById(R.id.homepage);

        // Runs before getData, so the label shows the constructor's fanType while the network
        // loads.
        initFollow();

        tvFollow.setOnClickListener(view1 -> follow());
        tvReport.setOnClickListener(view1 -> report());
        cl0.setOnClickListener(view1 -> {
            dismiss();
            if (callback != null) {
                callback.accept(R.drawable.level_j_info);
            }
        });
        cl1.setOnClickListener(view1 -> {
            dismiss();
            if (callback != null) {
                callback.accept(R.drawable.level_l_info);
            }
        });

        getData();
    }

    /**
     * Any value other than 0 gets the unfollow label, matching follow(), which offers an unfollow
     * path for every non-zero value.
     */
    private void initFollow() {
        Log.d(">>>>", "init follow:" + fanType);
        if (fanType == 0) {
            tvFollow.setText("关注");
        } else {
            tvFollow.setText("取消关注");
        }
    }

    @Override
    public void onClick(View v) {
        // Shows a not-yet-available toast for any view that registers this listener; the buttons
        // in onViewCreated use their own lambdas instead.
        ToastUtils.showShortToast(activity, "暂未开通");
    }

    /**
     * Routes by fanType only for anchors: 0 sends a follow request, 2 an unfollow request, and any
     * other value opens LiveUnfansDialog. For non-anchors it only shows a toast.
     */
    void follow() {
        if (isAnchor) { // 关注/取关主播
            if (fanType == 0) {
                anchorFollow(liveID, accountID);
            } else if (fanType == 2) { // 取关
                unfollow();
            } else {
                unfans();
            }
        } else {
            ToastUtils.showShortToast(activity, "暂未开通");
        }
    }

    /**
     * Shows a loading dialog, calls the server on the network executor and closes the dialog on
     * the main thread whatever the outcome. Only result code "0" sets fanType to 2 and relabels;
     * other codes leave the state as it was and show nothing. NetWrapper.anchorFollow takes the
     * anchor ID first and the room ID second.
     */
    public void anchorFollow(String liveID, String anchorID) {
        LoadingDialog.getInstance().initLoadingDialogAndShow(activity, "关注中...");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.anchorFollow(anchorID, liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                LoadingDialog.getInstance().close();
                if ("0".equals(result.code)) {
                    ToastUtils.showShortToast(activity, "关注陪伴员成功");
                    fanType = 2;
                    initFollow();
                }
            });
        });
    }

    /**
     * Unlike anchorFollow there is no loading dialog, and the request is keyed by room ID alone.
     * ERRORCODE "0" resets fanType to 0; any other code shows the server's MESSAGE.
     */
    private void unfollow() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp resp = NetWrapper.unfollowAnchor(liveID);
            AppExecutors.getInstance().mainThread().post(() -> {
                switch (resp.ERRORCODE) {
                    case "0":
                        fanType = 0;
                        initFollow();
                        ToastUtils.showShortToast(getContext(), "取消关注成功");
                        break;
                    default:
                        ToastUtils.showShortToast(getContext(), resp.MESSAGE);
                        break;
                }
            });
        });
    }

    /**
     * The label is reset to follow once the dialog reaches ON_DESTROY, whatever the user chose in
     * it.
     */
    private void unfans() {
        LiveUnfansDialog dialog = new LiveUnfansDialog(liveID);
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Log.d(">>>>", "dismiss");
                fanType = 0;
                initFollow();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
    }

    void report() {
        ToastUtils.showShortToast(getContext(), "举报成功");
    }

    /**
     * Runs entirely on the network executor. Stats and profile are applied only when ERRORCODE is
     * "0"; the friendship check and the chat and homepage setup run in every case.
     */
    void getData() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            UserActiveInfo info = NetWrapper.getUserActivityInfo(accountID, liveID);
            if ("0".equals(info.ERRORCODE)) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    // Mileage is divided by 1000 for display; above 10,000,000 it is further
                    // divided by 10,000 and gets a "w" suffix. For 12,345,678 that gives
                    // 1.2345678, shown as "1.2w"; for 5,500,000 it shows "5500.0". Exactly
                    // 10,000,000 takes the else branch and shows "10000.0".
                    if (info.RESULT.totalDrivingMileage > 10000000) { // [1w,∞)
                        tvDistance.setText(String.format("%.1f", info.RESULT.totalDrivingMileage / 10000. / 1000.) + "w");
                    } else { // (0,1w)
                        tvDistance.setText(String.format("%.1f", info.RESULT.totalDrivingMileage / 1000.));
                    }
                    // Converts seconds to hours: 5400 shows "1.5".
                    tvOnline.setText(String.format("%.1f", info.RESULT.liveTodayOnline * 1.0 / 3600.));
                    String res = String.valueOf(info.RESULT.totalConsume);
                    // Anything above 10000 is divided by 10000 and shown with one decimal and a "w"
                    // suffix. Smaller values get one decimal and the 点 suffix.
                    if (info.RESULT.totalConsume > 10000) { // [1w,∞)
                        // For example, 25,000 becomes 2.5 and shows "2.5w"; exactly 10000 is not
                        // above the threshold and falls to the else branch.
                        tvBalance.setText(String.format("%.1f", info.RESULT.totalConsume / 10000.) + "w");
                    } else { // (0,1w)
                        tvBalance.setText(String.format("%.1f点", info.RESULT.totalConsume));
                    }
                });
                // The thread of the callback is not relied on: every view update from the profile
                // is posted to the main thread.
                UserContainer.getInstance().getUser(accountID, user -> {
                    AppExecutors.getInstance().mainThread().post(() -> {
                        ImageLoaderUtils.loadWithError(getContext(), user.headPic, civAvatar);
                        tvNickname.setText(user.nickName);
                        ivGender.setImageResource("0".equals(user.sex) ? R.drawable.live_female : R.drawable.live_male);
                        tvLocation.setText(user.cityStr);
                        tvLocation.setVisibility(TextUtils.isEmpty(user.cityStr) ? View.GONE : View.VISIBLE);
                        // The masks are hidden and both level cards are reset to the grey shape
                        // first, so a card keeps that look unless a matching medal below replaces
                        // it.
                        viewMask0.setVisibility(View.GONE);
                        viewMask1.setVisibility(View.GONE);
                        cl0.setBackgroundResource(R.drawable.shape_10_radius_88cccccc_solid);
                        cl1.setBackgroundResource(R.drawable.shape_10_radius_88cccccc_solid);
                        if (user.medals != null && user.medals.size() > 0) {
                            for (GetUserInfo.TypeLevel typeLevel : user.medals) {
                                // Type 1 fills the J card and type 2 the L card, each only when
                                // the level is above 0. The drawable is looked up by name, so
                                // level 3 of type 1 needs level_j3_30x30, and a missing name gives
                                // ID 0. If two medals share a type, the later one wins.
                                if (typeLevel.type == 1 && typeLevel.level > 0) {
                                    String resourceName = "level_j" + typeLevel.level + "_30x30";
                                    int resID = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
                                    ivLevelJ.setImageResource(resID);
                                    tvLevelJ.setText(typeLevel.title);
                                    cl0.setBackgroundResource(R.drawable.shape_live_gradient_button);
                                } else if (typeLevel.type == 2 && typeLevel.level > 0) {
                                    String resourceName = "level_l" + typeLevel.level + "_30x30";
                                    int resID = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
                                    ivLevelL.setImageResource(resID);
                                    tvLevelL.setText(typeLevel.title);
                                    cl1.setBackgroundResource(R.drawable.shape_live_level_l);
                                }
                            }
                        }
                    });
                });
            }

            // Queried here, off the main thread, because it reads the contact database. It must be
            // assigned before initChatAndHomePage is posted, because that method reads it.
            isMyFriend = isMyFriend(accountID);
            AppExecutors.getInstance().mainThread().post(this::initChatAndHomePage);
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // dismissListener comes from the base class; it is passed null to signal that the sheet
        // closed.
        if (dismissListener != null) {
            dismissListener.accept(null);
        }
    }

    @Override
    protected boolean draggable() {
        return false;
    }

    private void initChatAndHomePage() {
        // On the user's own card both buttons are hidden and no listeners are wired.
        if (accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            this.chat.setVisibility(View.GONE);
            this.homepage.setVisibility(View.GONE);
            return;
        }
        this.chat.setVisibility(View.VISIBLE);
        this.homepage.setVisibility(View.VISIBLE);

        // The icon and the label switch between chat and add-friend depending on isMyFriend.
        String chatText = "[img] " + (isMyFriend ? "发消息" : "加好友");
        SpannableString spannableString = new SpannableString(chatText);
        CenterImageSpan span = new CenterImageSpan(activity, isMyFriend ? R.drawable.chat : R.drawable.add_friend);
        // The range 0 to 5 covers exactly the five characters of "[img]", which the centred icon
        // replaces. The colour span then covers the whole text, including the icon slot.
        spannableString.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E7166B"));
        spannableString.setSpan(colorSpan, 0, chatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.chat.setText(spannableString);

        String homePage = "[img] 看主页";
        SpannableString spannableString2 = new SpannableString(homePage);
        CenterImageSpan span2 = new CenterImageSpan(activity, R.drawable.homepage);
        // Uses the same five-character image slot as the chat button.
        spannableString2.setSpan(span2, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#666666"));
        spannableString2.setSpan(colorSpan2, 0, homePage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.homepage.setText(spannableString2);

        this.chat.setOnClickListener(v -> {
            if (isMyFriend) {
                gotoChat(accountID);
            } else {
                requestToAddFriend(accountID);
            }
        });
        this.homepage.setOnClickListener(v -> {
            // A relative path opened by the in-app web activity, with the user's account ID as a
            // query parameter.
            String url = "/userHomePage?accountID=" + accountID;
            MainActivityWeb.start(activity, url);
        });
    }

    /**
     * A contact counts as a friend only when its row exists and its status equals 1. It queries
     * the database, and its only caller, getData, runs it on the network executor.
     */
    private boolean isMyFriend(String uid) {
        ContactEntity contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(uid);
        return contactEntity != null && contactEntity.status == 1;
    }

    private void requestToAddFriend(String userId) {
        FriendDetailActivity.start(activity, userId, 5, null);
    }

    /**
     * Reloads the contact on the network executor to get its chat ID, name and flags. If the row
     * has gone since the friendship check, the tap does nothing.
     */
    private void gotoChat(String userId) {
        AppExecutors.getInstance().networkIO().execute(() -> {
            ContactEntity contactEntity = ImManager.getInstance().getDb().contactDao().loadContact(userId);
            if (contactEntity != null) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    ImChatActivity.start(activity, contactEntity.contactID, contactEntity.uname, contactEntity.utype == 21, contactEntity.isShowName);
                });
            }
        });
    }
}
