/*
 * Writes a blank 400x200 PNG to the cache and opens the crop screen on it with a 300x400 (3:4)
 * frame. It taps rotate as many times as asked, then submits. It decodes the file whose path the
 * screen returns, and the two tests check that image's size with and without a quarter turn.
 */
package org.cyridor.hello.cropper.cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.cyridor.hello.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Cropping a picture for the web page: the frame's ratio, a quarter turn, the saved result. */
@RunWith(RobolectricTestRunner.class)
public class CutterEditActivityTest {

    /** Crops a 400x200 picture under a 3:4 frame (300x400 asked), turned as many times as given. */
    private Bitmap crop(int quarterTurns) throws Exception {
        // The picture is rewritten on each call, so both tests start from the same 400x200 source.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutterEditActivity.class)
                .putExtra("filePath", picture.getAbsolutePath())
                .putExtra("width", 300)
                .putExtra("height", 400)
                .putExtra("cropTitle", "行驶证");
        // setup() takes the screen through create, start and resume, so its views exist before the
        // buttons are clicked.
        ActivityController<CutterEditActivity> controller = Robolectric.buildActivity(CutterEditActivity.class, intent).setup();
        CutterEditActivity activity = controller.get();
        // Runs whatever the screen posted to the main looper during setup before any click, so
        // rotate and submit act on a screen that has finished its own start-up work.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < quarterTurns; i++) {
            activity.findViewById(R.id.cutter_edit_rotate).performClick();
        }
        // After submit the screen must be finishing, with RESULT_OK and a "path" extra; the helper
        // asserts all three before decoding that file.
        activity.findViewById(R.id.cutter_edit_submit).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("path");
        assertNotNull(path);
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cropsUnderTheFrameAtThePicturesResolution() throws Exception {
        Bitmap result = crop(0);
        // With no turn the 3:4 frame fits the picture's full height of 200, so the width is 200 *
        // 3 / 4 = 150; the crop keeps the picture's pixels rather than scaling to the 300x400
        // asked.
        assertEquals(150, result.getWidth());
        assertEquals(200, result.getHeight());
    }

    @Test
    public void aQuarterTurnCropsTheTurnedPicture() throws Exception {
        Bitmap result = crop(1);
        // After one quarter turn the picture is 200x400, so the frame fits its full width of 200,
        // and the height is 200 * 4 / 3 = 266.67, which comes out as 267.
        assertEquals(200, result.getWidth());
        assertEquals(267, result.getHeight());
    }
}
