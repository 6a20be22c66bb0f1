/*
 * Drives the PcmRecorder singleton and the Voice player. The first test records for 2000 through a
 * DataConsumer that adds up chunk lengths and counts end markers of length -1. It waits on a latch
 * for onFinalFile and then requires the streamed total to equal the size of the final file. The
 * second test installs a MediaPlayer shadow whose stop() throws in IDLE or ERROR state. It checks
 * that Voice.startPlaying still starts a clip after the first player reported an error.
 * MtApplication is initialised before each test.
 */
package com.cyridor.library.voice.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.cyridor.library.voice.Voice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The intercom capture: PCM chunks while recording, an end chunk of -1, then the whole file. */
@RunWith(RobolectricTestRunner.class)
public class PcmRecorderTest {

    @Before
    public void app() {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
    }

    @Test
    public void streamsChunksThenEndsAndHandsOverTheFile() throws Exception {
        // The consumer's callbacks may run off the test thread, so atomics and the latch carry
        // their results back for the assertions.
        AtomicLong streamed = new AtomicLong();
        AtomicInteger ends = new AtomicInteger();
        AtomicReference<String> file = new AtomicReference<>();
        AtomicInteger seconds = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(1);
        PcmRecorder.getInstance().setDataConsumer(new PcmRecorder.DataConsumer() {
            @Override
            public void onData(String id, int length, byte[] data) {
                // -1 marks the end of the stream; its array is not checked.
                if (length == -1) {
                    ends.incrementAndGet();
                } else {
                    // Each real chunk's array must be exactly as long as its reported length, so
                    // the sum counts bytes actually delivered.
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

        // "talk-1" becomes the file name talk-1.pcm, and 2000 here leads to a dur of 2 in
        // onFinalFile.
        PcmRecorder.getInstance().startRecord("talk-1", 2000);
        // Fails if onFinalFile has not arrived within 10 s.
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // Exactly one end marker, not one per chunk.
        assertEquals(1, ends.get());
        assertEquals(2, seconds.get());
        // Every byte sent through onData is in the file and nothing more: for example, 10 chunks
        // of 3200 bytes need a file of 32000 bytes.
        assertEquals(new File(file.get()).length(), streamed.get());
        assertTrue(file.get().endsWith("talk-1.pcm"));
    }

    /** The phone's player: stop() before a clip is prepared, or after an error, throws. */
    @Implements(MediaPlayer.class)
    public static class PhoneMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        protected void _stop() {
            // Makes stop() throw IllegalStateException in IDLE or ERROR state, so a stop called on
            // a player in that state surfaces as an exception in the test.
            if (getState() == State.IDLE || getState() == State.ERROR) throw new IllegalStateException();
            super._stop();
        }
    }

    @Test
    @Config(shadows = PhoneMediaPlayer.class)
    public void aVoiceClipPlaysAgainAfterAPlaybackError() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created gets EMULATE behaviour for calls in a wrong state, and its shadow
        // is kept so the test can fire the error listener on it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        String clip = "https://voice.example/clip.aac";
        // Registers the clip as a 1000 ms source with no preparation delay, so preparing it
        // succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AtomicInteger starts = new AtomicInteger();
        Voice.OnPlayingListener listener = new Voice.OnPlayingListener() {
            public void onStart() { starts.incrementAndGet(); }
            public void onComplete() {}
            public void onPrepare() {}
            public void onError() {}
            public void onSystemError(String filePath) {}
        };
        Voice.startPlaying(clip, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Puts the first player into error as if the media server had died, after it has started.
        players.get(0).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);

        // If the second play threw or never started, starts would stay at 1.
        Voice.startPlaying(clip, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, starts.get());
    }
}
