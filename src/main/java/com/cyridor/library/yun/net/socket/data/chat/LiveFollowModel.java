/*
 * Follow-event payload for a live room. formatMsg renders it as one chat line: an optional fans
 * badge, the sender name with a VIP icon, then a phrase chosen by followType. Whether a name shows
 * as 我 or 你 depends on whether accountID or anchorID matches the logged-in account from MtNetUtil.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import androidx.appcompat.content.res.AppCompatResources;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.RichTextUtils;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;
import org.cyridor.hello.member.MemberUtil;

public class LiveFollowModel extends BaseUserLevelModel {

    private String anchorID;
    private String accountID;
    private String sn;
    private String sh;
    /**
     * Only the values 2, 3 and 4 add a phrase in formatMsg; any other value renders the name
     * alone.
     */
    private int followType;
    private long followTime;

    public LiveFollowModel() {
    }

    public LiveFollowModel(String anchorID, String accountID, String sn, String sh, int followType, long followTime) {
        this.anchorID = anchorID;
        this.accountID = accountID;
        this.sn = sn;
        this.sh = sh;
        this.followType = followType;
        this.followTime = followTime;
    }

    public String getAnchorID() {
        return anchorID;
    }

    public void setAnchorID(String anchorID) {
        this.anchorID = anchorID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSh() {
        return sh;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public long getFollowTime() {
        return followTime;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }


    /**
     * The badge text comes from the level returned by getLv(). The group label comes from the
     * fans_group_name setting, with 粉团 as the default.
     */
    public Spannable formatMsg(boolean hasFansFlag) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (hasFansFlag) {
            Spannable fansFlagSpan = RichTextUtils.formatFansTitle(
                    AnchorFollowStatusModel.formatFansStatus(getLv()),
                    MtApplication.get("fans_group_name", "粉团"));
            builder.append(fansFlagSpan);
        }


        // sn is overwritten with 我 when the follower is the current account, and the change stays
        // in the field after the call.
        if (!StringUtils.isEmpty(accountID) && accountID.equals(MtNetUtil.getInstance().getAccountID())) {
            sn = "我";
        }
        // The VIP icon is sized 22 dp with 12 dp spacing, and MemberUtil.isVip(accountID) decides
        // whether it is drawn. An empty sn falls back to DEFAULT_NAME, styled blue.
        ScreenUtil screenUtil = ScreenUtil.INSTANCE;
        //名字开头的VIP标志
        builder.append(RichTextUtils.formatNameWithVip(
                AppCompatResources.getDrawable(MtApplication.getInstance(), R.drawable.vip_small_token),
                screenUtil.dp2px(MtApplication.getInstance(), 22),//图标
                screenUtil.dp2px(MtApplication.getInstance(), 12),//间距
                MemberUtil.isVip(accountID),
                StringUtils.isEmpty(sn) ? ChatConstants.DEFAULT_NAME : sn,
                ChatConstants.TEXT_BLUE_COLOR
        ));

        // For types 2 and 4 the anchor is called 你 when anchorID is the logged-in account and 陪伴员
        // otherwise. For example, type 4 for another anchor appends " 成为陪伴员的BOSS". anchorID must
        // be set on these paths because equals is called on it directly.
        if (followType == 2) {
            String anchorWord = anchorID.equals(MtNetUtil.getInstance().getAccountID()) ? "你" : "陪伴员";
            builder.append(String.format(" 关注了%s", anchorWord));
        } else if (followType == 3) {
            builder.append(" 加入了粉丝团");
        } else if (followType == 4) {
            String anchorWord = anchorID.equals(MtNetUtil.getInstance().getAccountID()) ? "你" : "陪伴员";
            builder.append(String.format(" 成为%s的BOSS", anchorWord));
        }
        return builder;
    }

}
