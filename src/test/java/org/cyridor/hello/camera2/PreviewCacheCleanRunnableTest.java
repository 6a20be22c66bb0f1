/*
 * Lays out a main directory with two stills, a temp clip and two saved clips, one of them
 * backdated four days. It then runs the cleaner with a three-day window. Stills go unless
 * registered through inUse, the temp clip goes, and only the saved clip inside the window stays.
 * After useOver releases the held still, a second run removes it.
 */
package org.cyridor.hello.camera2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyridor.library.file.FileUtils;

import java.io.File;

import org.cyridor.hello.MtApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dashcam's cache cleaning: stills go unless in use, clips older than the kept days go. */
@RunWith(RobolectricTestRunner.class)
public class PreviewCacheCleanRunnableTest {

    @Test
    public void keepsRecentClipsAndFilesInUse() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        File main = new File(FileUtils.getMainDirectory(MtApplication.getInstance()));
        File svd = new File(main, "svd");
        svd.mkdirs();
        File still = new File(main, "IMG_1.jpg");
        File uploading = new File(main, "IMG_2.jpg");
        // A clip nested below tmp checks that files deeper in the tree are cleared too.
        File tmp = new File(main, "tmp/VID_x/cut_1.mp4");
        tmp.getParentFile().mkdirs();
        File recent = new File(svd, "VID_3.mp4");
        File old = new File(svd, "VID_4.mp4");
        for (File f : new File[]{still, uploading, tmp, recent, old}) {
            assertTrue(f.createNewFile());
        }
        // Four days back lies outside the three-day window set by forTime(3), so this clip must go
        // while the undated one stays.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 4L * 24 * 3600 * 1000));

        // the dashcam's own rule: clips of the last 3 days, at most 100, at most 1 << 20
        PreviewCacheCleanRunnable clean = new PreviewCacheCleanRunnable.Builder()
                .forTime(3).forNum(100).forSize(1 << 20).build();
        // inUse keeps this path from being deleted until useOver releases it.
        clean.inUse(uploading.getAbsolutePath());
        clean.run();

        assertFalse(still.exists());
        assertFalse(tmp.exists());
        assertTrue(uploading.exists());
        assertTrue(recent.exists());
        assertFalse(old.exists());

        clean.useOver(uploading.getAbsolutePath());
        clean.run();
        assertFalse(uploading.exists());
    }
}
