/*
 * Checks the picture compressor for the web page's photos on files in the cache directory.
 * compress starts the builder chain with a listener that stores the file or the error in fields,
 * then polls up to 200 times, 50 ms apart (about 10 seconds), idling the main looper so callbacks
 * posted there run. One test checks that a large noisy PNG ends within the size limit and is
 * decoded at no more than 1200 px wide; the other that a missing file gives an error and no
 * result.
 */
package org.cyridor.hello.cropper.compress;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picture compression of the web page's photos: the size limit, the decoding size, a missing file. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so both fields start null.
     */
    private File result;
    private Throwable error;

    private void compress(String path, int maxKb) throws InterruptedException {
        ImageCompress.with(context).load(path).setCompressMaxSize(maxKb).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                result = file;
            }

            @Override
            public void onError(Throwable e) {
                error = e;
            }
        }).launch();
        // Stops as soon as either callback has set its field; on a timeout it falls through and
        // the assertions fail.
        for (int i = 0; i < 200 && result == null && error == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLargeNoisyPhotoEndsWithinTheLimitAndIsDecodedSmaller() throws Exception {
        // Random noise barely compresses, so a 2400 by 1600 PNG of it is well over 500 KB; the
        // fixed seed 7 keeps it the same on every run.
        int[] pixels = new int[2400 * 1600];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha forced opaque, with a random colour below 0xFFFFFF.
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, 2400, 1600, Bitmap.Config.ARGB_8888);
        File source = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(source.length() > 500 * 1024);

        // The limit is in kilobytes, checked below as 100 * 1024 bytes.
        compress(source.getAbsolutePath(), 100);

        assertNull(error);
        assertNotNull(result);
        assertTrue("size " + result.length(), result.length() <= 100 * 1024);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the size, without decoding the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getAbsolutePath(), bounds);
        // At most 1200, half the 2400 source, shows the output was scaled down; above 0 shows it
        // decodes at all.
        assertTrue("width " + bounds.outWidth, bounds.outWidth <= 1200 && bounds.outWidth > 0);
    }

    @Test
    public void aPictureThatIsGoneIsReportedAsAnError() throws Exception {
        // This file is never created.
        compress(new File(context.getCacheDir(), "gone.jpg").getAbsolutePath(), 100);

        assertNull(result);
        assertNotNull(error);
    }
}
