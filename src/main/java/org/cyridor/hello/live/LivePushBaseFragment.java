/*
 * Streams live audio, or camera video with audio, to pushUrl and restarts the stream on errors.
 * onViewCreated unmutes the microphone and calls initPushSetting. That method starts a background
 * HandlerThread, builds the camera, microphone and encoding settings, then creates and prepares
 * mMediaStreamingManager with this object registered as its listeners. A READY state schedules
 * startStreaming on the background handler after 1000 ms. IOERROR and onRestartStreamingHandled
 * schedule it after 2000 ms. onDestroyView quits that thread, then pauses and destroys the
 * manager, so pushUrl and the push flags must be set before onViewCreated runs.
 */
package org.cyridor.hello.live;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.av.common.PLFourCC;
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.microphone.OnAudioMixListener;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.ToastUtils;

/**
 * Base fragment that pushes a live stream to pushUrl through MediaStreamingManager. pushVideo
 * selects camera plus audio, otherwise pushAudio selects audio only. Subclasses set pushUrl and one
 * of the flags before the view is created, and supply the video preview via getPreview.
 */
public class LivePushBaseFragment extends BaseSupportFragment implements StreamingSessionListener, StreamStatusCallback, AudioSourceCallback, StreamingStateChangedListener {
    /**
     * Stays null until initStreamingManager runs. onDestroyView and startStreamingInternal check
     * for null, but resumePush, stopPush and mixBackgroundV2 do not, so they may only be called
     * after onViewCreated.
     */
    private MediaStreamingManager mMediaStreamingManager;

    /**
     * Set in onViewCreated; muteMic does nothing while this is still null.
     */
    private AudioManager audioManager;

    private StreamingProfile mProfile;
    private CameraStreamingSetting mCameraStreamingSetting;
    private MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    /**
     * Runs the delayed startStreaming calls off the main thread. Once onDestroyView quits its
     * looper, pending and later posts no longer run.
     */
    private Handler mSubThreadHandler;
    protected String pushUrl;
    /**
     * pushVideo is checked first, so setting both flags pushes camera video with audio. If both
     * are false, initStreamingManager throws IllegalArgumentException.
     */
    protected boolean pushVideo,pushAudio;
    /**
     * Collects one state name per line and is never cleared; on IOERROR the whole text becomes the
     * toast message.
     */
    private String mLogContent = "\n";
    /**
     * Text toasted after every state change. States that don't assign it repeat the previous text,
     * which is still null before the first assignment.
     */
    private String mStatusMsgContent;

    protected void resumePush() {
        mMediaStreamingManager.resume();
    }
    /**
     * Only pauses the manager, so resumePush can continue the stream; destroy happens only in
     * onDestroyView.
     */
    public void stopPush() {
        mMediaStreamingManager.pause();
    }

    /**
     * Registered only in video mode. Each frame is logged with its size, timestamp and rotation.
     * Its format is labelled I420 on a match and NV21 for any other fourcc value.
     */
    private StreamingPreviewCallback mStreamingPreviewCallback = new StreamingPreviewCallback() {
        @Override
        public boolean onPreviewFrame(byte[] data, int width, int height, int rotatedDegrees, int fmt, long tsInNanoTime) {
            Log.d(">>>>", "onPreviewFrame " + width + "x" + height + ",fmt:" + (fmt == PLFourCC.FOURCC_I420 ? "I420" : "NV21") + ",ts:" + tsInNanoTime + ",rotation:" + rotatedDegrees);
            return true;
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The AudioManager must be fetched before muteMic, otherwise the unmute on the next line
        // would be skipped.
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Clears any microphone mute left on before the push starts.
        muteMic(false);
        initPushSetting();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unmutes on teardown so a mute set through muteMic does not outlive this view.
        muteMic(false);
        if (mSubThreadHandler != null) {
            // Quitting the looper ends the handler thread, which drops a start still waiting on
            // its 1000 or 2000 ms delay.
            mSubThreadHandler.getLooper().quit();
        }
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
        }
    }

    protected void muteMic(boolean mute) {
        if (audioManager != null) {
            // Sets the system microphone mute through AudioManager, not only the mute state of
            // this stream.
            audioManager.setMicrophoneMute(mute);
        }
    }

    protected void initPushSetting() {
        // The handler must exist before the manager is prepared, because state callbacks post
        // start requests to it. The three settings must also be built before initStreamingManager
        // passes them to prepare.
        HandlerThread handlerThread = new HandlerThread("QnLiveActivity");
        handlerThread.start();
        mSubThreadHandler = new Handler(handlerThread.getLooper());
        initCameraStreamingSetting();
        initMicrophoneSetting();
        initEncodingProfile();
        initStreamingManager();
    }

