/*
 * Group text message payload. Its formatMsg turns the sender name and text into one styled line,
 * using a default name for an empty sender and 我 for the logged-in account.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;

import com.cyridor.library.StringUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.text.RichTextUtils;

public final class GroupTextInfo {

    /**
     * 发送人头像
     */
    public String sh;
    /**
     * 发送人姓名
     */
    public String sn;
    /**
     * 文字内容
     */
    public String text;
    /**
     * 纬度
     */
    public double la;
    /**
     * 经度
     */
    public double lo;
    /**
     * 已读状态
     */
    public String ir;
    /**
     * 批次ID
     */
    public String bID;
    /**
     * 状态标志
     */
    public int st;
    public String txid;
    public int isread;
    private int vip;

    /**
     * 格式化成文本IM文字消息
     *
     * @param id 消息发送者的ID
     */
    public Spannable formatMsg(String id) {
        // The name is rewritten in the field itself. An empty sn first becomes DEFAULT_NAME, the
        // current account's own message becomes 我, and then the colon is added, so after a call sn
        // holds a label such as "我:".
        sn = StringUtils.isEmpty(sn) ? ChatConstants.DEFAULT_NAME : sn;
        if (MtNetUtil.getInstance().getAccountID().equals(id)) {
            sn = "我";
        }
        sn = sn + ":";
        //如果为VIP用户
        if (vip > 0) {
            return RichTextUtils.format(sn, text, ChatConstants.VIP);
        } else {
            return RichTextUtils.format(sn, text, ChatConstants.TEXT_FLAGS_MEDIA);
        }
    }

}
