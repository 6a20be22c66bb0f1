/*
 * Drives the on-screen indicators for normal recording, playback and intercom talk around a
 * MediaService taken from MediaServiceManager. contract() must run first: it stores the layout and
 * map fragment and enables showing. For a new activity it also adds a lifecycle observer. After
 * ON_START, once the service is available, that observer subscribes the play, record, focus-loss
 * and intercom listeners, and on ON_STOP it unsubscribes them. Those listeners post all view work
 * to the main thread. Two self-reposting runnables count down once per second: one ends a normal
 * recording through the service, and the other hides the intercom view at zero.
 */
package org.cyridor.hello.chatV2.view;

import android.Manifest;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;

import com.cyridor.library.permission.PermissionListener;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.yun.channel.Channel;
import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.channel.bean.VoiceInfo;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.chat.map.MapExhibitionFragment;
import org.cyridor.hello.chat.playback.PlaybackView;
import org.cyridor.hello.chat.record.RTRecordView;
import org.cyridor.hello.chat.record.RecordView;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.media.MediaService;
import org.cyridor.hello.media.MediaServiceManager;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;

/**
 * 录音, 播放, 对讲 状态管理
 */

public class MediaContract {

    /**
     * Tick length in milliseconds. It is also the divisor that turns remaining milliseconds into
     * the whole seconds shown; for example, 7000 / 1000 gives "7s".
     */
    private static final int INTERVAL = 1000;
    /*-----------------------
    | Intercom Fields        |
    ------------------------*/
    private static final int RT_MAX_INTERVAL = 60 * INTERVAL;
    /**
     * Created lazily on the first intercom show and then reused by toggling its visibility.
     */
    private RTRecordView rtRecordView;
    /**
     * Remaining intercom time in milliseconds, reset to 60000 on each show and lowered by
     * rtUpdateRunnable.
     */
    private int rtMaxRecordTime = RT_MAX_INTERVAL;
    /*-----------------------
    | Record Fields         |
    ------------------------*/
    private boolean canRequestPerm = false;
    /**
     * Remaining normal-recording time in milliseconds. showRecordingView overwrites the 7000
     * default with the time the service reports.
     */
    private int maxRecordTime = 7 * INTERVAL;
    private RecordView recordView = null;
    /*-----------------------
    | Playback Fields       |
    ------------------------*/
    private PlaybackView playbackView;
    private MediaService mediaService;
    /**
     * Stays false until contract() runs, so show calls made before that do nothing.
     */
    private boolean canShow = false;
    private Toast currToast;
    private RelativeLayout rootLayout;
    private MapExhibitionFragment mapFragment;

    /**
     * Compared in contract() so that the lifecycle observer is added only once per activity.
     */
    private AppCompatActivity activity;

