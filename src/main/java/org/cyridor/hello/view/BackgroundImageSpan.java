/*
 * Draws a run of text as a rounded, colored pill. A drawable sits at the left, the characters from
 * imgIndexStart to imgIndexEnd are centered over that drawable at their own size, and the rest of
 * the span follows to its right, all in textColor. getSize measures one sample character, keeps
 * the result in textAveargeWidth and reserves width from it. draw reuses that stored width to size
 * the background, so getSize must run before draw, as the text layout does. Spans come from the
 * full constructor or from the nested Builder, which uses the same defaults.
 */
package org.cyridor.hello.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class BackgroundImageSpan extends ReplacementSpan {

    private Drawable drawable;
    private int textColor = Color.WHITE;
    private int bgColor = 0;
    private int imgIndexStart = 0;
    private int imgIndexEnd = 1;
    private int imgTextSize = 20;
    /**
     * Written by getSize and read by draw. It stays 0 until getSize has run, and a draw before
     * then gets a background only 35 px wide.
     */
    int textAveargeWidth=0;  //单个字的平均宽度

    public BackgroundImageSpan() {

    }

    public BackgroundImageSpan(int imgTextSize, int textColor, int bgColor, int imgIndexStart, int imgIndexEnd, Drawable drawable) {
        this.textColor = textColor;
        this.imgTextSize = imgTextSize;
        this.drawable=drawable;
        this.bgColor = bgColor;
        this.imgIndexStart = imgIndexStart;
        this.imgIndexEnd = imgIndexEnd;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {

        String sampleChar="一";  //求字体大小 n个字大小，
        textAveargeWidth = (int)paint.measureText(sampleChar, 0, 1);
        // Width is counted from end, not end - start. For a span at 2..4 with a 30 px sample it
        // reserves 30*4+50 = 170 px. fontMetricsInt is left alone, so the line height is
        // unchanged.
        return textAveargeWidth*end+50;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        // Background width is one sample width per character plus 35 px. Three characters at 30 px
        // from x 0 give a rectangle from 0 to 125, shifted down 1 px, with 40 px corner radii.
        canvas.drawRoundRect(new RectF(x, top + 1, x + (end-start)*textAveargeWidth + 35, bottom + 1), 40, 40, paint);//绘制圆角矩形

        // Bounds start 15 px right of x and 8 px below top. With x 0, top 0 and bottom 48 they
        // are (15,8,55,40): 40 px wide and 32 px tall.
        Rect imgBounds = new Rect((int) x + 15, top + 8, (int) x + bottom - top - 8 + 15, bottom - 8);
        // With a null drawable nothing fills these bounds, but the text below is still placed by
        // imgBounds, so the gap remains.
        if (drawable != null) {
            drawable.setBounds(imgBounds);
            drawable.draw(canvas);
        }

        // The shared paint now carries textColor, so the remaining text drawn with it is also
        // textColor. The TextPaint copy made next inherits it as well.
        paint.setColor(textColor);
        TextPaint textPaint = getCustomTextPaint(paint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // centerY is the middle of glyphs drawn on baseline y, since ascent is negative. baseLineY
        // is the middle of the line, and offset is the shift that aligns the two. With y 36,
        // ascent -30, descent 8, top 0 and bottom 48: centerY 25, baseLineY 24, offset 1.
        int centerY = (y + y + fm.ascent + fm.descent) / 2;
        int baseLineY = (top + bottom) / 2;
        int offset = centerY - baseLineY;

        // Continuing the example with imgTextSize 20, the image text's baseline is 36 - 1 + 2 =
        // 37.
        canvas.drawText(charSequence, imgIndexStart, imgIndexEnd, imgBounds.centerX(), y - offset + (imgTextSize / 10F), textPaint);
        // The remaining characters start just right of the image bounds, on the line's own
        // baseline.
        canvas.drawText(charSequence, imgIndexEnd, end, x + 15 + imgBounds.width(), y, paint);

        // Restores the caller's color, because the Paint belongs to the text layout and is reused
        // for other runs.
        paint.setColor(color);
    }

    /**
     * 如果需要更改textSize,必须要使用TextPaint
     */
    private TextPaint getCustomTextPaint(Paint p) {
        TextPaint textPaint = new TextPaint(p);
        // The value -1 keeps the copied paint's size. Otherwise imgTextSize is treated as dp, so
        // 20 at density 2 becomes 40 px.
        if (imgTextSize != -1) textPaint.setTextSize(imgTextSize * textPaint.density);
        return textPaint;
    }

    public static final Bitmap drawableToBitmap2(Drawable drawable) {
        // Any drawable that is not a BitmapDrawable makes this cast throw ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();

    }

    /**
     * Fluent builder with a private constructor; the entry point is aBackgroundImageSpan(). Fields
     * never set keep the same defaults as the span.
     */
    public static final class Builder {
        private Drawable drawable;
        private int textColor = Color.WHITE;
        private int bgColor = 0;
        private int imgIndexStart = 0;
        private int imgIndexEnd = 1;
        private int imgTextSize = 20;

        private Builder() {
        }

        public static Builder aBackgroundImageSpan() {
            return new Builder();
        }

        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder withBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder withImgIndexStart(int imgIndexStart) {
            this.imgIndexStart = imgIndexStart;
            return this;
        }

        public Builder withImgIndexEnd(int imgIndexEnd) {
            this.imgIndexEnd = imgIndexEnd;
            return this;
        }

        public Builder withImgTextSize(int imgTextSize) {
            this.imgTextSize = imgTextSize;
            return this;
        }

        public Builder withDrawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public BackgroundImageSpan build() {
            return new BackgroundImageSpan(imgTextSize, textColor, bgColor, imgIndexStart, imgIndexEnd,drawable);
        }
    }
}
