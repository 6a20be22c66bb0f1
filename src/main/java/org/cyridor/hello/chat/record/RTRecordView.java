/*
 * Shows a recording overlay inside a RelativeLayout and drives its level image from the recorder's
 * current decibel reading. addRecordView inflates and attaches the overlay once, fades it in and
 * starts a main-thread loop that polls Recorder every 100 ms. gone and reShow toggle its
 * visibility and stop or restart that loop. removeRecordView fades it out and drops the view
 * references, so the next add inflates a fresh overlay. recAdded and recordLayout are set and
 * cleared together, and the other methods check them, so calls made while detached change nothing
 * beyond cancelling the loop.
 */
package org.cyridor.hello.chat.record;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyridor.library.voice.Recorder;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;

public class RTRecordView {
    /**
     * Size, RelativeLayout rule verb and bottom margin, applied each time the overlay is attached.
     */
    private final int width;
    private final int height;
    private final int rule;
    private final int bottomMargin;
    private ConstraintLayout recordLayout;
    private TextView tvTime;
    private ImageView ivRecordShower;
    /**
     * True only between a completed attach and the next removeRecordView, always paired with a
     * non-null recordLayout.
     */
    private boolean recAdded = false;
    /**
     * One animator serves both fade-in and fade-out; each path resets its property, values,
     * duration and interpolator before handing it to a new LayoutTransition.
     */
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(recordLayout, "alpha", 0.0F);

    public RTRecordView(int width, int height, int rule, int bottomMargin) {
        this.width = width;
        this.height = height;
        this.rule = rule;
        this.bottomMargin = bottomMargin;
    }

    /**
     * Maps the decibel reading to image levels 0 to 4 on strict thresholds: 90 is above 84 and
     * gives level 3, while exactly 52 falls through to level 0. It reposts itself only while
     * ivRecordShower is set, so once removeRecordView clears that field, a run already queued ends
     * the loop.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivRecordShower != null) {
                int db = Recorder.getInstance().getDB();
                if (db > 100) {
                    ivRecordShower.setImageLevel(4);
                } else if (db > 84) {
                    ivRecordShower.setImageLevel(3);
                } else if (db > 68) {
                    ivRecordShower.setImageLevel(2);
                } else if (db > 52) {
                    ivRecordShower.setImageLevel(1);
                } else {
                    ivRecordShower.setImageLevel(0);
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, 100);
            }
        }
    };


    /**
     * The first call inflates and attaches the view. Later calls, while it is still attached, only
     * make it visible again. In that case activity and parentLayout are not read, which is why
     * visible() can pass null for both.
     */
    public void addRecordView(Activity activity, RelativeLayout parentLayout, int duration,
                              boolean needPassby) {
        // Both checks must show the overlay detached; otherwise it already exists and only needs
        // reshowing.
        if (!recAdded && recordLayout == null) {
            // Inflated without a parent so the RelativeLayout params built below decide its size
            // and placement.
            recordLayout = (ConstraintLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.rt_play_back_view, null, false);
            {
                tvTime = recordLayout.findViewById(R.id.tv_record_view_time);
                ivRecordShower = recordLayout.findViewById(R.id.iv_record_shower);

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(width, height);
                params.addRule(rule);
                params.bottomMargin = bottomMargin;

                // Fade-in goes from alpha 0 to 1 over 500 ms, accelerating.
                animator.setPropertyName("alpha");
                animator.setFloatValues(0.0f, 1.0f);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateInterpolator());

                LayoutTransition transition = new LayoutTransition();
                transition.setAnimator(LayoutTransition.APPEARING, animator);
                // The transition must be on the parent before addView, or the APPEARING animator
                // would not play for this addition.
                parentLayout.setLayoutTransition(transition);

                ivRecordShower.setImageResource(R.drawable.rt_voice_record_level);
                // Starts at the lowest level until the first poll replaces it.
                ivRecordShower.setImageLevel(0);

                recordLayout.setOnClickListener(null);

                parentLayout.addView(recordLayout, params);
                recAdded = true;
            }
            // The first poll waits 500 ms, and each later one comes 100 ms after the previous.
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);

        } else {
            reShow();
        }
    }

    public void removeRecordView(Activity activity, RelativeLayout layout) {
        // Polling is cancelled first, even when nothing is attached, so no queued run touches
        // views that are about to go.
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        if (recAdded && recordLayout != null) {
            animator.setPropertyName("alpha");
            animator.setFloatValues(1.0f, 0.0f);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());

            LayoutTransition transition = new LayoutTransition();
            transition.setAnimator(LayoutTransition.DISAPPEARING, animator);
            // Set before removeView so the DISAPPEARING fade-out (1 to 0, 500 ms, decelerating)
            // plays on this removal.
            layout.setLayoutTransition(transition);
            layout.removeView(recordLayout);
            {
                // Dropping the references makes the next addRecordView inflate again and lets a
                // stray loop run exit.
                tvTime = null;
                ivRecordShower = null;
                recordLayout = null;
                recAdded = false;
            }
        }
    }

    public void visible(int duration) {
        // With nothing attached it returns before addRecordView, whose inflate path would need a
        // real activity and parent.
        if (recordLayout == null && !recAdded) {
            return;
        }
        addRecordView(null, null, duration, false);
    }

    public void reShow() {
        // Acts only on a GONE overlay, so repeated calls don't post a second polling loop.
        if (recAdded && recordLayout != null && recordLayout.getVisibility() == View.GONE) {
            recordLayout.setVisibility(View.VISIBLE);
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
        }
    }

    public void gone(boolean showVip) {
        // Polling stops on every call, even when the overlay is already hidden or absent.
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        if (recAdded && recordLayout != null && recordLayout.getVisibility() == View.VISIBLE) {
            Log.d(">>>>", "gone");
            recordLayout.setVisibility(View.GONE);
        }
    }

    public void setText(String text) {
        // Ignored while detached, since the text view reference is cleared on removal.
        if (recAdded && recordLayout != null && tvTime != null) {
            tvTime.setText(text);
        }
    }

}
