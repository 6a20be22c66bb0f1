/*
 * Shows a bottom sheet about one user, identified by the account ID and gid given to the
 * constructor. It lists activity stats, profile fields and follow state, with buttons to chat or
 * open a homepage. Once the view is built, getData and followInfo each do their database or
 * network work on the networkIO executor and post results back to the main thread, where the views
 * are filled in. The friend flag read in getData decides how initChatAndHomePage labels the chat
 * button and what a tap does. The follow icon stays hidden until followInfo succeeds, and its taps
 * then switch between follow and unfollow based on isFollow.
 */
package org.cyridor.hello.chatV2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.CenterImageSpan;
import com.cyridor.library.yun.channel.UserContainer;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.model.FollowResp;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.hello.imchat.chatdetail.activity.ImChatActivity;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.hello.imchat.database.entity.ContactEntity;
import org.cyridor.hello.imchat.relationship.FriendDetailActivity;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.view.customview.CircleImageView;

public class ChatUserInfoDialog extends BaseBottomSheetDialogFragment {
    CircleImageView civAvatar;
    ImageView ivGender;
    TextView tvLocation;
    TextView tvNickname;
    TextView tvDistance;
    TextView tvOnline;
    TextView tvBalance;
    TextView tvSignature;
    TextView chat;
    TextView homepage;
    ImageView ivMore;
    ImageView ivFollow;
    /**
     * Mirrors the server's follow state. It is set only on the main thread, after followInfo,
     * follow or unfollow succeed, and the follow icon's click listener reads it to pick which call
     * to make.
     */
    boolean isFollow = false;
    String accountID;
    /**
     * Written on the network thread in getData before the result is posted. initChatAndHomePage
     * and the chat click listener therefore see the value read from the local contact table.
     */
    private boolean isMyFriend = false;
    /**
     * Passed only to the activity-info request in getData.
     */
    String gid;

    /**
     * No-argument constructor the system uses when it re-creates the fragment; accountID and gid
     * stay null, and onCreate then dismisses the sheet.
     */
    public ChatUserInfoDialog() {
    }

    public ChatUserInfoDialog(String accountID, String gid) {
        this.accountID = accountID;
        this.gid = gid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the sheet has lost the user it shows, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_chat_user_info, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        civAvatar = view.findViewById(R.id.civAvatar);
        ivGender = view.findViewById(R.id.ivGender);
        tvLocation = view.findViewById(R.id.tvLocation);
        tvNickname = view.findViewById(R.id.tvNickname);
        tvDistance = view.findViewById(R.id.tvDistance);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvBalance = view.findViewById(R.id.tvBalance);
        tvSignature = view.findViewById(R.id.tvSignature);
        chat = view.findViewById(R.id.chat);
        homepage = view.findViewById(R.id.homepage);
        ivMore = view.findViewById(R.id.ivMore);
        // The more menu gets only the account ID, and it is shown through this sheet's child
        // fragment manager.
        ivMore.setOnClickListener(v -> new ChatUserInfoMoreDialog(accountID).show(getChildFragmentManager(), "userinfo-more"));


        ivFollow = view.findViewById(R.id.ivFollow);
        // Hidden until followInfo confirms the state, so a tap can't act on the default isFollow
        // of false.
        ivFollow.setVisibility(View.GONE);
        ivFollow.setOnClickListener(v -> {
            if (isFollow) {
                unfollow();
            } else {
                follow();
            }
        });

        // Both requests run in parallel and may finish in either order; they fill separate views.
        getData();
        followInfo();
    }

