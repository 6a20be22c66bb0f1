package com.cyridor.library.voice.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.cyridor.hello.MtApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intercom capture: PCM chunks while recording, an end chunk of -1, then the whole file. */
@RunWith(RobolectricTestRunner.class)
public class PcmRecorderTest {

    @Before
    public void app() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void streamsChunksThenEndsAndHandsOverTheFile() throws Exception {
        AtomicLong streamed = new AtomicLong();
        AtomicInteger ends = new AtomicInteger();
        AtomicReference<String> file = new AtomicReference<>();
        AtomicInteger seconds = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        PcmRecorder.getInstance().setDataConsumer(new PcmRecorder.DataConsumer() {
            @Override
            public void onData(String id, int length, byte[] data) {
                if (length == -1) {
                    ends.incrementAndGet();
                } else {
                    assertEquals(length, data.length);
                    streamed.addAndGet(length);
                }
            }

            @Override
            public void onFinalFile(String id, int dur, String rawFile) {
                seconds.set(dur);
                file.set(rawFile);
                done.countDown();
            }
        });

        PcmRecorder.getInstance().startRecord("talk-1", 2000);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals(1, ends.get());
        assertEquals(2, seconds.get());
        assertEquals(new File(file.get()).length(), streamed.get());
        assertTrue(file.get().endsWith("talk-1.pcm"));
    }
}
