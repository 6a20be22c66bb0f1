/*
 * Fills media fields of message bodies before sending. paddingData and paddingPicData first store
 * the current tid and an output type in static fields, and the private helpers then copy those
 * onto the body. Video, voice and GIF lengths come from MediaMetadataRetriever, and picture size
 * and time come from MtExifUtil.readExif. Lengths are in seconds, and for video and GIF the start
 * time is the recorded time minus the length.
 */
package com.cyridor.library.yun.util;

import android.media.MediaMetadataRetriever;

import com.cyridor.library.StringUtils;
import com.cyridor.library.log.MtLog;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.util.db.VideoDirObserver;

import java.io.IOException;
import java.util.HashMap;

public class MtPadDataUtil {

    static String outputType;
    static String tid;

    /**
     * 根据消息类型填充数据：视频、语音、GIF
     *
     * @param filePath 文件路径
     * @param info  消息体
     */
    public static void paddingData(String filePath, MtMsgBody info) {
        // The helpers read tid and outputType from these static fields, so both must be set before
        // dispatching; a missing tid becomes "".
        tid = StringUtils.isEmpty(MtNetUtil.getInstance().getTid()) ? "" : MtNetUtil.getInstance().getTid();

        outputType = getOutputType();

        //视频
        if (MtMsgBody.Video.class == info.getClass()) {
            video(filePath, (MtMsgBody.Video) info);
        } else if (MtMsgBody.Voice.class == info.getClass()) {
            voice(filePath, (MtMsgBody.Voice) info);
        } else if (MtMsgBody.Gif.class == info.getClass()) {
            gif(filePath, (MtMsgBody.Gif) info);
        }

    }

    /**
     * Only the first entry of getMl() is filled, from filePaths[0] alone. An empty list or array
     * throws, and the cast requires a PictureInfo. If readExif fails, size and time stay as they
     * were, but tid, ot and ft are still set.
     */
    public static void paddingPicData(MtMsgBody.Pictures info, String... filePaths) {
        tid = StringUtils.isEmpty(MtNetUtil.getInstance().getTid()) ? "" : MtNetUtil.getInstance().getTid();
        outputType = getOutputType();
        MtMsgBody.PictureInfo picinfo = (MtMsgBody.PictureInfo) info.getMl().get(0);
        try {
            HashMap<String, String> rsp = MtExifUtil.readExif(filePaths[0]);
            picinfo.setPw(StringUtils.strToInt(rsp.get(MtExifUtil.KEY_W)));
            picinfo.setPh(StringUtils.strToInt(rsp.get(MtExifUtil.KEY_H)));

            //时间填充
            long gpsst = StringUtils.strToLong(rsp.get(MtExifUtil.KEY_T));
            long localSt = picinfo.getSt();
            // When both times are nonzero the earlier one is kept, and otherwise the file time
            // wins even if it is 0: local 500 and file 800 give 500, local 900 gives 800, local 0
            // gives 800.
            localSt = (localSt != 0 && gpsst != 0 && localSt <= gpsst)?localSt:gpsst;
            picinfo.setSt(localSt);
        } catch (IOException e) {
            e.printStackTrace();
        }
        info.setTid(tid);
        picinfo.setOt(outputType);
        // The file type is always set to "webp", whatever the source file is.
        picinfo.setFt("webp");
    }

    private static void voice(String filePath, MtMsgBody.Voice info) {
        MediaMetadataRetriever mmr = null;
        String dura = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            dura = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // An unreadable duration keeps the body's existing vl instead of setting 0.
        info.setVl((StringUtils.isEmpty(dura))?info.getVl():StringUtils.strToInt(dura) / 1000);//语音时长
        info.setOt(outputType);
        info.setTid(tid);
    }

    private static String getOutputType() {
        // Maps the message socket's yunSDK version to a one-letter type: 2 gives "a", 3 gives "b",
        // and any other version or no socket gives "m".
        MtNetUtil.SocketConfig sc = MtNetUtil.getInstance().getSocket(MtNetUtil.TAG_MSG);
        if (sc != null) {
            //确认当前socket的网络协议yunsdk版本
            if (sc.getYunSDK() == 2) {
                return  "a";
            } else if (sc.getYunSDK() == 3) {
                return  "b";
            }
        }
        return "m";
    }

    private static void video(String filePath, MtMsgBody.Video info) {
            MediaMetadataRetriever mmr = null;
            String high = null, width = null, dura = null;
        long recordedAt = 0;
        //尝试完整视频信息
        //在获取前，设置数据源
        try

        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            dura = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The timestamp is divided by 1000, and a result of 0 or less later makes st fall back
            // to the body's own st.
            recordedAt = VideoDirObserver.getTimestamp(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)) /1000;

            high = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视频高度
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽度
        } catch(
        RuntimeException e)

        {
            e.printStackTrace();
        } finally

        {
            if (mmr != null) try
            {
                mmr.release();
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // Missing height or width becomes 0, and a missing duration keeps the body's current vl.
        int height = StringUtils.isEmpty(high) ? 0 : Integer.valueOf(high);
        int pixelWidth = StringUtils.isEmpty(width) ? 0 : Integer.valueOf(width);
        int durations = StringUtils.isEmpty(dura) ? info.getVl() : Integer.valueOf(dura) / 1000;//视频时长即vl
        // Start time is the end time minus the length: recordedAt 1000 and a duration of "61500"
        // give vl 61 and st 939.
        long st = recordedAt > 0?(recordedAt - durations) : (info.getSt() - durations);

        MtLog.i("vl: "+durations +" st: "+st);

        info.setPh(height);
        info.setPw(pixelWidth);
        info.setVl(durations);
        info.setSt(st);
        info.setOt(outputType);
        info.setTid(tid);
    }

    /**
     * Applies the same steps as video to a Gif body, except that release runs after the catch
     * instead of in a finally.
     */
    private static void gif(String filePath, MtMsgBody.Gif info) {
        MediaMetadataRetriever mmr = null;
        String high = null, width = null, dura = null;
        long recordedAt = 0;
        //尝试完整视频信息
        //在获取前，设置数据源
        try

        {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            dura = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            recordedAt = VideoDirObserver.getTimestamp(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)) /1000;

            high = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视频高度
            width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽度
        } catch(
        RuntimeException e)

        {
            e.printStackTrace();
        }

        if (mmr != null) try
        {
            mmr.release();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        int height = StringUtils.isEmpty(high) ? 0 : Integer.valueOf(high);
        int pixelWidth = StringUtils.isEmpty(width) ? 0 : Integer.valueOf(width);
        int durations = StringUtils.isEmpty(dura) ? info.getVl() : Integer.valueOf(dura) / 1000;//视频时长即vl
        long st = recordedAt > 0?(recordedAt - durations) : (info.getSt() - durations);

        MtLog.i("vl: "+durations +" st: "+st);

        info.setPh(height);
        info.setPw(pixelWidth);
        info.setVl(durations);
        info.setSt(st);
        info.setOt(outputType);
        info.setTid(tid);
    }
}
