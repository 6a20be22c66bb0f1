// Stand-in for the danmaku view of DanmakuFlameMaster (master.flame.danmaku, not served): draws
// each added comment from its time on, scrolling right to left across the view on its own line.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * The library draws on its own handler thread, laying comments out with preventOverlapping and
 * duplicate merging; this stub draws in onDraw, ignores both, and gives each new comment the next
 * line in turn.
 */
public class DanmakuView extends View {

    /** How long a comment takes to cross the view at speed factor 1. */
    private static final long CROSS_MILLIS = 4000;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused = true;
    /** Clock value at the last start or resume, and the uptime then. */
    private long baseTime;
    private long baseUptime;
    private int nextLine;

    public DanmakuView(Context context) {
        super(context);
    }

    /**
     * Turns on the View's drawing cache, not the library's cache of drawn comments.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        setDrawingCacheEnabled(enable);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        IDanmakus source = parser.getDanmakus();
        if (source != null) {
            for (BaseDanmaku d : source.items()) {
                addDanmaku(d);
            }
        }
        prepared = true;
        // The library calls prepared() on its drawing thread; this stub posts it to the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prepared && callback != null) {
                callback.prepared();
            }
        });
    }

    public void start() {
        started = true;
        resume();
    }

    public void pause() {
        if (!paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            baseUptime = SystemClock.uptimeMillis();
            paused = false;
            postInvalidateOnAnimation();
        }
    }

    public void release() {
        prepared = false;
        started = false;
        paused = true;
        danmakus.clear();
        lines.clear();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    /** Drops the comments on screen; later ones still come. */
    public void clearDanmakusOnScreen() {
        long now = getCurrentTime();
        for (int i = danmakus.size() - 1; i >= 0; i--) {
            if (danmakus.get(i).getTime() <= now) {
                danmakus.remove(i);
                lines.remove(i);
            }
        }
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        Integer max = config.maximumLines.get(danmaku.getType());
        int maxLines = max != null && max > 0 ? max : Integer.MAX_VALUE;
        danmakus.add(danmaku);
        lines.add(nextLine % maxLines);
        nextLine = (nextLine + 1) % maxLines;
        postInvalidate();
    }

    /** The view's clock in ms: it runs only while started and not paused. */
    public long getCurrentTime() {
        return paused ? baseTime : baseTime + SystemClock.uptimeMillis() - baseUptime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        long cross = (long) (CROSS_MILLIS / Math.max(config.scrollSpeedFactor, 0.1f));
        int shown = 0;
        Iterator<BaseDanmaku> it = danmakus.iterator();
        Iterator<Integer> lineIt = lines.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            int line = lineIt.next();
            long age = now - d.getTime();
            if (age < 0) {
                continue;
            }
            paint.setTextSize(d.textSize > 0 ? d.textSize : 40);
            float textWidth = paint.measureText(String.valueOf(d.text)) + 2 * d.padding;
            if (age > cross) {
                it.remove();
                lineIt.remove();
                if (callback != null && danmakus.isEmpty()) {
                    callback.drawingFinished();
                }
                continue;
            }
            if (config.maximumVisibleSize > 0 && shown >= config.maximumVisibleSize) {
                continue;
            }
            float x = d.getType() == BaseDanmaku.TYPE_SCROLL_RL
                    ? getWidth() - (getWidth() + textWidth) * age / cross : (getWidth() - textWidth) / 2;
            float y = (line + 1) * (paint.getTextSize() + 2 * d.padding);
            if (d.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(d.borderColor);
                canvas.drawRect(x, y - paint.getTextSize() - d.padding, x + textWidth, y + d.padding, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(d.textColor);
            canvas.drawText(String.valueOf(d.text), x + d.padding, y, paint);
            if (age < 20 && callback != null) {
                callback.danmakuShown(d);
            }
            shown++;
        }
        if (callback != null) {
            timer.currMillisecond = now;
            callback.updateTimer(timer);
        }
        if (!paused && !danmakus.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
