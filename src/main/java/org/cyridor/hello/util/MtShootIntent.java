/*
 * Both public methods call shoot, which names the file after the id, wraps it in a content Uri
 * from the app's FileProvider and starts the capture app for a result under the caller's request
 * code.
 */
package org.cyridor.hello.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the camera for a shot that the server asked for: the photo or video is written to the
 * app's external files as <id>.jpg or <id>.mp4.
 */
public class MtShootIntent {

    public static void takePhoto(Activity activity, String id, int requestCode) {
        shoot(activity, MediaStore.ACTION_IMAGE_CAPTURE, Environment.DIRECTORY_PICTURES, id + ".jpg", requestCode);
    }

    public static void recordVideo(Activity activity, String id, int requestCode) {
        shoot(activity, MediaStore.ACTION_VIDEO_CAPTURE, Environment.DIRECTORY_MOVIES, id + ".mp4", requestCode);
    }

    private static void shoot(Activity activity, String action, String dir, String name, int requestCode) {
        // The same id always gives the same path, so the file can be found again later from that
        // id.
        File file = new File(activity.getExternalFilesDir(dir), name);
        Uri uri = FileProvider.getUriForFile(activity, "org.cyridor.cargo.jiamaprovider", file);
        // The write grant lets the capture app write through the content Uri, which it could not
        // reach otherwise.
        Intent intent = new Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast(activity, "没有可用的相机");
        }
    }
}
