/*
 * requestPermission calls saveImage right away from Android Q on, where adding to the media store
 * needs no storage permission. On earlier versions it asks for the legacy write permission first,
 * and a denial only shows a toast. saveImage adds a new JPEG entry to the external image
 * collection, compresses the bitmap into it at full quality and reports the outcome in a toast.
 */
package org.cyridor.hello.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture (such as a QR code shown on screen) to the phone's album.
 */
public final class SaveAlbumUtil {

    public static Bitmap createBitmapFromView(View view) {
        // Each side is at least 1 because createBitmap throws on zero. A view that has not been
        // laid out yet reports zero and gives a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Asks for storage where the system needs it, then saves. */
    public static void requestPermission(Activity activity, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImage(activity, bitmap);
            return;
        }
        PermissionUtils.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                saveImage(activity, bitmap);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                ToastUtils.showShortToast(activity, "未授权存储权限，无法保存图片");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void saveImage(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The current millisecond keeps names different between saves.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // saved is true only when a stream opened and compression succeeded. A null Uri or
                // an IOException leaves it false.
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastUtils.showShortToast(context, saved ? "已保存到相册" : "保存失败");
    }
}
