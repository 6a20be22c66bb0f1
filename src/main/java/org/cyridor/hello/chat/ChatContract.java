/*
 * Declares the chat screen's contract as three nested interfaces: View for what the screen shows
 * or reports, Presenter for user input, and Live for incoming live-room messages. Only
 * declarations, no behaviour.
 */
package org.cyridor.hello.chat;

import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveTopMsgModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;
import com.cyridor.library.yun.net.socket.data.chat.LotteryV2;
import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;
import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;

import org.cyridor.commonlibrary.aty.BasePresenter;
import org.cyridor.hello.liveV2.model.VoteMessage;
import org.json.JSONObject;

public interface ChatContract {
    /**
     * Besides showing and dismissing panels, the screen answers queries such as
     * getWebViewVisibleStatus and permRecord that callers read back.
     */
    interface View {
        void startOtherMap(double lat,double lon);

        void cameraCompat();

        /**
         * 显示视频队员选择界面
         */
        void liveSelect();

        /**
         * 显示音频队员选择界面
         */
        void liveJoin(String content);

        void takePhoto(String id);

        void recordVideo(String id);

        void lottery();

        void setImageFragment(String url,String type);

        /**
         * 显示播放语音
         */
        void showPlayView(VoiceInfo info);
        /**
         * 关闭播放语音
         */
        void dismissPlayView();

        /**
         * 显示录音界面
         */
        void showRecordView(int time);
        void earlyFinishRecord();

        /**
         * 关闭录音界面
         */
        void dismissRecordView();
        void onChannelRadio(String date, String result);
        void showWebView();
        void hiddenWebView();
        void closeCard(String cardId,String type);
        int getWebViewVisibleStatus();
        /**
         * 显示切换驾驶模式
         */
        void showDriverModeSwitcher();

        boolean permRecord();

        void tableScreen();

        void sendWebMessage(JSONObject jsonObject);

        void showTip(String msg);
        void readMessage(String objectName, boolean isVoice);

        void onShareGps(String userId, boolean isShare);
    }


    /**
     * Extending BasePresenter means an implementation also carries that lifecycle, which
     * FleetLivePresenter shows as start, resume, pause and stop.
     */
    interface Presenter extends BasePresenter {
        void dislike();
        void like();
        void startRecord(boolean isLong);
        void startLongRecord(boolean isLongRecord);
        void recordOver();
    }

    /**
     * Each callback gets a date string alongside the payload, a parsed model in every case except
     * mediaUpdate, which receives raw JSON text.
     */
    interface Live {
        void receiveImage(String date,SendImageInfo info);
        void receiveDraw(String date, LotteryV2 info);
        void receiveRedPacketOrBag(String date, RedPocketBagInfo info);
        void showSafeCheck(String date, LiveCheckSignModel info);
        void topMsg(String date, LiveTopMsgModel info);
        void liveGift(String date,LiveGiftModel info);
        void liveVipZan(String date,LiveZanModel info);
        void mediaUpdate(String date, String json);
        void receiveVote(String date, VoteMessage info);
    }
}
