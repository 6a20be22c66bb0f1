/*
 * Factory for the wave views, already sized for a `RelativeLayout` parent. `createWave` maps
 * `WAVE_RING` or `WAVE_COLUMN` to the matching builder, and any other id falls back to the ring.
 */
package org.cyridor.hello.util.wave;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.frank.ffmpeg.util.ScreenUtil;

import org.cyridor.hello.view.wave.WaveRingView;

public class WaveUtil {
    public static final int WAVE_RING = 1;
    public static final int WAVE_COLUMN = 2;

    public static View createWave(Context context, int which) {
        if (which == WaveUtil.WAVE_RING) {
            Log.d(">>>>", "WAVE_RING");
            return createWaveRing(context);
        }
        if (which == WaveUtil.WAVE_COLUMN) {
            return createWaveColumn(context);
        }
        return createWaveRing(context);
    }

    public static View createWaveRing(Context context) {
        WaveRingView waveRingView = new WaveRingView(context);
        // The ring is a 240 dp square, converted to pixels for this context and centered in the
        // parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtil.INSTANCE.dp2px(context, 240), ScreenUtil.INSTANCE.dp2px(context, 240));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        waveRingView.setLayoutParams(lp);
        waveRingView.setBase(true);
        waveRingView.setWave(true);
        waveRingView.setPoint(true);
        waveRingView.setValue(1);
        return waveRingView;
    }

    public static View createWaveColumn(Context context) {
        ColumnarView columnarView = new ColumnarView(context);
        // The column view spans the full width, is 100 dp tall and is pinned to the parent's
        // bottom edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.INSTANCE.dp2px(context, 100));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        columnarView.setLayoutParams(lp);
        columnarView.setBlockSpeed(5);
        return columnarView;
    }
}
