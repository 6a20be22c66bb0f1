/*
 * A base activity that drives the Qiniu Pili MediaStreamingManager to push either audio alone or
 * camera plus audio. Subclasses set cameraPush and pushUrl, override getPreview when pushing the
 * camera, and call initPushSetting, which builds the settings and profile and then prepares the
 * manager. The SDK then reports states to onStateChanged: READY starts streaming on a background
 * thread after 1 s, and IOERROR or a restart request retries after 2 s. Each state change toasts
 * the current status message. onDestroy unmutes the microphone, quits the worker thread and
 * destroys the manager.
 */
package org.cyridor.hello.live;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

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
import com.qiniu.pili.droid.streaming.microphone.AudioMixer;
import com.qiniu.pili.droid.streaming.microphone.OnAudioMixListener;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.util.ToastUtils;

public abstract class LiveBaseActivity extends BaseCompatActivity implements StreamingSessionListener, StreamStatusCallback, AudioSourceCallback, StreamingStateChangedListener {

    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    private MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    private CameraStreamingSetting mCameraStreamingSetting;

    /**
     * Set true on STREAMING and false on SHUTDOWN and on buffer or recording failures; subclasses
     * read it through isStreaming().
     */
    private boolean mIsStreaming = false;
    /**
     * Each state name is appended here and the text is never trimmed. On IOERROR the whole history
     * becomes the toast text.
     */
    private String mLogContent = "\n";
    /**
     * Toasted after every state change. States that do not assign it repeat the previous message,
     * which is null before the first assignment.
     */
    private String mStatusMsgContent;
    /**
     * Must be set before initPushSetting. It decides whether camera settings are built, which
     * codec is used and whether a preview is attached.
     */
    protected boolean cameraPush;

    /**
     * Runs on the streaming HandlerThread created in initPushSetting, and stays null until then.
     */
    protected Handler mSubThreadHandler;

