/*
 * Shared switches for the audio wave display: which capture callback feeds the data, whether the
 * plot is mirrored, how many buckets it has, and the draw colour.
 */
package org.cyridor.hello.util.wave;

import android.graphics.Color;

public class AppConstant {
    public static boolean isFFT = true;//whether to use FFT tech
    public static boolean imageValue = true;
    public static final int LUMP_COUNT = 256; //分块数
    public static final int RED = 255;
    public static final int GREEN = 255;
    public static final int BLUE = 255;
    public static final int ALPHA = 255;
    public static final int COLOR = Color.argb(ALPHA, 200, 200, 200);
    /**
     * This value is computed once when the class initialises, so changing `isFFT` later does not
     * update it.
     */
    public static final int LAGER_OFFSET = isFFT ? 2 : 3;
}
