/*
 * Runs the chat screen's voice features by forwarding record, play and vote requests to the
 * current MediaService, and mirrors that service's play and record states on the view. The two
 * state listeners are fields, so the same instances are added in resume and removed in pause. Live
 * select and live join events come back through newMsg. resume must come before any media call:
 * pause clears mediaService, which turns like, dislike, startRecord and recordOver into no-ops
 * until the next resume.
 */
package org.cyridor.hello.chat;

import com.cyridor.library.yun.channel.EventStateless;
import com.cyridor.library.yun.channel.Observable;
import com.cyridor.library.yun.channel.ObserverStateless;
import com.cyridor.library.yun.channel.QNManager;
import com.cyridor.library.yun.channel.bean.VoiceInfo;

import java.util.Optional;
import java.util.function.BiConsumer;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;

/**
 * Presenter of the old chat screen: records and plays channel voice through MediaService and shows
 * its record and play states on the view, and hands on the live select and live join pushes.
 * Listeners are registered on resume and removed on pause.
 */
public class ChatPresenter implements ChatContract.Presenter, ObserverStateless {

    private ChatContract.View mView;
    private MediaService mediaService;
    private EventStateless event;

    public ChatPresenter(ChatContract.View view) {
        this.mView = view;
    }

    /**
     * Maps play states to the view: prepare shows the player for that voice, and complete or
     * either error closes it. Any other state is ignored. Every view call is posted to the main
     * thread, so the view is only touched there, whatever thread MediaService reports from.
     */
    private final BiConsumer<MediaService.PlayState, VoiceInfo> playState = (state, voiceInfo) -> {
        switch (state) {
            case prepare:
                AppExecutors.getInstance().mainThread().post(() -> mView.showPlayView(voiceInfo));
                break;
            case complete:
            case err:
            case sys_err:
                AppExecutors.getInstance().mainThread().post(mView::dismissPlayView);
                break;
            default:
                break;
        }
    };

    /**
     * show passes the elapsed milliseconds to the record view, and dismiss_playback closes the
     * play view rather than the record view. Unlisted states fall through the switch and do
     * nothing.
     */
    private final BiConsumer<MediaService.RecordState, Integer> recordState = (state, milliTime) -> {
        switch (state) {
            case show:
                AppExecutors.getInstance().mainThread().post(() -> mView.showRecordView(milliTime));
                break;
            case dismiss:
                AppExecutors.getInstance().mainThread().post(mView::dismissRecordView);
                break;
            case dismiss_playback:
                AppExecutors.getInstance().mainThread().post(mView::dismissPlayView);
                break;
            case request_perm:
                AppExecutors.getInstance().mainThread().post(mView::permRecord);
                break;
        }
    };

    @Override
    public void start() {
    }

    @Override
    public void resume() {
        // The service is looked up again on every resume, because pause dropped it. If it is null,
        // no listeners are added and all media actions stay no-ops.
        mediaService = MediaServiceManager.getInstance().getService();
        Optional.ofNullable(mediaService).ifPresent(s -> {
            s.addPlayStateListener(playState);
            s.addRecordStateListener(recordState);
        });
        // The event is built once and kept, so pause unregisters the same object that resume
        // registered.
        if (event == null) {
            event = new EventStateless.Builder()
                    .type(EventStateless.TYPE_LIVE_SELECT)
                    .type(EventStateless.TYPE_LIVE_JOIN)
                    .observer(this)
                    .notifyOnUi()
                    .build();
        }
        Observable.getInstance().register(event);
    }

    @Override
    public void pause() {
        // Unregistering comes first, so no live push reaches the view once pausing has started.
        Observable.getInstance().unregister(event);
        Optional.ofNullable(mediaService).ifPresent(s -> {
            s.removePlayStateListener(playState);
            s.removeRecordStateListener(recordState);
        });
        // Clearing the reference is what keeps the media actions from reaching the service while
        // the screen is paused.
        mediaService = null;
    }

    @Override
    public void stop() {
    }

    @Override
    public void newMsg(int type) {
        if (type == EventStateless.TYPE_LIVE_SELECT) {
            mView.liveSelect();
        } else if (type == EventStateless.TYPE_LIVE_JOIN) {
            // A live join pulls the current join data from QNManager at the moment the push
            // arrives.
            mView.liveJoin(QNManager.getInstance().getLiveJoin());
        }
    }

    /** Likes the voice that is playing. */
    @Override
    public void like() {
        // Nothing happens if there is no service or nothing is playing, because map yields empty
        // for a null currVoiceInfo.
        Optional.ofNullable(mediaService).map(s -> s.currVoiceInfo).ifPresent(VoiceInfo::like);
    }

    @Override
    public void dislike() {
        // Same lookup as like: with no service or no current voice, the call is dropped.
        Optional.ofNullable(mediaService).map(s -> s.currVoiceInfo).ifPresent(VoiceInfo::dislike);
    }

    /** A long recording lasts as long as the member level allows, a short one 7 s. */
    @Override
    public void startRecord(boolean isLong) {
        Optional.ofNullable(mediaService).ifPresent(s -> {
            if (isLong) {
                // The long record is started with the arguments false and 0, and the short one
                // with false.
                s.startLongRecord(false, 0);
            } else {
                s.startRecord(false);
            }
        });
    }

    @Override
    public void startLongRecord(boolean isLongRecord) {
        startRecord(isLongRecord);
    }

    @Override
    public void recordOver() {
        Optional.ofNullable(mediaService).ifPresent(MediaService::recordOver);
    }
}
