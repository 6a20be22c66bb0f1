/*
 * Shows a data-bound panel for an incoming voice message at the bottom of a RelativeLayout. It
 * shows the avatar, the nickname, the distance from the current location and a level image driven
 * by the audio visualizer. Like, poke and interrupt call the matching VoiceInfo method and act
 * only when it returns true. Interrupt and taps on the panel itself are reported to the caller as
 * Action values. A panel tap sets isMove, and the next removePlaybackView reports
 * restore_move_to_user, so add and remove are expected to alternate.
 */
package org.cyridor.hello.chat.playback;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.frank.ffmpeg.util.ScreenUtil;
import com.cyridor.library.gps.GpsUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.voice.Player;
import com.cyridor.library.voice.VisualizerUtils;
import com.cyridor.library.voice.recorder.PcmPlayer;
import com.cyridor.library.yun.channel.bean.VoiceInfo;
import com.cyridor.library.yun.gps.TracingGpsInfo;
import com.cyridor.library.yun.gps.TracingRoute;

import java.util.Optional;
import java.util.function.Consumer;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.databinding.LayoutReceiveVoiceMessageBinding;
import org.cyridor.hello.util.VoiceManager;

public class PlaybackView {


    private ObjectAnimator animator;

    private LayoutReceiveVoiceMessageBinding binding;
    private Consumer<Action> actionListener;

    private boolean playbackAdded = false;
    /**
     * True after a panel tap has sent move_to_user; it blocks repeat taps until removal reports
     * the restore.
     */
    private boolean isMove = false;

    public void setActionListener(Consumer<Action> actionListener) {
        this.actionListener = actionListener;
    }

    public void addPlaybackView(Activity context, RelativeLayout root, VoiceInfo voiceInfo) {
        if (playbackAdded) {
            return;
        }
        JMLog.i("add play view");
        binding = LayoutReceiveVoiceMessageBinding.inflate(LayoutInflater.from(context), null, false);

        // A new animator is created for each add, targeting the new root. removePlaybackView
        // reuses it, so remove is only meaningful after an add.
        animator = ObjectAnimator.ofFloat(binding.getRoot(), "alpha", 0);

        ImageLoaderUtils.loadImageView(context, voiceInfo.sh, binding.avatar);
        binding.nickname.setText(voiceInfo.sn);
        TracingGpsInfo tracingGpsInfo = TracingRoute.requestPicLocation();
        // The distance is measured from the location returned by requestPicLocation to the
        // sender's coordinates. An empty result leaves the text blank instead of showing the
        // prefix alone.
        String distanceStr = GpsUtils.calcDistanceForHuman(tracingGpsInfo.getLat(), tracingGpsInfo.getLon(), voiceInfo.lat, voiceInfo.lon);
        binding.locationDistance.setText(TextUtils.isEmpty(distanceStr)?"":"你们相距"+distanceStr);
        binding.locationDistance.setSelected(true);
        // The level drawable, and later the visualizer session, are chosen by whether dt matches
        // "xRadio_rt", ignoring case.
        binding.ivPlayingAnim.setImageResource("xRadio_rt".equalsIgnoreCase(voiceInfo.dt)?R.drawable.rt_voice_record_level:R.drawable.voice_playback_level);
        binding.ivPlayingAnim.setImageLevel(0);
        binding.getRoot().setOnClickListener(v -> {
            if (!isMove) {
                isMove = true;
                Optional.ofNullable(actionListener).ifPresent(consumer -> consumer.accept(Action.move_to_user));
            }
        });
        binding.like.setOnClickListener(v -> {
            // The heart changes and the tip plays only when voiceInfo.like() returns true.
            if (voiceInfo.like()) {
                binding.like.setDrawableTop(R.drawable.selected_heart);
                VoiceManager.getInstance().playTipAnyway(21);
            }
        });
        binding.pokeImg.setOnClickListener(v -> {
            if (voiceInfo.poke()) {
                VoiceManager.getInstance().playTipAnyway(24);
            }
        });
        binding.interrupt.setOnClickListener(v -> {
            if (voiceInfo.dislike()) {
                // For this message type the PCM player is also told to skip. This check is
                // case-sensitive, unlike the checks at 514 and 560.
                if("xRadio_rt".equals(voiceInfo.dt))
                    PcmPlayer.getInstance().setSkip(true);

                Optional.ofNullable(actionListener).ifPresent(consumer -> consumer.accept(Action.interrupt));
                VoiceManager.getInstance().playTipAnyway(23);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom margin is 100dp converted to pixels plus 5 pixels, with 15dp side margins.
        params.bottomMargin = ScreenUtil.INSTANCE.dp2px(context, 100) + 5;
        params.setMarginStart(ScreenInfoUtils.dp2px(context, 15));
        params.setMarginEnd(ScreenInfoUtils.dp2px(context, 15));
        animator.setPropertyName("alpha");
        animator.setFloatValues(0, 1.0F);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(1000);
        transition.setAnimator(LayoutTransition.APPEARING, animator);

        root.setLayoutTransition(transition);
        root.addView(binding.getRoot(), params);

        // Values map to levels using strict comparisons: 90 gives level 3, and 52 gives level 0.
        // Callbacks are ignored while playbackAdded is false, which includes any that arrive
        // before it is set below or after removal.
        VisualizerUtils.getInstance().startVisualizer("xRadio_rt".equalsIgnoreCase(voiceInfo.dt)?PcmPlayer.getInstance().getSessionId():Player.getInstance().getMediaPlayerId(), value -> {
            if (playbackAdded) {
                if (value > 100) {
                    binding.ivPlayingAnim.setImageLevel(4);
                } else if (value > 84) {
                    binding.ivPlayingAnim.setImageLevel(3);
                } else if (value > 68) {
                    binding.ivPlayingAnim.setImageLevel(2);
                } else if (value > 52) {
                    binding.ivPlayingAnim.setImageLevel(1);
                } else {
                    binding.ivPlayingAnim.setImageLevel(0);
                }
            }
        });

        playbackAdded = true;
    }

    public void removePlaybackView(Activity context, RelativeLayout root) {
        if (!playbackAdded) {
            return;
        }
        JMLog.i("remove play view");
        // A pending move is undone once and reported, so the caller can restore its state.
        if (isMove) {
            isMove = false;
            Optional.ofNullable(actionListener).ifPresent(consumer -> consumer.accept(Action.restore_move_to_user));
        }
        animator.setPropertyName("alpha");
        animator.setFloatValues(1.0F, 0);
        animator.setInterpolator(new DecelerateInterpolator());

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(1000);
        transition.setAnimator(LayoutTransition.DISAPPEARING, animator);
        root.setLayoutTransition(transition);
        // The binding is kept after removal; the next addPlaybackView inflates a new one.
        root.removeView(binding.getRoot());
        playbackAdded = false;
    }

    public boolean isAdded() {
        return playbackAdded;
    }

    /**
     * Events sent to the action listener: the interrupt button, a tap on the panel, and the undo
     * of that tap on removal.
     */
    public enum Action {
        interrupt, move_to_user, restore_move_to_user
    }

}
