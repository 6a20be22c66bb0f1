/*
 * Base type whose methods do nothing; subclasses override them to show and hide a voice playback
 * panel in a RelativeLayout, and OnLikeListener carries the panel's like, dislike, poke and move
 * actions back to the caller.
 */
package org.cyridor.hello.chat.playback;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.cyridor.library.yun.channel.bean.VoiceInfo;

public class BasePlaybackView {

    public void addPlaybackView(Activity context, RelativeLayout rlHomeVoiceAnim, VoiceInfo voiceInfo,int height) {

    }

    public void removePlaybackView(Activity context, RelativeLayout rlHomeVoiceAnim) {

    }


    public void setOnLikeListener(OnLikeListener onLikeListener) {

    }


    public interface OnLikeListener {
        void onLike();

        void onDislike();

        void onPoke(String voiceId);

        void moveToUser(String voiceId);

        void restoreMoveState();
    }
}
