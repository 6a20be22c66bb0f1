/*
 * Stacks a WheelView, which paints the sectors, and a centred start button inside a frame, then
 * paints a fixed pointer over both in dispatchDraw. The start button only reports rotateBefore;
 * the wheel turns only when startRotate is called. startRotate animates the WheelView's rotation,
 * passes on each frame, and at the end reports the position and the text of the sector under the
 * pointer. The Builder's values are read on every draw and every turn.
 */
package org.cyridor.hello.view.lottery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A prize wheel: sectors of the given colours, texts and icons, clockwise from the top pointer,
 * over a ring picture, with a start button in the middle unless disabled.
 * startRotate(n) turns the wheel clockwise a few whole turns plus n - 1 sectors, which brings the
 * sector (count + 1 - n) mod count under the pointer, and then reports it.
 */
public class WheelSurfView extends FrameLayout {

    /** The wheel's look: built once and handed to {@link #setConfig}. */
    public static class Builder {
        private Integer[] mColors = new Integer[0];
        private String[] mDeses = new String[0];
        private List<Bitmap> mIcons = new ArrayList<>();
        private int mType;
        private int mTypeNum;
        private int mHuanImgRes;
        /**
         * 75 ms per sector passed by default, so a turn across 34 sectors lasts 2550 ms.
         */
        private int mVarTime = 75;
        private int mTextColor;
        private boolean startDisabled;

        public Builder setmColors(Integer[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setmDeses(String[] deses) {
            mDeses = deses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> icons) {
            mIcons = icons;
            return this;
        }

        /** 1: the wheel is drawn from the colours, texts and icons. */
        public Builder setmType(int type) {
            mType = type;
            return this;
        }

        /** The number of sectors. */
        public Builder setmTypeNum(int typeNum) {
            mTypeNum = typeNum;
            return this;
        }

        /** The ring picture (a drawable) behind the wheel. */
        public Builder setmHuanImgRes(int huanImgRes) {
            mHuanImgRes = huanImgRes;
            return this;
        }

        /** Milliseconds per sector passed while turning. */
        public Builder setmVarTime(int varTime) {
            mVarTime = varTime;
            return this;
        }

        /** The texts' colour, a colour resource. */
        public Builder setmTextColor(int textColorRes) {
            mTextColor = textColorRes;
            return this;
        }

        /** Hides the start button, so that only startRotate turns the wheel. */
        public Builder disableStart(boolean disabled) {
            startDisabled = disabled;
            return this;
        }

        /**
         * Returns the same object, so a wheel given this builder sees later setter calls on its
         * next draw or turn.
         */
        public Builder build() {
            return this;
        }
    }

    /**
     * The target angle always starts at four whole turns, and the start angle is reduced below
     * 360, so every spin covers more than three full turns.
     */
    private static final int WHOLE_TURNS = 4;

    private final ImageView goImg;
    private final WheelView wheel;
    private Builder config = new Builder();
    private RotateListener rotateListener;
    /**
     * The last animated rotation, in degrees. The next spin starts from this value mod 360, which
     * looks the same on screen.
     */
    private float angle;
    /**
     * True while a spin runs. It makes startRotate return at once and keeps the start button
     * silent until the animation ends.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        goImg.setContentDescription("GO");
        goImg.setBackgroundColor(Color.parseColor("#FFFF8000"));
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        LayoutParams goParams = new LayoutParams(size, size);
        goParams.gravity = android.view.Gravity.CENTER;
        addView(goImg, goParams);
        goImg.setOnClickListener(v -> {
            if (!rotating && rotateListener != null) {
                rotateListener.rotateBefore(goImg);
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public RotateListener getRotateListener() {
        return rotateListener;
    }

    public void setConfig(Builder config) {
        this.config = config;
        // A zero resource leaves the current background in place.
        if (config.mHuanImgRes != 0) {
            setBackground(ContextCompat.getDrawable(getContext(), config.mHuanImgRes));
        }
        goImg.setVisibility(config.startDisabled ? GONE : VISIBLE);
        wheel.invalidate();
    }

    /** Each icon turned to stand upright in its sector (sector i turned by i sectors). */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> bitmaps) {
        List<Bitmap> rotated = new ArrayList<>(bitmaps.size());
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            Matrix matrix = new Matrix();
            // The step is 360 divided by the number of icons. For example, with 8 icons, icon 2
            // turns 90 degrees, the angle of its sector's middle from the top.
            matrix.setRotate(360f * i / bitmaps.size());
            rotated.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
        return rotated;
    }

