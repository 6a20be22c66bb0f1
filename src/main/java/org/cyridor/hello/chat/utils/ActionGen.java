/*
 * Serializes replies to a received action as JSON strings. Each reply uses the opt
 * "trace_response" and the message type "action", and copies the incoming action's traceId so the
 * sender can match it. The sender is the current account.
 */
package org.cyridor.hello.chat.utils;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.data.Send.CommonSendingMsg;
import com.cyridor.library.yun.net.socket.data.chat.Action;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;

import org.cyridor.commonlibrary.json.GsonUtils;

public class ActionGen {

    /**
     * The reply object carries the caller's camera status and whether the action was performed,
     * with a hold time of 0.
     */
    public static String gen(BaseInfo<Action> action, int status, boolean doAction) {
        CommonSendingMsg send = new CommonSendingMsg<>();
        MsgObj obj = new MsgObj();
        obj.cameraStatus = status;
        obj.doAction = doAction;
        send.setMsgObj(obj);
        send.setOpt("trace_response");
        send.setFromUser(MtNetUtil.getInstance().getAccountID());
        send.setHoldTime(0);
        send.traceId = action.traceId;
        send.setMsgType("action");
        send.setMsgObj(obj);
        return GsonUtils.gsonString(send);
    }

    /**
     * The failure reply uses a fixed cameraStatus of 4 and doAction false, and puts the given code
     * in ERRORCODE.
     */
    public static String genError(BaseInfo<Action> action, String code) {
        CommonSendingMsg send = new CommonSendingMsg<>();
        MsgObj obj = new MsgObj();
        obj.cameraStatus = 4;
        obj.doAction = false;
        send.setMsgObj(obj);
        send.setOpt("trace_response");
        send.setFromUser(MtNetUtil.getInstance().getAccountID());
        send.setHoldTime(0);
        send.traceId = action.traceId;
        send.setMsgType("action");
        send.ERRORCODE = code;
        return GsonUtils.gsonString(send);
    }

    public static class MsgObj {
        public int cameraStatus;
        public boolean doAction;
    }

}
