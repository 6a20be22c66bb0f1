/*
 * Gift-event payload for a live room. formatMsg renders it as one line, "<sender> 给 陪伴员 打赏了
 * <giftName>", with the sender, recipient and gift name each styled in TEXT_BLUE_COLOR and an
 * empty sender shown as DEFAULT_NAME. The remaining members are plain accessors.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.cyridor.library.StringUtils;
import com.cyridor.library.text.RichTextUtils;

public class LiveGiftModel {

    private String sn;
    private String sh;
    private int giftID;
    private String giftName;
    private String giftUrl;
    private int giftType;
    private String accountID;

    public LiveGiftModel() {
    }

    /**
     * Assigns every field exactly as given, with no checks. At render time only sn gets a
     * fallback; giftName is shown as stored.
     */
    public LiveGiftModel(String sn, String sh, int giftID, String giftName, String giftUrl, int giftType, String accountID) {
        this.sn = sn;
        this.sh = sh;
        this.giftID = giftID;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.giftType = giftType;
        this.accountID = accountID;
    }

    /**
     * Same as the full constructor except that accountID stays null.
     */
    public LiveGiftModel(String sn, String sh, int giftID, String giftName, String giftUrl, int giftType) {
        this.sn = sn;
        this.sh = sh;
        this.giftID = giftID;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.giftType = giftType;
    }

    /**
     * The recipient is always the fixed word 陪伴员. For example, sn "A" with giftName "Rose" gives
     * "A 给 陪伴员 打赏了 Rose".
     */
    public Spannable formatMsg(String fromID) {

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(RichTextUtils.formatName(
                StringUtils.isEmpty(sn) ? ChatConstants.DEFAULT_NAME : sn,
                ChatConstants.TEXT_BLUE_COLOR
        ));
        // The separators are plain text, so only the three name segments carry color.
        builder.append(new SpannableString(" 给 "));
        builder.append(RichTextUtils.formatName(
                "陪伴员",
                ChatConstants.TEXT_BLUE_COLOR
        ));
        builder.append(" 打赏了 ");
        builder.append(RichTextUtils.formatName(
                giftName,
                ChatConstants.TEXT_BLUE_COLOR
        ));
        return builder;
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

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
