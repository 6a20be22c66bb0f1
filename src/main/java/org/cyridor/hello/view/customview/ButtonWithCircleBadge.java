/*
 * Draws a filled circle holding a count near the top middle of a button, after the normal button
 * drawing, whenever the count set through setNotificationNumber is above zero. The radius comes
 * from the circleSize attribute, or, when the button has text, from a third of the width of the
 * text's first character. The circle and number colours come from attributes that default to red
 * and white. Changing the count triggers a redraw, and setting the same count again does not.
 */
package org.cyridor.hello.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.cyridor.library.StringUtils;

import org.cyridor.hello.R;

public class ButtonWithCircleBadge extends AppCompatButton {

    private Paint mPaint;
    private int notificationNumber;
    private int circleColor;
    private int textColor;
    /**
     * Badge radius in pixels, overwritten on every draw while the button has text.
     */
    private float circleSize = 20.f;

    /**
     * The code-only constructor reads no attributes, so the colours fall back to red and white and
     * the radius stays at 20 pixels.
     */
    public ButtonWithCircleBadge(Context context) {
        super(context);
        circleColor = Color.RED;
        textColor = Color.WHITE;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public ButtonWithCircleBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProperty(context, attrs);
    }

    public ButtonWithCircleBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProperty(context, attrs);
    }

    /**
     * Copies the badge attributes into fields, then recycles the typed array, since a TypedArray
     * must not be used after recycle.
     */
    private void initProperty(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithCircleBadge);
        this.circleSize = typedArray.getDimension(R.styleable.ButtonWithCircleBadge_circleSize, 20.f);
        this.circleColor = typedArray.getColor(R.styleable.ButtonWithCircleBadge_circleBgColor, Color.RED);
        this.textColor = typedArray.getColor(R.styleable.ButtonWithCircleBadge_textColor, Color.WHITE);
        this.mPaint = new Paint();
        mPaint.setAntiAlias(true);
        typedArray.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawRedCircle(canvas);
    }

    /**
     * With a count of zero or below, only the plain button is drawn.
     */
    private void drawRedCircle(Canvas canvas) {
        if (notificationNumber <= 0) {
            return;
        }
        String contentText = getText().toString();
        if (!StringUtils.isEmpty(contentText)) {
            float[] widths = new float[contentText.length()];
            getPaint().getTextWidths(contentText, widths);
            int enterPosition = contentText.indexOf("\n");
            float firstLineWidth = 0;
            float secondLineWidth = 0;
            int length = contentText.length();
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    firstLineWidth = widths[i];
                }
                if (enterPosition == i) {
                    break;
                }
                secondLineWidth = widths[i];
            }
            if (notificationNumber <= 0) {
                return;
            }
            // The radius becomes a third of the first character's width, so a first character 30
            // pixels wide gives a radius of 10.
            circleSize = firstLineWidth / 3;
        }

        mPaint.setColor(circleColor);
        // The centre sits two radii to the right of the horizontal middle and one radius down, so
        // the circle touches the top edge; with width 200 and radius 10 it is at (120, 10).
        canvas.drawCircle((getWidth() / 2) + circleSize * 2, circleSize, circleSize, mPaint);
        mPaint.setColor(textColor);
        // Text size is 1.5 times the radius and also serves as the baseline, so radius 10 gives
        // 15-pixel text on baseline y 15.
        mPaint.setTextSize(circleSize / 2 * 3);
        mPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        int heightText = (fmi.bottom - fmi.top);

        // Counts up to 99 are printed centred on the circle's x; larger counts show "99+" at the
        // middle plus the radius minus 2, which is x 108 for width 200 and radius 10.
        if (notificationNumber < 100) {
            String numberNotificationText = String.valueOf(notificationNumber);
            canvas.drawText(
                    numberNotificationText,
                    (getWidth() / 2) + circleSize * 2,
                    circleSize / 2 * 3,
                    mPaint);
        } else {
            canvas.drawText("99+",
                    (getWidth() / 2) + circleSize - 2,
                    circleSize / 2 * 3,
                    mPaint);
        }
    }

    public void setNotificationNumber(int notificationNumber) {
        if (notificationNumber != this.notificationNumber) {
            this.notificationNumber = notificationNumber;
            invalidate();
        }
    }
}
