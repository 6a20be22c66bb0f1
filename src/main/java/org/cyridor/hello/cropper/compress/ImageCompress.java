package org.cyridor.hello.cropper.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Compresses a picture into a JPEG of at most the given size in the app's cache, off the main
 * thread: ImageCompress.with(context).load(path).setCompressMaxSize(kb).setCompressListener(l)
 * .launch(). The listener hears onStart, then onSuccess(file) or onError, on the main thread.
 */
public class ImageCompress {
    /** Pictures are first decoded at no more than this many pixels on their long side. */
    static final int MAX_DECODED_SIDE = 1920;
    private static final int MIN_QUALITY = 10;
    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputStreamProvider provider;
    private int maxSizeKb = 500;
    private OnCompressListener listener;

    private ImageCompress(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompress with(Context context) {
        return new ImageCompress(context);
    }

    public ImageCompress load(final String path) {
        provider = new InputStreamProvider() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(path);
            }
        };
        return this;
    }

    /** The largest size of the result, in KB. */
    public ImageCompress setCompressMaxSize(int maxSizeKb) {
        this.maxSizeKb = maxSizeKb;
        return this;
    }

    public ImageCompress setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        mainHandler.post(() -> listener.onStart());
        WORKER.execute(() -> {
            try {
                File file = compress();
                mainHandler.post(() -> listener.onSuccess(file));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.onError(e));
            }
        });
    }

    /** Decodes the picture (sampled down to MAX_DECODED_SIDE) and writes it within the limit. */
    File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = provider.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = provider.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + provider.getPath());
        }
        byte[] jpeg = encodeWithin(bitmap, maxSizeKb * 1024L);
        File dir = new File(context.getCacheDir(), "image_compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            fos.write(jpeg);
        }
        return out;
    }

    /** The power of two that brings the long side to MAX_DECODED_SIDE or below. */
    static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sample = 1;
        while (longSide / sample > MAX_DECODED_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * JPEG bytes of at most maxBytes: the quality steps down by 10 from 90; below MIN_QUALITY the
     * picture is halved and the steps start again. The bitmap is recycled.
     */
    static byte[] encodeWithin(Bitmap bitmap, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else {
                Bitmap half = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                bitmap.recycle();
                bitmap = half;
                quality = 90;
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }
}
