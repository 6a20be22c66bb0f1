/*
 * Runs a camera screen that records, trims and uploads road footage, still photos and frame
 * sequences once the user grants camera, audio, storage and location permissions. The preview
 * delivers results to a listener. Still photos go straight to Sender. Frames are batched into
 * picList and turned into an mp4 by FFmpeg. Video segments are recorded in a loop every 60
 * seconds, and a report button records 8 more seconds before trimming or joining the latest
 * segment to 15 seconds and uploading it. Every temporary file is marked with cleanRunnable.inUse
 * before FFmpeg or upload work and released with useOver afterwards, while cleanCache runs the
 * cleaner on the disk thread. onStop tears down the handler callbacks, the preview and the caches,
 * and onResume restarts them.
 */
package org.cyridor.hello.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.OrientationHelper;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.cyridor.library.StringUtils;
import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;
import com.cyridor.library.permission.PermissionUtils;
import com.cyridor.library.profile.MtNetUtil;
import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.MtUserInfo;
import com.cyridor.library.yun.PersistenceProfile;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.data.MtMsgBody;
import com.cyridor.library.yun.net.oss.Sender;
import com.cyridor.library.yun.util.MtExifUtil;
import com.cyridor.library.yun.util.MtPadDataUtil;
import com.cyridor.library.yun.util.MtSystemUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cyridor.commonlibrary.aty.ActivityCollector;
import org.cyridor.commonlibrary.aty.BaseCompatActivity;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.camera2.Camera2Preview;
import org.cyridor.hello.camera2.PreviewCacheCleanRunnable;
import org.cyridor.hello.camera2.UploadRuleRunnable;
import org.cyridor.hello.chat.record.LandRecordMode;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.hello.live.dialog.PermissionDialogFragment;
import org.cyridor.hello.util.TimeUtils;
import org.cyridor.hello.util.VoiceManager;

/**
 * Screen host: it owns the preview, the record-mode helper, the main-thread handler and the upload
 * pipelines, and it receives orientation callbacks that it currently ignores.
 */
