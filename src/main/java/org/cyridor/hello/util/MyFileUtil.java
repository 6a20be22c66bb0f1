/*
 * Camera files go in the cache folder "camera", named from a prefix and the current millisecond,
 * so two made in the same millisecond share a name. getFileRealPath tries three ways in order. A
 * file Uri or one with no scheme gives its own path. A content Uri whose media store DATA column
 * names a readable file gives that path. Anything else is copied into the cache folder "picked"
 * and the path of the copy is returned. A null Uri, a stream that cannot be opened or a failed
 * copy returns null.
 */
package org.cyridor.hello.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyridor.library.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the camera (a new photo or video file) and the path of a picked file.
 */
public class MyFileUtil {

    private final Context context;

    public MyFileUtil(Context context) {
        this.context = context;
    }

    public File createIconFileJpg() {
        return createFile("IMG_", ".jpg");
    }

    public File createVideoFile() {
        return createFile("VID_", ".mp4");
    }

    private File createFile(String prefix, String suffix) {
        return new File(FileUtils.getAppCacheDir(context, "camera"), prefix + System.currentTimeMillis() + suffix);
    }

    public static String getFileType(String path) {
        return FileUtils.getFileType(path);
    }

    /**
     * The path of a file or content Uri: the media store's path where it gives one, else a copy of
     * the content in the cache.
     */
    public static String getFileRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The path is used only if this app can read the file. Otherwise the code falls
                // through to copying.
                if (index >= 0 && cursor.getString(index) != null && new File(cursor.getString(index)).canRead()) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // A provider that rejects the query falls through to copying rather than failing the
            // call.
            e.printStackTrace();
        }
        String name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        File copy = new File(FileUtils.getAppCacheDir(context, "picked"), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
