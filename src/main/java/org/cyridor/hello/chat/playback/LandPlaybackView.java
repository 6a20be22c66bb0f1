/*
 * Shows a panel for the voice message being played, pinned to the bottom of a RelativeLayout, and
 * fades it in and out through a layout transition. addPlaybackView inflates and fills the panel,
 * then starts the audio visualizer, which drives a level image. removePlaybackView fades the panel
 * out and clears the view fields, so a later add builds a fresh panel. Avatar, like and dislike
 * clicks go to the OnLikeListener. An avatar tap sets needNotifyOver, so the next remove calls
 * restoreMoveState.
 */
package org.cyridor.hello.chat.playback;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.voice.Player;
import com.cyridor.library.voice.VisualizerUtils;
import com.cyridor.library.yun.channel.bean.VoiceInfo;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.AutoSizeTextView;
import org.cyridor.hello.chat.utils.ScreenInfoUtils;
import org.cyridor.hello.util.VoiceManager;
import org.cyridor.hello.view.customview.AlwaysMarqueeTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public class LandPlaybackView extends BasePlaybackView implements View.OnClickListener {

    /**
     * Together with playbackLayout being non-null, this guards against adding the panel twice.
     */
    private boolean playbackAdded = false;

    private LinearLayout playbackLayout;

    /**
     * One animator is used for both the fade-in and the fade-out; its property, values and
     * interpolator are set again before each use.
     */
    private ObjectAnimator animator = ObjectAnimator.ofFloat(playbackLayout,"alpha", 0);

    private BasePlaybackView.OnLikeListener listener;
    private ImageView likeDisplay;
    /**
     * Makes the like action fire once per shown panel; removePlaybackView resets it.
     */
    private boolean isLike = false;

    private ImageView voiceStateIv;
    /**
     * Set by an avatar tap, and consumed by the next removePlaybackView to call restoreMoveState
     * once.
     */
    private boolean needNotifyOver = false;

    @Override
    public void addPlaybackView(Activity context, RelativeLayout rlHomeVoiceAnim, VoiceInfo voiceInfo,int bottomMargin) {

        if (playbackAdded||playbackLayout!=null) return;

        playbackLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_receive_voice_message_land, null, false);
        LinearLayout likeLayout = playbackLayout.findViewById(R.id.like_layout);
        likeDisplay = playbackLayout.findViewById(R.id.like_display);
        LinearLayout dislikeLayout = playbackLayout.findViewById(R.id.dislike_layout);
        CircleImageView headImg = playbackLayout.findViewById(R.id.voice_head_img);
        AutoSizeTextView nicknameText = playbackLayout.findViewById(R.id.voice_nickname_text);
        AlwaysMarqueeTextView distanceText = playbackLayout.findViewById(R.id.province_and_distance_text);
        voiceStateIv = playbackLayout.findViewById(R.id.voice_state_img);
        voiceStateIv.setImageResource(R.drawable.voice_playback_level);
        voiceStateIv.setImageLevel(0);
        ImageLoaderUtils.loadImageView(context,voiceInfo.sh,headImg);
        nicknameText.setText(voiceInfo.sn);
        String city = voiceInfo.city;
        // The hometown prefix is added only when the city is non-empty; otherwise the value is
        // shown unchanged.
        city = (!StringUtils.isEmpty(city))?"家乡: "+city:city;
        distanceText.setText(city);
        // Selecting the text view lets its marquee scroll text that is too long to fit.
        distanceText.setSelected(true);
        // The voice ID stored as a tag is read back in onClick and passed to moveToUser.
        headImg.setTag(voiceInfo.ID);
        headImg.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);



        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The panel sits 80dp above the parent's bottom edge.
        params.bottomMargin = ScreenInfoUtils.dp2px(context,80);

        animator.setPropertyName("alpha");
        animator.setFloatValues(0,1.0F);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateInterpolator());

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(1000);
        // The APPEARING transition runs the 0 to 1 alpha animation over 1000 ms when the panel is
        // added.
        transition.setAnimator(LayoutTransition.APPEARING, animator);

        rlHomeVoiceAnim.setLayoutTransition(transition);
        rlHomeVoiceAnim.addView(playbackLayout, params);
        playbackAdded = true;

        // Visualizer values map to five image levels using strict comparisons: 120 gives level 4,
        // 90 gives level 3, and 52 gives level 0. The null check ignores callbacks that arrive
        // after removePlaybackView has cleared voiceStateIv.
        VisualizerUtils.getInstance().startVisualizer(Player.getInstance().getMediaPlayerId(),value -> {
            if(voiceStateIv!=null){
                if (value>100) {
                    voiceStateIv.setImageLevel(4);
                }else if (value>84) {
                    voiceStateIv.setImageLevel(3);
                }else if (value>68) {
                    voiceStateIv.setImageLevel(2);
                }else if (value>52) {
                    voiceStateIv.setImageLevel(1);
                }else  {
                    voiceStateIv.setImageLevel(0);
                }
            }

        });
    }

    @Override
    public void removePlaybackView(Activity context, RelativeLayout rlHomeVoiceAnim) {
        // This runs before the added check, so restoreMoveState is reported even if the panel is
        // already gone.
        if (needNotifyOver){
            needNotifyOver = false;
            if (listener!=null){
                listener.restoreMoveState();
            }
        }

        if (!playbackAdded||playbackLayout==null) return;
        animator.setPropertyName("alpha");
        animator.setFloatValues(1.0F,0);
        animator.setInterpolator(new DecelerateInterpolator());

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(1000);
        transition.setAnimator(LayoutTransition.DISAPPEARING, animator);
        rlHomeVoiceAnim.setLayoutTransition(transition);
        rlHomeVoiceAnim.removeView(playbackLayout);
        // Clearing the layout and the flag lets the guard in addPlaybackView pass next time.
        playbackLayout = null;
        playbackAdded = false;
        isLike = false;
        voiceStateIv = null;

    }

    @Override
    public void setOnLikeListener(BasePlaybackView.OnLikeListener onLikeListener){
        this.listener = onLikeListener;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice_head_img) {
            if (listener != null) {
                // The tag is expected to be a String; the ID is null when no tag is set.
                String voiceId = v.getTag() != null ? (String) v.getTag() : null;
                needNotifyOver = true;
                listener.moveToUser(voiceId);
            }
        } else if (id == R.id.like_layout) {
            // A like is accepted only once per panel and only when a listener exists; the heart
            // image switches to selected.
            if (listener != null&&!isLike) {
                isLike = true;
                if (likeDisplay != null) {
                    likeDisplay.setImageResource(R.drawable.selected_heart);
                }
                listener.onLike();
                VoiceManager.getInstance().playTipAnyway(21);
            }
        } else if (id == R.id.dislike_layout) {
            // Unlike a like, a dislike can be sent repeatedly while the panel is shown.
            if (listener != null) {
                listener.onDislike();
                VoiceManager.getInstance().playTipAnyway(23);
            }
        }
    }

}
