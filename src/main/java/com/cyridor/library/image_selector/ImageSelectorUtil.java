/*
 * Opens the picture selector library's media gallery, or only its camera, set up from an
 * ImageSelectorParam, and loads its thumbnails and previews through Glide. Each entry point builds
 * a PictureSelector on an activity or fragment, then branches on param.cameraOnly. The gallery
 * branch maps param.type to a mime filter, applies the selection limits and preselects the given
 * media. Results reach either the request code or an OnResultCallbackListener, depending on the
 * overload called.
 */
package com.cyridor.library.image_selector;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Opens PictureSelector's gallery (or only its camera) as an ImageSelectorParam describes; the
 * result comes back to onActivityResult under the request code, or to the callback.
 */
public final class ImageSelectorUtil {

    /** Loads the gallery's pictures with Glide while the requesting screen lives. */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // Each load, pause and resume first passes the context to
            // ImageLoaderUtils.assertValidRequest and does nothing when that returns false, so
            // Glide.with is only reached for a context the check accepts.
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                // override caps the decoded size at maxWidth by maxHeight pixels instead of
                // decoding the picture at full size.
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers reuse the grid thumbnail settings.
            loadGridImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                // Grid cells get a 200 by 200 pixel decode, centre-cropped to fill the cell.
                Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
            }
        }

        @Override
        public void pauseRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (ImageLoaderUtils.assertValidRequest(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    };

    /**
     * The literal's equals is called on param.type, so a null type is fine: "image", "video" and
     * "audio" pick that kind, and anything else, null included, shows all kinds.
     */
    private static int mimeType(ImageSelectorParam param) {
        if ("image".equals(param.type)) {
            return SelectMimeType.ofImage();
        } else if ("video".equals(param.type)) {
            return SelectMimeType.ofVideo();
        } else if ("audio".equals(param.type)) {
            return SelectMimeType.ofAudio();
        }
        return SelectMimeType.ofAll();
    }

    private static PictureSelectionModel gallery(PictureSelector selector, ImageSelectorParam param, ArrayList<LocalMedia> selected) {
        // The limits are clamped. An imageMaxNum of 0 or below still allows one pick. A
        // videoMaxNum of 0 becomes 1 only when type is "video", so a video-only gallery allows at
        // least one video while other types keep 0.
        PictureSelectionModel model = selector.openGallery(mimeType(param))
                .setImageEngine(GLIDE_ENGINE)
                .setMaxSelectNum(Math.max(1, param.imageMaxNum))
                .setMinSelectNum(param.minNum)
                .setMaxVideoSelectNum(Math.max(param.videoMaxNum, "video".equals(param.type) ? 1 : 0))
                .isWithSelectVideoImage(param.withSelectVideoImage)
                .isDisplayCamera(param.isDisplayCamera);
        // With null nothing is preselected; otherwise the list is handed to the selector as the
        // current selection.
        if (selected != null) {
            model.setSelectedData(selected);
        }
        return model;
    }

    private static void open(PictureSelector selector, ImageSelectorParam param, ArrayList<LocalMedia> selected, int requestCode) {
        // Camera-only mode skips the gallery model, so mimeType is the only setting used and
        // selected is ignored; the result still arrives under requestCode.
        if (param.cameraOnly) {
            PictureSelectionCameraModel camera = selector.openCamera(mimeType(param));
            camera.forResultActivity(requestCode);
        } else {
            gallery(selector, param, selected).forResult(requestCode);
        }
    }

    public static void openGallery(Activity activity, ImageSelectorParam param, ArrayList<LocalMedia> selected, int requestCode) {
        open(PictureSelector.create(activity), param, selected, requestCode);
    }

    /**
     * Here the selector is created on the fragment rather than on an activity.
     */
    public static void openGallery(Context context, Fragment fragment, ImageSelectorParam param, ArrayList<LocalMedia> selected, int requestCode) {
        open(PictureSelector.create(fragment), param, selected, requestCode);
    }

    public static void openGallery(Activity activity, Fragment fragment, ImageSelectorParam param, ArrayList<LocalMedia> selected,
                                   OnResultCallbackListener<LocalMedia> listener) {
        // A non-null fragment wins over the activity as the selector's host; in both branches the
        // picks go to listener instead of a request code.
        PictureSelector selector = fragment != null ? PictureSelector.create(fragment) : PictureSelector.create(activity);
        if (param.cameraOnly) {
            selector.openCamera(mimeType(param)).forResult(listener);
        } else {
            gallery(selector, param, selected).forResult(listener);
        }
    }
}
