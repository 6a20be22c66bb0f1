/*
 * Builds the JSON string for a group text message: the text, a transaction id, the sender's
 * current location and profile fields go into a GroupTextInfo, which is wrapped in a
 * CommonSendingMsg addressed from the logged-in account to the current group and serialized with
 * Gson.
 */
package org.cyridor.hello.chat.utils;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.Send.CommonSendingMsg;
import com.cyridor.library.yun.net.socket.data.chat.GroupTextInfo;

import org.cyridor.commonlibrary.json.GsonUtils;

public class TextMsgGen {
    // 生成文本消息
    public static String packageTextMsg(String text, String userId, String nickName, String headPic, int fansLv) {
        CommonSendingMsg commonSendingMsg = new CommonSendingMsg();
        GroupTextInfo mGroupTextInfo = new GroupTextInfo();
        // The transaction id is the user id plus the send time in milliseconds, e.g. userId "42"
        // gives "42_1712345678901".
        mGroupTextInfo.txid = userId + "_" + System.currentTimeMillis();
        mGroupTextInfo.text = text;
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        mGroupTextInfo.la = tracingGpsInfo.getLat();
        mGroupTextInfo.lo = tracingGpsInfo.getLon();
        mGroupTextInfo.sn = nickName;
        mGroupTextInfo.sh = headPic;
        mGroupTextInfo.bID = "";
        mGroupTextInfo.st = 0;
        // These envelope fields match those set by the other message builders; only msgType and
        // the payload differ.
        commonSendingMsg.setOpt("group_msg");
        commonSendingMsg.setFromUser(MtNetUtil.getInstance().getAccountID());
        commonSendingMsg.setToGroup(ChannelManager.getInstance().getCurrGid());
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.setMsgType("groupText");
        commonSendingMsg.setMsgObj(mGroupTextInfo);
        return GsonUtils.gsonString(commonSendingMsg);
    }
}
