/*
 * Decodes image files and resources into bitmaps downsampled by powers of two, saves bitmaps as
 * JPEG files, and works out a display size for a bitmap. Both encodeBitmap overloads read the
 * image bounds first, then decode again at the chosen sample size. copyAndGenThumb feeds the file
 * overload into saveBitmap and then copies the source file. Every save method recycles the bitmap
 * it was given once its early checks pass, so callers must not draw or reuse that bitmap
 * afterwards. getImageSize fits a bitmap into a 400-pixel box with a 150-pixel floor on the
 * shorter side.
 */
package com.cyridor.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 类名：BitmapUtils.java
 * 类描述：图片编码工具类
 */
public final class BitmapUtils {

    /**
     * 对指定的文件进行解码
     *
     * @param whichFile       文件完整路径
     * @param scaleToMaxWidth 允许的最大宽度
     * @param scaleToMaxHeight 允许的最大高度
     */
    public static Bitmap encodeBitmap(String whichFile, final int scaleToMaxWidth,
                                      final int scaleToMaxHeight) {
        // Bounds pass: with inJustDecodeBounds set, decodeFile only fills outWidth and outHeight.
        // The same options object is then reused for the real decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        /* 不生成实际的Bitmap,只读取Bitmap的信息 */
        options.inJustDecodeBounds = true;
        // RGB_565 stores 2 bytes per pixel with no alpha, which roughly halves memory compared
        // with ARGB_8888 for the real decode.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(whichFile, options);

        // Scale stays 1, so the image decodes at full size, when neither side exceeds its limit.
        int scale = 1;
        if (options.outWidth > scaleToMaxWidth || options.outHeight > scaleToMaxHeight) {
            final int heightRatio = options.outHeight / 2;
            final int widthRatio = options.outWidth / 2;
            // Each doubling needs half of each side divided by the current scale to still reach
            // its limit, so the decoded bitmap stays at least the limit on both sides rather than
            // fitting inside it. For example, 1000x800 with both limits 128 gives halves 500 and
            // 400; scale goes 1, 2, 4, then stops because 400/4=100 is below 128, and the decode
            // is about 250x200.
            while ((heightRatio / scale) >= scaleToMaxHeight &&
                    (widthRatio / scale) >= scaleToMaxWidth)
                scale *= 2;
        }
        options.inSampleSize = scale;
        /* 生成实际的Bitmap */
        options.inJustDecodeBounds = false;
        // Returns null when the file can't be decoded.
        return BitmapFactory.decodeFile(whichFile, options);
    }

