/*
 * Shows a voice-recording overlay in a RelativeLayout and drives its level image from the
 * recorder's decibel reading. The activity's orientation picks either a landscape or a portrait
 * layout. addRecordView attaches and fades in the overlay once and starts a main-thread loop that
 * polls Recorder every 100 ms. Later calls, and visible, only reshow it; gone hides it and may
 * open the member dialog, and removeRecordView fades it out and drops the references. Each add or
 * reshow also sets the mode label from the recording duration, and taps on the speak button go to
 * the onClickSpeak hook.
 */
package org.cyridor.hello.chat.record;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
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
import org.cyridor.hello.member.MemberUtil;

public class RecordView {
    /**
     * Durations in milliseconds that addRecordView compares against: each selects one of two fixed
     * mode labels, and any other value hides the label.
     */
    public static final int DEFAULT_RECORD_TIME = 7 * 1000;
    public static final int LONG_RECORD_TIME = 15 * 1000;

    private final int width;
    private final int height;
    private final int rule;
    private final int bottomMargin;
    private ConstraintLayout recordLayout;
    private TextView tvTime;
    /**
     * Mode label, written on every addRecordView call, whether it inflates or reshows.
     */
    private TextView tvSepakMode;
    private ImageView ivRecordShower;
    /**
     * Speak button; its click calls onClickSpeak, and gone uses its context to open the member
     * dialog.
     */
    private View btnSpeak;
    private boolean recAdded = false;
    /**
     * Shared by fade-in and fade-out; each path fully reconfigures it before use.
     */
    private final ObjectAnimator animator = ObjectAnimator.ofFloat(recordLayout, "alpha", 0.0F);


    public RecordView(int width, int height, int rule, int bottomMargin) {
        this.width = width;
        this.height = height;
        this.rule = rule;
        this.bottomMargin = bottomMargin;
    }

    /**
     * Picks image levels 0 to 4 from strict decibel thresholds: 101 gives 4, 70 gives 2, 52 gives
     * 0. It reposts every 100 ms until ivRecordShower is cleared or the callback is removed.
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
     * 添加录音部件
     *
     * @param parentLayout  父布局
     */
    public void addRecordView(Activity activity, RelativeLayout parentLayout, int duration,
                              boolean needPassby) {
        // Only an overlay that is not yet attached is inflated; otherwise the else branch reshows
        // the existing one.
        if (!recAdded && recordLayout == null) {
            // Landscape and portrait each inflate their own layout, both without a parent so the
            // params below apply.
            if (activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                recordLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.land_play_back_view, null, false);
            } else if (activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                recordLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.play_back_view, null, false);
            }
            {
                tvTime = recordLayout.findViewById(R.id.tv_record_view_time);
                ivRecordShower = recordLayout.findViewById(R.id.iv_record_shower);
                tvSepakMode = recordLayout.findViewById(R.id.tv_speak_mode);
                btnSpeak = recordLayout.findViewById(R.id.btn_speak);

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(width, height);
                params.addRule(rule);
                params.bottomMargin = bottomMargin;

                animator.setPropertyName("alpha");
                animator.setFloatValues(0.0f, 1.0f);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateInterpolator());

                LayoutTransition transition = new LayoutTransition();
                transition.setAnimator(LayoutTransition.APPEARING, animator);
                // Installed before addView so the APPEARING fade-in (0 to 1, 500 ms, accelerating)
                // plays for this addition.
                parentLayout.setLayoutTransition(transition);

                ivRecordShower.setImageResource(R.drawable.voice_record_level);
                ivRecordShower.setImageLevel(0);

                // needPassby only chooses between a click listener that does nothing and no
                // listener.
                if (needPassby) {
                    recordLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //透传
                        }
                    });
                } else
                recordLayout.setOnClickListener(null);
                // Routed through the overridable hook so subclasses react to taps without rewiring
                // the button.
                btnSpeak.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickSpeak();
                    }
                });

                parentLayout.addView(recordLayout, params);
                recAdded = true;
            }
            // The first poll comes after 500 ms, and the loop then continues every 100 ms.
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);

        } else {
            // Already attached: only restore visibility. activity and parentLayout are not read on this
            // path.
            reShow();
        }
        // Runs on both paths, including the reshow path where activity is null. For example, 15000
        // matches LONG_RECORD_TIME and sets the second label, while 10000 matches neither constant
        // and hides the label.
        if (duration == DEFAULT_RECORD_TIME) {
            tvSepakMode.setText("自动发送");
        } else if (duration == LONG_RECORD_TIME) {
            tvSepakMode.setText("松开发送");
        } else {
            tvSepakMode.setVisibility(View.GONE);
        }
    }

    public void removeRecordView(Activity activity, RelativeLayout layout) {
        // Cancelled before anything else, so no queued poll runs against views being removed.
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        if (recAdded && recordLayout != null) {
            animator.setPropertyName("alpha");
            animator.setFloatValues(1.0f, 0.0f);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());

            LayoutTransition transition = new LayoutTransition();
            transition.setAnimator(LayoutTransition.DISAPPEARING, animator);
            // Installed before removeView so the DISAPPEARING fade-out (1 to 0, 500 ms,
            // decelerating) plays.
            layout.setLayoutTransition(transition);
            layout.removeView(recordLayout);
            {
                // Clearing these makes the next addRecordView inflate again and makes a stray poll
                // exit.
                tvTime = null;
                ivRecordShower = null;
                recordLayout = null;
                recAdded = false;
            }
        }
    }

    public void visible(int duration) {
        // Nothing attached: return before addRecordView, which would otherwise try to inflate with
        // a null activity.
        if (recordLayout == null && !recAdded) {
            return;
        }
        addRecordView(null, null, duration, false);
    }

    public void reShow() {
        // Only a GONE overlay is reshown, so repeated calls never start a second loop.
        if (recAdded && recordLayout != null && recordLayout.getVisibility() == View.GONE) {
            recordLayout.setVisibility(View.VISIBLE);
            AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
        }
    }

    public void gone(boolean showVip) {
        // Polling stops on every call, visible or not.
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        if (recAdded && recordLayout != null && recordLayout.getVisibility() == View.VISIBLE) {
            Log.d(">>>>", "gone");
            recordLayout.setVisibility(View.GONE);
            // The dialog opens only when this call actually hid a visible overlay.
            if (showVip) MemberUtil.showMemberAdvDialog(btnSpeak.getContext(), true, 1);
        }
    }

    public void setText(String text) {
        // Ignored while detached, since tvTime is cleared on removal.
        if (recAdded && recordLayout != null && tvTime != null) {
            tvTime.setText(text);
        }
    }

    /**
     * Called for every speak-button tap; it does nothing here, so subclasses override it to act.
     */
    protected void onClickSpeak() {
    }
}
