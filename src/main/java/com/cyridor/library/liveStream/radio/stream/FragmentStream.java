/*
 * Runs a full-screen player page for the shared live streamer reached through StreamerWrapper. It
 * shows a play/pause button and an animated PlayingView, and it updates both from the streamer's
 * state. In onResume it syncs the views with the current play state, resumes the "rtmp" source and
 * attaches the status listener. In onPause it detaches the listener, and in onStop it stops the
 * source. A StreamP presenter delivers station names through onGnChanged, which sets them as the
 * title text.
 */
package com.cyridor.library.liveStream.radio.stream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.liveStream.ILiveStreamer;
import com.cyridor.library.liveStream.StreamerWrapper;
import com.cyridor.library.liveStream.radio.radio.FragmentRadio;
import com.cyridor.library.yun.PersistenceProfile;

import org.cyridor.commonlibrary.aty.BaseActivity;
import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public class FragmentStream extends BaseActivity implements IStreamContract.View, View.OnClickListener {
    private CircleImageView playIv;
    private PlayingView animIv;
    private StreamP streamP;
    private TextView title;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_stream_play:
                // Toggles the shared streamer first, so the isPlaying read just below already
                // reflects the new state, and that new state is what gets persisted as "1" or "0".
                StreamerWrapper.getInstance().getStreamer().switchPlayingStatus();
                StreamerWrapper.getInstance().setNeedResume(false);
                //持久化新的状态
                PersistenceProfile.getInstance().setRtmp(MtApplication.getInstance(),
                        StreamerWrapper.getInstance().getStreamer().isPlaying() ? "1" : "0");
                break;
            case R.id.stream_title_back:
                finish();
                break;
            case R.id.stream_title_more:
                // Finishes after launching the radio page, so this page does not stay underneath
                // it on the back stack.
                startActivity(new Intent(this, FragmentRadio.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.fragment_stream);
        animIv = findViewById(R.id.frag_stream_play_anim);
        playIv = findViewById(R.id.frag_stream_play);
        findViewById(R.id.stream_title_back).setOnClickListener(this);
        findViewById(R.id.stream_title_more).setOnClickListener(this);
        title = findViewById(R.id.stream_title_des);
        playIv.setOnClickListener(this);
        // Creates the presenter only once, and hands it to initBasePresenter here; onDestroy
        // passes the same instance to releaseBasePresenter.
        if (streamP == null) {
            streamP = new StreamP(this);
        }
        initBasePresenter(streamP);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the icon and animation from the streamer's current state before the listener is
        // attached, because callbacks fired while the listener was detached were never seen by
        // these views.
        if (StreamerWrapper.getInstance().getStreamer().isPlaying()) {
            playIv.setImageResource(R.drawable.radio_play);
            animIv.start();
        } else {
            playIv.setImageResource(R.drawable.radio_pause);
            animIv.stop();
        }
        StreamerWrapper.getInstance().resume("rtmp");
        // The listener set here is cleared again in onPause, so status callbacks reach this page
        // only between onResume and onPause.
        StreamerWrapper.getInstance().setOnStatusListener(statusListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        animIv.stop();
        StreamerWrapper.getInstance().setOnStatusListener(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with resume("rtmp") in onResume, so the source is stopped whenever the page stops
        // being visible.
        StreamerWrapper.getInstance().stop("rtmp");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBasePresenter(streamP);
    }

    /**
     * Maps onPlaying to the play drawable with the animation running, and onPause to the pause
     * drawable with the animation stopped; created, release and error events change nothing on
     * screen.
     */
    private ILiveStreamer.StatusListener statusListener = new ILiveStreamer.StatusListener() {
        @Override
        public void onCreated(int i) {
        }

        @Override
        public void onPlaying() {
            playIv.setImageResource(R.drawable.radio_play);
            animIv.start();
        }

        @Override
        public void onPause() {
            playIv.setImageResource(R.drawable.radio_pause);
            animIv.stop();
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onError(int i) {

        }
    };

    @Override
    public void onGnChanged(String gn) {
        // Ignores empty names, so the title keeps its previous text; otherwise it appends a fixed
        // suffix to the name.
        if (!StringUtils.isEmpty(gn)) {
            title.setText(gn + "电台");
        }
    }
}
