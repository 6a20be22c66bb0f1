package org.cyridor.hello.chat.sweepstake;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyridor.library.yun.channel.OnlineUser;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel of the participants' names for the lottery draw. The caller spins it by adding
 * to {@link #totalScrollY} and invalidating; {@link #smoothScroll} then settles the nearest name
 * in the middle row, drawn larger than the others.
 */
public class LoopView extends View {

    /** What made the wheel move; DAGGLE is a spin that now settles. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_ROWS = 5;

    /** How far the wheel is turned, in pixels; one row is {@link #rowHeight()}. */
    public int totalScrollY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnlineUser> items = new ArrayList<>();
    private int initPosition;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<OnlineUser> users) {
        items.clear();
        if (users != null) {
            items.addAll(users);
        }
        invalidate();
    }

    public void setInitPosition(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    /** The index of the item in the middle row. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return -1;
        }
        int row = Math.round(totalScrollY / (float) rowHeight());
        return Math.floorMod(initPosition + row, items.size());
    }

    public void smoothScroll(ACTION action) {
        int height = rowHeight();
        int target = Math.round(totalScrollY / (float) height) * height;
        ValueAnimator animator = ValueAnimator.ofInt(totalScrollY, target);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            totalScrollY = (int) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private int rowHeight() {
        int height = getHeight() > 0 ? getHeight() : (int) (40 * getResources().getDisplayMetrics().density * VISIBLE_ROWS);
        return Math.max(1, height / VISIBLE_ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        int height = rowHeight();
        int turned = Math.floorDiv(totalScrollY, height);
        int shift = Math.floorMod(totalScrollY, height);
        float middle = getHeight() / 2f;
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            OnlineUser user = items.get(Math.floorMod(initPosition + turned + row, items.size()));
            float centre = middle + row * height - shift;
            boolean selected = Math.abs(centre - middle) < height / 2f;
            paint.setColor(selected ? Color.parseColor("#FFFF8000") : Color.GRAY);
            paint.setTextSize(height * (selected ? 0.5f : 0.4f));
            String name = user == null || user.nickName == null ? "" : user.nickName;
            canvas.drawText(name, getWidth() / 2f, centre - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
