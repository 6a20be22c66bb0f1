/*
 * Static helpers around membership status. The current user's VIP flag and expiry are read from
 * and written to PersistenceProfile. Promotional prompts are rate-limited through values kept with
 * MtApplication.get and set: the advert once per account and parent, and the long-press hint once
 * per calendar day. A separate in-memory map records whether other users, keyed by account ID, are
 * VIP.
 */
package org.cyridor.hello.member;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.channel.bean.CommunityUserInfo;
import com.cyridor.library.yun.net.socket.data.chat.UserStateInfo;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.live.model.LiveUserModel;

public class MemberUtil {
    public static boolean isVip(Context context) {
        return PersistenceProfile.getInstance().getIsVip(context);
    }

    public static boolean isVip() {
        return PersistenceProfile.getInstance().getIsVip(MtApplication.getInstance());
    }

    public static String getExpired() {
        return PersistenceProfile.getInstance().getVipExpired();
    }

    public static void setVip(boolean isVip, long endDate) {
        PersistenceProfile.getInstance().setIsVip(isVip, endDate);
    }

    /**
     * A missing VipInfo, or a memberLv of "none", stores non-VIP; a missing VipInfo also stores
     * end date 0.
     */
    public static void setVip(CommunityUserInfo.VipInfo vipInfo) {
        setVip(vipInfo != null && !"none".equals(vipInfo.memberLv),
                vipInfo != null ? vipInfo.endDate : 0L);
    }

    /**
     * Does nothing for VIP users or for a context that is not an AppCompatActivity. When
     * onceAPreAccount is true, the key "member-adv-<parent>-<accountID>" is marked before the
     * dialog shows, so later calls for that account and parent return early even if the dialog is
     * dismissed at once.
     */
    public static void showMemberAdvDialog(Context context, boolean onceAPreAccount, int parent) {
        if (isVip(context))
            return;

        String accountID = PersistenceProfile.getInstance().getAccountID(context);

        MemberDialog memberDialog = new MemberDialog(parent);

        if (context instanceof AppCompatActivity) {
            if (onceAPreAccount) {
                String key = "member-adv-" + parent + "-" + accountID;
                Log.d(">>>>", "key:" + key);
                String value = MtApplication.get(key, null);
                Log.d(">>>>", "value:" + value);
                if (value != null)
                    return;

                MtApplication.set(key, "1");
            }
            memberDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "member_adv");
        }
    }

    public static boolean showMemberLongPressFace(Context context) {
        if (isVip(context))
            return false;
        // True for a non-VIP user unless setMemberLongPressFace already stored today's yyyy-MM-dd
        // date, so the hint returns on each new day.
        return !DateFormat.format("yyyy-MM-dd", new Date()).toString().equals(MtApplication.get("member-long-press-face", null));
    }

    public static void setMemberLongPressFace() {
        MtApplication.set("member-long-press-face", DateFormat.format("yyyy-MM-dd", new Date()).toString());
    }

    public static void addVipTokenToTextView(Context context, TextView textView) {
        boolean isVip = isVip(context);

        // Only VIP users get the small token as a right-hand drawable and the member colour;
        // others get no drawable and white text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isVip ? R.drawable.vip_small_token : 0, 0);
        textView.setTextColor(context.getResources().getColor(isVip ? R.color.member_main : R.color.white));
    }

    /**
     * Account ID to cached VIP flag, shared by all callers; created lazily by addUserCache.
     */
    private static ConcurrentHashMap<String, UserCache> userMap;

    /**
     * Replaces the map with an empty one, discarding every cached user.
     */
    public static void initUserCache() {
        userMap = new ConcurrentHashMap<>();
    }

    public static void addUserCache(UserCache userCache) {
        if (userMap == null)
            initUserCache();
        // A later entry for the same account overwrites the earlier one.
        userMap.put(userCache.accountId, userCache);
    }

    public static void addUserCache(UserStateInfo item) {
        UserCache userCache = new UserCache(item.userID);
        userCache.vip = item.vip;
        addUserCache(userCache);
    }

    public static void addUsersCache(List<LiveUserModel.UserList> item) {
        for (LiveUserModel.UserList userList : item) {
            UserCache userCache = new UserCache(userList.getAccountID());
            // A user counts as VIP (1) only with VipInfo present and memberLv other than "none".
            if (userList.getVipInfo() != null && !"none".equals(userList.getVipInfo().memberLv)) {
                userCache.vip = 1;
            } else
                userCache.vip = 0;
            addUserCache(userCache);
        }
    }

    /**
     * Only a cached entry with vip == 1 counts; uncached accounts read as non-VIP.
     */
    public static boolean isVip(String accountID) {
        UserCache user = userMap.get(accountID);
        if (user != null && user.vip == 1)
            return true;
        return false;
    }


    /**
     * One cached user; vip holds 1 for VIP and 0 otherwise as set by addUsersCache.
     */
    public static class UserCache {
        public String accountId;
        public int vip;

        public UserCache(String accountID) {
            this.accountId = accountID;
        }
    }
}
