/*
 * Builds the JSON envelope for outgoing messages and serializes it through GsonUtils. Callers
 * either fill an instance through its setters or use one of the two static factories, which each
 * build a "trace_response" envelope with a hold time of 0 and the caller's trace id. errorMsg adds
 * an error code and no payload. genMsg adds a typed payload in msgObj and logs the resulting JSON.
 */
package com.cyridor.library.yun.net.data.Send;

import android.util.Log;

import org.cyridor.commonlibrary.json.GsonUtils;

public final class CommonSendingMsg<T> {

    private String opt;
    private String fromUser;
    private String toGroup;
    private int holdTime;
    private String msgType;
    private T msgObj;
    /**
     * Public with no accessors, so the factories assign it directly. It is the only field that
     * links a response to its trace id.
     */
    public String traceId;
    public String ERRORCODE;

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToGroup() {
        return toGroup;
    }

    public void setToGroup(String toGroup) {
        this.toGroup = toGroup;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public T getMsgObj() {
        return msgObj;
    }

    public void setMsgObj(T msgObj) {
        this.msgObj = msgObj;
    }

    @Override
    public String toString() {
        // The labels are for logs only and do not match the field names. traceId and ERRORCODE are
        // not printed.
        return "CommonSendingMsg{" +
                "opt='" + opt + '\'' +
                ", formUser='" + fromUser + '\'' +
                ", toGroup='" + toGroup + '\'' +
                ", holdTime=" + holdTime +
                ", msgType='" + msgType + '\'' +
                ", msgObjectt=" + msgObj +
                '}';
    }

    /**
     * 错误追踪响应
     */
    public static String errorMsg(String traceId, String code){
        // Raw type, so msgObj stays null and the envelope carries only the error code where genMsg
        // would put a payload.
        CommonSendingMsg commonSendingMsg = new CommonSendingMsg();
        commonSendingMsg.setOpt("trace_response");
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.traceId = traceId;
        commonSendingMsg.ERRORCODE = code;
        return GsonUtils.gsonString(commonSendingMsg);
    }

    /**
     * Mirrors errorMsg, but it sets msgObj from msg and leaves ERRORCODE null, so a given response
     * carries either a payload or an error code.
     */
    public static <T> String genMsg(T msg, String traceId){
        CommonSendingMsg<T> cm = new CommonSendingMsg<>();
        cm.setOpt("trace_response");
        cm.setHoldTime(0);
        cm.traceId = traceId;
        cm.setMsgObj(msg);
        String s = GsonUtils.gsonString(cm);
        // Logs the whole serialized envelope, payload included, at debug level under the tag
        // ">>>>".
        Log.d(">>>>", "json: " +s );
        return s;
    }
}
