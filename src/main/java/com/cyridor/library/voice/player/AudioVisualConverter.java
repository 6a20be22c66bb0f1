package com.cyridor.library.voice.player;

/**
 * Turns a Visualizer FFT capture into a loudness level in dB (0 for silence, about 100 for a
 * full-scale capture of 1024 bytes).
 */
public final class AudioVisualConverter {

    private AudioVisualConverter() {
    }

    public static int getVoiceSize(byte[] fft) {
        if (fft == null || fft.length < 2) {
            return 0;
        }
        // fft[0] is the DC term, fft[1] the Nyquist term, then (real, imaginary) pairs.
        double sum = Math.abs(fft[0]) + Math.abs(fft[1]);
        for (int i = 2; i + 1 < fft.length; i += 2) {
            sum += Math.hypot(fft[i], fft[i + 1]);
        }
        return sum > 1 ? (int) (20 * Math.log10(sum)) : 0;
    }
}
