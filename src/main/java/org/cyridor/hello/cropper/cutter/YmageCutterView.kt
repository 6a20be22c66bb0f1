/*
 * Shows a picture behind a darkened surround with a clear frame shaped by setRatio, lets touch
 * move and pinch the picture, and lets rotate turn it. All placement lives in degrees, scale,
 * transX and transY, which updateMatrix turns into the one matrix used for drawing and by shutter.
 * fit centres the turned picture at the smallest covering scale. When a drag or pinch ends, a task
 * is queued on the Timer for 300 ms later, and resolvePositionCheck grows and moves the picture
 * back over the frame on the main thread.
 */
package org.cyridor.hello.cropper.cutter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import java.util.Timer
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The crop view of CutterEditActivity: a picture under a frame of a fixed ratio. The picture can be
 * dragged, pinched and turned by quarter turns; after a gesture a timer task checks that it still
 * covers the frame. shutter() returns the part under the frame at the picture's own resolution.
 */
class YmageCutterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /**
     * Volatile because the Timer's tasks run on the timer thread while the main thread writes it;
     * resolvePositionCheck clears it.
     */
    @Volatile
    var inCheck = false

    @Volatile
    var inDrag = false

    private var src: Bitmap? = null
    private var ratioWidth = 1f
    private var ratioHeight = 1f
    private var degrees = 0
    /**
     * View pixels per picture pixel; transX and transY place the top-left corner of the turned,
     * scaled picture in view coordinates.
     */
    private var scale = 1f
    private var transX = 0f
    private var transY = 0f
    private val frame = RectF()
    private val imageMatrix = Matrix()
    private var timer = Timer()
    private var lastX = 0f
    private var lastY = 0f
    private val framePadding = 24 * resources.displayMetrics.density

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val f = detector.scaleFactor
            // Moving the offset towards the focus by the same factor keeps the picture point under
            // the fingers still: focus 500, transX 100 and factor 2 give transX -300, and the
            // point 400 view pixels in becomes 800 in at twice the scale, still landing at 500.
            transX = detector.focusX - (detector.focusX - transX) * f
            transY = detector.focusY - (detector.focusY - transY) * f
            scale *= f
            invalidate()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            schedule(YmageCutterViewCenterChangedTask(this@YmageCutterView))
        }
    })

    /** The frame's ratio as "width:height", e.g. "3:4". */
    fun setRatio(ratio: String) {
        val parts = ratio.split(":")
        // Missing or non-numeric parts become 1, so "abc" gives 1:1; a zero or negative part keeps
        // the previous ratio.
        val w = parts.getOrNull(0)?.toFloatOrNull() ?: 1f
        val h = parts.getOrNull(1)?.toFloatOrNull() ?: 1f
        if (w > 0 && h > 0) {
            ratioWidth = w
            ratioHeight = h
        }
        layoutFrame()
        fit()
    }

    /** Loads the picture at filePath, decoded at no more than 2048 pixels on its long side. */
    fun setSrc(filePath: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, bounds)
        var sample = 1
        // Halves until the long side is 2048 or less: 5000 pixels gives sample 4, decoding at
        // 1250.
        while (max(bounds.outWidth, bounds.outHeight) / sample > 2048) {
            sample *= 2
        }
        // A file BitmapFactory can't decode leaves src null, so drawing, touch, fit and shutter
        // then do nothing.
        src = BitmapFactory.decodeFile(filePath, BitmapFactory.Options().apply { inSampleSize = sample })
        degrees = 0
        fit()
    }

    /** Turns the picture to the absolute angle (a multiple of 90) and fits it to the frame again. */
    fun rotate(angle: Int) {
        // Folds any angle into 0..359: -90 becomes 270 and 450 becomes 90.
        degrees = ((angle % 360) + 360) % 360
        fit()
    }

    /** Back to the unturned picture filling the frame. */
    fun reset() {
        degrees = 0
        fit()
    }

    /** The part of the picture under the frame, in the picture's pixels; null without a picture. */
    fun shutter(): Bitmap? {
        val bitmap = src ?: return null
        if (frame.isEmpty) {
            return null
        }
        updateMatrix()
        // The frame's size divided by scale is its size in picture pixels: a 936-pixel frame at
        // scale 0.5 gives a 1872-pixel-wide result, and each side is at least 1 pixel.
        val width = max(1, (frame.width() / scale).roundToInt())
        val height = max(1, (frame.height() / scale).roundToInt())
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val m = Matrix(imageMatrix)
        m.postTranslate(-frame.left, -frame.top)
        m.postScale(1 / scale, 1 / scale)
        Canvas(out).drawBitmap(bitmap, m, bitmapPaint)
        return out
    }

    fun recyclebitmap() {
        timer.cancel()
        src?.recycle()
        src = null
    }

    /** Brings the picture back over the whole frame (grown and moved as needed); ends the check. */
    fun resolvePositionCheck() {
        // post runs the clamp and clears inCheck on the main thread, whatever thread calls this.
        post {
            clampToFrame()
            inCheck = false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutFrame()
        fit()
    }

    override fun onDetachedFromWindow() {
        timer.cancel()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (src == null) {
            return false
        }
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                inDrag = true
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a single finger drags; during a pinch lastX and lastY still follow, so the
                // picture doesn't jump when the pinch ends.
                if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    transX += event.x - lastX
                    transY += event.y - lastY
                    invalidate()
                }
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When one of two fingers lifts, the last position moves to the other (index 1 if
                // index 0 lifted), so the next move measures from a finger still down.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                inDrag = false
                schedule(YmageCutterViewLambdaTask(this))
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = src ?: return
        updateMatrix()
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint)
        // Four bands darken the area around the frame: top and bottom span the full width, left
        // and right only the frame's height, so no area is shaded twice.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, shadePaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), shadePaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
    }

    private fun schedule(task: java.util.TimerTask) {
        try {
            timer.schedule(task, 300)
        } catch (e: IllegalStateException) {
            timer = Timer()
            timer.schedule(task, 300)
        }
    }

    /** The largest frame of the ratio inside the view, less the padding, centred. */
    private fun layoutFrame() {
        val availW = width - 2 * framePadding
        val availH = height - 2 * framePadding
        if (availW <= 0 || availH <= 0) {
            frame.setEmpty()
            return
        }
        var fw = availW
        // Width first, then limited by height: a 1080×1920 view with 72-pixel padding has 936×1776
        // of room, and 3:4 gives 936×1248, centred at left 72, top 336.
        var fh = fw * ratioHeight / ratioWidth
        if (fh > availH) {
            fh = availH
            fw = fh * ratioWidth / ratioHeight
        }
        val left = (width - fw) / 2
        val top = (height - fh) / 2
        frame.set(left, top, left + fw, top + fh)
    }

    private fun turnedWidth(bitmap: Bitmap) = if (degrees % 180 == 0) bitmap.width else bitmap.height

    private fun turnedHeight(bitmap: Bitmap) = if (degrees % 180 == 0) bitmap.height else bitmap.width

    /** The smallest scale at which the turned picture covers the frame, centred on it. */
    private fun fit() {
        val bitmap = src ?: return
        if (frame.isEmpty) {
            return
        }
        // The larger ratio wins so both sides cover: a 2000×1000 picture in a 936×1248 frame gets
        // max(0.468, 1.248) = 1.248, which makes it 2496 pixels wide and spills past the left and
        // right.
        scale = max(frame.width() / turnedWidth(bitmap), frame.height() / turnedHeight(bitmap))
        transX = frame.centerX() - turnedWidth(bitmap) * scale / 2
        transY = frame.centerY() - turnedHeight(bitmap) * scale / 2
        updateMatrix()
        invalidate()
    }

    private fun clampToFrame() {
        val bitmap = src ?: return
        if (frame.isEmpty) {
            return
        }
        val minScale = max(frame.width() / turnedWidth(bitmap), frame.height() / turnedHeight(bitmap))
        if (scale < minScale) {
            // Growing about the frame's centre keeps what sits in the middle of the frame in
            // place; the edges are checked afterwards with the new scale.
            val f = minScale / scale
            transX = frame.centerX() - (frame.centerX() - transX) * f
            transY = frame.centerY() - (frame.centerY() - transY) * f
            scale = minScale
        }
        val right = transX + turnedWidth(bitmap) * scale
        val bottom = transY + turnedHeight(bitmap) * scale
        if (transX > frame.left) transX = frame.left
        if (right < frame.right) transX += frame.right - right
        if (transY > frame.top) transY = frame.top
        if (bottom < frame.bottom) transY += frame.bottom - bottom
        updateMatrix()
        invalidate()
    }

    /** Picture to view: the turn (moved back to the origin), the scale, then the offset. */
    private fun updateMatrix() {
        val bitmap = src ?: return
        imageMatrix.setRotate(degrees.toFloat())
        val turned = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        imageMatrix.mapRect(turned)
        // Rotating about the origin puts the picture in negative coordinates (at 90 degrees x runs
        // from -height to 0), so it is shifted back before the scale and offset are applied.
        imageMatrix.postTranslate(-turned.left, -turned.top)
        imageMatrix.postScale(scale, scale)
        imageMatrix.postTranslate(transX, transY)
    }
}
