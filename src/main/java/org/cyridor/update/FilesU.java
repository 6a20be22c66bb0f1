/*
 * Resolves a named subfolder of the app's external cache directory and creates it if absent. It
 * returns the absolute path with a trailing separator, or null when there is no external cache or
 * creation fails. getAppCacheDir builds the path and relies on createDirIfNotExist.
 */
package org.cyridor.update;

import android.content.Context;

import java.io.File;

import org.cyridor.commonlibrary.JMCLLog;

public final class FilesU {

    public static String getAppCacheDir(Context context, String folderName) {
        String rstPath = null;
        File p = context.getExternalCacheDir();
        if (p != null) {
            String dir = p.getAbsolutePath() + File.separator + folderName + File.separator;
            boolean suc = FilesU.createDirIfNotExist(dir);
            if (suc) {
                rstPath = dir;
            }
        } else {
            JMCLLog.w("no cache file");
        }
        return rstPath;
    }

    public static boolean createDirIfNotExist(String dir) {
        File file = new File(dir);
        // If a regular file already has this path, mkdirs finds it existing and returns false, so
        // the method reports failure.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            boolean rst = file.mkdirs();
            if (!rst) {
                JMCLLog.w("create dir err");
                return false;
            }
            return true;
        }
    }
}
