/*
 * Plays queued voice messages from their URLs through one MediaPlayer kept in a static field, so
 * every AudioPlayer instance shares it. setVoiceList keeps at most ten messages and drops the
 * oldest. startLoop runs a thread that checks the queue head every two seconds while isRunning is
 * true. When no player is prepared, the thread loads the head message's first URL. Once prepared,
 * the callback's onPrepared result decides whether playback starts, and completion releases the
 * player and resets isPrepared. The audio focus helpers keep the AudioManager, the listener and
 * the granted flag in static fields.
 */
package com.cyridor.library.voice.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.cyridor.library.log.MtLog;
import com.cyridor.library.voice.recorder.MtVoiceMsgInfo;

import java.util.ArrayList;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

	/**
	 * With ten queued, adding an eleventh first removes the one at index 0.
	 */
	private static final int MAX_VOICE_LIST_COUNT = 10;
	private static MediaPlayer mediaPlayer;
	private static AudioManager am;// 音频服务
	private static AudioManager.OnAudioFocusChangeListener afChangeListener;// 焦点监听器
	private static boolean isGainFocus = false;// 是否获得了焦点，
	private AudioPlayerCallback callback;
	private VoiceThread voiceThread = null;
	/**
	 * Created on first add and set to null by stopLoop.
	 */
	private ArrayList<MtVoiceMsgInfo> voiceList;
	private boolean isRunning = false;
    private boolean isPrepared = false;

	public AudioPlayer(AudioPlayerCallback callback) {
		this.callback = callback;
	}

	public synchronized void setVoiceList(MtVoiceMsgInfo voiceMsgInfo) {
		if (this.voiceList == null) {
			this.voiceList = new ArrayList<MtVoiceMsgInfo>();
		}
        if (MAX_VOICE_LIST_COUNT == this.voiceList.size()) {
            this.voiceList.remove(0);
        }
		this.voiceList.add(voiceMsgInfo);
	}

	/**
	 * Removes and returns the head message, or null when the queue is empty or has not been
	 * created.
	 */
	public synchronized MtVoiceMsgInfo getVoiceMsg() {
		MtVoiceMsgInfo voiceMsgInfo = null;
		if (this.voiceList != null && !this.voiceList.isEmpty()) {
			voiceMsgInfo = this.voiceList.get(0);
			this.voiceList.remove(0);
		}
		return voiceMsgInfo;
	}

	public void startLoop() {
		this.isRunning = true;
		// A finished thread cannot be restarted, so a new one is created when the old one is gone.
		if (this.voiceThread == null || !this.voiceThread.isAlive()) {
			this.voiceThread = new VoiceThread();
			this.voiceThread.start();
		} else if (this.voiceThread.getState() == Thread.State.NEW) {
			this.voiceThread.start();
		}
	}

	public void stopLoop() {
		// The worker thread sees this at its next loop check, up to two seconds later after its
		// sleep.
		this.isRunning = false;
		if (this.voiceList != null) {
			this.voiceList.clear();
			this.voiceList = null;
		}
	}

	private class VoiceThread extends Thread {

		@Override
		public void run() {
			try {
				while (isRunning) {
					if (voiceList != null && !voiceList.isEmpty()) {
						String voiceUrl = null;
						// Reads the first URL of the head message and casts it to
						// MtVoiceMsgInfo.URL. The head stays in the queue.
						voiceUrl = ((MtVoiceMsgInfo.URL) voiceList.get(0).getVoiceURL().get(0)).getUrl();
                        MtLog.i("voice url: "+ voiceUrl);
                        // While prepared, each pass asks the callback again and starts the player
                        // if it returns true.
                        if (isPrepared) {
                            if (callback.onPrepared(true)) {
                                mediaPlayer.start();
                            }
                        } else {
                            startPlayAudio(voiceUrl);
                        }
                    }
                    // The two-second sleep sets the polling rate; an interrupt ends the loop
                    // through the catch below.
                    sleep(2000L);
                }
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/******************************audio play******************************/
	@Override
	public void onPrepared(MediaPlayer mp) {
		this.isPrepared = true;
		if (this.callback != null) {
			// The callback's return value decides whether the prepared player starts.
			boolean isPrepared = true;
			if (this.callback.onPrepared(isPrepared)) {
				mediaPlayer.start();
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Resetting this makes the next loop pass load a URL again instead of restarting the old
		// player.
		this.isPrepared = false;
		MtLog.i("play audio complete");
		stopPlayAudio();
	}

	private void startPlayAudio(String voiceUrl) {
		try {
			// Releases any earlier player first, so a new MediaPlayer is built for each URL.
			stopPlayAudio();

			if (null == mediaPlayer) {
				mediaPlayer = new MediaPlayer();
			}
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setDataSource(voiceUrl);
			// prepare() blocks the calling thread, here the worker thread, until the source is
			// loaded.
			mediaPlayer.prepare();
		} catch (Exception e) {
			MtLog.i("play audio exception: " + e.toString());
			e.printStackTrace();
			stopPlayAudio();
			// Any setup failure releases the player and reports false to the callback.
			this.callback.onPrepared(false);
		}
	}

	/**
	 * Synchronized on the class because the player is static. release runs in finally, so the
	 * player is dropped even when stop or reset throws.
	 */
	private synchronized static void stopPlayAudio() {
		if (null != mediaPlayer) {
			try {
				mediaPlayer.stop();
				mediaPlayer.reset();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 请求音频焦点
	 */
	private static boolean gainFocus(Context context) {
		// Focus is requested only while the flag is false; later calls just return the flag.
		if (!isGainFocus) {

			am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			afChangeListener = new MtAudioFocusListener();
			/**
			 * 注意第二个参数，响应手机响铃或者电话拨打时的停止播放逻辑 第三个参数选择不长时间退出的
			 */
			am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);
			isGainFocus = true;
			MtLog.i("gain focus");
		}
		return isGainFocus;
	}

	/**
	 * 释放音频焦点
	 */
	private static void releaseFocusListener() {
		// Only abandons focus that this class recorded as gained, using the same listener it
		// registered.
		if (isGainFocus && null != am) {
			am.abandonAudioFocus(afChangeListener);
			isGainFocus = false;
			MtLog.i("release focus");
		}
	}

	/************************************* 音频焦点的监听处理 ******************************************/
	private static class MtAudioFocusListener implements
			AudioManager.OnAudioFocusChangeListener {
		@Override
		public void onAudioFocusChange(int focusChange) {
			// The GAIN and LOSS_TRANSIENT branches take no action. On LOSS, focus is abandoned
			// with the stored listener.
			if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
				//当其他应用申请焦点之后又释放焦点会触发此回调
				//可重新播放音乐
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
				//长时间丢失焦点,当其他应用申请的焦点为AUDIOFOCUS_GAIN时
				//会触发此回调事件
				am.abandonAudioFocus(afChangeListener);
                MtLog.i("gain AUDIOFOCUS_LOSS");
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
				// 暂时丢失焦点，这种情况是被其他应用申请了短暂的焦点
				//此时应暂停音乐播放
			} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
				//短暂丢失焦点
                MtLog.i("gain AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			}
		}
	}
}