    /**
     * Uses mTypeNum when it is positive, otherwise the number of texts, and never less than 1, so
     * the 360 / count divisions never divide by zero.
     */
    private int count() {
        return Math.max(1, config.mTypeNum > 0 ? config.mTypeNum : config.mDeses.length);
    }

    public void startRotate(int position) {
        if (rotating) {
            return;
        }
        rotating = true;
        int count = count();
        float sector = 360f / count;
        float from = angle % 360;
        // With 8 sectors and position 3, the sector is 45 degrees and the target is 1440 + 90 =
        // 1530. That turn brings sector 6 under the pointer.
        float to = WHOLE_TURNS * 360 + (position - 1) * sector;
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // The duration grows with the number of sectors passed. Going from 0 to 1530 with 45
        // degree sectors passes 34 sectors, which takes 2550 ms at the default rate; the minimum
        // is one sector's time.
        animator.setDuration((long) config.mVarTime * Math.max(1, Math.round((to - from) / sector)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            wheel.setRotation(angle);
            if (rotateListener != null) {
                rotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
                // Maps the position back to the sector now under the pointer: floorMod(8 + 1 - 3,
                // 8) = 6, and position 1 gives 0, the top sector. The listener receives the
                // position itself, with that sector's text, or "" when the sector has none.
                int index = Math.floorMod(count + 1 - position, count);
                String des = index < config.mDeses.length ? config.mDeses[index] : "";
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, des);
                }
            }
        });
        animator.start();
    }

    /** The sectors, drawn clockwise from the top. */
    private class WheelView extends android.view.View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        WheelView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = count();
            float sector = 360f / count;
            // The wheel's radius is 85% of half the smaller side, while the pointer's base sits at
            // 90%.
            float radius = Math.min(getWidth(), getHeight()) / 2f * 0.85f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius / 8);
            for (int i = 0; i < count; i++) {
                // Centres sector i on the angle -90 + i * sector, so sector 0 sits under the top
                // pointer and the later sectors follow clockwise.
                float start = -90 - sector / 2 + i * sector;
                paint.setColor(i < config.mColors.length ? config.mColors[i] : Color.LTGRAY);
                canvas.drawArc(oval, start, sector, true, paint);
                canvas.save();
                // Rotating the canvas lets each text be drawn at the top position and still land
                // in the middle of its own sector. restore undoes the rotation before the next
                // sector.
                canvas.rotate(i * sector, cx, cy);
                if (i < config.mDeses.length) {
                    // A zero colour resource draws the text in black.
                    paint.setColor(config.mTextColor != 0 ? ContextCompat.getColor(getContext(), config.mTextColor) : Color.BLACK);
                    canvas.drawText(config.mDeses[i], cx, cy - radius * 0.75f, paint);
                }
                canvas.restore();
                if (config.mIcons != null && i < config.mIcons.size()) {
                    Bitmap icon = config.mIcons.get(i);
                    // Icons are drawn without rotating the canvas. Each sits at half the radius on
                    // its sector's middle angle, in a square whose side is a third of the radius;
                    // rotateBitmaps is what turns them upright.
                    double middle = Math.toRadians(-90 + i * sector);
                    float ix = cx + (float) (radius * 0.5 * Math.cos(middle));
                    float iy = cy + (float) (radius * 0.5 * Math.sin(middle));
                    float half = radius / 6;
                    canvas.drawBitmap(icon, null, new RectF(ix - half, iy - half, ix + half, iy + half), null);
                }
            }
        }
    }

    /** The fixed pointer at the top, over the turning wheel. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children puts the pointer above both the wheel and the button. The
        // pointer is a downward triangle whose tip lies one tenth of the smaller side below its
        // base.
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float top = getHeight() / 2f - Math.min(getWidth(), getHeight()) / 2f * 0.9f;
        float size = Math.min(getWidth(), getHeight()) / 20f;
        Path pointer = new Path();
        pointer.moveTo(cx - size, top);
        pointer.lineTo(cx + size, top);
        pointer.lineTo(cx, top + 2 * size);
        pointer.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawPath(pointer, paint);
    }
}
