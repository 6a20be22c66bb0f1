/*
 * Uploads one small temp file through each of OssSaver's entry points and checks the object key
 * taken from each returned address. It also checks the bytes that FoundationRoutes.objects
 * recorded under that key. The test initialises Saver with the application before it takes the
 * OssSaver instance. StandIn is started once for the class and closed after the class's tests.
 */
package com.cyridor.library.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyridor.library.yun.net.oss.Saver;

import java.io.File;
import java.nio.file.Files;

import org.cyridor.host.StandIn;
import org.cyridor.host.routes.FoundationRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Uploads reach the bucket's stand-in and hand back the stored object's address. */
@RunWith(RobolectricTestRunner.class)
public class OssSaverTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /**
     * Strips BUCKET_URL plus a slash from a returned address to leave the object key, and fails
     * with the address as the message when the prefix differs.
     */
    private static String stored(String url) {
        String prefix = OssSaver.BUCKET_URL + "/";
        assertTrue(url, url.startsWith(prefix));
        return url.substring(prefix.length());
    }

    @Test
    public void uploadsUnderTheKeysTheCallersAskFor() throws Exception {
        Saver.getInstance().init(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("front", ".jpg");
        // These exact bytes are later compared with what the bucket routes stored, so any change
        // to the content on the way fails the test.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, 42};
        Files.write(photo.toPath(), bytes);
        OssSaver saver = OssSaver.getInstance();

        // With false, the requested key is used unchanged.
        String url = saver.syncImageWithKey(photo.getPath(), "userAuthenticationPic/7/live/7_idcard_front.jpg", false);
        assertEquals("userAuthenticationPic/7/live/7_idcard_front.jpg", stored(url));
        assertArrayEquals(bytes, FoundationRoutes.objects.get(stored(url)));

        // With true, ".jpg" is appended, so "images/lives/cover/uuid" is stored as
        // "images/lives/cover/uuid.jpg".
        String cover = stored(saver.syncImageWithKey(photo.getPath(), "images/lives/cover/uuid", true));
        assertEquals("images/lives/cover/uuid.jpg", cover);

        // syncImageNew picks the name itself inside the given directory: 32 lowercase hex
        // characters and ".jpg".
        String inDir = stored(saver.syncImageNew(photo.getPath(), "posts/"));
        assertTrue(inDir, inDir.matches("posts/[0-9a-f]{32}\\.jpg"));

        // The builder's vioce() and onePartPath() place the file under "voice/" with a 32-hex
        // name, and the name still ends in .jpg like this file.
        String voice = stored(saver.sync(new OssSaver.ObjectNameBuilder().vioce().onePartPath().filePath(photo.getPath())));
        assertTrue(voice, voice.matches("voice/[0-9a-f]{32}\\.jpg"));
        assertArrayEquals(bytes, FoundationRoutes.objects.get(voice));

        // A path to a file that does not exist gives null rather than an address or an exception.
        assertNull(saver.sync(photo.getPath() + ".missing"));
    }
}
