/*
 * Replaces a run of text with a pill. getSize reserves the text's width plus a third of the text
 * size on each side. draw fills a rounded box of that width, from the font's ascent to its
 * descent, then writes the text inside it.
 */
package org.cyridor.hello.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text in textColor on a rounded box of bgColor (labels such as fans-group names).
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    /**
     * The inset on one side is a third of the text size: 12px for a 36px font, so a 100px-wide
     * word takes 124px.
     */
    private float padding(Paint paint) {
        return paint.getTextSize() / 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + 2 * padding(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        RectF box = new RectF(x, y + metrics.ascent, x + width, y + metrics.descent);
        paint.setColor(bgColor);
        // A corner radius of half the box height turns both ends into full half-circles.
        canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding(paint), y, paint);
        // The paint belongs to the caller, so its original colour is put back after drawing.
        paint.setColor(color);
    }
}
