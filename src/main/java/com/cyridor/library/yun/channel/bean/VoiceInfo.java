/*
 * Holds one received channel voice message with its playback status, and formats its distance from
 * the current location. like, poke and dislike each act only once per instance, guarded by their
 * own atomic flag, and send their request on the network executor. dislike also halts playback and
 * recording, restores volume and tells the channel manager the item is over. compareTo only tests
 * whether the voice values match.
 */
package com.cyridor.library.yun.channel.bean;

import com.cyridor.library.StringUtils;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.voice.MtVolumeUtil;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.VoiceManager;

public final class VoiceInfo implements Comparable<VoiceInfo> {

    private static final String POKE = "poke";
    private static final String PAT = "pat";
    private static final String BEATS = "beats";


    /**
     * Values for playStatus, which starts at PLAY_STATUS_DEFAULT.
     */
    public static final int PLAY_STATUS_DEFAULT = 0;
    public static final int PLAY_STATUS_PLAYING = 1;
    public static final int PLAY_STATUS_OVER = 2;
    public static final int PLAY_STATUS_FAIL = 3;
    public static final int PLAY_STATUS_INTERRUPTED = 4;

    public int playStatus = 0;

    public String channelType;
    public String channel;
    public String msgID;
    public double lat;
    public double lon;
    public String sn;
    public String sh;
    public String ID;
    public boolean isVip;
    public String voice;
    public String radioUrl;
    public boolean readText;
    public String text;
    public int invalidTime;
    public String distance;

    public String dt;

    public String city; // 电台城市

    public int receiveTimeStamp;//接收时间
    /**
     * Stays -1 until playback starts.
     */
    public long startPlayingTime = -1; //开始播放时的时间戳

    public int likeNum;  // 点赞次数

    public String specialTipTextForRecycle;//回收站的特殊提示

    public boolean currUsing;//是否正在使用

    /**
     * Needs both the current fix and this message's coordinates to be positive; zero or negative
     * values give "--". Integer division truncates: 25300 m gives "25千米", 2350 m gives 2 + 3/10f,
     * which is "2.3千米", 2050 m gives "2千米" because its hundreds digit is 0, and 800 m gives
     * "800米".
     */
    public void formatDistance() {
        TracingGpsInfo gpsInfo = TracingRoute.requestPicLocation();
        if (gpsInfo.getLon() > 0 && gpsInfo.getLat() > 0 && lat > 0 && lon > 0) {
            int dis = GpsUtils.calcDistance(gpsInfo.getLat(), gpsInfo.getLon(), lat, lon);
            // Exactly 10000 m falls to the next branch and reads "10千米".
            if (dis > 10000) {
                distance = formatDis(dis / 1000 + "", "千米");
            } else if (dis > 1000) {
                if (dis % 1000 / 100 > 0) {
                    distance = formatDis((dis / 1000 + (dis % 1000 / 100 / 10f)) + "", "千米");
                } else {
                    distance = formatDis((dis / 1000) + "", "千米");
                }
            } else if (dis > 0) {
                distance = formatDis(dis + "", "米");
            } else {
                distance = "--";
            }
        } else {
            distance = "--";
        }
    }

    private String formatDis(String distance, String unit) {
        return distance + unit;
    }

    @Override
    public int compareTo(VoiceInfo o) {
        // Returns 0 only when the other voice is non-empty and equal to this one, otherwise 1; it
        // never returns a negative value, so it signals a match rather than an order.
        return !StringUtils.isEmpty(o.voice) && o.voice.equals(voice) ? 0 : 1;
    }

    @Override
    public String toString() {
        return "VoiceInfo{" +
                "playStatus=" + playStatus +
                ", channelType='" + channelType + '\'' +
                ", channel='" + channel + '\'' +
                ", msgID='" + msgID + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", sn='" + sn + '\'' +
                ", sh='" + sh + '\'' +
                ", ID='" + ID + '\'' +
                ", isVip=" + isVip +
                ", voice='" + voice + '\'' +
                ", readText=" + readText +
                ", text='" + text + '\'' +
                ", invalidTime=" + invalidTime +
                ", distance='" + distance + '\'' +
                ", city='" + city + '\'' +
                ", receiveTimeStamp=" + receiveTimeStamp +
                ", startPlayingTime=" + startPlayingTime +
                ", specialTipTextForRecycle='" + specialTipTextForRecycle + '\'' +
                ", likeNum=" + likeNum +
                '}';
    }

    private final AtomicBoolean isLike = new AtomicBoolean(false);
    private final AtomicBoolean isDislike = new AtomicBoolean(false);
    private final AtomicBoolean isPoke = new AtomicBoolean(false);

    /**
     * 点赞
     */
    public boolean like() {
        // Only the first call per instance sends the request and returns true; later calls return
        // false without sending anything.
        if (isLike.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(new SendLikeMesRunnable(channelType, channel, ID, msgID, true));
            return true;
        }
        return false;
    }

    public boolean poke() {
        return poke(POKE);
    }

    /**
     * The first call sends whatever pokeType is given, and the no-argument poke passes POKE. Later
     * calls on the same instance return false.
     */
    public boolean poke(String pokeType) {
        if (isPoke.compareAndSet(false, true)) {
            AppExecutors.getInstance().networkIO().execute(() -> NetWrapper.poke(channel, ID, pokeType));
            return true;
        }
        return false;
    }

    /**
     * 点踩
     */
    public boolean dislike() {
        // Stops playback and recording and restores volume on the calling thread. It then sends
        // the dislike as "0" and ends the item through playOver; later calls do nothing and return
        // false.
        if (isDislike.compareAndSet(false, true)) {
            VoiceManager.getInstance().stopPlay();
            VoiceManager.getInstance().setPlaying(false);
            VoiceManager.getInstance().stopRecord();
            StreamerWrapper.getInstance().getStreamer().graduallyUp();
            MtVolumeUtil.getInstance().restoreToPrevious(false);
            playStatus = VoiceInfo.PLAY_STATUS_INTERRUPTED;
            AppExecutors.getInstance().networkIO().execute(new SendLikeMesRunnable(channelType, channel, ID, msgID, false));
            ChannelManager.getInstance().playOver();
            return true;
        }
        return false;
    }

    /**
     * Copies the fields at construction, so changes to the VoiceInfo afterwards do not alter the
     * request; isLike is sent as "1" or "0".
     */
    static class SendLikeMesRunnable implements Runnable {

        private final String channelType;
        private final String channel;
        private final String ID;
        private final String msgID;
        private final boolean isLike;

        private SendLikeMesRunnable(String channelType, String channel, String ID, String msgID, boolean isLike) {
            this.channelType = channelType;
            this.channel = channel;
            this.ID = ID;
            this.msgID = msgID;
            this.isLike = isLike;
        }

        @Override
        public void run() {
            NetWrapper.star(channelType, channel, ID, msgID, isLike ? "1" : "0");
        }
    }
}
