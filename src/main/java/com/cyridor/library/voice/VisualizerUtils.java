/*
 * Attaches an audio Visualizer to a given audio session and turns each FFT capture into one
 * integer loudness value for a caller's IntConsumer. A singleton holds at most one Visualizer at a
 * time. startVisualizer releases any earlier one before building the next, and endVisualizer
 * releases it and drops the reference.
 */
package com.cyridor.library.voice;

import android.media.audiofx.Visualizer;

import com.cyridor.library.log.JMLog;
import com.cyridor.library.voice.player.AudioVisualConverter;

import java.util.Optional;
import java.util.function.IntConsumer;

public final class VisualizerUtils {
    private static volatile VisualizerUtils mInstance;
    private Visualizer visualizer; // 语音可视化
    /**
     * Overwritten on each start; the capture callback uses the parameter it closed over, not this
     * field.
     */
    private IntConsumer dbListener;
    private VisualizerUtils(){
    }
    public static VisualizerUtils getInstance(){
        if(mInstance==null){
            synchronized (VisualizerUtils.class){
                if(mInstance==null){
                    mInstance=new VisualizerUtils();
                }
            }
        }
        return mInstance;
    }
    /**
     * 语音可视化
     */
    public void startVisualizer(int audioSessionId, IntConsumer dbListener) {
        // Releasing first keeps only one Visualizer attached when start is called again.
        endVisualizer();
        try {
            this.dbListener =dbListener;
            visualizer = new Visualizer(audioSessionId);
            // The capture rate is in millihertz. Multiplying before dividing keeps the integer
            // result exact, so a maximum of 20000 gives 15000.
            int maxRate = Visualizer.getMaxCaptureRate() * 3 / 4;
            // Index 1 of the range is the largest capture size the device allows.
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, final byte[] bytes, int samplingRate) {
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, final byte[] bytes,int samplingRate) {
                    // A null listener is skipped. AudioVisualConverter.getVoiceSize reduces the
                    // FFT bytes to the value passed on.
                    Optional.ofNullable(dbListener).ifPresent(consumer-> consumer.accept(AudioVisualConverter.getVoiceSize(bytes)));
                }
            }, maxRate, true, true);
            visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            JMLog.e("Cannot initialize Visualizer engine.");
            e.printStackTrace();
        }
    }

    public void endVisualizer() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }
}