public class PreviewActivity extends BaseCompatActivity implements OrientationHelper.OnOrientationChangeListener {
    /**
     * Requested through RxPermissions in requirePermission, while checkPerm lists the same
     * permissions separately, so the two lists must be changed together.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Starting value of currVideoType before any report button is pressed; uploadVideo sends
     * whatever currVideoType holds at upload time.
     */
    private static final int TYPE_ERROR = -1;
    //道路巡检
    private static final int TAKE_VIDEO = 10;
    //道路状况
    private static final int ROAD_CONDITION_REPORT = 11;
    //道路资讯
    private static final int ROAD_NEWS = 12;
    // 道路坑洞
    private static final int ROAD_DAMAGE = 13;
    //道路修缮
    private static final int ROAD_REPAIR = 14;
    //侵权上报
    private static final int REPORT_INFRINGE = 7;
    /**
     * Values that getResolution stores in postRotate for Exif orientations 6, 8 and 3; produceGif
     * passes CW or CCW to the FFmpeg rotate command and expands DOUBLE_CCW into two CCW rotations.
     */
    private static final int CW = 1;
    private static final int CCW = 2;
    private static final int DOUBLE_CCW = 3;
    /**
     * Enabled 3000 ms after onResume restarts the preview and disabled in onStop.
     */
    protected OrientationHelper mOrientationHelper;
    /**
     * One stub is shown when permissions are missing, the other holds the preview; each may be
     * inflated only once.
     */
    private ViewStub withoutPermStub, withPermStub;
    private TextView withoutPermTv;
    /**
     * Set by the inflate listeners registered in onCreate, and checked before inflate because a
     * ViewStub cannot be inflated a second time once it has replaced itself.
     */
    private final AtomicBoolean withoutPermInflated = new AtomicBoolean(false);
    private final AtomicBoolean withPermInflated = new AtomicBoolean(false);
    /**
     * Stays null until initWithPerm inflates the permitted layout, which is why callers check it
     * before use.
     */
    private Camera2Preview preview;
    /**
     * Cleared when onResume starts the preview and set again in onStop after stopAll, so each
     * return to the foreground restarts the camera once.
     */
    private boolean canRestartPreview = true;
    /**
     * Holds the RxPermissions subscription so onDestroy can dispose it.
     */
    private Disposable disposable;
    private TextView tvCaptureCount, tvLoc, tvPrev;
    /**
     * Main-thread handler: worker threads post their TextView updates through it, and it schedules
     * the 60 s recording loop and the 8 s report postfix.
     */
    private final Handler mHandler = AppExecutors.getInstance().mainThread();
    //照片缓存清理
    private final PreviewCacheCleanRunnable cleanRunnable = new PreviewCacheCleanRunnable.Builder()
            .forTime(3)
            //当超过100张图片时触发
            .forNum(100)
            //当缓存文件大小超过1MB时触发
            .forSize(1 << 20)
            .build();
    //保存gif的历史个数
    private int historyCount = 0;
    //gif要上传的帧文件
    private final List<PicInfo> picList = new ArrayList<>();
    //是否需要普通照片
    private final AtomicBoolean normalNeed = new AtomicBoolean(false);
    //是否需要gif帧
    private final AtomicBoolean gifNeed = new AtomicBoolean(false);
    /**
     * Handed to the preview in initWithPerm; the preview calls back here for photos, frame
     * captures, finished video segments and camera state.
     */
    private final Camera2Preview.CameraResultListener cameraResultListener = new Camera2Preview.CameraResultListener() {
        @Override
        public void picCaptured(final String filePath, final long capturedTime) {
            // A capture without a file produces no upload and leaves normalNeed untouched.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            //普通照一次只要一张，调这个去拍照
            if (normalNeed.compareAndSet(true, false)) {
                // Runs off the main thread because the upload reads the file and builds the
                // message before sending.
                AppExecutors.getInstance().networkIO().execute(() -> {
                    // Released later by the Sender finish listener set in onResume, which calls
                    // useOver for any sent file that is not a pending frame.
                    cleanRunnable.inUse(filePath);
                    //手动点击或者触发拍照
                    upload(filePath);
                });
            }

        }

        @Override
        public void gifFrameCaptured(String filePath, long capturedTime) {
            // An empty frame path is dropped without consuming the gifNeed flag.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // One frame is kept per trigger; frames that arrive while the flag is false are
            // ignored.
            if (gifNeed.compareAndSet(true, false)) {
                AppExecutors.getInstance().networkIO().execute(() -> {
                    cleanRunnable.inUse(filePath);
                    // When the batch reaches getGifNum, a copy goes to produceGif and the list is
                    // cleared so new frames start the next batch. For example, with a gif number
                    // of 5, the fifth frame sends five frames off and leaves picList empty.
                    picList.add(new PicInfo(filePath, capturedTime));
                    if (picList.size() >= MtUserInfo.getInstance().getGifNum()) {
                        List<PicInfo> preDealList = new ArrayList<>(picList);
                        picList.clear();
                        produceGif(preDealList);
                        historyCount++;
                    }
                    // The label shows batches done and pending frames joined by a dot; for
                    // example, two finished batches and three waiting frames show "2.3".
                    if (mHandler != null) {
                        mHandler.post(() -> tvCaptureCount.setText(getResources().getString(R.string.preview_gif_count,
                                historyCount + "." + picList.size())));
                    }
                });
            }
        }

        @Override
        public void videoCaptured(final String filePath, long startTime, long overTime) {
            // Each finished segment schedules the next loop capture and runs the cache cleaner,
            // even when no file was produced.
            startVideoRecordLoop();
            cleanCache();
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // The previous segment is read before the new one is appended, so it can supply filler
            // footage for a short final clip.
            Video old = videoList.isEmpty() ? null : videoList.get(videoList.size() - 1);
            // Both values are converted from ms to seconds, and the second argument is used as a
            // duration. For example, 100000 and 20000 give start 100, duration 20 and end 120.
            long startTimeS = startTime / 1000;
            long dureS = overTime / 1000;
            long overS = startTimeS + dureS;
            Video video = new Video();
            video.path = filePath;
            video.startTime = startTimeS;
            video.duration = dureS;
            videoList.add(video);
            JMLog.i("ccc new video " + filePath + " " + video.startTime + " " + video.duration);
            // Only a segment ended by videoPostfixRunnable is processed and uploaded; loop
            // segments are only recorded in videoList.
            if (isNeedCut) {
                isNeedCut = false;
                // Temporary outputs go into a tmp folder named by day and hour.
                FileUtils.Path path = FileUtils.Path.getInstance(PreviewActivity.this)
                        .dir("tmp").dir("VID_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
                //刚好等于15s，直接上传
                if (video.duration == 15) {
                    // A segment of exactly 15 s needs no editing.
                    uploadVideo(filePath, overS);
                } else if (video.duration > 15) {
                    //大于15s 取最后15s上传
                    final String cutPath = path.file("cut_" + System.currentTimeMillis() + ".mp4").gen();
                    // The cut keeps the last 15 s: a 23 s segment is cut from second 8 for 15 s.
                    JMLog.i("ccc cut : " + cutPath);
                    // The source and the output stay marked in use until onEnd releases them.
                    if (cleanRunnable != null) {
                        cleanRunnable.inUse(filePath);
                        cleanRunnable.inUse(cutPath);
                    }
                    FFmpegCmd.execute(FFmpegUtil.cutVideo(filePath,
                            (int) (video.duration - 15), 15.0F, cutPath), new OnHandleListener() {
                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int progress, int progressTime) {

                        }

                        @Override
                        public void onMsg(String msg) {

                        }

                        @Override
                        public void onEnd(int resultCode, String resultMsg) {
                            JMLog.i("ffmpeg exe :  " + resultCode + " " + resultMsg);
                            // The cut file is uploaded whatever result code FFmpeg returns.
                            uploadVideo(cutPath, overS);
                            if (cleanRunnable != null) {
                                cleanRunnable.useOver(filePath);
                                cleanRunnable.useOver(cutPath);
                            }

                        }
                    });
                } else {
                    // With no earlier segment to borrow from, the short clip is uploaded as it is.
                    if (old == null) {
                        uploadVideo(filePath, overS);
                    } else {
                        //小于15s 就要剪裁 最终保存 全部15s 和 拼接 要从前一个视频里面 剪辑出来 刚好让最后一次视频达到整整15s
                        String time = System.currentTimeMillis() + "";
                        // The cfg text file lists the inputs for the join command, while mid and
                        // target share one timestamp suffix.
                        String cfg = path.file("cfg_" + System.currentTimeMillis() + ".txt").gen();
                        String mid = path.file("mid_" + time + ".mp4").gen();
                        String target = path.file("target_" + time + ".mp4").gen();
                        //在前一个视频里剪裁出最后 15 - duration s 然后拼接 起名为 中间 视频
                        String[] cutCmd = FFmpegUtil.cutVideo(old.path, (int) (old.duration - (15 - video.duration)),
                                (int) (15 - video.duration), mid);
                        //配置文件
                        List<String> list = new ArrayList<>();
                        // The order matters: filler first, then the new clip. For example, a 6 s
                        // clip after a 60 s segment cuts 9 s from second 51 of the old one, and
                        // joining gives a 15 s target.
                        list.add(mid);
                        list.add(filePath);
                        FileUtils.createListFile(cfg, list);
                        //拼接 中间视频 和 当前 视频
                        String[] jointCmd = FFmpegUtil.jointVideo(cfg, target);
                        // All four files are marked in use before the commands start; cfg, mid and
                        // the source are released in onEnd.
                        if (cleanRunnable != null) {
                            cleanRunnable.inUse(cfg);
                            cleanRunnable.inUse(mid);
                            cleanRunnable.inUse(filePath);
                            cleanRunnable.inUse(target);
                        }
                        //顺序执行
                        List<String[]> cmdList = new ArrayList<>();
                        cmdList.add(cutCmd);
                        cmdList.add(jointCmd);
                        // The commands run in list order, so the join only starts after the cut
                        // has produced mid.
                        FFmpegCmd.execute(cmdList, new OnHandleListener() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onProgress(int progress, int progressTime) {

                            }

                            @Override
                            public void onMsg(String msg) {

                            }

                            @Override
                            public void onEnd(int resultCode, String resultMsg) {
                                JMLog.i("ccc 1 " + resultCode + " " + resultMsg);
                                if (cleanRunnable != null) {
                                    cleanRunnable.useOver(cfg);
                                    cleanRunnable.useOver(mid);
                                    cleanRunnable.useOver(filePath);
                                }
                                // The joined target is uploaded after both commands end, whatever
                                // the result code.
                                uploadVideo(target, overS);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void cameraErr(final String msg) {
            // Posts to the main thread because the error can arrive off it; the message text
            // itself is not shown.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tvPrev.setText("未开启");
                    }
                });
            }
        }

        @Override
        public void cameraOpened() {
            // The first segment is scheduled 60 s after the camera opens.
            startVideoRecordLoop();
            if (mHandler != null) {
                mHandler.post(() -> tvPrev.setText("已开启"));
            }
        }
    };

    /**
     * Plain launcher: it opens this activity from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PreviewActivity.class));
    }

    //场景录制
    private LandRecordMode recordMode;
    /**
     * Called by LandRecordMode. It sets the matching one-shot flag before asking the preview to
     * capture, so the resulting callback finds the flag already set; true requests a still, false
     * requests a frame.
     */
    private final LandRecordMode.Trigger trigger = new LandRecordMode.Trigger() {
        @Override
        public void trigger(boolean isPic) {
            if (preview != null) {
                if (isPic) {
                    normalNeed.set(true);
                } else {
                    gifNeed.set(true);
                }
                preview.capturePic(isPic, !isPic);
            }
        }
    };

    /**
     * Runs on the main thread and writes the location state and the moving or recording state to
     * tvLoc, or a camera-not-opened text when there is no preview.
     */
    private final UploadRuleRunnable.Reporter report = new UploadRuleRunnable.Reporter() {
        @Override
        public void report(boolean timeOK, boolean moveOK, boolean isLocated, int currLoc) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (preview != null) {
                            StringBuilder sb = new StringBuilder(isLocated ? "定位成功\n" : "定位不成功\n")
                                    .append(moveOK ? "长时间未移动" : "记录中 ");
                            if (sb.length() > 0) tvLoc.setText(sb.toString());
                        } else {
                            tvLoc.setText(getString(R.string.camera_not_opened));
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while the preview records.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.aty_layout_preview);
        withoutPermStub = findViewById(R.id.aty_layout_preview_item_without_perm);
        // The listeners flip the inflate flags, so later calls never inflate a stub twice.
        withoutPermStub.setOnInflateListener((stub, v1) -> withoutPermInflated.set(true));
        withPermStub = findViewById(R.id.aty_layout_preview_item_with_perm);
        withPermStub.setOnInflateListener((stub, v2) -> withPermInflated.set(true));
        //top
        initTop();
        initBottom();
        // Created here but enabled only in the onResume path, 3 s after the preview restarts.
        mOrientationHelper = new OrientationHelper(getApplicationContext());
        mOrientationHelper.setOnOrientationChangeListener(this);
        // With permissions already granted, the preview starts immediately; otherwise the
        // explanation dialog leads to the system request.
        if (checkPerm()) {
            initWithPerm();
            if (preview != null) {
                preview.start(PersistenceProfile.getInstance().checkDouble());
                tvPrev.setText("已开启");
            }
        } else {
            requirePermission();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview only when permission exists, the preview was created and onStop has
        // reset canRestartPreview.
        if (checkPerm() && canRestartPreview) {
            if (preview != null) {
                canRestartPreview = false;
                preview.start(PersistenceProfile.getInstance().checkDouble());
                tvPrev.setText("已开启");
                if (recordMode != null) {
                    recordMode.onResume();
                }
                // The orientation helper is enabled with a 3000 ms delay after the restart.
                mHandler.postDelayed(() -> mOrientationHelper.enable(), 3000);
            }
        }
        // Registered on every resume and cleared in onStop. A file that finished sending is
        // released unless it is still a pending frame in picList, because produceGif will still
        // read those frames.
        Sender.getInstance().setFinishListener(new Sender.FinishListener() {
            @Override
            public void onOver(String filePath) {
                if (TextUtils.isEmpty(filePath) || cleanRunnable == null || picList.isEmpty()) {
                    return;
                }
                // Iterates over a copy because worker threads may add frames to picList at the
                // same time.
                List<PicInfo> copy = new ArrayList<>(picList);
                boolean isInUse = false;
                for (PicInfo pic : copy) {
                    if (filePath.equals(pic.path)) {
                        isInUse = true;
                        break;
                    }
                }
                if (!isInUse) {
                    cleanRunnable.useOver(filePath);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationHelper.disable();
        // Removing all callbacks also drops any pending loop or postfix runnable, so
        // postfixRecording is reset right after to unlock the report buttons.
        mHandler.removeCallbacksAndMessages(null);
        postfixRecording.set(false);
        if (preview != null) {
            // Stops the camera; the next onResume starts it again because canRestartPreview is set
            // below.
            preview.stopAll();
            tvPrev.setText("未开启");
        }
        canRestartPreview = true;
        // Pending frames are discarded, and the cleaner's in-use marks are cleared before the
        // final clean.
        picList.clear();
        cleanRunnable.clearAll();
        Sender.getInstance().setFinishListener(null);
        cleanCache();
        if (recordMode != null) {
            recordMode.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the permission subscription only if it is still active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    /**
     * Must match PERMISSIONS; it decides between starting the preview and asking for permission.
     */
    private boolean checkPerm() {
        return PermissionUtils.hasPermission(this,
                Manifest.permission.CAMERA,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requirePermission() {
        // The dialog runs the RxPermissions request from its callback. Granting inflates and
        // starts the preview; refusing inflates the no-permission layout, whose text can retry.
        new PermissionDialogFragment(() -> disposable = new RxPermissions(this)
                    .request(PERMISSIONS)
                    .subscribe(granted -> {
                        if (granted) {
                            initWithPerm();
                            if (preview != null) {
                                preview.start(PersistenceProfile.getInstance().checkDouble());
                                tvPrev.setText("已开启");
                            }
                        } else {
                            initWithoutPerm();
                        }
                    }), "camera", "gps", "mic", "storage").show(getSupportFragmentManager(), "cameragpsmicstorage");
    }

    private void initWithoutPerm() {
        // Only the first call inflates; later refusals reuse the existing view.
        if (withoutPermInflated.get()) {
            return;
        }
        withoutPermStub.inflate();
        withoutPermTv = findViewById(R.id.tv_without_perm);
        withoutPermTv.setOnClickListener(v -> {
            // Retrying is allowed only while the preview layout does not exist yet.
            if (!withPermInflated.get() && preview == null) {
                requirePermission();
            }
        });
    }

    /**
     * Binds the preview to the result listener, detaches the retry click and creates the record
     * mode that drives captures through trigger and report.
     */
    private void initWithPerm() {
        if (withPermInflated.get()) {
            return;
        }
        withPermStub.inflate();
        preview = findViewById(R.id.preview_with_perm);
        preview.setListener(cameraResultListener);
        if (withoutPermTv != null) {
            withoutPermTv.setOnClickListener(null);
        }
        //场景录制
        recordMode = new LandRecordMode(null, trigger, report);
        recordMode.onResume();
    }

    private void initTop() {
        tvCaptureCount = findViewById(R.id.preview_capture_count);
        tvLoc = findViewById(R.id.preview_location_text);
        tvPrev = findViewById(R.id.preview_text);
        // Opens the nearby page in the mini-program container.
        findViewById(R.id.nearby_real_scene).setOnClickListener(v -> UniappIniter.startUniappToPage(this, "/pages/realVision/nearby"));
        // Shows "0.0" at start, since there are no batches and no frames yet.
        tvCaptureCount.setText(getResources().getString(R.string.preview_gif_count, historyCount + "." + picList.size()));
    }

    private void initBottom() {
        //道路状况
        findViewById(R.id.road_condition_report).setOnClickListener(v -> testVideo(ROAD_CONDITION_REPORT));
        //道路资讯
        findViewById(R.id.road_news).setOnClickListener(v -> testVideo(ROAD_NEWS));
        //侵权上报
        findViewById(R.id.report_infringe).setOnClickListener(v -> testVideo(REPORT_INFRINGE));
        //道路坑洞
        findViewById(R.id.road_damage).setOnClickListener(v -> testVideo(ROAD_DAMAGE));
        //道路修缮
        findViewById(R.id.road_repair).setOnClickListener(v -> testVideo(ROAD_REPAIR));
        // This control simply closes the screen.
        findViewById(R.id.full_screen_control).setOnClickListener(v -> finish());
    }

    private void cleanCache() {
        // Runs the cleaner on the disk executor so file deletion stays off the main thread.
        AppExecutors.getInstance().diskIO().execute(cleanRunnable);
    }

    //是否需要剪辑视频 当大于15s时 取最后15s
    private boolean isNeedCut = false;
    //是否正在录制后续 8s视频
    private final AtomicBoolean postfixRecording = new AtomicBoolean(false);
    //当前视频类型
    private int currVideoType = TYPE_ERROR;
    /**
     * Fires 8 s after a report press. It sets isNeedCut before requesting the capture so the
     * resulting videoCaptured call processes and uploads the segment, then unlocks the buttons.
     */
    private final Runnable videoPostfixRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                isNeedCut = true;
                normalVideoRecordRunnable.run();
                postfixRecording.set(false);
            }
        }
    };
    //周期录制runnable
    private final Runnable normalVideoRecordRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null && preview != null) {
                preview.captureVideo();
            }
        }
    };

    /**
     * Refuses when the camera layout or preview is missing. Otherwise it cancels the pending loop
     * step so no loop capture cuts the 8 s postfix short.
     */
    private void testVideo(int type) {
        if (!withPermInflated.get() || preview == null) {
            showTip("摄像头未开启");
            return;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(normalVideoRecordRunnable);
            // compareAndSet allows one report at a time; a second press within the 8 s only shows
            // a tip.
            if (postfixRecording.compareAndSet(false, true)) {
                // The type is stored for uploadVideo, which reads it when the clip is sent.
                currVideoType = type;
                mHandler.postDelayed(videoPostfixRunnable, 8 * 1000);
                if (type == REPORT_INFRINGE) {
                    VoiceManager.getInstance().playTip(11);
                } else {
                    VoiceManager.getInstance().playTip(10);
                }
            } else {
                showTip("前一段视频正在录制中");
            }
        }
    }

    private void startVideoRecordLoop() {
        // Posts one loop step 60 s ahead; together with videoCaptured this forms a repeating cycle
        // of capture, callback and reschedule.
        if (mHandler != null && preview != null) {
            mHandler.postDelayed(normalVideoRecordRunnable, 60 * 1000);
        }
    }

    /**
     * Sends one still photo: it skips paths that are not existing files and builds the picture
     * entry from the file size, its last-modified second, the file type and the current location.
     */
    private void upload(String filePath) {
        String fileType = FileUtils.getFileType(filePath);
        File dir = new File(filePath);
        if (!dir.exists() || !dir.isFile()) {
            return;
        }
        String[] fileUrl = {dir.getAbsolutePath()};
        //拍照
        String extraInfo = "0";
        StringUtils.isEmpty(extraInfo);
        MtSystemUtil.setShotStatus(false);
        long oldTime = dir.lastModified() / 1000;
        String picSize = Long.toString(dir.length());
        MtMsgBody.PictureInfo.Picture picture = new MtMsgBody.PictureInfo.Picture.
                PictureBuilder(picSize, oldTime, fileType).create();
        MtMsgBody.GPS gps = new MtMsgBody.GPS.GPSBuilder(TracingRoute.requestPicLocation()).create();
        MtMsgBody.PictureInfo picInfo = new MtMsgBody.PictureInfo(picture, gps, null);
        ArrayList<MtMsgBody.PictureInfo> pictureInfoList = new ArrayList<>();
        pictureInfoList.add(picInfo);
        // The message is built with type 2 and extra info "0", and padding fills in the file URL
        // before Sender sends it.
        MtMsgBody.Pictures pictures = new MtMsgBody.Pictures.PicturesBuilder(2,
                extraInfo, "", pictureInfoList).create();
        MtPadDataUtil.paddingPicData(pictures, fileUrl);
        MirrtalkIO.setDeleteFileFlag(false);
        Sender.getInstance().send(fileUrl[0], pictures);
    }

    private void uploadVideo(final String filePath, final long overTime) {
        // Runs on the network executor. It attaches GPS points from the last 20 wall-clock
        // seconds, for example 980 to 1000 when now is second 1000, and a fixed length of 15 with
        // the given end time.
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String fileType = FileUtils.getFileType(filePath);
                String account = MtNetUtil.getInstance().getAccountID();
                File videoFile = new File(filePath);
                long overS = System.currentTimeMillis() / 1000;
                List<Map<String, Object>> mapList = TracingRoute.getGpsList(overS - 20, overS);
                MtMsgBody.Video video = new MtMsgBody.Video.VideoBuilder(currVideoType, "0", account,
                        String.valueOf(videoFile.length()), 15, overTime,
                        fileType, mapList).create();
                MtPadDataUtil.paddingData(filePath, video);
                Sender.getInstance().send(filePath, video);
                // Plays a voice tip once the send has been handed to Sender.
                VoiceManager.getInstance().playTip(12);
            }
        });
    }

    /**
     * Builds one FFmpeg command per frame to scale and rotate it into img_img<index>.jpg, then a
     * final command that encodes files with the img_ prefix into an mp4; the list runs in order.
     */
    private void produceGif(final List<PicInfo> dirList) {
        FileUtils.Path path = FileUtils.Path.getInstance(PreviewActivity.this)
                .dir("tmp").dir("IMG_" + TimeUtils.getDayAgoString(0, "") + "_" + TimeUtils.getTodayHourString(""));
        List<String[]> list = new ArrayList<>();
        // The first frame's Exif sets the output size and rotation for the whole batch, and this
        // call must come before the loop that reads postRotate.
        String resolution = getResolution(dirList.get(0).path);
        for (PicInfo picInfo : dirList) {
            String string = picInfo.path;
            String picPath = new File(string).getAbsolutePath();
            String imgImg = path.file("img_img" + dirList.indexOf(picInfo) + ".jpg").gen();
            String[] picCmd;
            // DOUBLE_CCW becomes two counter-clockwise turns; CW or CCW is passed as a single
            // turn; without rotation the frames are only scaled.
            if (needPostRotate && postRotate != -1) {
                if (postRotate == DOUBLE_CCW) {
                    picCmd = FFmpegUtil.scaleAndRotateRotateImg(picPath, resolution, CCW,
                            CCW, imgImg);
                } else {
                    picCmd = FFmpegUtil.scaleAndRotateImg(picPath, resolution,
                            postRotate, imgImg);
                }
            } else {
                picCmd = FFmpegUtil.scaleImg(picPath, resolution, imgImg);
            }
            list.add(picCmd);
        }
        //拼接命令
        long time = System.currentTimeMillis() / 1000;
        final String combinedPath = path.file("vid_cbd_" + time + ".mp4").gen();
        String[] videoCmd = FFmpegUtil.pictureToVideoX264(path.file("img_").gen(), 2, combinedPath);
        list.add(videoCmd);
        final String rotatedPath = path.file("vid_rtd_" + time + ".mp4").gen();
        // The output paths are marked in use before the commands start and released in onEnd.
        if (cleanRunnable != null) {
            cleanRunnable.inUse(combinedPath);
            cleanRunnable.inUse(rotatedPath);
            cleanRunnable.inUse(combinedPath);
        }
        //顺序执行
        FFmpegCmd.execute(list, new OnHandleListener() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onProgress(int progress, int progressTime) {

            }

            @Override
            public void onMsg(String msg) {

            }

            @Override
            public void onEnd(int resultCode, String resultMsg) {
                // Frames and outputs are released and the combined video is uploaded whatever
                // result code FFmpeg returns.
                for (PicInfo picInfo : dirList) {
                    if (cleanRunnable != null) {
                        cleanRunnable.useOver(picInfo.path);
                    }
                }
                if (cleanRunnable != null) {
                    cleanRunnable.useOver(combinedPath);
                    cleanRunnable.useOver(rotatedPath);
                }
                uploadGif(combinedPath, dirList);
            }
        });
    }

    /**
     * Written by getResolution and read by produceGif; they keep the previous batch's values when
     * the Exif read gives no positive size.
     */
    private boolean needPostRotate = false;
    private int postRotate = -1;

    /**
     * Halves the Exif size and swaps width and height for 90° and 270° images. For example, 1920
     * by 1080 with orientation 6 gives "540:960" and CW. It returns "-1:-1" when no positive size
     * is read or reading fails.
     */
    private String getResolution(String path) {
        String resolution = "-1:-1";
        try {
            HashMap<String, String> map = MtExifUtil.readExif(path);
            int width = StringUtils.strToInt(map.get("imageWidth"));
            int heigh = StringUtils.strToInt(map.get("imageHeigh"));
            int orientation = StringUtils.strToInt(map.get("orientation"));
            if (width > 0 && heigh > 0) {
                // Exif 方向值: 6 = 旋转90, 8 = 旋转270, 3 = 旋转180
                if (orientation == 6) {
                    //CW 顺时针
                    postRotate = CW;
                    resolution = (heigh / 2) + ":" + (width / 2);
                } else if (orientation == 8) {
                    //CCW 逆时针
                    postRotate = CCW;
                    resolution = (heigh / 2) + ":" + (width / 2);
                } else if (orientation == 3) {
                    //两次逆时针
                    postRotate = DOUBLE_CCW;
                    resolution = (width / 2) + ":" + (heigh / 2);
                } else {
                    postRotate = -1;
                    resolution = (width / 2) + ":" + (heigh / 2);
                }
                // Rotation is needed for orientations 6, 8 and 3 and not for any other value.
                needPostRotate = postRotate != -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resolution;
    }

    /**
     * Uploads the combined frame video on the network executor, with the length taken from the
     * first and last frame times. For example, frames at 100000 ms and 112500 ms give seconds 100
     * and 112, a length of 12 and GPS points from that range.
     */
    private void uploadGif(final String videoPath, final List<PicInfo> dirList) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String fileType = FileUtils.getFileType(videoPath);
                long oldTime = dirList.get(0).timestamp / 1000;
                long overTime = dirList.get(dirList.size() - 1).timestamp / 1000;
                int videoLength = (int) (overTime - oldTime);
                String userID = MtNetUtil.getInstance().getAccountID();
                File gifMedia = new File(videoPath);
                List<Map<String, Object>> mapList = TracingRoute.getGpsList(oldTime, overTime);
                List<String> framePoint = new ArrayList<>();
                // Each frame's capture time is sent in ms, and the frame count is added below.
                for (PicInfo info : dirList) {
                    long timestamp = info.timestamp;
                    framePoint.add(String.valueOf(timestamp));
                }
                MtMsgBody.Gif gif = new MtMsgBody.Gif.GifBuilder(2, "0",
                        userID, Long.toString(gifMedia.length()), videoLength,
                        overTime, fileType, mapList).create();
                MtPadDataUtil.paddingData(videoPath, gif);
                gif.setFr(dirList.size());
                gif.setVl(videoLength);
                gif.setFramePoint(framePoint);
                Sender.getInstance().send(videoPath, gif);
            }
        });
    }

    /**
     * One recorded segment, with start and duration in seconds as converted in videoCaptured.
     */
    private static class Video {
        long startTime;
        long duration;
        String path;
    }

    //gif帧图片信息
    private class PicInfo {

        String path;
        /**
         * Capture time in ms as passed to gifFrameCaptured; uploadGif divides it by 1000.
         */
        long timestamp;

        public PicInfo(String path, long timestamp) {
            this.path = path;
            this.timestamp = timestamp;
        }
    }

    /**
     * Every segment is appended in videoCaptured, and its last entry is the filler source for
     * short report clips.
     */
    private final List<Video> videoList = new ArrayList<>();

    /**
     * Shows the tip through the activity collector rather than this activity directly.
     */
    public void showTip(final String msg) {
        ActivityCollector.getInstance().showCurrTip(msg);
    }
}
