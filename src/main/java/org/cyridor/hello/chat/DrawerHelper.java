/*
 * Builds and drives the app's left navigation drawer from an Activity or a supplied root view.
 * initDrawer must run first: it looks up every drawer view, sizes the panel, paints the member
 * card from the stored VIP flag and wires each entry's click handler. openDrawer then refreshes
 * the user's community and VIP data on a network thread and repaints on the main thread. The
 * identity shortcut rows are filled from a fixed table according to the identity stored in
 * PersistenceProfile. A main-looper Handler is shared by a delayed dialog demo and by
 * route-planning callbacks.
 */
package org.cyridor.hello.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.TurnplateInfo;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.CargoActivity;
import org.cyridor.hello.CloseAccountActivity;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.map.MapNaviGuideActivity;
import org.cyridor.hello.chat.myactivity.DrivingLoggerHallActivity;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.chatV2.ConversationAty;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.imchat.ImMainActivity;
import org.cyridor.hello.imchat.MainActivityWeb;
import org.cyridor.hello.live.RechargeCoinView;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.liveV2.LiveUtil;
import org.cyridor.hello.liveV2.model.UserActiveInfo;
import org.cyridor.hello.liveV2.util.LiveDialogManager;
import org.cyridor.hello.member.MemberHomeActivity;
import org.cyridor.hello.member.MemberInputCouponDialog;
import org.cyridor.hello.member.MemberMyCouponActivity;
import org.cyridor.hello.member.MemberUtil;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.WebViewUtils;
import org.cyridor.hello.util.bluetooth.BluetoothActivity;
import org.cyridor.hello.util.teenager.TeenagerModeUtils;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.DrawerItem;
import org.cyridor.hello.view.customview.VipFrameLayout;

/**
 * Holds no state beyond view references, the current identity string and the shortcut table, so
 * one instance serves exactly one drawer layout.
 */
public final class DrawerHelper {

    /**
     * Used both as a plain Context and, behind instanceof checks, as a FragmentActivity or
     * AppCompatActivity whenever a fragment manager or RxPermissions is needed.
     */
    private Activity mContext;
    private View leftSidebarView;
    private TextView tv_like, tv_attention, tv_fans, tv_nickname;
    //更新
    private View tvUpgrade;
    /**
     * Stays null until setUpgradeImpl is called; the upgrade entry's click checks for null, so
     * clicks before that do nothing.
     */
    private CargoActivity.IUpgrade upgradeImpl;
    private VipFrameLayout flCircleView;
    private CircleImageView circle_view;
    private View tv_shop, tv_logout, tv_device_setting, tv_setting, tv_close_account, tv_about,
            tv_my_wallet, tv_recharge,
            tv_invite_friend,
            tvMyCoupon, tvTeenagerMode;
    /**
     * Identity rows: identityDriver toggles the stored identity, while the three dynamic items are
     * refilled by identityChanged with whatever shortcut fits that identity.
     */
    private DrawerItem identityDriver;
    private DrawerItem iAmSeller;
    private DrawerItem dynamicItem1;
    private DrawerItem dynamicItem3;
    private DrawerItem dynamicItem4;
    private TextView tvMemberTips;
    private TextView tvPayMember;
    private ImageView ivGoldenMember;
    private ImageView ivMemberToken;
    /**
     * Package-visible and restyled by updateUserInfo together with viewLine, switching between the
     * VIP and non-VIP backgrounds.
     */
    ConstraintLayout clMember;
    View viewLine;

    /**
     * Optional listener told about an identity switch before the drawer rows are redrawn; null
     * means no one is notified.
     */
    private IdentityChanged mIdentityChanged;
    private DrawerLayout drawerLayout;

    private View item_anchor;
    private View item_proxy;

    private static final String[] permissionsGroup = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * May be called before or after initDrawer, because the upgrade click reads the field only at
     * click time.
     */
    public void setUpgradeImpl(CargoActivity.IUpgrade upgrade) {
        upgradeImpl = upgrade;
    }

    /**
     * Only stores the activity; no view is touched until initDrawer.
     */
    public DrawerHelper(Activity activity) {
        mContext = activity;
    }