    /**
     * Intercom countdown: each run takes one second off and re-posts itself. Starting from 60000,
     * the text reads 59s, 58s and so on, and the run that reaches 0 shows 0s and hides the view.
     */
    private final Runnable rtUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            rtMaxRecordTime -= INTERVAL;
            if (rtMaxRecordTime > 0) {
                if (rtRecordView != null) {
                    rtRecordView.setText(rtMaxRecordTime / INTERVAL + "s");
                }
                AppExecutors.getInstance().mainThread().postDelayed(this, INTERVAL);
            } else {
                AppExecutors.getInstance().mainThread().removeCallbacks(this);
                rtMaxRecordTime = 0;
                if (rtRecordView != null) {
                    rtRecordView.setText(rtMaxRecordTime / INTERVAL + "s");
                }
                dismissRtRecordingView();
            }
        }
    };
    /**
     * Normal-recording countdown. For ms = 1500 the view shows 1s; the first tick leaves 500 and
     * shows 0s. The next tick goes below zero, clamps to 0 and asks the service to end the
     * recording.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            maxRecordTime -= INTERVAL;
            if (maxRecordTime > 0) {
                if (recordView != null)
                    recordView.setText(maxRecordTime / INTERVAL + "s");
                AppExecutors.getInstance().mainThread().postDelayed(this, INTERVAL);
            } else {
                AppExecutors.getInstance().mainThread().removeCallbacks(this);
                maxRecordTime = 0;
                if (recordView != null)
                    recordView.setText(maxRecordTime / INTERVAL + "s");
                // If the service has gone away by now, the countdown just stops without ending
                // anything.
                Optional.ofNullable(mediaService).ifPresent(MediaService::recordOver);
            }
        }
    };

    /**
     * Must be called before any show method. It may be called again, refreshing the layout and
     * fragment each time, while the observer is registered only for a new activity.
     */
    public void contract(AppCompatActivity aty, RelativeLayout rl, MapExhibitionFragment fragment) {
        this.rootLayout = rl;
        this.mapFragment = fragment;
        canShow = true;
        if (activity != aty) {
            activity = aty;
            // ON_START and ON_STOP bracket the period in which permissions may be requested and
            // the listeners are attached.
            aty.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                switch (event) {
                    case ON_START:
                        canRequestPerm = true;
                        // Service binding may finish after ON_START, so listener wiring waits for
                        // this callback. A false value drops the held service.
                        MediaServiceManager.getInstance().setOnServiceAvailableListener(
                                yes -> {
                                    if (yes) {
                                        Optional.ofNullable(MediaServiceManager
                                                .getInstance()
                                                .getService())
                                                .ifPresent(mediaService -> {
                                                    this.mediaService = mediaService;
                                                    mediaService.addPlayStateListener(playState);
                                                    mediaService.addRecordStateListener(recordState);
                                                    // On focus loss, the normal-recording view is hidden
                                                    // on the main thread.
                                                    mediaService.setFocusLossListener(
                                                            focusLossListener
                                                    );
                                                });
                                        // Intercom state is followed whenever the service is
                                        // reported available, even if getService() returned
                                        // nothing.
                                        Channel.addIntercomStateConsumer(intercomState);
                                    } else {
                                        mediaService = null;
                                    }
                                }
                        );
                        break;
                    // Undoes the ON_START wiring so callbacks stop reaching a stopped activity,
                    // and releases the intercom lock through the channel manager.
                    case ON_STOP:
                        canRequestPerm = false;
                        Channel.removeIntercomStateConsumer(intercomState);
                        Optional.ofNullable(MediaServiceManager
                                .getInstance()
                                .getService())
                                .ifPresent(mediaService -> {
                                    ChannelManager.getInstance().intercomUnlock();
                                    mediaService.setFocusLossListener(null);
                                    mediaService.removePlayStateListener(playState);
                                    mediaService.removeRecordStateListener(recordState);
                                });
                        // Cleared last, so start and record calls made while stopped find no
                        // service and do nothing.
                        mediaService = null;
                        break;
                }
            });
        }
    }

    /**
     * 焦点丢失监听
     */
    private final Consumer<Void> focusLossListener = unused ->
            AppExecutors
                    .getInstance()
                    .mainThread()
                    .post(this::dismissRecordingView);

    /**
     * Playback events: prepare opens a play view for the given voice, complete and both error
     * states close it, and any other state is ignored.
     */
    private final BiConsumer<MediaService.PlayState, VoiceInfo> playState =
            (state, voiceInfo) -> {
                switch (state) {
                    case prepare:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(() -> showPlayView(voiceInfo));
                        break;
                    case complete:
                    case err:
                    case sys_err:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(this::dismissPlayView);
                        break;
                }
            };
    /**
     * Receives false while intercom playback or talk is active, and true once the channel is
     * unlocked.
     */
    private Consumer<Boolean> btnConsumer;

    /**
     * Only one listener is kept, so a later call replaces the earlier one. Null is tolerated,
     * since every use goes through Optional.
     */
    public void setNormalRecordButtonStateListener(Consumer<Boolean> consumer) {
        btnConsumer = consumer;
    }

    /**
     * Recording events from the service, each handed to the main thread. show starts the countdown
     * from the reported milliseconds, and dismiss and dismiss_playback hide the matching views.
     * request_perm runs the permission check, which may open the permission dialog.
     */
    private final BiConsumer<MediaService.RecordState, Integer> recordState =
            (state, milliTime) -> {
                switch (state) {
                    case show:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(() -> showRecordingView(milliTime));
                        break;
                    case dismiss:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(this::dismissRecordingView);
                        break;
                    case dismiss_playback:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(this::dismissPlayView);
                        break;
                    case request_perm:
                        AppExecutors
                                .getInstance()
                                .mainThread()
                                .post(this::permRecord);
                }
            };

    /**
     * Shows the intercom countdown starting at 60s. Does nothing before contract().
     */
    public void showRtRecordingView() {
        if (!canShow) {
            return;
        }
        Log.d(">>>>", "showRecordingView");
        // Cancelling any pending tick first keeps a single countdown running when show is called
        // twice.
        dismissRtRecordingView();
        rtMaxRecordTime = RT_MAX_INTERVAL;
        if (rtRecordView == null) {
            rtRecordView = new RTRecordView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            rtRecordView.addRecordView(activity, rootLayout, rtMaxRecordTime, false);
        } else {
            rtRecordView.visible(rtMaxRecordTime);
        }
        rtRecordView.setText(rtMaxRecordTime / INTERVAL + "s");
        // The first tick fires one second later, so the view holds 60s for a full second.
        AppExecutors.getInstance().mainThread().postDelayed(rtUpdateRunnable, INTERVAL);
    }

    /**
     * Hides the view and stops its countdown. If the view was never created, no tick was posted,
     * so there is nothing to cancel.
     */
    public void dismissRtRecordingView() {
        Log.d(">>>>", "dismissRecordingView");
        if (rtRecordView != null) {
            AppExecutors.getInstance().mainThread().removeCallbacks(rtUpdateRunnable);
            rtRecordView.gone(false);
        }
    }

    /**
     * Each call replaces any current play view with a new PlaybackView bound to info.
     */
    public void showPlayView(VoiceInfo info) {
        if (!canShow) {
            return;
        }
        dismissPlayView();
        playbackView = new PlaybackView();
        playbackView.setActionListener(action -> {
            switch (action) {
                case interrupt:
                    dismissPlayView();
                    break;
                case move_to_user:
                    // Moves the map to the service's current voice ID, not to the info passed in.
                    // Nothing happens if the service, the voice or the map fragment is missing.
                    Optional.ofNullable(MediaServiceManager.getInstance().getService())
                            .map(mediaService -> mediaService.currVoiceInfo)
                            .map(v -> v.ID)
                            .ifPresent(ID -> {
                                        if (mapFragment != null) {
                                            mapFragment.moveTo(ID);
                                        }
                                    }
                            );
                    break;
                case restore_move_to_user:
                    if (mapFragment != null) {
                        mapFragment.restoreMove();
                    }
                    break;
            }
        });
        playbackView.addPlaybackView(activity, rootLayout, info);
    }

    /**
     * Nulls the reference so the next showPlayView builds a fresh view. Before contract() this is
     * a no-op.
     */
    public void dismissPlayView() {
        if (canShow && playbackView != null) {
            playbackView.removePlaybackView(null, rootLayout);
            playbackView = null;
        }
    }

    /**
     * The upload callback is stored on the service before recording starts. With no service, both
     * the callback and the recording are skipped.
     */
    public void startRecord(boolean peripheral, Consumer<String> onUploadSuccess) {
        Optional.ofNullable(mediaService)
                .ifPresent(mediaService -> mediaService.onUploadSuccessAsync = onUploadSuccess);
        startRecord(peripheral);
    }

    public void startLongRecord(boolean peripheral, int milliTime, Consumer<String> onUploadSuccess) {
        Optional.ofNullable(mediaService)
                .ifPresent(mediaService -> mediaService.onUploadSuccessAsync = onUploadSuccess);
        startLongRecord(peripheral, milliTime);
    }

    /**
     * Starts only when permRecord() returns true. If it opened the permission dialog instead, the
     * caller must start again after the user grants.
     */
    public void startRecord(boolean peripheral) {
        if (permRecord())
            Optional
                    .ofNullable(mediaService)
                    .ifPresent(mediaService -> mediaService.startRecord(peripheral));
    }

    public void startLongRecord(boolean peripheral, int milliTime) {
        if (permRecord())
            Optional
                    .ofNullable(mediaService)
                    .ifPresent(mediaService -> mediaService.startLongRecord(peripheral, milliTime));
    }

    /**
     * Asks the service to end the current recording; with no service this does nothing.
     */
    public void recordOver() {
        Optional
                .ofNullable(mediaService)
                .ifPresent(MediaService::recordOver);
    }

    private final Consumer<Channel.IntercomState> intercomState =
            intercomState -> {
                switch (intercomState) {
                    case playing:
                        // Another party is talking: local playback and any normal recording stop,
                        // and the button listener gets false. The intercom voice is shown if the
                        // channel manager has one.
                        AppExecutors.getInstance().mainThread().post(() -> {
                            VoiceManager.getInstance().stopPlay();
                            recordOver();
                            releaseRecord();

                            Optional.ofNullable(btnConsumer)
                                    .ifPresent(consumer -> consumer.accept(false));

                            VoiceInfo voice = ChannelManager.getInstance().getIntercomVoice();
                            if (voice != null) {
                                showPlayView(voice);
                            }
                        });
                        break;
                    // This side is asking for the channel. Playback stops, the current voice's
                    // playStatus is set to 4 and recording ends. A cancellable toast is kept in
                    // currToast so later states can close it.
                    case reqLock:
                        AppExecutors.getInstance().mainThread().post(() -> {
                            VoiceManager.getInstance().stopPlay();
                            dismissPlayView();
                            Optional
                                    .ofNullable(MediaServiceManager.getInstance().getService())
                                    .map(mediaService -> mediaService.currVoiceInfo)
                                    .ifPresent(voiceInfo -> voiceInfo.playStatus = 4);
                            recordOver();
                            releaseRecord();

                            currToast = ToastUtils.showCancellableShortToast(activity, "正在抢占通道...");
                        });
                        break;
                    // Closes the pending toast and replaces it with a failure toast.
                    case lockFailed:
                        AppExecutors.getInstance().mainThread().post(() -> {
                            Optional.ofNullable(currToast).ifPresent(Toast::cancel);
                            currToast = ToastUtils.showCancellableShortToast(activity, "抢占通道失败...");
                        });
                        break;
                    // The lock was gained: the 60-second intercom countdown opens, the button
                    // listener gets false and the waiting toast is closed.
                    case recording:
                        AppExecutors.getInstance().mainThread().post(() -> {
                            showRtRecordingView();
                            Optional.ofNullable(btnConsumer).ifPresent(consumer -> consumer.accept(false));

                            Optional.ofNullable(currToast).ifPresent(Toast::cancel);
                            currToast = null;
                        });
                        break;
                    // The channel is released: the intercom and play views close, the button
                    // listener gets true and any toast is cleared.
                    case unlocked:
                        AppExecutors.getInstance().mainThread().post(() -> {
                            dismissRtRecordingView();
                            Optional.ofNullable(btnConsumer).ifPresent(consumer -> consumer.accept(true));
                            dismissPlayView();

                            Optional.ofNullable(currToast).ifPresent(Toast::cancel);
                            currToast = null;
                        });
                        break;
                }
            };

    /**
     * Shows the normal-recording countdown from ms milliseconds; for example, 7000 reads 7s. Does
     * nothing before contract().
     */
    public void showRecordingView(int ms) {
        if (!canShow) {
            return;
        }
        Log.d(">>>>", "showRecordingView");
        // Set before dismissRecordingView, which only cancels the tick and leaves this value
        // alone.
        maxRecordTime = ms;
        dismissRecordingView();
        if (recordView == null) {
            // Created once. Its speak action starts a recording through the service's no-argument
            // startRecord.
            recordView = new RecordView(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.ALIGN_PARENT_BOTTOM, 0) {
                @Override
                protected void onClickSpeak() {
                    Log.d(">>>>", "normal record");
                    Optional.ofNullable(MediaContract.this.mediaService).ifPresent(MediaService::startRecord);
                }
            };
            recordView.addRecordView(activity, rootLayout, maxRecordTime, false);
        } else {
            recordView.visible(maxRecordTime);
        }
        recordView.setText(maxRecordTime / INTERVAL + "s");
        // The countdown starts one tick later, matching the intercom view.
        AppExecutors.getInstance().mainThread().postDelayed(updateRunnable, INTERVAL);
    }

    /**
     * The tick is cancelled even before contract(), but the view is only hidden once showing is
     * enabled.
     */
    public void dismissRecordingView() {
        Log.d(">>>>", "dismissRecordingView");
        AppExecutors.getInstance().mainThread().removeCallbacks(updateRunnable);
        if (canShow) {
            if (recordView != null) {
                recordView.gone(false);
            }
        }
    }

    /**
     * Stops the normal countdown without hiding the view, so an open view stays on its last
     * number.
     */
    public void releaseRecord() {
        AppExecutors.getInstance().mainThread().removeCallbacks(updateRunnable);
    }

    /**
     * Returns true only between ON_START and ON_STOP, and only when both recording and storage
     * permissions are held. Otherwise it may show the explanation dialog and returns false.
     */
    public boolean permRecord() {
        if (!canRequestPerm) {
            return false;
        }
        if (PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        // The dialog's action requests both permissions. The grant and deny callbacks are empty,
        // so nothing resumes by itself after the user answers.
        new PermissionDialogFragment(
                () -> PermissionUtils.requestPermission(activity,
                        new PermissionListener() {
                            @Override
                            public void permissionGranted(String[] permissions) {

                            }

                            @Override
                            public void permissionDenied(String[] permissions) {
                            }
                        },
                        new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        true,
                        new PermissionUtils.TipInfo("提示:", "需要允许 录音和存储权限 才可开始录制", "暂时不用", "打开权限")
                ),
                "mic",
                "storage"
        ).show(activity.getSupportFragmentManager(), "micstorage");
        return false;
    }

}
