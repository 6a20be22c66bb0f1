/*
 * Saves a Bitmap as a JPEG at quality 70 under the "pic" folder of the app's external cache
 * directory and returns the file path, or null if no directory or file could be had.
 * getAppCacheDir builds that folder path with a trailing separator, and createDirIfNotExist makes
 * sure the folder exists before the file is written.
 */
package org.cyridor.oauth.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cyridor.oauth.log.ALog;

public final class BitmapUtils {

    public static String saveBitmap(Context ctx, Bitmap bmp) {
        String parentPath = getAppCacheDir(ctx,"pic");
        if (TextUtils.isEmpty(parentPath)) {
            return null;
        }
        // The parent already ends with a separator, giving ".../pic/<millis>.jpg"; two saves in
        // the same millisecond get the same path, and the later one overwrites the file.
        String path = parentPath + System.currentTimeMillis() + ".jpg";
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取App缓存目录
     *
     * @param name    定义目录名
     */
    public static String getAppCacheDir(Context context, String name) {
        String dir = null;
        // Null when external storage is not available, and then no path is returned.
        File file = context.getExternalCacheDir();
        if (file != null) {
            dir = file.getAbsolutePath() + File.separator + name + File.separator;
        } else {
            ALog.w("no cache file");
            return null;
        }

        if (createDirIfNotExist(dir)) return dir;
        return null;
    }

    /*
    如果目录不存在 创建目录
     */
    public static boolean createDirIfNotExist(String dir) {
        File file = new File(dir);
        // A plain file with this name is not accepted; mkdirs then fails and false is returned.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        if (!file.mkdirs()) {
            ALog.w("create dir err");
            return false;
        }
        return true;
    }
}
