/*
 * Keeps one lazily created, process-wide wrapper around a single active ILiveStreamer, which
 * starts as the QnRtmp singleton and can be swapped for the RadioStreamSimu singleton. The
 * registered status listener is stored here so that every swap detaches it from the old streamer
 * and attaches it to the new one. switchAndGoTo swaps first and then starts playback, choosing
 * between resume, pause and create for RTMP from a saved profile value. resume records which
 * caller asked last, and stop pauses only when that same caller is the chat screen.
 */
package com.cyridor.library.liveStream;

import android.content.Context;
import android.util.Log;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.radio.RadioStreamSimu;
import com.cyridor.library.liveStream.rtmp.QnRtmp;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.yun.PersistenceProfile;

import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.hello.MtApplication;

public class StreamerWrapper {

    public static final int TYPE_RTMP = 0;
    public static final int TYPE_RADIO = 1;

    public static final String CURR_ACTIVITY_STREAM = "rtmp";
    public static final String CURR_ACTIVITY_RADIO = "radio";

    /**
     * Only written by setNeedResume and read by isNeedResume; nothing in this class acts on the
     * flag itself.
     */
    private final AtomicBoolean needResume = new AtomicBoolean(false);

    private int currType = TYPE_RTMP;
    private ILiveStreamer streamer;
    private ILiveStreamer.StatusListener listener;
    /**
     * Tag of the caller that last invoked resume(who); stop(who) compares against it, so only the
     * most recent requester can pause the stream.
     */
    private String requestLifeCycle;
    private static volatile StreamerWrapper instance;
    private boolean needRestoreRtmp = true;


    private StreamerWrapper() {
        streamer = QnRtmp.getInstance();
    }


    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * constructed instance, and the second check inside the lock stops two threads from both
     * creating one.
     */
    public static StreamerWrapper getInstance() {
        if (instance == null) {
            synchronized (StreamerWrapper.class) {
                if (instance == null) {
                    instance = new StreamerWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Releases the current streamer and clears its listener before the swap, so the old streamer
     * stops reporting to the shared listener. Radio gets initListener with resetVolume false when
     * switched to and true when switched away from. Any type other than the two constants changes
     * nothing.
     */
    public void switchStreamer(int type) {
        Log.d(">>>>", "switchStreamer" + type);
        if(type == TYPE_RADIO) {
            streamer.release();
            streamer.setOnStatusListener(null);
            streamer = RadioStreamSimu.getInstance();
            RadioStreamSimu.getInstance().initListener(false);
            currType = type;
            streamer.setOnStatusListener(listener);
        } else if(type == TYPE_RTMP) {
            streamer.release();
            streamer.setOnStatusListener(null);
            RadioStreamSimu.getInstance().initListener(true);
            streamer = QnRtmp.getInstance();
            currType = type;
            streamer.setOnStatusListener(listener);
        }
    }

    public int getCurrType() {
        return currType;
    }

    public ILiveStreamer getStreamer() {
        return streamer;
    }


    /**
     * A null context or empty address skips everything, including the switch. For radio a fresh
     * create always runs. For RTMP the saved profile value picks the action: "1" resumes, "0"
     * pauses, and any other value (including null) creates with the given address, so the address
     * is only used on that last path.
     */
    public void switchAndGoTo(Context context, int type, String address) {
        Log.d(">>>>", "switchAndGoTo");
        if (context != null && !StringUtils.isEmpty(address)) {
            switchStreamer(type);

            if (type == TYPE_RADIO) {
                streamer.create(context, address);
            } else if (type == TYPE_RTMP) {
                String on = PersistenceProfile.getInstance().getRtmp(MtApplication.getInstance());
                if ("1".equals(on)) {
                    streamer.resume();
                } else if ("0".equals(on)) {
                    streamer.pause();
                } else {
                    streamer.create(context, address);
                }
            }
        }
    }

    public void setOnStatusListener(ILiveStreamer.StatusListener listener) {
        this.listener = listener;
        if(streamer != null) {
            streamer.setOnStatusListener(listener);
        }
    }

    public void setNeedResume(boolean resume) {
        JMLog.i(resume ? "stream need resume" : "stream not need resume");
        needResume.set(resume);
    }

    public boolean isNeedResume() {
        return needResume.get();
    }

    /**
     * Resumes unconditionally whoever asks, then records the caller for the later stop check.
     */
    public void resume(String who){
        Log.d(">>>>", "resume rtmp");
        JMLog.d(who + " onResume curr " + requestLifeCycle);

        streamer.resume();
        requestLifeCycle = who;
    }

    /**
     * Pauses only when who matches the last resume caller and that caller is the chat tag.
     * needRestoreRtmp is set only when pause() reports success. Any other caller leaves the stream
     * playing.
     */
    public void stop(String who) {
        JMLog.d(who + " onPause curr " + requestLifeCycle);
        if (who.equals(requestLifeCycle)) {
            if (CURR_ACTIVITY_CHAT.equals(requestLifeCycle)) {
                if (streamer.pause()) {
                    needRestoreRtmp = true;
                }
            }
        }

    }

    public static final String CURR_ACTIVITY_CHAT = "chat";

}