    private void initCameraStreamingSetting() {
        mCameraStreamingSetting = new CameraStreamingSetting();
        // Back camera with a medium 4:3 preview, continuous autofocus, and touch focus reset after
        // 3000 ms. Beauty strengths of 0.6 are set but the built-in beauty filter stays off.
        mCameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3)
                .setFocusMode("auto")
                .setContinuousFocusModeEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(false)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.6f, 0.6f));

        mCameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
    }

    private void initMicrophoneSetting() {
        mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
        // Mono capture from the default source with echo cancellation enabled.
        mMicrophoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        mMicrophoneStreamingSetting.setAECEnabled(true);
        mMicrophoneStreamingSetting.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
    }

    private void initEncodingProfile() {
        try {
            mProfile = new StreamingProfile();
            // A malformed pushUrl makes setPublishUrl throw URISyntaxException; the host activity
            // is then finished and the remaining profile setup is skipped.
            mProfile.setPublishUrl(pushUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(activity, "初始化推送失败");
            activity.finish();
            return;
        }

        mProfile.setQuicEnable(false);
        //音频编码
        mProfile.setAudioQuality(20);
        //视频编码
        if (pushVideo) {
            mProfile.setVideoQuality(10);
            mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
            mProfile.setYuvFilterMode(StreamingProfile.YuvFilterMode.None);
        }
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(null, null);
        mProfile.setAVProfile(avProfile);
    }

    private void initStreamingManager() {
        // Video mode uses hardware video and audio codecs and the surface from getPreview.
        // Audio-only mode uses the hardware audio codec and takes no preview surface.
        if (pushVideo) {
            Log.d(">>>>", "2222");
            mMediaStreamingManager = new MediaStreamingManager(activity, getPreview(), AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC);
        } else if (pushAudio) {
             mMediaStreamingManager = new MediaStreamingManager(activity, AVCodecType.HW_AUDIO_CODEC);
        } else {
            throw new IllegalArgumentException("pushCamera: " + false + ", pushAudio: " + false);
        }


        // The camera setting is passed even in audio-only mode; the third argument is null.
        mMediaStreamingManager.prepare(mCameraStreamingSetting, mMicrophoneStreamingSetting, null, mProfile);

        // Session, status, audio-source and state callbacks all come back to this fragment. The
        // state listener is what eventually starts the stream.
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);

        if (pushVideo) {
            Log.d(">>>>", "3333");
            mMediaStreamingManager.setStreamingPreviewCallback(mStreamingPreviewCallback);
        }
    }

    private void startStreamingInternal() {
        startStreamingInternal(0);
    }

    /**
     * Posts startStreaming to the background handler after delayMillis. It does nothing while the
     * manager or the handler is null. Examples: READY uses 1000 ms, while IOERROR and a restart
     * request use 2000 ms.
     */
    private void startStreamingInternal(long delayMillis) {
        if (mMediaStreamingManager == null) {
            return;
        }
        if (mSubThreadHandler != null) {
            mSubThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMediaStreamingManager.startStreaming();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }, delayMillis);
        }
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        // Schedules a fresh start 2000 ms later and returns false.
        startStreamingInternal(2000);
        return false;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.i("QnLiveActivity", "StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // READY starts streaming after 1 s. IOERROR shows the whole accumulated log and retries
        // after 2 s. UNKNOWN reuses the ready text. DISCONNECTED, both streaming-URL errors and
        // UNAUTHORIZED_PACKAGE leave the status text unchanged.
        switch (streamingState) {
            case PREPARING:
                mStatusMsgContent = getString(R.string.string_state_preparing);
                break;
            case READY:
                mLogContent += "READY\n";
                mStatusMsgContent = getString(R.string.string_state_ready);
                startStreamingInternal(1000);
                break;
            case CONNECTING:
                mLogContent += "CONNECTING\n";
                mStatusMsgContent = getString(R.string.string_state_connecting);
                break;
            case STREAMING:
                mLogContent += "STREAMING\n";
                mStatusMsgContent = getString(R.string.string_state_streaming);
                break;
            case SHUTDOWN:
                mLogContent += "SHUTDOWN\n";
                mStatusMsgContent = getString(R.string.string_state_shutdown);
                break;
            case UNKNOWN:
                mLogContent += "UNKNOWN\n";
                mStatusMsgContent = getString(R.string.string_state_ready);
                break;
            case IOERROR:
                mLogContent += "IOERROR\n";
                mStatusMsgContent = mLogContent;
                startStreamingInternal(2000);
                break;
            case DISCONNECTED:
                mLogContent += "DISCONNECTED\n";
                break;
            case UNAUTHORIZED_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Unauthorized streaming url:" + extra);
                mLogContent += "Unauthorized Url\n";
                break;
            case INVALID_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Invalid streaming url:" + extra);
                break;
            case UNAUTHORIZED_PACKAGE:
                mLogContent += "Unauthorized package\n";
                break;
        }
        // Posting to the main-thread executor keeps the toast on the main thread, whatever thread
        // delivered the state.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(activity, mStatusMsgContent);
            }
        });
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return 0;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {

    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    /**
     * Mixes the audio file at filepath into the stream and needs the manager to exist. An
     * IOException from setFile is only printed, after which stop and play still run. play's
     * boolean result is logged as success or failure.
     */
    protected void mixBackgroundV2(String filepath) {
        //获取接口实例
        AudioMixer mixer = mMediaStreamingManager.getAudioMixer();
        //设置 post-mix 播放回调，这里可以不设置
        mixer.setOnAudioMixListener(new OnAudioMixListener() {
            @Override
            public void onProgress(long currentPosition, long totalDuration) {            }

            @Override
            public void onStatusChanged(OnAudioMixListener.MixStatus status) {
            }
        });//设置将要播放的音乐文件（本地或 http）
        try {
            mixer.setFile(filepath, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //先停止，再开始播放
        mixer.stop();
        boolean exeCommandSuccess = mixer.play();
        Log.d(">>>>", (exeCommandSuccess ? "mixing play success" : "mixing play failed !!!"));
    }

    /**
     * Returns null here; video subclasses override it to supply the preview surface, which is read
     * only when pushVideo is set.
     */
    protected GLSurfaceView getPreview() {
        return null;
    }
}
