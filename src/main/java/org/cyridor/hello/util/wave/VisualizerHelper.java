/*
 * Singleton that turns `Visualizer` capture bytes into a 256-value plot array. Callers attach
 * `getDataCaptureListener()` to a Visualizer, and `isFFT` selects whether FFT data or waveform
 * data reaches `dispose`. `dispose` builds a mirrored or raw array, depending on `imageValue`, and
 * passes it to every registered callback.
 */
package org.cyridor.hello.util.wave;

import android.media.audiofx.Visualizer;

import java.util.ArrayList;
import java.util.List;

public class VisualizerHelper {
    private static VisualizerHelper helper;

    /**
     * A synchronized lazy check ensures that concurrent first calls share one instance.
     */
    public static synchronized VisualizerHelper getInstance() {
        if (helper == null) helper = new VisualizerHelper();
        return helper;
    }

    NoiseReducer noiseReducer = new NoiseReducer();
    long last;
    int totalEnergy;

    public Visualizer.OnDataCaptureListener getDataCaptureListener() {
        return dataCaptureListener;
    }

    private List<OnVisualizerEnergyCallBack> onEnergyCallBacks = new ArrayList<>();

    private final Visualizer.OnDataCaptureListener dataCaptureListener = new Visualizer.OnDataCaptureListener() {

        @Override
        public void onWaveFormDataCapture(Visualizer visualizer, final byte[] bytes, int samplingRate) {
            //whether to use other way to capture sound
            if (!AppConstant.isFFT) {
                dispose(bytes);
            }
        }

        @Override
        public void onFftDataCapture(Visualizer visualizer, final byte[] bytes, final int samplingRate) {
            if (AppConstant.isFFT) {
                dispose(bytes);
            }
        }

    };

    /**
     * The input must have at least 128 bytes for the mirrored path, or 256 bytes for the raw path,
     * or indexing throws. Each call allocates a new `plotData` array for its callbacks.
     */
    private void dispose(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        float totalEnergy = 0;
        float[] plotData = new float[AppConstant.LUMP_COUNT];
        if (AppConstant.imageValue) {
            float[] halfData = new float[AppConstant.LUMP_COUNT / 2];
            // 取绝对值，前40个及小于15的值统一置为1
            for (int i = 0; i < halfData.length; i++) {
                // `Math.abs` on a byte widens to int, so -128 becomes 128. For example, -20 at
                // index 50 gives 20, while 8 at index 60, or any index below 40, gives 1.
                halfData[i] = Math.abs(bytes[i]);
                if (i < 40) halfData[i] = 1;
                if (halfData[i] < 15) halfData[i] = 1;
                plotData[i] = halfData[i];
                // The energy sums only the first half, and it stays 0 in the raw branch.
                totalEnergy += halfData[i];
            }
            //复制一份进行 对称 处理
            for (int i = 0; i < halfData.length; i++) {
                // This mirrors the first half: plotData[128] takes halfData[127], and plotData[255]
                // takes halfData[0].
                plotData[AppConstant.LUMP_COUNT / 2 + i] = halfData[halfData.length - 1 - i];
            }
        } else {
            int magnitude = 0;
            // 取绝对值，溢出为负数时置为0
            for (int i = 0; i < AppConstant.LUMP_COUNT; i++) {
                // Casting back to byte sends abs(-128) = 128 back to -128, which the next check
                // turns into 0.
                magnitude = (byte) Math.abs(bytes[i]);
                if (magnitude < 0) {
                    magnitude = 0;
                }
                plotData[i] = magnitude;
            }
        }

        for (int i = 0; i < plotData.length; i++) {
            stringBuilder.append(plotData[i]).append(",");
        }

        for (int i = 0; i < onEnergyCallBacks.size(); i++) {
            onEnergyCallBacks.get(i).setWaveData(plotData, totalEnergy);
        }
    }

    public void addCallBack(OnVisualizerEnergyCallBack onEnergyCallBack) {
        onEnergyCallBacks.add(onEnergyCallBack);
    }

    public void removeCallBack(OnVisualizerEnergyCallBack onEnergyCallBack) {
        onEnergyCallBacks.remove(onEnergyCallBack);
    }

    public void removeAllCallBack() {
        onEnergyCallBacks.clear();
    }

    /**
     * Moving average over the last 7 inputs in a ring buffer, starting from zeros. A first input
     * of 14 therefore returns 2.
     */
    public class NoiseReducer {
        private static final int FILTER_LENGTH = 7;

        private float[] buffer;
        private int index;

        public NoiseReducer() {
            buffer = new float[FILTER_LENGTH];
            index = 0;
        }

        public int reduceNoise(float newValue) {
            buffer[index] = newValue;
            index = (index + 1) % FILTER_LENGTH;

            int sum = 0;
            for (float value : buffer) {
                // Compound assignment truncates each float to the int sum, and the division is
                // integer division. Seven values of 10.9 sum to 70 and return 10.
                sum += value;
            }

            return sum / FILTER_LENGTH;
        }
    }

    public interface OnVisualizerEnergyCallBack {
        void setWaveData(float[] fftBytes, float totalEnergy);
    }
}
