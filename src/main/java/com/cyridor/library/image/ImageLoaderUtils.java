/*
 * Wraps Glide so callers can put an image from a URL string, File or drawable resource into an
 * ImageView, fetch a Bitmap by blocking on Glide's future, or receive one through a callback.
 * Several loaders first pass the context through isContextValid and leave the view untouched when
 * that fails. They then build RequestOptions with placeholder and error drawables before calling
 * into. loadChatImage loads twice: a first target learns the decoded size and resizes the view,
 * then the same drawable is put into the view.
 */
package com.cyridor.library.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyridor.library.StringUtils;

import org.cyridor.hello.R;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public final class ImageLoaderUtils {

    /**
     * Callback for download: onComplete gets the decoded Bitmap, and onError is reached only when
     * the file string is empty.
     */
    public interface OnCompleted {
        void onComplete(Bitmap result);
        void onError();
    }

    /**
     * Shows default_user_icon while loading and default_avatar on failure, and reports the
     * Drawable on success or null on failure to completed. completed is called without a null
     * check, so it must not be null.
     */
    public static void loadImageView(final Context context, String url, ImageView imageView, Consumer<Drawable> completed) {
        if (!isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_user_icon)
                .error(R.drawable.default_avatar)
                .skipMemoryCache(false);
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        completed.accept(null);
                        // Returning false leaves failure handling to Glide, so the error drawable
                        // is still set on imageView after completed runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        completed.accept(resource);
                        // Returning false lets Glide go on to put the resource into imageView;
                        // true would leave the view unchanged.
                        return false;
                    }
                })
                .into(imageView);
    }

    public static void loadImageViewCrop(Context context,
                                         String url,
                                         ImageView imageView) {
        if(StringUtils.isEmpty(url)) return ;
    }

    public static void loadImageView(final Context context, String url, ImageView imageView) {
        // An empty URL returns before any request, so whatever imageView already shows stays; this
        // overload sets no placeholder or error drawable.
        if(StringUtils.isEmpty(url)) return ;
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadImageView(final Context context, File file, ImageView imageView) {
        if(file == null) return ;
        if (!isContextValid(context)) {
            return;
        }
        Glide.with(context)
                .load(file)
                .into(imageView);
    }

    public static void loadImageViewDefaultImage(Context context,
                                  String url,
                                  ImageView imageView,
                                  int resDefault, int resError) {
        if(StringUtils.isEmpty(url)) return ;
    }

    public static void loadImageViewSize(Context context,
                                         String url,
                                         ImageView imageView, int width, int height) {
    }

    public static Bitmap syncDownload(final Context context, final String file){
        if(StringUtils.isEmpty(file)) return null;
        // Width and height of -1 fail the both-positive check in the four-argument overload, so
        // Glide decodes at the image's original size.
        return syncDownload(context, file, -1, -1);
    }

    public static void loadImageView(final Context context, int drawable, ImageView imageView){
        if(!isContextValid(context)) {
            return;
        }
        Glide
                .with(context)
                .load(drawable)
                .into(imageView);
    }

    public static void loadWithError(final Context context, String url, ImageView imageView) {
        if(!isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .skipMemoryCache(false);
        // An empty or null URL loads default_user_icon directly instead of a request; a non-empty
        // URL shows default_avatar while loading and again if it fails.
        Glide
                .with(context)
                .load(TextUtils.isEmpty(url) ? R.drawable.default_user_icon : url)
                .apply(options)
                .into(imageView);
    }

    public static void loadWithDefault(final Context context, String url, ImageView imageView, int defaultPic) {
        if(!isContextValid(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(defaultPic)
                .error(defaultPic)
                .skipMemoryCache(false);
        // For url "" the request loads defaultPic itself, and for a URL that fails defaultPic is
        // shown as placeholder and then as error.
        Glide
                .with(context)
                .load(TextUtils.isEmpty(url) ? defaultPic : url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Non-Activity contexts, such as an application context, always pass; only null or a finishing
     * or destroyed Activity fails, so no request starts for a screen that is going away.
     */
    private static boolean isContextValid(final Context context) {
        if(context == null){
            return false;
        }
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            if(activity.isDestroyed() || activity.isFinishing()){
                return false;
            }
        }
        return true;
    }

    /**
     * Blocks on the request's future until the Bitmap is decoded. Only when both sizes are
     * positive is that size requested; for example (200, 0) falls through to the original size.
     * Interruption or a failed load prints the trace and returns null; other exceptions propagate.
     */
    public static Bitmap syncDownload(final Context context, final String file, int width, int height){
        if(StringUtils.isEmpty(file)) return null;
        try{
            if(width > 0 && height > 0){
                return Glide.with(context)
                        .asBitmap()
                        .load(file)
                        .submit(width, height)
                        .get();
            }
            return Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .submit()
                    .get(); // needs to be called on background thread
        }catch(InterruptedException e){
            e.printStackTrace();
        }catch(ExecutionException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads asynchronously into a SimpleTarget whose onResourceReady passes the Bitmap to
     * callback.onComplete. A null callback means nothing is loaded, and an empty path calls
     * onError at once.
     */
    public static void download(final Context context, final String file, final OnCompleted callback){
        if(callback == null) {
            return;
        }
        if(StringUtils.isEmpty(file)){
            callback.onError();
            return ;
        }
        Glide.with(context)
                .asBitmap()
                .load(file)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        callback.onComplete(resource);
                    }
                });
    }

    /**
     * The layout params are cast to RelativeLayout.LayoutParams and the Drawable to
     * BitmapDrawable, so the view must sit in a RelativeLayout and the source must decode to a
     * bitmap. No context check is made here.
     */
    public static void loadChatImage(final Context mContext, String imgUrl, final ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_img_failed)
                .error(R.drawable.default_img_failed);
        Glide.with(mContext)
                .load(imgUrl)
                .apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                        BitmapUtils.ImageSize imageSize = BitmapUtils.getImageSize(bitmap);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = imageSize.width;
                        layoutParams.height = imageSize.height;
                        // The new size is applied before the second load, which puts the same
                        // Drawable into the resized view with the same options.
                        imageView.setLayoutParams(layoutParams);
                        Glide.with(mContext)
                                .load(resource)
                                .apply(options)
                                .into(imageView);
                    }
                });
    }
}
