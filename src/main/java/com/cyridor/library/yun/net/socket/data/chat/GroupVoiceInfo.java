/*
 * Group voice message payload: one or more audio clips in vu, plus sender, location and VIP data.
 * formatMsg builds the chat line from an optional fans badge, optional level icons and the sender
 * name. formatVoice copies the shared fields into one VoiceInfo per clip, while formatFirst does
 * so only for the first clip. Both converters return null when vu is null or empty, so callers
 * must handle a null result.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.text.RichTextUtils;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.channel.bean.VoiceInfo;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.live.model.AnchorFollowStatusModel;

public final class GroupVoiceInfo extends BaseUserLevelModel {
    /**
     * 语音的ID
     */
    public String vid;
    /**
     * 语音类型,1.文字+语音,2.语音
     */
    public String vt;
    /**
     * Clips of this message. formatVoice keeps the list order, and formatFirst uses only entry 0.
     */
    public List<VoiceUrl> vu;

    public class VoiceUrl{
        /**
         * 语音url
         */
        public String url;
        /**
         * 语音的秒数有可能没有
         */
        public String vl;
        /**
         * 语音的序列号，从0递增，有多个语音的时候有用
         */
        public int idx;
    }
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
    public String sn;
    /**
     * 是否VIP 1是,0不是
     */
    public int vip;
    /**
     * 发送人头像
     */
    public String sh;
    /**
     * 已读状态
     */
    public int ir;
    public String bID;
    /**
     * 状态标志
     */
    public int st;
    /**
     * 音频类型: 1.实时消息(无存储服务) 2.存储服务
     */
    public String mt;
    /**
     * 音频的发送时间
     */
    public String dt;

    /**
     * 格式化成一条语音消息
     *
     * @param onlineUser  发送人的在线信息, 用于显示用户等级
     * @param hasFansFlag 是否显示"粉团"字样
     */
    public Spannable formatMsg(OnlineUser onlineUser, boolean hasFansFlag) {
        // Segments are appended in a fixed order: fans badge, level icons, then the voice-styled
        // name. The badge therefore always leads when hasFansFlag is set.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (hasFansFlag) {
            Spannable fansFlagSpan = RichTextUtils.formatFansTitle(
                    AnchorFollowStatusModel.formatFansStatus(getLv()),
                    MtApplication.get("fans_group_name", "粉团"));
            builder.append(fansFlagSpan);
        }

        if (onlineUser != null) {
            // Level icons are sized at 14 dp, converted to pixels with the application context. A
            // null onlineUser skips them.
            builder.append(RichTextUtils.formatUserLevels(MtApplication.getInstance(), "", ScreenUtil.INSTANCE.dp2px(MtApplication.getInstance(), 14), onlineUser));
        }
        // The assignment inside the call stores the formatted label back into sn. An empty name
        // therefore becomes "匿名用户 : " in the field as well as in the output.
        builder.append(
                RichTextUtils.formatVoice(sn = String.format("%s : ", StringUtils.isEmpty(sn) ? ChatConstants.DEFAULT_NAME : sn))
        );
        return builder;
    }

    /**
     * 处理多个语音的情况，返回多个VoiceInfo对象。
     * @param msgId 消息ID
     * @param fromUser 发送人id
     */
    public List<VoiceInfo> formatVoice(String msgId, String fromUser){
        // A null or empty vu yields null rather than an empty list.
        if(vu == null || vu.size() == 0){
            return null;
        }else{
            List<VoiceInfo> list = new ArrayList<>(vu.size());
            for (VoiceUrl voiceUrl : vu) {
                VoiceInfo voiceInfo = new VoiceInfo();
                voiceInfo.lon = lo;
                voiceInfo.lat = la;
                voiceInfo.sn = sn;
                voiceInfo.sh = sh;
                // A null clip entry still produces a VoiceInfo, just with no voice URL set.
                if(voiceUrl != null){
                    voiceInfo.voice = voiceUrl.url;
                }
                voiceInfo.msgID = msgId;
                voiceInfo.ID = fromUser;
                voiceInfo.dt = dt;
                //使用本地接收时间
                voiceInfo.receiveTimeStamp = (int) (System.currentTimeMillis() / 1000);
                voiceInfo.isVip = vip > 0;
                list.add(voiceInfo);
            }
            return list.isEmpty() ? null : list;
        }
    }

    /**
     * 处理多个语音的情况，返回第一个VoiceInfo对象。
     * @param msgId 消息ID
     * @param fromUser 发送人id
     */
    public VoiceInfo formatFirst(String msgId, int receiveTimeStamp, String fromUser) {
        // Unlike formatVoice, this converts only the first clip, takes the receive time from the
        // caller and leaves dt unset.
        if (vu != null && !vu.isEmpty()) {
            VoiceInfo voiceInfo = new VoiceInfo();
            voiceInfo.lon = lo;
            voiceInfo.lat = la;
            voiceInfo.sn = sn;
            voiceInfo.sh = sh;
            if (vu.get(0) != null) {
                voiceInfo.voice = vu.get(0).url;
            }
            voiceInfo.msgID = msgId;
            voiceInfo.ID = fromUser;
            //用上报的时间
            voiceInfo.receiveTimeStamp = receiveTimeStamp;
            voiceInfo.isVip = vip > 0;
            return voiceInfo;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "GroupVoiceInfo{" +
                "vid='" + vid + '\'' +
                ", vt='" + vt + '\'' +
                ", vu=" + vu +
                ", la=" + la +
                ", lo=" + lo +
                ", sn='" + sn + '\'' +
                ", vip=" + vip +
                ", sh='" + sh + '\'' +
                ", ir=" + ir +
                ", bID='" + bID + '\'' +
                ", st=" + st +
                ", mt='" + mt + '\'' +
                '}';
    }
}
