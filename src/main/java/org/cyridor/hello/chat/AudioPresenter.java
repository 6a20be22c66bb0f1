/*
 * Ties live-stream playback to Android audio focus. start and stop each post their work to the
 * network executor. On focus loss the shared listener pauses the stream, voice playback and
 * recording; on regain it resumes the stream only if a loss paused it. The optional Consumer set
 * through setAudioFocusListener is told of each loss.
 */
package org.cyridor.hello.chat;

import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.voice.AudioFocusUtil;
import com.cyridor.library.yun.channel.ChannelManager;

import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.VoiceManager;

public class AudioPresenter {

    private Consumer<Void> audioLossListener;

    public void setAudioFocusListener(Consumer<Void> audioLossListener) {
        this.audioLossListener = audioLossListener;
    }

    public void start() {
        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {
                    // The listener is installed before focus is requested, so a loss reported
                    // right after the request reaches it; stop detaches it before abandoning.
                    AudioFocusUtil.setAudioStateListener(mAudioStateListener);
                    AudioFocusUtil.requestFocus();
                });
    }

    public void stop() {
        AppExecutors.getInstance()
                .networkIO()
                .execute(() -> {
                    AudioFocusUtil.setAudioStateListener(null);
                    AudioFocusUtil.abandonFocus();
                });
    }

    private final AudioFocusUtil.AudioStateListener mAudioStateListener = new AudioFocusUtil.AudioStateListener() {
        @Override
        public void onAudioFocusLoss() {
            JMLog.i("focus loss -> pause stream");
            // This flag is what lets onAudioFocusGain tell a stream paused here from one that was
            // not.
            StreamerWrapper.getInstance().setNeedResume(true);
            StreamerWrapper.getInstance().getStreamer().pause();

            // Consumer<Void> carries no value, so null is the only argument passed.
            Optional.ofNullable(audioLossListener)
                    .ifPresent(l -> l.accept(null));

            VoiceManager.getInstance().stopPlay();
            VoiceManager.getInstance().stopRecord();
        }

        @Override
        public void onAudioFocusGain() {
            if (StreamerWrapper.getInstance().isNeedResume()) {
                JMLog.i("focus gain -> resume stream");
                StreamerWrapper.getInstance().setNeedResume(false);
                StreamerWrapper.getInstance().getStreamer().resume();
                StreamerWrapper.getInstance().getStreamer().turnVolumeTo(100);
            } else {
                JMLog.i("focus gain -> don't need resume stream");
            }
            // Runs on every gain, whether or not the stream was resumed.
            ChannelManager.getInstance().playOver();
        }
    };
}