    /**
     * Queues four sample dialogs through LiveDialogManager, two seconds apart: a lottery, a red
     * pocket, a delayed bag and a turnplate.
     */
    private void dialogTest() {
        LotteryV2 lotteryV2 = new LotteryV2();
        lotteryV2.bonusID = 1;
        lotteryV2.title = "小米SU7";
        lotteryV2.winnerID = "1";
        lotteryV2.winnerName = "1";
        lotteryV2.winnerUrl = "https://pic.rmb.bdstatic.com/bjh/events/c1e0c639d8e35ee85ec722988ec059e38721.png@h_1280";
        List<OnlineUser> onlineUsers = new ArrayList<>();
        // Ten generated users get ids and nicknames 0 to 9; the winner built below is appended
        // after them, so the list holds 11 users with the winner last.
        for (int i = 0; i < 10; i++) {
            OnlineUser onlineUser = new OnlineUser();
            onlineUser.accountID = "" + i;
            onlineUser.nickName = onlineUser.accountID;
            onlineUser.headPic = "https://pic.rmb.bdstatic.com/bjh/events/c1e0c639d8e35ee85ec722988ec059e38721.png@h_1280";
            onlineUsers.add(onlineUser);
        }
        OnlineUser onlineUser = new OnlineUser();
        onlineUser.accountID = lotteryV2.winnerID;
        onlineUser.nickName = lotteryV2.winnerName;
        onlineUser.headPic = lotteryV2.winnerUrl;
        onlineUsers.add(onlineUser);
        lotteryV2.userList = onlineUsers;

        RedPocketBagInfo redPocketBagInfo = new RedPocketBagInfo();
        redPocketBagInfo.bonusID = 2;
        redPocketBagInfo.type = "redPocket";

        long curr = System.currentTimeMillis();
        RedPocketBagInfo bag = new RedPocketBagInfo();
        bag.bonusID = 3;
        bag.type = "bag";
        bag.lotteryType = "delay";
        // The times are in seconds, derived from milliseconds: with curr = 1,700,000,000,500 ms,
        // curr / 1000 = 1,700,000,000, so delayTimeTo = 1,700,000,005 and displayTimeTo =
        // 1,700,000,015.
        bag.delayTimeTo = (curr / 1000) + 5;
        bag.displayTimeTo = (curr / 1000) + 15;
        bag.participant = "onlineChannel";
        bag.totalNum = 1;
        bag.setData("Uaqpv8Kxlz_1718367587",1);


        TurnplateInfo info = new TurnplateInfo("Uaqpv8Kxlz_1718367587", null);

        // LiveDialogManager needs a FragmentActivity, so any other activity leaves without
        // scheduling anything.
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) mContext;

        LiveDialogManager manager = new LiveDialogManager(activity);
        // postDelayed runnables run directly on the main looper and never reach handleMessage, so
        // these dialogs don't collide with the route-planning message codes.
        handler.postDelayed(() -> {
            manager.showDialog(lotteryV2, false);}, 2000);
        handler.postDelayed(() -> {
            manager.showDialog(redPocketBagInfo, false);}, 4000);

        handler.postDelayed(() -> {
            manager.showDialog(bag, false);}, 6000);

