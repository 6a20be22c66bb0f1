/*
 * Reads an audio file's duration with MediaMetadataRetriever and returns it in whole seconds, or
 * the caller's default when the source can't be opened or has no duration entry.
 */
package com.cyridor.library.yun.util;

import android.media.MediaMetadataRetriever;

import com.cyridor.library.StringUtils;

public final class MediaUtils {


    /**
     * 获取音频时长
     *
     * @param url           路径
     * @param detaultLength 无法读取时长时返回的默认值
     * @return 时长（秒）
     */
    public static int voiceDuration(String url, int detaultLength) {
        String dura = null;
        MediaMetadataRetriever mmr = null;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(url);
            dura = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长 毫秒单位
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in finally, so it is freed whether or not reading failed.
            if (mmr != null) {
                try {
                    mmr.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The metadata is in milliseconds and integer division truncates, so "61500" gives 61.
        return StringUtils.isEmpty(dura) ? detaultLength : StringUtils.strToInt(dura) / 1000;
    }

}
