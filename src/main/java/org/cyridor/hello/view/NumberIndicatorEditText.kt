/*
 * An EditText that draws a "typed/max" counter in its bottom-end corner, where max comes from the
 * first InputFilter.LengthFilter set on it. Each constructor stores the context and calls
 * init(attrs), which reads the indicator margins, text size and color from styled attributes.
 * init(attrs) then calls init() to build the paint from those values, so the attributes must be
 * read first. onDraw lets the base class draw the text, then measures the counter with the shared
 * paint and bounds Rect and draws it. Without a LengthFilter, nothing extra is drawn.
 */
package org.cyridor.hello.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.InputFilter
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText

import org.cyridor.hello.R

class NumberIndicatorEditText : AppCompatEditText {
    private var ctx: Context? = null

    constructor(context: Context) : super(context) {
        ctx = context
        init(null)
    }

    /**
     * Every constructor reads styled attributes, if any, and sets up the paint.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        ctx = context
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, t: Int) : super(
        context,
        attributeSet, t
    ) {
        ctx = context
        init(attributeSet)
    }

    private lateinit var indicatorBounds: Rect
    private var indicatorMarginEnd = 0
    private var indicatorMarginBottom = 0
    private var indicatorTextSize = 12
    private var indicatorColor: Int? = null

    private fun init(attrs: AttributeSet?) {
        // Dimensions are read in pixels. An unset text size falls back to 12 px, and an unset
        // color falls back to 0.
        val a = ctx?.obtainStyledAttributes(attrs, R.styleable.NumberIndicatorEditText)
        indicatorMarginEnd =
            a?.getDimensionPixelSize(R.styleable.NumberIndicatorEditText_indicatorMarginEnd, 0) ?: 0
        indicatorMarginBottom =
            a?.getDimensionPixelSize(R.styleable.NumberIndicatorEditText_indicatorMarginBottom, 0)
                ?: 0
        indicatorTextSize =
            a?.getDimensionPixelSize(R.styleable.NumberIndicatorEditText_indicatorTextSize, 12) ?: 0
        indicatorColor =
            a?.getColor(R.styleable.NumberIndicatorEditText_indicator_text_color, 0)

        Log.d(">>>>", "indicatorMarginEnd: $indicatorMarginEnd, indicatorTextSize: $indicatorTextSize, ")
        a?.recycle()
        init()
    }

    private lateinit var paint: Paint

    /**
     * Runs only after the attributes are read. The paint and the reusable bounds Rect it creates
     * are used on every onDraw.
     */
    private fun init() {
        paint = Paint().apply {
            style = Paint.Style.FILL
        }
        paint.color = indicatorColor!!
        paint.isAntiAlias = true
        paint.typeface = Typeface.SERIF
        paint.textSize = indicatorTextSize.toFloat()

        indicatorBounds = Rect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Max length from the first LengthFilter, if any
        val integer = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max
        Log.d(
            ">>>>",
            "$integer $indicatorMarginBottom"
        )
        if (integer != null) {
            // Counts the characters of the current text, so 5 characters with a max of 20 gives
            // "5/20".
            val textLength = text.toString().length
            val indicatorText = "$textLength/$integer"
            Log.d(">>>>", "indicatorText: $indicatorText, textLength: $textLength")
            paint.getTextBounds(indicatorText, 0, indicatorText.length, indicatorBounds)
            val top = indicatorBounds.top
            val bottom = indicatorBounds.bottom
            val left = indicatorBounds.left
            val right = indicatorBounds.right
            Log.d(
                ">>>>",
                "> $top $bottom $left $right ${indicatorBounds.width()} ${indicatorBounds.height()}"
            )
            // Right-aligns the counter: a width of 600, text width 40, margin 16 and padding 24
            // give x = 520.
            val w = width - indicatorBounds.width() - indicatorMarginEnd - paddingEnd
            val x = w.toFloat()
            // y is the text baseline, so the glyphs sit above it. A height of 200, text height 30,
            // margin 10 and padding 20 give y = 140.
            val y = (height - indicatorBounds.height() - indicatorMarginBottom - paddingBottom).toFloat()

            Log.d(">>>>", "wxy: $width $x $y")
            canvas.drawText(
                indicatorText,
                x,
                y,
                paint
            )
        }
    }
}
