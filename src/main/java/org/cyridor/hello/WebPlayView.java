/*
 * Shows a voice-playback overlay, a 220dp square centred in a given RelativeLayout, whose image
 * level cycles 0→1→2→3→4→0 every 500 ms on the main thread. Tapping the time view removes the
 * overlay and stops VoiceManager playback. removeRecordView cancels the loop and clears every view
 * reference, so addRecordView can add the overlay again later.
 */
package org.cyridor.hello;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.util.ViewHelper;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.CircleImageView;

public class WebPlayView {

    private CircleImageView tvTime;
    private RelativeLayout recordLayout;
    private ImageView ivRecordShower;
    private boolean recAdded = false;

    public void addRecordView(Activity activity, RelativeLayout layout) {
        // Guards against adding a second overlay; only removeRecordView resets both conditions.
        if (recAdded || recordLayout != null) return;
        recordLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.web_play_back_view, null, false);
        tvTime = recordLayout.findViewById(R.id.web_tv_record_view_time);
        ivRecordShower = recordLayout.findViewById(R.id.web_iv_record_shower);
        // Converts 220dp to pixels with the activity's density, giving a fixed square box.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewHelper.dp2px(activity, 220), ViewHelper.dp2px(activity, 220));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivRecordShower.setImageResource(R.drawable.voice_playback_level);
        ivRecordShower.setImageLevel(0);
        layout.addView(recordLayout, layoutParams);
        recAdded = true;
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching views underneath.
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeRecordView(activity, layout);
                VoiceManager.getInstance().stopPlay();
            }
        });

        // The first level change happens 500 ms after the overlay is added.
        AppExecutors.getInstance().mainThread().postDelayed(loopRunnable, 500);
    }

    public void removeRecordView(Activity activity, RelativeLayout layout) {
        // Pending ticks are cancelled before the views are cleared, even when nothing was added.
        AppExecutors.getInstance().mainThread().removeCallbacks(loopRunnable);
        if (recAdded && recordLayout != null) {
            layout.removeView(recordLayout);
            tvTime = null;
            ivRecordShower = null;
            recordLayout = null;
            recAdded = false;
        }
    }

    /**
     * Not reset on removal, so a re-added overlay starts at level 0 but its first tick continues
     * from the previous cycle position.
     */
    private int playingLevel = 0;

    /**
     * Each tick advances the level by one and wraps, e.g. at 2 it sets 3 and at 4 it sets 0. Any
     * other value resets to 0. Once ivRecordShower is null the tick returns before reposting,
     * which ends the loop.
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (ivRecordShower == null) return;
            switch (playingLevel) {
                case 0:
                    playingLevel = 1;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
                case 1:
                    playingLevel = 2;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
                case 2:
                    playingLevel = 3;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
                case 3:
                    playingLevel = 4;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
                case 4:
                    playingLevel = 0;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
                default:
                    playingLevel = 0;
                    ivRecordShower.setImageLevel(playingLevel);
                    break;
            }
            AppExecutors.getInstance().mainThread().postDelayed(this, 500);
        }
    };
}
