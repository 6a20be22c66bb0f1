/*
 * A TextView whose background is a rounded rectangle built from styled attributes: fill color,
 * optional border, corner radius, and an optional two-color gradient with an angle. The two- and
 * three-argument constructors read the attributes into fields through init(attrs), then call
 * init() to build the GradientDrawable. The one-argument constructor does neither, so the view
 * keeps its default background. After construction, setRadius only stores a radius, and
 * changeBackgroundColor builds a fresh plain rounded drawable with it.
 */
package org.cyridor.hello.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import org.cyridor.hello.R

class RoundAppTextView : AppCompatTextView {
    private var ctx: Context? = null

    constructor(context: Context) : super(context) {
        ctx = context
    }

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

    private fun init(attrs: AttributeSet?) {
        // Missing color attributes read as 0, and 0 later counts as having no gradient color.
        val a = ctx?.obtainStyledAttributes(attrs, R.styleable.RTV)
        border =
            a?.getDimensionPixelSize(R.styleable.RTV_border, 0) ?: 0
        borderColor =
            a?.getColor(R.styleable.RTV_border_color, 0)
        backgroundColor =
            a?.getColor(R.styleable.RTV_background_color, 0)

        radius =
            a?.getDimensionPixelSize(R.styleable.RTV_rtv_radius, 0) ?: 0
        startColor =
            a?.getColor(R.styleable.RTV_start_color, 0)
        endColor =
            a?.getColor(R.styleable.RTV_end_color, 0)
        orientation =
            a?.getInt(R.styleable.RTV_gradient_orientation, 0) ?: 0
        a?.recycle()
        init()
    }

    private var border = 0
    private var borderColor: Int? = null

    private var backgroundColor: Int? = null

    private var radius: Int = 0
    private var startColor: Int? = null
    private var endColor: Int? = null

    // Gradient angle in degrees, handled in steps of 45
    private var orientation: Int = 0

    private fun init() {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        // Eight values give an x and a y radius for each of the four corners, all equal.
        shape.cornerRadii = floatArrayOf(
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat())
        shape.setColor(backgroundColor!!)
        // A stroke is added only for a positive border width.
        if (border > 0) {
            shape.setStroke(border, borderColor!!)
            background = shape
        }
        // A gradient is applied only when both colors are non-zero. Otherwise the background keeps
        // the solid fill.
        if (startColor != null && endColor != null && startColor != 0 && (endColor == null || endColor != 0)) {
            // Angles wrap by 360, so 405 maps to 45, which is bottom-left to top-right. Values
            // that are not a multiple of 45, or that stay negative after the modulo, fall back to
            // left to right.
            when (orientation % 360) {
                0 -> {
                    shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                }

                45 -> {
                    shape.orientation = GradientDrawable.Orientation.BL_TR
                }
                90 -> {
                    shape.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                }
                135 -> {
                    shape.orientation = GradientDrawable.Orientation.BR_TL
                }
                180 -> {
                    shape.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                }
                225 -> {
                    shape.orientation = GradientDrawable.Orientation.TR_BL
                }
                270 -> {
                    shape.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                }
                315 -> {
                    shape.orientation = GradientDrawable.Orientation.TL_BR
                }
                else -> shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }
            // The gradient colors replace the solid fill set earlier.
            shape.colors = intArrayOf(startColor!!, endColor!!)
            background = shape
        } else {
            background = shape
        }
    }

    /**
     * Only stores the value. The current background keeps its old corners until
     * changeBackgroundColor rebuilds it.
     */
    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /**
     * Replaces the whole background with a solid rounded rectangle, dropping any border or
     * gradient set from the attributes.
     */
    fun changeBackgroundColor(color: Int) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadii = floatArrayOf(
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat(),
            radius.toFloat(),radius.toFloat())
        shape.setColor(color)
        background = shape
    }
}