    void getData() {
        // The friend check reads the local contact database and the activity info comes from the
        // network, both off the main thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            isMyFriend = isMyFriend(accountID);
            UserActiveInfo activeInfo = NetWrapper.getUserActivityInfo(accountID, null, gid);
            AppExecutors.getInstance().mainThread().post(() -> {

                // Runs before the error check, so the chat and homepage buttons are set up even
                // when the activity request fails.
                initChatAndHomePage();

                if ("0".equals(activeInfo.ERRORCODE)) {
                    double totalDrivingMileage = activeInfo.RESULT.totalDrivingMileage;
                    // mileage is in meters; above 10,000 km show it in units of 10,000 km
                    if (totalDrivingMileage > 10000000) {
                        // For example, 15,000,000 gives 15000000 / 10000 / 1000 = 1.5, shown as
                        // "1.5w"; 2,500 on the else branch gives "2.5".
                        this.tvDistance.setText(String.format("%.1fw", totalDrivingMileage / 10000d / 1000));
                    } else {
                        this.tvDistance.setText(String.format("%.1f", activeInfo.RESULT.totalDrivingMileage / 1000d));
                    }
                    // Today's online value is divided by 3600 and shown with one decimal, so 5400
                    // becomes "1.5".
                    tvOnline.setText(String.format("%.1f", (double) activeInfo.RESULT.liveTodayOnline * 1.0 / 3600));
                    String balance = String.valueOf(activeInfo.RESULT.totalConsume);
                    // Above 10000 it shows units of 10000, e.g. 50000 gives "5.0w". Otherwise it
                    // shows one decimal place, e.g. 250 gives "250.0点".
                    if (activeInfo.RESULT.totalConsume > 10000) {
                        tvBalance.setText(String.format("%.1fw", activeInfo.RESULT.totalConsume / 10000d));
                    } else {
                        tvBalance.setText(String.format("%.1f点", activeInfo.RESULT.totalConsume));
                    }


                    // Profile fields come from UserContainer's lookup, and its callback is posted
                    // to the main thread again before it touches views. This is only reached when
                    // the activity request succeeded.
                    UserContainer.getInstance().getUser(accountID, user -> AppExecutors.getInstance().mainThread().post(() -> {
                        ImageLoaderUtils.loadWithError(getContext(), user.headPic, civAvatar);
                        tvNickname.setText(user.nickName);
                        if (TextUtils.isEmpty(user.sign)) {
                            tvSignature.setText("这个人很懒，暂时没有签名哦");
                        } else {
                            tvSignature.setText(user.sign);
                        }
                        // Sex "0" picks the female icon; any other value, including null, picks
                        // the male one.
                        ivGender.setImageResource("0".equals(user.sex) ? R.drawable.ic_chat_female : R.drawable.ic_chat_male);
                        tvLocation.setText(user.cityStr);
                        tvLocation.setVisibility(TextUtils.isEmpty(user.cityStr) ? View.GONE : View.VISIBLE);

                    }));
                } else {
                    // On failure the server's MESSAGE is toasted, and the stats and profile views
                    // keep their layout defaults.
                    ToastUtils.showShortToast(activity, activeInfo.MESSAGE);
                }
            });

        });


    }

    private void followInfo() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            FollowResp resp = NetWrapper.followInfo(accountID);
            AppExecutors.getInstance().mainThread().post(() -> {
                // A non-null follow object in the result means this account is already followed.
                if ("0".equals(resp.ERRORCODE)) {
                    ivFollow.setVisibility(View.VISIBLE);
                    if (resp.RESULT.follow != null) {
                        isFollow = true;
                        ivFollow.setImageResource(R.drawable.chat_followed);
                    } else {
                        isFollow = false;
                        ivFollow.setImageResource(R.drawable.chat_add_follow);
                    }
                } else {
                    // On failure the icon stays hidden, so no follow or unfollow can start.
                    ToastUtils.showShortToast(activity, resp.MESSAGE);
                }
            });
        });
    }

    private void unfollow() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp unfollowResp = NetWrapper.unfollowUser(accountID);
            AppExecutors.getInstance().mainThread().post(() -> {
                // The flag and icon change only after the server accepts; on failure they keep the
                // followed state.
                if ("0".equals(unfollowResp.ERRORCODE)) {
                    isFollow = false;
                    ivFollow.setImageResource(R.drawable.chat_add_follow);
                } else {
                    ToastUtils.showShortToast(activity, unfollowResp.MESSAGE);
                }
            });
        });
    }

    private void follow() {
        AppExecutors.getInstance().networkIO().execute(() -> {
            BaseResp resp = NetWrapper.followUser(accountID);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    isFollow = true;
                    ivFollow.setImageResource(R.drawable.chat_followed);
                } else {
                    ToastUtils.showShortToast(activity, resp.MESSAGE);
                }
            });
        });
    }

    @Override
    protected boolean draggable() {
        return false;
    }

    private void initChatAndHomePage() {
        // When the sheet shows one's own account, both buttons are hidden and no listeners are
        // set.
        if (accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            chat.setVisibility(View.GONE);
            homepage.setVisibility(View.GONE);
        } else {
            chat.setVisibility(View.VISIBLE);
            homepage.setVisibility(View.VISIBLE);

            // Posted so resetHeight runs after the buttons have become visible.
            homepage.post(this::resetHeight);

            String chatStr = "[img] 发消息";
            if (!isMyFriend) {
                chatStr = "[img] 加好友";
            }
            SpannableString spannableString = new SpannableString(chatStr);
            // Characters 0 to 5 cover the "[img]" text, which the image span draws as an icon. The
            // icon and the label both follow isMyFriend.
            spannableString.setSpan(new CenterImageSpan(activity, isMyFriend ? R.drawable.chat : R.drawable.add_friend), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E7166B")), 0, chatStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            chat.setText(spannableString);

            SpannableString homepageStr = new SpannableString("[img] 看主页");
            homepageStr.setSpan(new CenterImageSpan(activity, R.drawable.homepage), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span ends at 9, the full length of "[img] 看主页".
            homepageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            homepage.setText(homepageStr);

            chat.setOnClickListener(v -> {
                // Friends go to the chat screen; anyone else goes to the friend detail screen to
                // be added.
                if (isMyFriend) {
                    gotoChat(accountID);
                } else {
                    requestToAddFriend(accountID);
                }
            });
            homepage.setOnClickListener(v -> {
                // The homepage opens in the app's web activity, with the account ID as a query
                // parameter.
                MainActivityWeb.start(activity, "/userHomePage?accountID=" + accountID);
            });
        }
    }

    private boolean isMyFriend(String accountID) {
        ContactEntity contact = ImManager.getInstance().getDb().contactDao().loadContact(accountID);
        // Only a stored contact with status 1 counts as a friend; a missing contact or any other
        // status returns false.
        if (contact != null && contact.status == 1) {
            return true;
        }
        return false;
    }

    private void requestToAddFriend(String accountID) {
        FriendDetailActivity.start(activity, accountID, 6, null);
    }

    private void gotoChat(String accountID) {
        // The contact is loaded again off the main thread, and if it is gone nothing opens. Its
        // contactID, uname, the check utype == 21 and isShowName are handed to the chat screen.
        AppExecutors.getInstance().networkIO().execute(() -> {
            ContactEntity contact = ImManager.getInstance().getDb().contactDao().loadContact(accountID);
            if (contact != null) {
                AppExecutors.getInstance().mainThread().post(() -> {
                    ImChatActivity.start(activity, contact.contactID, contact.uname, contact.utype == 21, contact.isShowName);
                });
            }
        });
    }
}
