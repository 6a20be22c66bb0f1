/*
 * Road-condition message payload that formatVoice copies into a VoiceInfo. Its string fields start
 * as "", so they stay non-null unless they are explicitly set to null.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import com.cyridor.library.yun.channel.bean.VoiceInfo;

public class RoadInfo {
    /**
     * 路况id
     */
    public String riid = "";
    /**
     * 路况信息
     */
    public String roadText = "";
    /**
     * 路况voice
     */
    public String roadVoice = "";
    /**
     * 路况url
     */
    public String roadURL = "";
    /**
     * 纬度
     */
    public double la;
    /**
     * 经度
     */
    public double lo;
    /**
     * 发送人姓名
     */
    public String sn = "";
    /**
     * 是否VIP 1是,0不是
     */
    public int vip;
    /**
     * 发送人头像
     */
    public String sh = "";

    public int isread;
    public int time;
    public int invalidTime;

    /**
     * Flags become booleans through > 0, so vip 1 sets isVip and isread 1 sets readText. time is
     * not copied, and the sender id, message id and receive time come from the caller.
     */
    public VoiceInfo formatVoice(String id, int receiveTimeStamp, String msgId) {
        VoiceInfo voiceInfo = new VoiceInfo();
        voiceInfo.lon = lo;
        voiceInfo.lat = la;
        voiceInfo.sn = sn;
        voiceInfo.sh = sh;
        voiceInfo.voice = roadVoice;
        voiceInfo.msgID = msgId;
        voiceInfo.ID = id;
        voiceInfo.receiveTimeStamp = receiveTimeStamp;
        voiceInfo.isVip = vip > 0;
        voiceInfo.readText = isread > 0;
        voiceInfo.text = roadText;
        voiceInfo.invalidTime = invalidTime;
        voiceInfo.radioUrl = roadURL;
        return voiceInfo;
    }
}
