/*
 * Builds the JSON strings for the voice-related group messages: intercom lock and intercom audio
 * data, a recorded voice message, and a road-info voice clip. Each method fills a payload object,
 * wraps it in a CommonSendingMsg with opt "group_msg", the logged-in account as sender and
 * holdTime 0, and serializes it with Gson. Only the road-info builder takes the target group as a
 * parameter; the others send to ChannelManager's current group id.
 */
package org.cyridor.hello.chat.utils;

import android.text.TextUtils;

import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.Send.CommonSendingMsg;
import com.cyridor.library.yun.net.data.Send.VoiceBody;
import com.cyridor.library.yun.net.socket.data.chat.IntercomData;
import com.cyridor.library.yun.net.socket.data.chat.IntercomLockAndUnlock;
import com.cyridor.library.yun.net.socket.data.chat.RoadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.cyridor.commonlibrary.json.GsonUtils;

public class VoiceMsgGen {
    public static final String X_RADIO = "xRadio";
    /**
     * Evaluates to "xRadio_rt".
     */
    public static final String X_RADIO_RT = X_RADIO + "_rt";
    // 锁对讲
    public static String packageIntercomLock(String id) {
        // The message carries only the intercom id, with msgType "intercomLock".
        CommonSendingMsg commonSendingMsg = new CommonSendingMsg<>();
        IntercomLockAndUnlock intercomLockAndUnlock = new IntercomLockAndUnlock();
        intercomLockAndUnlock.id = id;
        commonSendingMsg.setOpt("group_msg");
        commonSendingMsg.setFromUser(MtNetUtil.getInstance().getAccountID());
        commonSendingMsg.setToGroup(ChannelManager.getInstance().getCurrGid());
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.setMsgType("intercomLock");
        commonSendingMsg.setMsgObj(intercomLockAndUnlock);
        return GsonUtils.gsonString(commonSendingMsg);
    }

    public static String packageIntercomData(String id, int status, String codec, byte[] datas) {
        CommonSendingMsg commonSendingMsg = new CommonSendingMsg<>();
        IntercomData intercomData = new IntercomData();
        intercomData.id = id;
        intercomData.status = status;
        intercomData.codec = codec;
        // Gson writes a byte array as a JSON array of numbers, so the audio bytes travel inline in
        // the text message.
        intercomData.datas = datas;
        commonSendingMsg.setOpt("group_msg");
        commonSendingMsg.setFromUser(MtNetUtil.getInstance().getAccountID());
        commonSendingMsg.setToGroup(ChannelManager.getInstance().getCurrGid());
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.setMsgType("intercomData");
        commonSendingMsg.setMsgObj(intercomData);
        return GsonUtils.gsonString(commonSendingMsg);
    }

    public static String packageVoiceMsg(String url, int videoLength, String nickName, String headPic, int fansLv, String dt) {
        CommonSendingMsg commonSendingMsg = new CommonSendingMsg();
        VoiceBody mVoiceBody = new VoiceBody();
        VoiceBody.VoiceURL mVoiceURL = mVoiceBody.new VoiceURL();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        // The payload always holds exactly one voice URL entry, at index 1, with videoLength
        // stored as its length field.
        mVoiceURL.setIdx(1);
        mVoiceURL.setUrl(url);
        mVoiceURL.setVl(videoLength);
        mVoiceBody.setId("0");
        // The voice type comes from the file suffix: ".aac" gives "aac", while ".amr" and any
        // other suffix, e.g. "clip.mp3", give "amr".
        if (url.endsWith(".amr")) {
            mVoiceBody.setVt("amr");
        } else if (url.endsWith(".aac")) {
            mVoiceBody.setVt("aac");
        } else {
            mVoiceBody.setVt("amr");
        }
        List<VoiceBody.VoiceURL> mList = new ArrayList<>();
        mList.add(mVoiceURL);
        mVoiceBody.setVu(mList);
        mVoiceBody.setLa(tracingGpsInfo.getLat());
        mVoiceBody.setLo(tracingGpsInfo.getLon());
        mVoiceBody.setSn(nickName);
        mVoiceBody.setLv(fansLv);
        mVoiceBody.setSh(headPic);
        mVoiceBody.setbID("");
        mVoiceBody.setSt(0);
        // dt is written only when non-empty; otherwise the payload's dt stays at its default.
        if (!TextUtils.isEmpty(dt)) {
            mVoiceBody.setDt(dt);
        }
        mVoiceBody.setMt("msgText");
        commonSendingMsg.setOpt("group_msg");
        commonSendingMsg.setFromUser(MtNetUtil.getInstance().getAccountID());
        commonSendingMsg.setToGroup(ChannelManager.getInstance().getCurrGid());
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.setMsgType("groupVoice");
        commonSendingMsg.setMsgObj(mVoiceBody);
        return GsonUtils.gsonString(commonSendingMsg);
    }

    public static String packageRadioVoiceMsg(String url, String nickName, String headPic, String gid) {
        CommonSendingMsg<RoadInfo> commonSendingMsg = new CommonSendingMsg<>();
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        RoadInfo roadInfo = new RoadInfo();
        // A random UUID with its hyphens removed gives a 32-character hex id.
        roadInfo.riid = UUID.randomUUID().toString().replace("-","");
        roadInfo.la = tracingGpsInfo.getLat();
        roadInfo.lo = tracingGpsInfo.getLon();
        roadInfo.roadVoice = url;
        roadInfo.sn = nickName;
        roadInfo.sh = headPic;
        // Times are Unix seconds narrowed to int.
        roadInfo.time = (int) (System.currentTimeMillis()/1000);
        // The clip expires 24 hours (86400 seconds) after it is sent, e.g. a time of 1000 gives an
        // invalidTime of 87400.
        roadInfo.invalidTime = (int) (System.currentTimeMillis()/1000) + 24 * 60 * 60;
        commonSendingMsg.setOpt("group_msg");
        commonSendingMsg.setFromUser(MtNetUtil.getInstance().getAccountID());
        // Unlike the other builders, the destination is the gid argument rather than the current
        // group.
        commonSendingMsg.setToGroup(gid);
        commonSendingMsg.setHoldTime(0);
        commonSendingMsg.setMsgType("roadInfo");
        commonSendingMsg.setMsgObj(roadInfo);
        return GsonUtils.gsonString(commonSendingMsg);
    }
}
