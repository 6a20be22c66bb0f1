/*
 * Reads media properties into string-keyed maps. readExif takes image width, height, ISO and
 * orientation from EXIF, but takes the time from the file's last-modified date.
 * readVideoInformation loads a file into one static MediaPlayer and reads its duration and video
 * size. That player is shared by every call; after a failed load it is released and cleared so the
 * next call builds a new one.
 */
package com.cyridor.library.yun.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class MtExifUtil {
    public static final String KEY_W = "imageWidth";
    public static final String KEY_H = "imageHeigh";
    public static final String KEY_T = "time";
    public static final String KEY_IOS = "ios";

    public static final String KEY_ORIENTATION = "orientation";

    /**
     * Created lazily in readVideoInformation and set back to null whenever a read fails.
     */
    private static MediaPlayer player = null;
    public static HashMap<String , String> readExif(String path) throws IOException {
        HashMap<String , String> rsp = new HashMap<>();
        File f = new File(path);
        ExifInterface exif = new ExifInterface(path);
        exif.getAttribute(ExifInterface.TAG_DATETIME);
        exif.getAttribute(ExifInterface.TAG_MODEL);
        exif.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
        String ios = exif.getAttribute(ExifInterface.TAG_ISO_SPEED);
        exif.getAttribute(ExifInterface.TAG_APERTURE_VALUE);
        String imagewidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
        String imageheigh = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
        // Falls back to ORIENTATION_NORMAL when the tag is absent, so the orientation entry is
        // always a number string.
        int rotate = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // 时间取文件的最后修改时间（秒）
        String ftime = null;
        // ftime starts null, so only the file check matters; for a missing path or a directory the
        // time entry is put as null.
        if(TextUtils.isEmpty(ftime) && f.exists() && f.isFile()){
            ftime = String.valueOf(f.lastModified() / 1000);
        }

        // Width and height are added only when present, while time, ISO and orientation are always
        // put, and time and ISO may be null.
        if(!TextUtils.isEmpty(imagewidth))rsp.put(KEY_W , imagewidth);
        if(!TextUtils.isEmpty(imageheigh))rsp.put(KEY_H , imageheigh);
        rsp.put(KEY_T , ftime);
        rsp.put(KEY_IOS , ios);
        rsp.put(KEY_ORIENTATION , rotate+"");
        return rsp;
    }

    public static final String KEY_D = "duration";

    /**
     * 获取视频文件信息
     * @param mUri 文件路径
     * @return 时长、宽、高；出错时为 null
     */
    public static HashMap<String , Object> readVideoInformation(String mUri){
        if(player == null){
            player = new MediaPlayer();
        }
        HashMap<String , Object> rsp = null;
        try {
            // reset returns the reused player to its idle state, so setDataSource can follow a
            // prepare from an earlier call.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(mUri);
            player.prepare();
            // Stored in milliseconds as returned, not converted to seconds.
            int duration = player.getDuration();
            int width = player.getVideoWidth();
            int height = player.getVideoHeight();
            rsp = new HashMap<>();
            Log.i("yy" , duration+"---------"+width);
            rsp.put(KEY_D , duration);
            rsp.put("width" , width);
            rsp.put("height" , height);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            player.release();
        } catch (SecurityException e) {
            e.printStackTrace();
            player.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            player.release();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
        }
        // rsp stays null only when a catch ran and released the player, so the reference is
        // dropped for the next call to replace.
        if(rsp == null){
            player = null;
        }
        return rsp;
    }

}
