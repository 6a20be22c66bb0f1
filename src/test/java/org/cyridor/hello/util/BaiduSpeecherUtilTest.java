/*
 * Checks `BaiduSpeecherUtil.speak` through the return values and `CompleteListener` callbacks.
 * Before `initialTts`, `speak` returns -1. After it, a text flagged true completes under the id
 * "aa" plus the text, leaves a `.pcm` file in the baiduTTS cache dir and marks "1" under that id
 * in the "voice" preferences. Repeating that text returns -1, still completes, and leaves the
 * file's timestamp unchanged. A text flagged false returns 0 and completes under the caller's id.
 */
package org.cyridor.hello.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.cyridor.library.file.FileUtils;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.util.baiduspeecher.listener.CompleteListener;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Speech: a "safe" text is synthesized once, kept as a file and played from it afterwards. */
@RunWith(RobolectricTestRunner.class)
public class BaiduSpeecherUtilTest {
    /**
     * Thread-safe list, because completion callbacks may arrive off the test thread while the test
     * reads it.
     */
    private final List<String> done = new CopyOnWriteArrayList<>();

    @After
    public void release() {
        // The speech engine is a singleton, so it is released after each test.
        BaiduSpeecherUtil.getInstance().release();
    }

    @Test
    public void aSafeTextIsSynthesizedOnceThenPlayedFromItsFile() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        BaiduSpeecherUtil speech = BaiduSpeecherUtil.getInstance();
        // Not yet initialised: `speak` refuses with -1.
        assertEquals(-1, speech.speak("前方路口右转", true, "usr"));

        speech.initialTts();
        speech.setCompleteListener(new CompleteListener() {
            @Override
            public void onComplete(String utterId) {
                done.add(utterId);
            }

            @Override
            public void onError(String utterId) {
                done.add("error " + utterId);
            }
        });
        // Once initialised, the first request for this text returns 0 and completes
        // asynchronously.
        assertEquals(0, speech.speak("前方路口右转", true, "usr"));
        awaitDone(1);
        assertEquals("aa前方路口右转", done.get(0));
        File saved = new File(FileUtils.getAppCacheDir(MtApplication.getInstance(), "baiduTTS"), "aa前方路口右转.pcm");
        assertTrue(saved.length() > 0);
        assertEquals("1", MtApplication.getInstance().getSharedPreferences("voice", 0).getString("aa前方路口右转", "0"));

        long written = saved.lastModified();
        assertEquals(-1, speech.speak("前方路口右转", true, "usr"));
        awaitDone(2);
        assertEquals("aa前方路口右转", done.get(1));
        // The unchanged `lastModified` shows the repeat played from the saved file rather than
        // writing it again.
        assertEquals(written, saved.lastModified());

        // other texts are spoken under the caller's id
        assertEquals(0, speech.speak("有卡友需要你的帮助", false, "ch_so"));
        awaitDone(3);
        assertEquals("ch_so", done.get(2));
    }

    private void awaitDone(int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so posted
        // callbacks run; the exact-count assertion also catches an extra callback.
        for (int i = 0; i < 500 && done.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, done.size());
    }
}
