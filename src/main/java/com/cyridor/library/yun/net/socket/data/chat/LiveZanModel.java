/*
 * Like-event payload for a live room. formatMsg turns it into one chat line built from an optional
 * fans badge, optional level icons, the sender name, " 給 " then the recipient, and finally a like
 * segment for zanCount. The like segment uses the drawable and getTop value supplied by MtNetUtil.
 * Other members are plain accessors.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.channel.OnlineUser;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;

public class LiveZanModel extends BaseUserLevelModel {

    private String anchorID;
    private String accountID;
    private String sn;
    private String sh;
    private long zanTime;
    private int zanCount;
    private String zanText;

    public LiveZanModel() {
    }

    /**
     * The argument order puts zanText before zanTime and zanCount, which differs from the field
     * declaration order.
     */
    public LiveZanModel(String anchorID, String accountID, String sn, String sh, String zanText, long zanTime, int zanCount) {
        this.anchorID = anchorID;
        this.accountID = accountID;
        this.sn = sn;
        this.sh = sh;
        this.zanTime = zanTime;
        this.zanCount = zanCount;
        this.zanText = zanText;
    }

    public String getZanText() {
        return zanText;
    }

    public void setZanText(String zanText) {
        this.zanText = zanText;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * Sets only the count; every other field keeps its default of null or zero.
     */
    public LiveZanModel(int zanCount) {
        this.zanCount = zanCount;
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

    public long getZanTime() {
        return zanTime;
    }

    public void setZanTime(long zanTime) {
        this.zanTime = zanTime;
    }

    public Spannable formatMsg(OnlineUser onlineUser, boolean hasFansFlag) {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Segments are appended in this order, so the badge, when requested, always leads. Its
        // text comes from getLv() and the fans_group_name setting, with 粉团 as the default.
        if (hasFansFlag) {
            Spannable fansFlagSpan = RichTextUtils.formatFansTitle(
                    AnchorFollowStatusModel.formatFansStatus(getLv()),
                    MtApplication.get("fans_group_name", "粉团"));
            builder.append(fansFlagSpan);
        }
        if (onlineUser != null) {
            // Level icons use a 14 dp size and are skipped when onlineUser is null.
            builder.append(RichTextUtils.formatUserLevels(MtApplication.getInstance(), "", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 14), onlineUser));
        }
        builder.append(RichTextUtils.formatName(
                StringUtils.isEmpty(sn) ? ChatConstants.DEFAULT_NAME : sn,
                ChatConstants.TEXT_BLUE_COLOR
        ));
        builder.append(new SpannableString(" 给 "));
        // anchorID is checked for emptiness before equals, so an empty anchor falls through to
        // 陪伴员. When the logged-in account is the anchor, the recipient shows as 你.
        if (!StringUtils.isEmpty(anchorID) && anchorID.equals(MtNetUtil.getInstance().getAccountID())) {
            builder.append(RichTextUtils.formatName(
                    "你",
                    ChatConstants.TEXT_BLUE_COLOR
            ));
        } else {
            builder.append(RichTextUtils.formatName(
                    "陪伴员",
                    ChatConstants.TEXT_BLUE_COLOR
            ));
        }
        //图片，和显示的数字
        builder.append(
                RichTextUtils.formatLike(
                        MtNetUtil.getInstance().getGetDrawable(),
                            MtNetUtil.getInstance().getTop(),
                        zanCount
                )
        );
        // Example: sender "A", an anchorID equal to the logged-in account, zanCount 5 and no badge
        // give "A 給 你" followed by the like segment for 5.
        return builder;
    }
}
