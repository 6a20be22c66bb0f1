/*
 * Audio-only live publishing screen. One button asks the server for a new live session, whose push
 * and pull URLs fill the two fields. The microphone setting, the streaming profile (built from the
 * push URL) and the MediaStreamingManager are then built in that order. Another button starts
 * pushing on a background HandlerThread, and restart or I/O-error callbacks queue that start again
 * after two seconds. State changes append to a running log and update a status text, both shown on
 * the UI thread, and a third button asks the server to close the session.
 */
package org.cyridor.hello.live;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.net.http.request.NetWrapper;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.live.model.StartLiveModel;
import org.cyridor.hello.util.ToastUtils;

public class QnLiveActivity extends AppCompatActivity implements
        StreamingSessionListener,
        StreamStatusCallback,
        AudioSourceCallback,
        StreamingStateChangedListener {
    private TextView mLogTextView;
    private EditText mEdStreamUrl,mEdPullUrl;
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile;
    private MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    /**
     * Starts with a newline and only ever grows; each logged state adds one line.
     */
    private String mLogContent = "\n";
    /**
     * Bound to a background looper, so startStreaming runs off the main thread.
     */
    private Handler mSubThreadHandler;
    /**
     * States that do not assign this field (DISCONNECTED and the URL and package errors) leave the
     * previous status shown.
     */
    private String mStatusMsgContent;
    private TextDrawable tvStatus;

    /**
     * Null until the live-stream response is parsed; closeLive returns early while it is null.
     */
    StartLiveModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_live);
        mEdStreamUrl=findViewById(R.id.ed_url_text);
        mEdPullUrl=findViewById(R.id.ed_pull_text);
        tvStatus = findViewById(R.id.tv_status);
        mLogTextView = findViewById(R.id.log_info);
        HandlerThread localHandlerThread = new HandlerThread("QnLiveActivity");
        localHandlerThread.start();
        mSubThreadHandler = new Handler(localHandlerThread.getLooper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The manager exists only after a session has been fetched, so these lifecycle forwards
        // skip it until then.
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.destroy();
        }
    }

    /**
     * Any earlier manager is paused and destroyed first, so repeated new-session taps do not leave
     * an old publisher attached. It must run after initMicrophoneSetting and initEncodingProfile
     * because prepare reads both fields. The null arguments go where other settings would be
     * passed.
     */
    private void initStreamingManager() {
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.pause();
            mMediaStreamingManager.destroy();
        }
        mMediaStreamingManager = new MediaStreamingManager(this, AVCodecType.HW_AUDIO_CODEC);
        mMediaStreamingManager.prepare(null, mMicrophoneStreamingSetting, null, mProfile);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
    }

    private void initMicrophoneSetting() {
        mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
        mMicrophoneStreamingSetting.setChannelConfig(android.media.AudioFormat.CHANNEL_IN_MONO);
    }

    /**
     * Reads the push URL that getLiveStream has just put into the field. A malformed URL only
     * prints the stack trace, leaving the profile without a publish URL.
     */
    private void initEncodingProfile() {
        mProfile = new StreamingProfile();
        try {
            mProfile.setPublishUrl(mEdStreamUrl.getText().toString());
        } catch (URISyntaxException localURISyntaxException) {
            localURISyntaxException.printStackTrace();
        }
        mProfile.setQuicEnable(false);
        mProfile.setAudioQuality(20);
    }

    /**
     * The server call runs on the network executor, and its result is handed to getLiveStream,
     * which switches back to the main thread.
     */
    public  void newLiveStreamBtn(View view){//点击开始直播
        AppExecutors.getInstance().networkIO().execute(()->{
            getLiveStream(NetWrapper.getLiveStream("",1,"","","",
                    true,"",0,0,"",null,"",0));
        });

    }

    /**
     * Does nothing until a session has built the manager.
     */
    public void startStream(View view){
        startStreamingInternal();
    }

    public void closeLive(View view){
        if (model == null) {
            return;
        }
        AppExecutors.getInstance().networkIO().execute(()->{
            // The close request runs on the network thread, and the server's message is shown as a
            // toast on the UI thread.
            JsonUtils.Result result= NetWrapper.closeLive(model.getLiveID());
            runOnUiThread(()-> {
                ToastUtils.showShortToast(this,result.msg);
            });
        });
    }

    private void getLiveStream(JsonUtils.Result result) {
        AppExecutors.getInstance().mainThread().post(new Runnable() {
            @Override
            public void run() {
                // The response's msg text is parsed as JSON into the session model.
                model= GsonUtils.gsonToBean(result.msg,StartLiveModel.class);
                mEdStreamUrl.setText(model.getPushStreamUrl());
                mEdPullUrl.setText(model.getPullStreamUrl());
                initMicrophoneSetting();
                initEncodingProfile();
                initStreamingManager();
                // Resume is called right after prepare. Pushing itself begins only when
                // startStream is pressed.
                mMediaStreamingManager.resume();
            }
        });
    }

    private void startStreamingInternal() {
        startStreamingInternal(0);
    }

    /**
     * time is a delay in milliseconds; for example, 2000 starts the push two seconds later on the
     * background thread.
     */
    private void startStreamingInternal(long time) {
        if (mMediaStreamingManager == null) {
            return;
        }
        if (mSubThreadHandler != null)
            mSubThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMediaStreamingManager.startStreaming();
                    runOnUiThread(() -> {
                    });
                }
            }, time);
    }

    @Override
    public boolean onRestartStreamingHandled(int paramInt) {
        // Queues its own retry two seconds later and returns false to the SDK.
        startStreamingInternal(2000);
        return false;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer paramByteBuffer, int paramInt, long paramLong, boolean paramBoolean) {

    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> paramList) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> paramList) {
        return 0;
    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus paramStreamStatus) {

    }

    /**
     * The listener may be called off the UI thread, so the view updates below are posted with
     * runOnUiThread.
     */
    @Override
    public void onStateChanged(StreamingState paramStreamingState, Object paramObject) {
        Log.i("QnLiveActivity", "StreamingState streamingState:" + paramStreamingState + ",extra:" + paramObject);
        switch (paramStreamingState) {
            case PREPARING:
                mStatusMsgContent = getString(R.string.string_state_preparing);
                break;
            case READY:
                mLogContent += "READY\n";
                mStatusMsgContent = getString(R.string.string_state_ready);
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
                // After a shutdown the status goes back to the ready text.
                mStatusMsgContent = getString(R.string.string_state_ready);
                break;
            case IOERROR:
                mLogContent += "IOERROR\n";
                // On an I/O error the whole log becomes the status text, and another start is
                // queued after two seconds.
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
            case INVALID_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Invalid streaming url:" + paramObject);
                break;
            case UNAUTHORIZED_STREAMING_URL:
                Log.e(getClass().getSimpleName(), "Unauthorized streaming url:" + paramObject);
                mLogContent += "Unauthorized Url\n";
                break;
            case UNAUTHORIZED_PACKAGE:
                mLogContent += "Unauthorized package\n";
                break;
        }
        // mLogTextView is null-checked before use, but tvStatus is not.
        runOnUiThread(() -> {
            if (mLogTextView != null)
                mLogTextView.setText(mLogContent);
            tvStatus.setText(mStatusMsgContent);
        });
    }

    @Override
    public boolean onRecordAudioFailedHandled(int paramInt) {

        return false;
    }
}
