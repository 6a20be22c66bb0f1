/*
 * Compresses bitmaps, or images decoded from file paths, into JPEG or WebP byte arrays, or writes
 * them as WebP files under a voice folder on external storage. File inputs go through getBitmap,
 * which can downsample to a maximum size, and every path ends in convert or convertAndSave. Those
 * compress the bitmap and then recycle it whether or not compression worked, so a bitmap passed in
 * can't be drawn afterwards. Methods return null when the bitmap is null or compression or writing
 * fails.
 */
package com.cyridor.library.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebpUtil {
    private static final String TAG = "WebpUtil";
    /**
     * Resolved once when the class loads, as is the folder creation below.
     */
    private static final String DEFAULT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/voice/";

    static {
        File file = new File(DEFAULT_PATH);
        if (!file.exists()) {
            // mkdir creates only the last folder, not missing parents.
            file.mkdir();
        }
    }


    /**
     * bitmap → jpg byte[]
     * @param bitmap
     * @return
     */
    public static byte[] convert2Jpg(Bitmap bitmap) {
        return convert(bitmap, DEFAULT_QUALITY,  true);
    }
    /**
     * bitmap → webp byte[]
     * @param bitmap
     * @return
     */
    public static byte[] convert2Webp(Bitmap bitmap) {
        return convert(bitmap, DEFAULT_QUALITY,  false);
    }
    /**
     * filePath → webp byte[]
     * @param filePath
     * @return
     */
    public static byte[] convert2Webp(String filePath) {
        // Maximums of 0 make getBitmap decode at full resolution.
        return convert(getBitmap(filePath, 0, 0), DEFAULT_QUALITY,  false);
    }

    /**
     * w and h are maximum bounds used to pick a sample size, and q is the compression quality from
     * 0 to 100.
     */
    public static byte[] convert2Webp(String filePath, int w, int h, int q) {
        return convert(getBitmap(filePath, w, h), q , false);
    }

    //////////////////////////////// 以下是将bitmap保存成webp文件 ///////////////////////////////////////
    /**
     * bitmap to webp
     * @param bitmap
     * @return 保存路径
     */
    public static String toWebp(Bitmap bitmap) {
       return convertAndSave(bitmap,DEFAULT_QUALITY);
    }
    /**
     *
     * @param filePath
     * @return webp文件
     */
    public static String toWebp(String filePath) {
        // A missing file logs nothing and returns null before any decode; an existing one has its
        // size logged for comparison with the result.
        if (!checkFile(filePath)) {
            return null;
        }
        return convertAndSave(getBitmap(filePath, 0, 0),DEFAULT_QUALITY);
    }

    /**
     *
     * @param filePath 原文件路径
     * @param maxWidth
     * @param maxHeight
     * @param quality
     * @return 转换后webp文件路径
     */
    public static String toWebp(String filePath, int maxWidth, int maxHeight, int quality) {
        if (!checkFile(filePath)) {
            return null;
        }
        return convertAndSave(getBitmap(filePath, maxWidth, maxHeight), quality);
    }
    //////////////////////////////// 辅助方法 ///////////////////////////////////////

    private static final int DEFAULT_QUALITY = 60;

    private static boolean checkFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Log.i(TAG, "webp start: before: " + file.length());
            return true;
        }
        return false;
    }

    private static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (maxWidth > 0 && maxHeight > 0) {
            // Read only the image bounds into options
            BitmapFactory.decodeFile(path, options);
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1; // Default
            // Example: a 4000x3000 image with maximums 1000x1000 gives height ratio 3 and width
            // ratio 4, so the sample size is 3; a 1200x800 image gives ratios 0 and 1, the minimum
            // 0 is raised to 1 below, and the image is decoded at full size.
            if (height > maxHeight || width > maxWidth) {
                final int halfHeight = height;
                final int halfWidth = width;

                // Calculate ratios of height and width to requested height and
                // width
                final int heightRatio = (int) ((float) halfHeight / (float) maxHeight);
                final int widthRatio = (int) ((float) halfWidth / (float) maxWidth);

                // Choose the smallest ratio as inSampleSize value, this will
                // guarantee a final image
                // with both dimensions larger than or equal to the requested
                // height and width.
                inSampleSize = Math.min(heightRatio, widthRatio);
            }
            // Decode bitmap with inSampleSize set
            options.inSampleSize = Math.max(1, inSampleSize);
        } else {
            // Unless both maximums are positive, no bounds pass is made and the image is decoded
            // at full size.
            options.inSampleSize = 1;
        }
        // Switching this back makes the next decode allocate and return pixels instead of only
        // filling in bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Creates the file in DEFAULT_PATH and returns its path only if WebP compression reports
     * success; a false compress or an IOException gives null.
     */
    private static String convertAndSave(Bitmap bitmap, int quality){
        if (bitmap == null) {
            Log.i(TAG, "webp null bitmap");
            return null;
        }
        // The name starts with seconds since the epoch; createTempFile adds a unique part, so two
        // saves in the same second each get their own file.
        String webpName = String.valueOf(System.currentTimeMillis() / 1000);
        File fi = null;
        FileOutputStream fos = null;
        try {
            fi = File.createTempFile(webpName, ".webp", new File(DEFAULT_PATH));
            fos = new FileOutputStream(fi);
            if (bitmap.compress(Bitmap.CompressFormat.WEBP, quality , fos)) {
                Log.i(TAG, "finish");
                return fi.getPath();
            } else {
                Log.i(TAG, "fail");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "exception");
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * isJpeg picks JPEG over WebP; the bytes are returned only when compress reports success.
     */
    private static byte[] convert(Bitmap bitmap, int quality, boolean isJpeg) {
        if (bitmap == null) {
            Log.i(TAG, "webp null bitmap");
            return null;
        }
        ByteArrayOutputStream ba = null;
        try {
            ba = new ByteArrayOutputStream();
            boolean finish = isJpeg ? bitmap.compress(Bitmap.CompressFormat.JPEG, quality, ba)
                                : bitmap.compress(Bitmap.CompressFormat.WEBP, quality, ba);
            if (finish) {
                Log.i(TAG, "convert finish");
                return ba.toByteArray();
            } else {
                Log.i(TAG, "convert fail");
            }
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (ba != null) {
                try {
                    ba.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