    /**
     * 对指定的图片资源进行解码
     *
     * @param resId           图片资源Id
     * @param context         Activity上下文
     * @param scaleToMaxWidth 允许的最大宽度
     * @param scaleToMaxHeight 允许的最大高度
     */
    public static Bitmap encodeBitmap(Context context, int resId,
                                      final int scaleToMaxWidth,
                                      final int scaleToMaxHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        /* 不生成实际的Bitmap,只读取Bitmap的信息 */
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Uses the same two-pass scheme and the same scale rule as the file overload, reading from
        // the context's resources, so a change to one rule should go to both.
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int scale = 1;
        if (options.outWidth > scaleToMaxWidth
                || options.outHeight > scaleToMaxHeight) {
            int heightRatio = options.outHeight / 2;
            int widthRatio = options.outWidth / 2;
            while ((heightRatio / scale) >= scaleToMaxHeight
                    && (widthRatio / scale) >= scaleToMaxWidth) {
                scale *= 2;
            }
        }
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        /* 生成实际的Bitmap */
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    public static boolean copyAndGenThumb(String srcPath, String desPath, final String thumbPath,
                        int thumbSize) {
        // Returns false only when the source path is empty or is not an existing regular file.
        if (TextUtils.isEmpty(srcPath)) {
            return false;
        }
        File file = new File(srcPath);
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        //生成缩略图
        Bitmap thumb = encodeBitmap(srcPath, thumbSize, thumbSize);
        // The thumbnail keeps at least thumbSize on each side where the source is larger, and
        // saveBitmap recycles it. A failed decode skips the thumbnail but not the copy.
        if (thumb != null) {
            saveBitmap(thumb, thumbPath);
        }
        // The copy's outcome is not inspected, so true is returned once the source file exists.
        FileUtils.copy(srcPath, desPath);
        return true;
    }

    /**
     * 保存图片到指定路径,并且回收Bitmap所占用的内存
     *
     * @para bmp Bitmap对象
     * @para filePath 保存图片的路径
     */
    public static String saveBitmap(Bitmap bmp, String filePath) {
        // Returns null here without touching or recycling the bitmap.
        if (bmp == null || StringUtils.isEmpty(filePath)) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            // Opening the stream creates or truncates filePath; a missing directory raises
            // FileNotFoundException, which is caught below, and the method returns null.
            fos = new FileOutputStream(new File(filePath));
            if (!bmp.isRecycled()) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // This return runs the finally block first, so the stream is flushed and closed
                // and the bitmap recycled before the caller gets the path.
                return filePath;
            } else {
                return null;
            }
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            // Runs on every exit after the checks and recycles bmp even when writing failed. An
            // IOException from flush or close skips the recycle call.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                bmp.recycle();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same steps and rules as saveBitmap(Bitmap, String), but it writes JPEG quality 70, giving a
     * smaller file with less detail.
     */
    public static String saveBitmap1(Bitmap bmp, String filePath) {
        if (bmp == null || StringUtils.isEmpty(filePath)) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filePath));
            if (!bmp.isRecycled()) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                return filePath;
            }
            else {
                return null;
            }
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                bmp.recycle();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存图片到应用缓存目录,并且回收Bitmap所占用的内存
     *
     * @para bmp
     *
     * 文件名规则:时间戳.jpg
     */
    public static String saveBitmap(final Context context, Bitmap bmp) {
        // Returns null without recycling bmp when no cache directory path comes back.
        String cacheDir = FileUtils.getAppCacheDir(context, "pic");
        if (StringUtils.isEmpty(cacheDir)) {
            return null;
        }
        // The path is plain concatenation of the directory and the millisecond clock plus .jpg, so
        // two saves in the same millisecond write the same file.
        String filePath = cacheDir + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filePath));
            // bmp must be non-null and not recycled; unlike the path-based overloads, this method
            // does no such check.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return filePath;
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fos != null) {
                    // No flush is needed before close, since FileOutputStream keeps no buffer of
                    // its own.
                    fos.close();
                }
                bmp.recycle();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取压缩后的图片大小
     */
    public static ImageSize getImageSize(Bitmap bitMap) {
        // Returns null for a missing or recycled bitmap.
        if (bitMap == null || bitMap.isRecycled()) {
            return null;
        }
        ImageSize size = new ImageSize();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is encoded to JPEG bytes and read back in bounds-only mode, which yields the
        // bitmap's own width and height.
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bt = baos.toByteArray();
        try {
            baos.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bt, 0, bt.length, options);
        //图片的原始大小
        int imgWidth = options.outWidth;
        int imgHeight = options.outHeight;
        //最大支持400*400的
        if (imgWidth / 400 > imgHeight / 400) {
            // Example: 1200x600 gives 3 against 1, so width 400 and height 400*600/1200=200; 600
            // is not below 150, so the result is 400x200.
            if (imgWidth >= 400) {
                size.width  = 400;
                size.height = 400 * imgHeight / imgWidth;
            }
            else {
                size.width  = imgWidth;
                size.height = imgHeight;
            }
            // Raises a short height to 150 and widens to match, capped at 400. For example,
            // 800x100 first gives 400x50, then height 150, width 150*800/100=1200, capped to
            // 400x150.
            if (imgHeight < 150) {
                size.height = 150;
                size.width  = 150 * imgWidth / imgHeight;
                if (size.width > 400) {
                    size.width = 400;
                }
            }
        }
        else {
            // Example: 500x700 gives height 400 and width 400*500/700=285.
            if (imgHeight >= 400) {
                size.height = 400;
                size.width = 400 * imgWidth / imgHeight;
            }
            else {
                size.height = imgHeight;
                size.width = imgWidth;
            }
            // Example: 100x300 stays 100x300, then width becomes 150 and height 150*300/100=450,
            // which is capped to 400, giving 150x400.
            if (imgWidth < 150) {
                size.width = 150;
                size.height = 150 * imgHeight /imgWidth;
                if (size.height > 400) {
                    size.height = 400;
                }
            }
        }
        return size;
    }

    /**
     * Mutable holder for the width and height that getImageSize computes.
     */
    public static class ImageSize {
        public int width;
        public int height;
    }
}