        handler.postDelayed(() -> {
            manager.showDialog(info, false);}, 8000);
    }

    /**
     * Opens ConversationAty for a fixed channel id taken from the extra, launching from the passed
     * activity once mContext has passed the FragmentActivity check.
     */
    public void test2(Activity activity, FrameLayout frameLayout) {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }

        Intent intent = new Intent(activity, ConversationAty.class);
        intent.putExtra("channelId", "z_J5S2CI_");
        activity.startActivity(intent);
    }
    
    /**
     * A null drawerView means the views are searched in the whole activity; otherwise only inside
     * drawerView. Either layout must hold every id looked up, because the calls below dereference
     * each view without null checks.
     */
    public void initDrawer(View drawerView) {
        if (drawerView == null) {
            findView();
        } else {
            findView(drawerView);
        }

        // Gives the panel 90% of the window width, rounded by integer division: a 1080 px window
        // gives 1080 - 108 = 972 px, and 1085 px gives 1085 - 108 = 977 px.
        ViewGroup.LayoutParams params = leftSidebarView.getLayoutParams();
        int screenWidth = ScreenInfoUtils.getWindowWidth(mContext);
        params.width = screenWidth - screenWidth / 10;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        leftSidebarView.setLayoutParams(params);

        // Paints the member card from the locally stored VIP flag so the drawer is never blank;
        // getVipInfo overwrites it with server data when the drawer opens.
        updateUserInfo(PersistenceProfile.getInstance().getIsVip(mContext));
        // Like most entries here, returns silently in teenager mode, with no message shown.
        tvPayMember.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            gotoMemberHome();
        });

        // Chooses between two web About pages depending on whether MtNetUtil reports the cargo
        // variant.
        tv_about.setOnClickListener(v -> {
            if (MtNetUtil.getInstance().isCargo()) {
                MainActivityWeb.start(mContext, "/aboutTz");
            } else {
                MainActivityWeb.start(mContext, "/about");
            }

        });
        // Builds a UserActiveInfo by reflection through test; a failed construction surfaces as a
        // RuntimeException on the main thread.
        tvNewLive.setOnClickListener(v -> {
            UserActiveInfo info = test(UserActiveInfo.class);
        });

        // Passes the frameLayout field found by findView, which is null if the layout has no
        // frameLayout0 view.
        tvNewLive2.setOnClickListener(v -> {
            test2(mContext, frameLayout);
        });

        // Anchor authentication needs the support fragment manager, so it runs only for an
        // AppCompatActivity outside teenager mode.
        item_anchor.setOnClickListener(v -> {
            if (mContext instanceof AppCompatActivity) {
                AppCompatActivity activity = (AppCompatActivity) mContext;
                if (!TeenagerModeUtils.inTeenagerMode(activity)) {
                    LiveUtil.checkAnchorAuth(mContext, activity.getSupportFragmentManager());
                }
            }
        });
        item_proxy.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            UniappIniter.startGoodProxy(mContext);
        });
        tv_close_account.setOnClickListener(v -> {
            CloseAccountActivity.start(mContext);
        });

        tv_shop.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            UniappIniter.startShopUniappToPage(mContext, "pages");
        });
        // Logging out here means asking WebViewUtils to clear every activity; nothing else is
        // reset in this class.
        tv_logout.setOnClickListener(v -> WebViewUtils.clearAllActivity(mContext));
        tv_setting.setOnClickListener(v -> MainActivityWeb.start(mContext, "/personalInfo"));//系统设置
        // Both coarse and fine location must be granted before BluetoothActivity opens; the drawer
        // is closed first so it is not left open on return.
        tv_device_setting.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            String[] locPermsGroup = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,//蓝牙需要定位权限
                    Manifest.permission.ACCESS_FINE_LOCATION};
            // The explanatory fragment and RxPermissions both need a FragmentActivity, so any
            // other activity does nothing once the permission check would be needed.
            if (!(mContext instanceof FragmentActivity)) {
                return;
            }
            FragmentActivity activity = (FragmentActivity) mContext;
            if (ContextCompat.checkSelfPermission(mContext, locPermsGroup[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, locPermsGroup[1]) == PackageManager.PERMISSION_GRANTED) {
                drawerLayout.closeDrawers();
                BluetoothActivity.start(mContext);
            } else {
                // The explanation dialog runs the RxPermissions request as its callback;
                // RxPermissions emits true only when every requested permission is granted, and
                // false sends the user to the settings prompt.
                PermissionDialogFragment fragment = new PermissionDialogFragment(() -> new RxPermissions(activity).request(locPermsGroup)
                        .subscribe(granted -> {
                            if (granted) {
                                drawerLayout.closeDrawers();
                                BluetoothActivity.start(mContext);
                            } else {
                                showMissingPermissionDialog();
                            }
                        }), "bluetooth", "location");
                fragment.show(activity.getSupportFragmentManager(), "bluetooth");
            }
        });

        //充值
        tv_recharge.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            // The coin recharge view is created anew for each click and shown against the current
            // activity.
            new RechargeCoinView().show(mContext);
        });

        tv_my_wallet.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            MainActivityWeb.start(mContext, "/myWallet");
        });

        //邀请朋友
        tv_invite_friend.setOnClickListener(v -> {

            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }

            // The invite entry opens the coupon activity, passing the stored VIP flag as the isVip
            // extra.
            Intent intent = new Intent(mContext, MemberMyCouponActivity.class);
            intent.putExtra("isVip", PersistenceProfile.getInstance().getIsVip(mContext));
            mContext.startActivity(intent);
        });
        //我的优惠券
        tvMyCoupon.setVisibility(View.GONE);
        // The coupon entry starts hidden; getVipInfo shows it only when the server reports an
        // empty spreadAccountID.
        tvMyCoupon.setOnClickListener(v -> {
            if (TeenagerModeUtils.inTeenagerMode(mContext)) {
                return;
            }
            // The dialog is built on every click but shown only when a support fragment manager is
            // available.
            MemberInputCouponDialog inputCouponDialog = new MemberInputCouponDialog();
            if (mContext instanceof FragmentActivity) {
                inputCouponDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "shop");
            }
        });
        tvTeenagerMode.setOnClickListener(v -> TeenagerModeUtils.showTeenagerModeDia(mContext));

        // Must follow findView, because it reads the identity and dynamic rows and attaches
        // listeners to them.
        initDynamicItem();
        //有更新时才显示
        tvUpgrade.setVisibility(View.GONE);
        // The entry is hidden above and shown only by outside code; clicking delegates to
        // upgradeImpl when it has been set.
        tvUpgrade.setOnClickListener(v -> {
            if (upgradeImpl != null) upgradeImpl.tryUpgrade();
        });

        // Reads the account id at click time, so a changed login is reflected in the profile page
        // query.
        circle_view.setOnClickListener(v -> {
            String accountID = PersistenceProfile.getInstance().getAccountID(mContext);
            ImMainActivity.startToWeb(mContext, "/userHomePage?accountID=" + accountID);
        });
    }

    /**
     * Non-cancelable, so the user must pick a button: the negative one only logs, the positive one
     * opens the app's system settings through PermissionUtils.
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("需要允许必要的相机权限才可继续，否则无法使用相关功能.");
        builder.setNegativeButton("退出", (dialog, which) -> JMLog.w("identity no permission"));
        builder.setPositiveButton("打开权限", (dialog, which) -> PermissionUtils.gotoSetting(mContext));
        builder.setCancelable(false);
        builder.create().show();
    }

    //更新用户信息
    private void updateUserInfo(boolean isVip) {
        // Each branch sets all eight member-card attributes, so switching state in either
        // direction leaves no leftover styling.
        flCircleView.setVip(isVip);
        if (isVip) {
            // The expiry text comes from MemberUtil, which getVipInfo updates with setVip before
            // calling here.
            tvMemberTips.setText(MemberUtil.getExpired() + "到期");
            tv_nickname.setTextColor(mContext.getResources().getColor(R.color.member_main));
            ivGoldenMember.setImageResource(R.drawable.golden_member);
            ivMemberToken.setVisibility(View.VISIBLE);
            tvPayMember.setText("续费会员");
            tvPayMember.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vip2, 0, 0, 0);
            viewLine.setBackgroundResource(R.drawable.bg_vip_line);
            clMember.setBackgroundResource(R.drawable.bg_home_vip);
        } else {
            tvMemberTips.setText("暂未开通会员");
            tv_nickname.setTextColor(mContext.getResources().getColor(R.color.black));
            ivGoldenMember.setImageResource(R.drawable.not_member);
            ivMemberToken.setVisibility(View.GONE);
            tvPayMember.setText("成为会员");
            tvPayMember.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewLine.setBackgroundResource(R.drawable.bg_vip_line2);
            clMember.setBackgroundResource(R.drawable.shape_10_corner_white_solid);
        }

        // With an empty avatar URL no load starts, so the view keeps whatever image it already
        // shows.
        if (!TextUtils.isEmpty(MtUserInfo.getInstance().getImageUrl())) {
            ImageLoaderUtils.loadWithError(mContext, MtUserInfo.getInstance().getImageUrl(),
                    circle_view);
        }

        // A null or empty name becomes an empty string, clearing any earlier nickname.
        tv_nickname.setText(TextUtils.isEmpty(MtUserInfo.getInstance().getName()) ? "" : MtUserInfo.getInstance().getName());
    }

    /**
     * Searches the whole activity hierarchy; findViewById returns null for an absent id, and
     * initDrawer would then throw on the first use of that view.
     */
    private void findView() {
        drawerLayout = mContext.findViewById(R.id.dl_main);
        leftSidebarView = mContext.findViewById(R.id.navigation_view);
        tv_logout = mContext.findViewById(R.id.tv_logout);
        tv_setting = mContext.findViewById(R.id.tv_setting);
        tv_device_setting = mContext.findViewById(R.id.tv_device_setting);
        tv_invite_friend = mContext.findViewById(R.id.tv_invite_friend);
        tvMyCoupon = mContext.findViewById(R.id.tvMyCoupon);
        tvTeenagerMode = mContext.findViewById(R.id.tv_teenager_mode);
        tv_my_wallet = mContext.findViewById(R.id.tv_my_wallet);
        tv_recharge = mContext.findViewById(R.id.tv_recharge);
        tvUpgrade = mContext.findViewById(R.id.tvUpgrade);
        tv_about = mContext.findViewById(R.id.tv_about);
        tv_close_account = mContext.findViewById(R.id.tv_close_account);
        tv_shop = mContext.findViewById(R.id.tv_shop);
        flCircleView = mContext.findViewById(R.id.circle_layout);
        circle_view = mContext.findViewById(R.id.circle_view);
        tv_nickname = mContext.findViewById(R.id.tv_nickname);
        identityDriver = mContext.findViewById(R.id.item_driver);
        iAmSeller = mContext.findViewById(R.id.i_am_seller);
        dynamicItem1 = mContext.findViewById(R.id.sub_panel_dynamic_item1);
        dynamicItem3 = mContext.findViewById(R.id.sub_panel_dynamic_item3);
        dynamicItem4 = mContext.findViewById(R.id.sub_panel_dynamic_item4);
        tvMemberTips = mContext.findViewById(R.id.tvMemberTips);
        tvPayMember = mContext.findViewById(R.id.tvPayMember);
        ivGoldenMember = mContext.findViewById(R.id.ivGoldenMember);
        ivMemberToken = mContext.findViewById(R.id.ivMemberToken);
        clMember = mContext.findViewById(R.id.cl_user_info);
        viewLine = mContext.findViewById(R.id.viewLine);
        tvNewLive = mContext.findViewById(R.id.tvNewLive);
        tvNewLive2 = mContext.findViewById(R.id.tvNewLive2);
        frameLayout = mContext.findViewById(R.id.frameLayout0);
        item_anchor = mContext.findViewById(R.id.item_anchor);
        item_proxy = mContext.findViewById(R.id.item_proxy);
        tv_like = mContext.findViewById(R.id.tv_like);
        tv_attention = mContext.findViewById(R.id.tv_attention);
        tv_fans = mContext.findViewById(R.id.tv_fans);
    }

    /**
     * Looked up with the other views in both findView overloads; only the two test entries and
     * test2 use them.
     */
    private TextView tvNewLive;
    private TextView tvNewLive2;
    private FrameLayout frameLayout;

    /**
     * Same set of lookups as findView(), but scoped to the given root so the drawer can live in an
     * inflated view.
     */
    private void findView(View rootView) {
        drawerLayout = rootView.findViewById(R.id.dl_main);
        leftSidebarView = rootView.findViewById(R.id.navigation_view);
        tv_logout = rootView.findViewById(R.id.tv_logout);
        tv_setting = rootView.findViewById(R.id.tv_setting);
        tv_device_setting = rootView.findViewById(R.id.tv_device_setting);
        tv_invite_friend = rootView.findViewById(R.id.tv_invite_friend);
        tvMyCoupon = rootView.findViewById(R.id.tvMyCoupon);
        tvTeenagerMode = mContext.findViewById(R.id.tv_teenager_mode);
        tv_my_wallet = rootView.findViewById(R.id.tv_my_wallet);
        tv_recharge = rootView.findViewById(R.id.tv_recharge);
        tv_about = rootView.findViewById(R.id.tv_about);
        tv_close_account = rootView.findViewById(R.id.tv_close_account);
        tv_shop = rootView.findViewById(R.id.tv_shop);
        tvUpgrade = rootView.findViewById(R.id.tvUpgrade);
        flCircleView = rootView.findViewById(R.id.circle_layout);
        circle_view = rootView.findViewById(R.id.circle_view);
        tv_nickname = rootView.findViewById(R.id.tv_nickname);
        identityDriver = rootView.findViewById(R.id.item_driver);
        iAmSeller = rootView.findViewById(R.id.i_am_seller);
        dynamicItem1 = rootView.findViewById(R.id.sub_panel_dynamic_item1);
        dynamicItem3 = rootView.findViewById(R.id.sub_panel_dynamic_item3);
        dynamicItem4 = rootView.findViewById(R.id.sub_panel_dynamic_item4);
        tvMemberTips = rootView.findViewById(R.id.tvMemberTips);
        tvPayMember = rootView.findViewById(R.id.tvPayMember);
        ivGoldenMember = rootView.findViewById(R.id.ivGoldenMember);
        ivMemberToken = rootView.findViewById(R.id.ivMemberToken);
        clMember = rootView.findViewById(R.id.cl_user_info);
        viewLine = rootView.findViewById(R.id.viewLine);
        tvNewLive = rootView.findViewById(R.id.tvNewLive);
        tvNewLive2 = rootView.findViewById(R.id.tvNewLive2);
        frameLayout = rootView.findViewById(R.id.frameLayout0);
        item_anchor = rootView.findViewById(R.id.item_anchor);
        item_proxy = rootView.findViewById(R.id.item_proxy);
        tv_like = rootView.findViewById(R.id.tv_like);
        tv_attention = rootView.findViewById(R.id.tv_attention);
        tv_fans = rootView.findViewById(R.id.tv_fans);
    }

    /**
     * Requires a prior initDrawer; before that drawerLayout is null.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * The VIP refresh is asynchronous, so the drawer opens at once with the old data and repaints
     * when the response arrives.
     */
    public void openDrawer() {
        getVipInfo();
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * The request runs on the network executor and every view update is posted back to the main
     * thread, since views may only be touched there.
     */
    private void getVipInfo() {
        Log.d(">>>>", "getVipInfo in drawer");
        AppExecutors.getInstance().networkIO().execute(() -> {
            JsonUtils.Result result = NetWrapper.getUserCommunityInfo(PersistenceProfile.getInstance().getAccountID(mContext));
            AppExecutors.getInstance().mainThread().post(() -> {
                // Only code "0" counts as success; any other code marks the user non-VIP with end
                // date 0, even if the request just failed.
                if ("0".equals(result.code)) {
                    CommunityUserInfo info = GsonUtils.gsonToBean(result.msg,
                            CommunityUserInfo.class);

                    if (info != null) {
                        // An empty or null spreadAccountID shows the coupon entry; a set one hides
                        // it.
                        if (TextUtils.isEmpty(info.spreadAccountID)) {
                            tvMyCoupon.setVisibility(View.VISIBLE);
                        } else {
                            tvMyCoupon.setVisibility(View.GONE);
                        }

                        tv_like.setText("获赞:" + info.zanCount);
                        tv_attention.setText("关注:" + info.followedCount);
                        tv_fans.setText("粉丝:" + info.fansCount);
                    }
                    // A missing payload, missing vipInfo or memberLv "none" all count as non-VIP;
                    // otherwise the server's endDate is stored and the VIP style applied.
                    if (info == null || info.vipInfo == null || "none".equals(info.vipInfo.memberLv)) {
                        // not vip
                        MemberUtil.setVip(false, 0L);
                        updateUserInfo(false);
                    } else {
                        //认定为VIP
                        MemberUtil.setVip(true, info.vipInfo.endDate);
                        updateUserInfo(true);
                    }

                } else {
                    // not vip
                    MemberUtil.setVip(false, 0L);
                    updateUserInfo(false);
                }
            });
        });
    }

    //开始抽屉动画
    public void startValueAnimatorAnim() {
        // 沿x轴从0平移到200
        TranslateAnimation mAnimation = new TranslateAnimation(0f, 200f, 0f, 0f);
        // With one repeat in REVERSE mode the panel slides 200 px right for one second and back
        // for another, ending where it began; OvershootInterpolator carries it briefly past 200 px
        // before it settles.
        mAnimation.setDuration(1000); // 设置动画的持续时间为1秒
        mAnimation.setInterpolator(new OvershootInterpolator());
        mAnimation.setRepeatCount(1); // 设置动画重复1次
        mAnimation.setRepeatMode(Animation.REVERSE); // 设置循环模式
        // Made visible first, since an animation on a hidden view would not be seen.
        leftSidebarView.setVisibility(View.VISIBLE);
        leftSidebarView.startAnimation(mAnimation);//开始动画
    }

    /**
     * Keyed by the DYNAMIC_ITEM constants, filled once by initDynamicItem and read by
     * identityChanged; a lookup of an absent key returns null.
     */
    private final HashMap<Integer, DynamicItem> dynamicItems = new HashMap<>(7);
    /**
     * These ids serve as map keys and, through fillDynamicData, as view tags that
     * dynamicClickListener switches on, so each must stay unique.
     */
    private final static int DYNAMIC_ITEM_BACKUP = 1;
    private final static int DYNAMIC_ITEM_SIM_CARD = 2;
    private final static int DYNAMIC_ITEM_LEAGUE = 3;
    private final static int DYNAMIC_ITEM_CERTIFICATED_ACCIDENT = 4;
    private final static int DYNAMIC_ITEM_COMPENSATION = 5;
    private final static int DYNAMIC_ITEM_ILLEGAL_RECORD = 6;
    private final static int DYNAMIC_ITEM_ROAD_RECORD = 7;

    /**
     * Immutable description of one shortcut row: icon resource, title, tip and the id that becomes
     * the row's tag.
     */
    private static class DynamicItem {

        public DynamicItem(int icon, String title, String tip, int id) {
            this.icon = icon;
            this.title = title;
            this.tip = tip;
            this.id = id;
        }

        private final int icon;
        private final String title;
        private final String tip;

        private final int id;
    }

    /**
     * The table is filled only while empty, so calling initDrawer again keeps the existing entries
     * instead of rebuilding them.
     */
    private void initDynamicItem() {
        currIdentity = PersistenceProfile.getInstance().getDrawerItem();

        if (dynamicItems.isEmpty()) {
            Log.d(">>>>", "put items");
            dynamicItems.put(DYNAMIC_ITEM_BACKUP, new DynamicItem(R.drawable.ic_backup, "货运备证", "自主备证运费有保障", DYNAMIC_ITEM_BACKUP));
            dynamicItems.put(DYNAMIC_ITEM_SIM_CARD, new DynamicItem(R.drawable.ic_sim_card, "大路卡", "网络货运必备免费流量卡", DYNAMIC_ITEM_SIM_CARD));
            dynamicItems.put(DYNAMIC_ITEM_LEAGUE, new DynamicItem(R.drawable.ic_ico_more_black, "社区联盟", "有集体才有爱", DYNAMIC_ITEM_LEAGUE));
            dynamicItems.put(DYNAMIC_ITEM_CERTIFICATED_ACCIDENT, new DynamicItem(R.drawable.vector_certificated_accident, "事故备证", "遇到事故记录第一现场", DYNAMIC_ITEM_CERTIFICATED_ACCIDENT));
            dynamicItems.put(DYNAMIC_ITEM_COMPENSATION, new DynamicItem(R.drawable.vector_condition_handler, "快处快赔", "小事故快速备证", DYNAMIC_ITEM_COMPENSATION));
            dynamicItems.put(DYNAMIC_ITEM_ILLEGAL_RECORD, new DynamicItem(R.drawable.ic_driving_logger, "不文明记录仪", "用手机记录不文明驾驶", DYNAMIC_ITEM_ILLEGAL_RECORD));
            dynamicItems.put(DYNAMIC_ITEM_ROAD_RECORD, new DynamicItem(R.drawable.ic_driving_logger, "路况记录仪", "用手机记录实景路况", DYNAMIC_ITEM_ROAD_RECORD));
        }

        // Draws the rows for the stored identity before the listeners exist, so a click always
        // finds a tag already set for any of the three known identities.
        identityChanged();
        identityDriver.setOnClickListener(identityChooserListener);
        // Opens a fixed page inside a remote uni-app package through UniappIniter.
        iAmSeller.setOnClickListener(v -> UniappIniter.openRemoteWgt(mContext, "__UNI__196E0D0", "pages/my-merchant/index"));

        dynamicItem1.setOnClickListener(dynamicClickListener);
        dynamicItem3.setOnClickListener(dynamicClickListener);
        // Returning true consumes the long press, so the row shows no long-press behaviour.
        dynamicItem3.setOnLongClickListener(v -> true);
        dynamicItem4.setOnClickListener(dynamicClickListener);
    }

    /**
     * Re-reads the stored identity and redraws, for when it changed outside this drawer.
     */
    public void refreshDrawer() {
        currIdentity = PersistenceProfile.getInstance().getDrawerItem();
        identityChanged();
    }

    /**
     * Only "driver", "taxi" and "volunteer" are handled; any other value, including null, leaves
     * the rows as they were. Taxi and volunteer show the same single compensation row.
     */
    private void identityChanged() {
        if ("driver".equals(currIdentity)) {
            identityDriver.setCbVisible(true);
            dynamicItem1.setVisibility(View.VISIBLE);
            dynamicItem3.setVisibility(View.VISIBLE);
            dynamicItem4.setVisibility(View.VISIBLE);
            fillDynamicData(dynamicItem1, dynamicItems.get(DYNAMIC_ITEM_BACKUP));
            fillDynamicData(dynamicItem3, dynamicItems.get(DYNAMIC_ITEM_LEAGUE));
            fillDynamicData(dynamicItem4, dynamicItems.get(DYNAMIC_ITEM_CERTIFICATED_ACCIDENT));
        } else if ("taxi".equals(currIdentity)) {
            identityDriver.setCbVisible(false);
            dynamicItem1.setVisibility(View.VISIBLE);
            dynamicItem3.setVisibility(View.GONE);
            dynamicItem4.setVisibility(View.GONE);
            fillDynamicData(dynamicItem1, dynamicItems.get(DYNAMIC_ITEM_COMPENSATION));
        } else if ("volunteer".equals(currIdentity)) {
            identityDriver.setCbVisible(false);
            dynamicItem1.setVisibility(View.VISIBLE);
            dynamicItem3.setVisibility(View.GONE);
            dynamicItem4.setVisibility(View.GONE);
            fillDynamicData(dynamicItem1, dynamicItems.get(DYNAMIC_ITEM_COMPENSATION));
        }
    }

    /**
     * Mirrors PersistenceProfile's drawer item; written by initDynamicItem, refreshDrawer and the
     * identity click.
     */
    private String currIdentity;

    /**
     * Only the driver row maps to an identity; a click that selects the current one returns early,
     * so nothing is saved or reported twice.
     */
    private final View.OnClickListener identityChooserListener = v -> {
        String newIdentity = null;
        if (v.getId() == R.id.item_driver) {
            newIdentity = "driver";
        }
        if (newIdentity == null || newIdentity.equals(currIdentity)) {
            return;
        }
        // Stores first, then updates the field, notifies the listener and redraws, so the listener
        // already sees the persisted value.
        PersistenceProfile.getInstance().saveDrawerItem(newIdentity);
        currIdentity = newIdentity;
        if (mIdentityChanged != null) {
            mIdentityChanged.onChanged(newIdentity);
        }
        identityChanged();
    };

    /**
     * The tag unboxed here is the id fillDynamicData wrote, so each row opens the target of
     * whatever shortcut it currently shows.
     */
    private final View.OnClickListener dynamicClickListener = v -> {
        if (TeenagerModeUtils.inTeenagerMode(mContext)) {
            return;
        }
        int id = (Integer) v.getTag();
        if (id == DYNAMIC_ITEM_BACKUP) {
            UniappIniter.startUniappToPage(mContext, "pages/evidence/index");
        } else if (id == DYNAMIC_ITEM_SIM_CARD) {
            MainActivityWeb.start(mContext, "/daluka");
        } else if (id == DYNAMIC_ITEM_LEAGUE) {
            MainActivityWeb.start(mContext, "/socIndex");
        } else if (id == DYNAMIC_ITEM_CERTIFICATED_ACCIDENT) {
            UniappIniter.startUniappToPage(mContext, "pages/my/trajectory");
        } else if (id == DYNAMIC_ITEM_COMPENSATION) {
            UniappIniter.startUniappToPage(mContext, "pages/quick/index");
        } else if (id == DYNAMIC_ITEM_ILLEGAL_RECORD) {
            PreviewActivity.start(mContext);
        } else if (id == DYNAMIC_ITEM_ROAD_RECORD) {
            Intent intent = new Intent(mContext, DrivingLoggerHallActivity.class);
            mContext.startActivity(intent);
        }

        // Closes the drawer after any launch; the null check only matters if initDrawer never ran.
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    };

    /**
     * Pass null to stop the notifications.
     */
    public void setIdentityChanged(IdentityChanged identityChanged) {
        this.mIdentityChanged = identityChanged;
    }

    /**
     * Receives the new identity string after it has been persisted.
     */
    public interface IdentityChanged {
        void onChanged(String identity);
    }

    /**
     * The data must be non-null; a key missing from dynamicItems would throw here.
     */
    private void fillDynamicData(DrawerItem drawerItem, DynamicItem data) {
        drawerItem.setIconId(data.icon);
        drawerItem.setTitle(data.title);
        drawerItem.setTip(data.tip);
        drawerItem.setTag(data.id);
    }

    /**
     * Reached from the pay-member button once the teenager-mode check has passed.
     */
    private void gotoMemberHome() {
        Intent intent = new Intent(mContext, MemberHomeActivity.class);
        intent.putExtra("from", 1);
        mContext.startActivity(new Intent(mContext, MemberHomeActivity.class));
    }

    /**
     * Builds a webpage share message and sends it to the chat-session scene through the WeChat
     * open SDK, with no thumbnail set.
     */
    private void shareTest() {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://123.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "title";
        msg.description = "content";
        msg.setThumbImage(null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Plans a route between two fixed points; a running cruise is stopped first, and progress
     * comes back as messages to handler.
     */
    private void naviTest() {
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(new BNRoutePlanNode.Builder()
                .longitude(121.44096512636018)
                .latitude(31.302665506385285)
                .build());

        list.add(new BNRoutePlanNode.Builder()
                .longitude(121.31254706450443)
                .latitude(31.507279174124353)
                .build());


        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }

        BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, 1, null, handler);
    }

    /**
     * Bound to the main looper so its toasts and activity launch run on the UI thread, whichever
     * thread the route planner posts from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Each handled code shows its own toast; any other code is ignored.
            switch (msg.what) {
                case 1000:
                    ToastUtils.showShortToast(mContext, "算路开始");
                    break;
                case 1002:
                    //算路成功
                    ToastUtils.showShortToast(mContext, "算路成功");
                    // On success the result Bundle may carry traffic_limit_info, which is logged
                    // when present.
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        String limit_info = bundle.getString("traffic_limit_info");
                        Log.e("OnSdkDemo", "info = " + limit_info);
                    }
                    break;
                case 8000:
                    //进入导航
                    ToastUtils.showShortToast(mContext, "进入导航");
                    Intent intent = new Intent(mContext, MapNaviGuideActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 1003:
                    ToastUtils.showShortToast(mContext, "算路失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Needs an accessible no-argument constructor; the reflection exceptions are rethrown wrapped
     * in an unchecked RuntimeException.
     */
    private <T extends BaseResp> T test(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

}