    /**
     * initEncodingProfile reads this, so a value set before initPushSetting goes straight into the
     * profile.
     */
    protected String pushUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // audioManager must exist before muteMic runs, because muteMic does nothing while it is
        // null.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        muteMic(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AudioManager microphone mute flag is system-wide, so it is cleared here and does not
        // outlast this screen.
        muteMic(false);
        if (mSubThreadHandler != null) {
            // Quitting the looper ends the streaming thread and drops any delayed restart still
            // queued.
            mSubThreadHandler.getLooper().quit();
        }
        if (mMediaStreamingManager != null) {
            // The manager is paused before it is destroyed.
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
        }
    }
    /**
     * 是否禁用麦克风
     */
    protected void muteMic(boolean isMute) {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(isMute);
        }
    }
    protected boolean isStreaming() {
        return mIsStreaming;
    }
    private AudioManager audioManager;
    /**
     * The order matters: the settings and profile must exist before initStreamingManager hands
     * them to prepare. Without camera push, mCameraStreamingSetting stays null and null is what
     * gets prepared.
     */
    protected void initPushSetting() {
        // 编码线程
        HandlerThread streamingThread = new HandlerThread("QnLiveActivity");
        streamingThread.start();
        mSubThreadHandler = new Handler(streamingThread.getLooper());

        if (cameraPush) {
            // 设置相机采集参数
            initCameraStreamingSetting();
        }
        // 设置音频采集参数
        initMicrophoneSetting();
        // 设置编码参数
        initEncodingProfile();
        //初始化推流管理器
        initStreamingManager();
    }

    /**
     * Requires initPushSetting to have run, since the manager is created there.
     */
    protected void resumePush() {
        mMediaStreamingManager.resume();
    }

    /**
     * Unlike startStreamingInternal, this calls startStreaming directly on the calling thread,
     * after putting the URL on the profile and reapplying it.
     */
    protected void startPush(String pushUrl) {
        try {
            mProfile.setPublishUrl(pushUrl);
        } catch (URISyntaxException e) {
            finish();
        }
        mMediaStreamingManager.setStreamingProfile(mProfile);
        mMediaStreamingManager.startStreaming();
    }

    /**
     * Pauses rather than destroys the manager, so resumePush can continue with the same manager
     * later.
     */
    protected void stopPush() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    private void initCameraStreamingSetting() {
        mCameraStreamingSetting = new CameraStreamingSetting();
        // Uses the back camera with a medium 4:3 preview and continuous auto focus, and resets
        // touch focus after 3000 ms. The beauty values are set while built-in beauty stays
        // disabled.
        mCameraStreamingSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_4_3)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO)
                .setContinuousFocusModeEnabled(true)
                .setResetTouchFocusDelayInMs(3000)
                .setBuiltInFaceBeautyEnabled(false)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.6f, 0.6f, 0.6f));
        mCameraStreamingSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
    }
    private void initMicrophoneSetting() {
        mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
        // Records mono audio from the default source with echo cancellation on.
        mMicrophoneStreamingSetting.setChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        mMicrophoneStreamingSetting.setAECEnabled(true);
        mMicrophoneStreamingSetting.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
    }
    //初始化推流管理器
    private void initStreamingManager() {
        // Camera push passes the preview view and uses hardware video and audio codecs; otherwise
        // the manager is created for audio only.
        if (cameraPush){
            mMediaStreamingManager = new MediaStreamingManager(this, getPreview(),
                    AVCodecType.HW_VIDEO_WITH_HW_AUDIO_CODEC); // hw codec
        }else {
            mMediaStreamingManager = new MediaStreamingManager(this,
                    AVCodecType.HW_AUDIO_CODEC); // hw codec
        }

        mMediaStreamingManager.prepare(mCameraStreamingSetting, mMicrophoneStreamingSetting, null, mProfile);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        // The preview callback is attached only for camera push, and it returns true for every
        // frame without touching it.
        if (cameraPush){
            Log.d(">>>>","3333");
            mMediaStreamingManager.setStreamingPreviewCallback(mStreamingPreviewCallback);
        }
    }
    private void initEncodingProfile() {
        try {
            mProfile = new StreamingProfile();
            // An empty URL is skipped so the profile can be built before the address is known;
            // startPush or resetPushUrl supplies it later.
            if (!TextUtils.isEmpty(pushUrl)){
                mProfile.setPublishUrl(pushUrl);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            finish();
        }

        mProfile.setQuicEnable(false);
        mProfile.setAudioQuality(20);
        if (cameraPush){
            mProfile.setVideoQuality(10);

            mProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            mProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.BITRATE_PRIORITY);
            mProfile.setYuvFilterMode(StreamingProfile.YuvFilterMode.None);
        }
        StreamingProfile.AudioProfile aProfile = null;
        StreamingProfile.VideoProfile vProfile = null;
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
        mProfile.setAVProfile(avProfile);

    }

    /**
     * 重新设置推流地址
     */
    protected void resetPushUrl(String url) {
        // A null URL is ignored. Otherwise the URL is stored and written to the profile if one
        // exists, without starting or restarting the stream.
        if (url == null) {
            return;
        }
        pushUrl = url;
        try {
            if (mProfile != null) {
                mProfile.setPublishUrl(url);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            finish();
        }
    }

    private void startStreamingInternal() {
        startStreamingInternal(0);
    }

    /**
     * Does nothing when there is no manager or worker handler. Otherwise startStreaming runs on
     * the streaming thread after the delay, followed by an empty UI-thread post.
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
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                }
            }, delayMillis);
        }
    }

    @Override
    public boolean onRecordAudioFailedHandled(int code) {
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int code) {
        startStreamingInternal(2000);
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object extra) {
        Log.i("QnLiveActivity", "StreamingState streamingState:" + streamingState + ",extra:" + extra);
        // For example, a session that reaches READY, CONNECTING, STREAMING and then IOERROR builds
        // the log "\nREADY\nCONNECTING\nSTREAMING\nIOERROR\n". The IOERROR branch toasts that log
        // and retries after 2000 ms, while READY itself schedules the first start after 1000 ms.
        switch (streamingState) {
            case PREPARING:
                mStatusMsgContent = getString(R.string.string_state_preparing);
                break;
            case READY:
                mLogContent += "READY\n";
                mStatusMsgContent = getString(R.string.string_state_ready);
                // start streaming when READY
                startStreamingInternal(1000);
                break;
            case CONNECTING:
                mLogContent += "CONNECTING\n";
                mStatusMsgContent = getString(R.string.string_state_connecting);
                break;
            case STREAMING:
                mIsStreaming = true;
                mLogContent += "STREAMING\n";
                mStatusMsgContent = getString(R.string.string_state_streaming);
                break;
            case SHUTDOWN:
                mLogContent += "SHUTDOWN\n";
                mStatusMsgContent = getString(R.string.string_state_shutdown);
                mIsStreaming = false;
                break;
            case IOERROR:
                mLogContent += "IOERROR\n";
                mStatusMsgContent = mLogContent;
                startStreamingInternal(2000);
                break;
            case DISCONNECTED:
                mLogContent += "DISCONNECTED\n";
                break;
            case UNKNOWN:
                mLogContent += "UNKNOWN\n";
                mStatusMsgContent = getString(R.string.string_state_ready);
                break;
            // Both buffer states and a recording failure clear the streaming flag and show an
            // encoder-error toast, and the status toast below still follows it.
            case SENDING_BUFFER_EMPTY:
            case SENDING_BUFFER_FULL:
            case AUDIO_RECORDING_FAIL:
                mIsStreaming = false;
                runOnUiThread(() -> ToastUtils.showShortToast(LiveBaseActivity.this, "编码器错误！！！"));
                break;
            case INVALID_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Invalid streaming url:" + extra);
                break;
            case UNAUTHORIZED_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Unauthorized streaming url:" + extra);
                mLogContent += "Unauthorized Url\n";
                break;
            case UNAUTHORIZED_PACKAGE:
                mLogContent += "Unauthorized package\n";
                break;
            default:
                break;
        }
        // Posted to the main thread so the toast is shown on the UI thread whichever thread
        // reports the state.
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(LiveBaseActivity.this,mStatusMsgContent);
            }
        });

    }
    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {
    }
    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return 0;
    }

    //背景音频处理
    protected void mixBackgroundV2(String url) {
        // Requires the manager from initPushSetting. The file is loaded into the mixer, stopped
        // and then played, so the mix starts fresh. A failed load is only logged, play is still
        // tried, and its result is logged.
        AudioMixer audioMixer = mMediaStreamingManager.getAudioMixer();
        audioMixer.setOnAudioMixListener(new OnAudioMixListener() {
            @Override
            public void onStatusChanged(OnAudioMixListener.MixStatus status) {
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
        try {
            audioMixer.setFile(url, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        audioMixer.stop();
        boolean result = audioMixer.play();
        Log.d(">>>>",result ? "mixing play success" : "mixing play failed !!!");

    }
    /**
     * Accepts every preview frame unchanged by returning true.
     */
    private StreamingPreviewCallback mStreamingPreviewCallback = new StreamingPreviewCallback() {
        @Override
        public boolean onPreviewFrame(byte[] bytes, int width, int height, int rotation, int fmt, long tsInNanoTime) {
            return true;
        }
    };
    /**
     * Returns null by default, so subclasses that push the camera must override it to supply the
     * GLSurfaceView used by initStreamingManager.
     */
    protected GLSurfaceView getPreview(){
        return null;
    };
}
