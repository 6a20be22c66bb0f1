/*
 * choose opens the album picker from an Activity or a Fragment. The picked Uri that comes back to
 * the caller's onActivityResult is then passed to requestCrop. requestCrop opens the crop screen
 * to write a 300-pixel square JPEG into a new file under the "crop" cache folder. It returns that
 * file's Uri, which the caller reads once the crop's result comes back.
 */
package com.cyridor.library.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.cyridor.library.file.FileUtils;

import org.cyridor.hello.util.MyFileUtil;

import java.io.File;

/**
 * Picks a picture from the album and crops it square with the system's crop screen (avatars).
 */
public final class ChoosePhotoHelper {

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    }

    public static void choose(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void choose(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    private static Intent cropIntent(Uri source, Uri output) {
        // The extras ask for a 1:1 aspect scaled to 300x300. With return-data false, the picture
        // is written to the output Uri instead of being returned in the result Intent. The read
        // grant lets the crop screen open the source.
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", 300)
                .putExtra("outputY", 300)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output);
    }

    private static Uri cropOutput(Context context) {
        // The millisecond stamp in the name gives each crop its own file.
        return Uri.fromFile(new File(FileUtils.getAppCacheDir(context, "crop"), "CROP_" + System.currentTimeMillis() + ".jpg"));
    }

    /** Starts the crop of source; the cropped picture will be at the returned Uri. */
    public static Uri requestCrop(Activity activity, Context context, int requestCode, Uri source) {
        // The output Uri is chosen before the crop starts, so the caller must keep it to find the
        // picture when the result arrives.
        Uri output = cropOutput(context);
        activity.startActivityForResult(cropIntent(source, output), requestCode);
        return output;
    }

    public static Uri requestCrop(Fragment fragment, Context context, int requestCode, Uri source) {
        Uri output = cropOutput(context);
        fragment.startActivityForResult(cropIntent(source, output), requestCode);
        return output;
    }

    public static String uri2Path(Context context, Uri uri) {
        return MyFileUtil.getFileRealPath(context, uri);
    }
}
