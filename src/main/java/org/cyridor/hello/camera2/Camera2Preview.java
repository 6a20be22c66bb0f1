/*
 * A TextureView that owns a HandlerThread on which all camera work runs: the public methods only
 * post to that thread, and the camera, session, recorder and image reader fields are changed
 * there. Opening goes through openCamera, then the device callback, then startSession, which
 * builds one capture session for preview, recorder and still reader and repeats a record request
 * into the first two. Stills are requested one at a time into the reader and written by saveStill;
 * a clip is cut by stopRecorder followed by a new startSession. stopAll hands its thread to the
 * next start to be joined, and the opening and stopping flags let a close that arrives mid-open
 * quit the thread from the device callback.
 */
package org.cyridor.hello.camera2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import com.cyridor.library.file.FileUtils;
import com.cyridor.library.log.JMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The back camera shown on a TextureView that films and takes stills at the same time (Camera2).
 * start() opens the camera once the surface is there and films at once; captureVideo() ends the
 * current clip, starts the next one and hands the ended clip to videoCaptured; capturePic() takes a
 * still for picCaptured and/or gifFrameCaptured; stopAll() drops the clip being filmed and closes
 * the camera. Clips go to the main directory's "svd" folder and stills to the main directory, where
 * PreviewCacheCleanRunnable cleans them. Every callback runs on the camera's own thread.
 */
public class Camera2Preview extends TextureView {

    /**
     * Results of the preview; each screen overrides only the ones it needs. Times are in ms.
     */
    public interface CameraResultListener {
        default void cameraOpened() {
        }

        default void cameraErr(String errMsg) {
        }

        /**
         * path is the JPEG written by saveStill and ts the wall-clock ms also used in its file
         * name.
         */
        default void picCaptured(String path, long ts) {
        }

        default void gifFrameCaptured(String path, long ts) {
        }

        /**
         * path is null when the clip could not be saved; startTime is the wall-clock ms when
         * recording began and duration runs up to the cut.
         */
        default void videoCaptured(String path, long startTime, long duration) {
        }
    }

    /**
     * Upper bound for the video size and fallback for both sizes when the camera reports no stream
     * map.
     */
    private static final Size DEFAULT_SIZE = new Size(1280, 720);

    /**
     * Zero in either means no ratio, so onMeasure keeps the full measured size.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;
    private CameraResultListener listener;
    private boolean withAudio;

    private HandlerThread cameraThread;
    private Handler cameraHandler;
    private CameraDevice camera;
    private CameraCaptureSession session;
    private Surface previewSurface;
    private ImageReader imageReader;
    private MediaRecorder recorder;
    /** The clip file the recorder writes, opened here so it exists from the clip's start. */
    private RandomAccessFile videoFile;
    private Size videoSize = DEFAULT_SIZE;
    /**
     * Degrees from SENSOR_ORIENTATION, used for both the JPEG orientation and the clip's
     * orientation hint; the device's rotation is not added.
     */
    private int sensorOrientation;
    private String videoPath;
    private long videoStart;
    private boolean opened;
    /**
     * opening is true from openCamera until the first device callback; stopping marks a stopAll
     * that arrived in that window, so that callback closes the device and quits the thread.
     */
    private boolean opening;
    private boolean stopping;
    /**
     * The thread of the last stopAll; the next start makes its new thread wait for it, so a new
     * open does not overlap the old close.
     */
    private HandlerThread lastThread;
    /**
     * Requests merge: two capturePic calls before a still arrives OR their flags into one result,
     * and saveStill clears both.
     */
    private volatile boolean wantPic;
    private volatile boolean wantGif;

    public Camera2Preview(Context context) {
        this(context, null);
    }

    public Camera2Preview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Camera2Preview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(CameraResultListener listener) {
        this.listener = listener;
    }

    /**
     * The view keeps this width:height ratio when measured, e.g. the preview size.
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }

    /**
     * Opens the camera and starts filming; the sound is filmed too when withAudio is set. A second
     * call while the camera is open does nothing.
     */
    public void start(boolean withAudio) {
        // cameraThread is non-null from start until stopAll, which makes a second call return
        // here.
        if (cameraThread != null) {
            return;
        }
        this.withAudio = withAudio;
        cameraThread = new HandlerThread("Camera2Preview");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        // The new thread's first task waits for the old thread to end, so the old close finishes
        // before this open; the interrupt status is restored if the wait is cut short.
        HandlerThread previous = lastThread;
        if (previous != null) {
            cameraHandler.post(() -> {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        // With the surface already there the open is posted now; otherwise surfaceListener posts
        // it once the texture becomes available.
        if (isAvailable()) {
            SurfaceTexture texture = getSurfaceTexture();
            cameraHandler.post(() -> openCamera(texture));
        } else {
            setSurfaceTextureListener(surfaceListener);
        }
    }

    /**
     * Ends the clip being filmed and starts the next; videoCaptured gets the ended clip.
     */
    public void captureVideo() {
        // Read into a local because stopAll may null the field from another thread.
        Handler handler = cameraHandler;
        if (handler != null) {
            handler.post(() -> {
                if (camera == null || recorder == null) {
                    return;
                }
                // Path and start are read before stopRecorder and startSession overwrite them for
                // the next clip.
                String path = videoPath;
                long start = videoStart;
                boolean saved = stopRecorder();
                startSession();
                if (listener != null) {
                    // duration runs to now, after the new session was requested; e.g. a clip
                    // started at 1000 and cut at 6000 reports 5000.
                    listener.videoCaptured(saved ? path : null, start, System.currentTimeMillis() - start);
                }
            });
        }
    }

    public void capturePic() {
        capturePic(true, false);
    }

    /**
     * Takes one still; it goes to picCaptured when pic is set and to gifFrameCaptured when gif is
     * set.
     */
    public void capturePic(boolean pic, boolean gif) {
        Handler handler = cameraHandler;
        if (handler == null) {
            return;
        }
        handler.post(() -> {
            if (session == null || imageReader == null || camera == null) {
                return;
            }
            // OR-ing keeps a pending request's flags when another arrives before its still is
            // saved.
            wantPic |= pic;
            wantGif |= gif;
            try {
                CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                builder.addTarget(imageReader.getSurface());
                // The sensor angle alone sets the JPEG's rotation.
                builder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
                // No capture callback is given; the result arrives only through the image reader.
                session.capture(builder.build(), null, cameraHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                JMLog.e("capture pic err : " + e.getMessage());
            }
        });
    }

    /**
     * Drops the clip being filmed and closes the camera; start() opens it again.
     */
    public void stopAll() {
        // Removed first so a surface that appears after this cannot post an open.
        setSurfaceTextureListener(null);
        HandlerThread thread = cameraThread;
        Handler handler = cameraHandler;
        // Clearing these on the caller's thread makes later captures and a repeat stopAll return
        // early, and lets start run again.
        cameraThread = null;
        cameraHandler = null;
        if (handler == null) {
            return;
        }
        // Kept so the next start's thread joins this one before opening.
        lastThread = thread;
        handler.post(() -> {
            // A saved clip is deleted here and an unsaved one was already deleted by stopRecorder,
            // so the clip being filmed never survives stopAll.
            if (recorder != null && stopRecorder() && videoPath != null) {
                FileUtils.delete(videoPath);
            }
            closeCamera();
            // The device callback has not come yet: stopping tells finishStop to close the device
            // and quit this thread when it arrives.
            if (opening) {
                stopping = true;
                return;
            }
            // quitSafely lets tasks already queued run before the looper ends.
            thread.quitSafely();
        });
    }

    private final SurfaceTextureListener surfaceListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Handler handler = cameraHandler;
            if (handler != null) {
                handler.post(() -> openCamera(surface));
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the view release the texture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    @SuppressLint("MissingPermission")
    private void openCamera(SurfaceTexture texture) {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String id = backCameraId(manager);
            if (id == null) {
                error("no camera");
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Defaults to 0 degrees when the sensor reports no orientation.
            sensorOrientation = orientation == null ? 0 : orientation;
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Video is capped at 1280x720 and stills at 1920x1080; the preview buffer takes the
            // video size.
            videoSize = map == null ? DEFAULT_SIZE : largestUpTo(map.getOutputSizes(MediaRecorder.class), DEFAULT_SIZE);
            Size picSize = map == null ? DEFAULT_SIZE : largestUpTo(map.getOutputSizes(ImageFormat.JPEG), new Size(1920, 1080));
            texture.setDefaultBufferSize(videoSize.getWidth(), videoSize.getHeight());
            previewSurface = new Surface(texture);
            // maxImages 2 bounds how many stills the reader holds at once.
            imageReader = ImageReader.newInstance(picSize.getWidth(), picSize.getHeight(), ImageFormat.JPEG, 2);
            imageReader.setOnImageAvailableListener(this::saveStill, cameraHandler);
            // The opened device arrives in stateCallback on this same thread.
            manager.openCamera(id, stateCallback, cameraHandler);
            // Set only after the open request; an exception above leaves it false, so stopAll then
            // quits the thread itself.
            opening = true;
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            error("open camera err : " + e.getMessage());
        }
    }

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            // Each callback first clears opening; if stopAll came meanwhile, the device is closed
            // and the thread ends instead.
            if (finishStop(cameraDevice)) {
                return;
            }
            // Stored before startSession, which builds its requests from camera.
            camera = cameraDevice;
            startSession();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            if (finishStop(cameraDevice)) {
                return;
            }
            // camera is cleared so captures and captureVideo return early; the reader and preview
            // surface stay until stopAll.
            cameraDevice.close();
            camera = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            if (finishStop(cameraDevice)) {
                return;
            }
            cameraDevice.close();
            camera = null;
            error("camera err : " + error);
        }
    };

    /**
     * Prepares a recorder with a new clip file and films into it beside the preview and stills.
     */
    private void startSession() {
        try {
            // One file per clip in the svd folder, named by the wall-clock ms at which it is
            // prepared.
            videoPath = FileUtils.Path.getInstance(getContext()).dir("svd")
                    .file("VID_" + System.currentTimeMillis() + ".mp4").gen();
            recorder = new MediaRecorder();
            // MediaRecorder needs the audio source before the output format and the audio encoder
            // after it; both are set only when withAudio.
            if (withAudio) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // The recorder writes through this file's descriptor; the file stays open until
            // stopRecorder closes it.
            videoFile = new RandomAccessFile(videoPath, "rw");
            recorder.setOutputFile(videoFile.getFD());
            // 4 Mbit/s at 30 fps, at videoSize.
            recorder.setVideoEncodingBitRate(4_000_000);
            recorder.setVideoFrameRate(30);
            recorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (withAudio) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setOrientationHint(sensorOrientation);
            // prepare must come before getSurface, since the recorder's input surface exists only
            // after it.
            recorder.prepare();
            Surface recorderSurface = recorder.getSurface();
            // All three outputs share one session, so stills can be taken while filming without
            // reconfiguring.
            camera.createCaptureSession(Arrays.asList(previewSurface, recorderSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession captureSession) {
                            // The camera may have been closed while the session was configuring;
                            // then nothing is started.
                            if (camera == null) {
                                return;
                            }
                            session = captureSession;
                            try {
                                // The repeating request feeds only preview and recorder; stills
                                // target the reader in separate requests.
                                CaptureRequest.Builder builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                                builder.addTarget(previewSurface);
                                builder.addTarget(recorderSurface);
                                session.setRepeatingRequest(builder.build(), null, cameraHandler);
                                // The recorder starts only after frames are requested, and
                                // videoStart marks that moment.
                                recorder.start();
                                videoStart = System.currentTimeMillis();
                            } catch (CameraAccessException | IllegalStateException e) {
                                error("record err : " + e.getMessage());
                                return;
                            }
                            // cameraOpened fires once per open; later sessions from captureVideo
                            // skip it until closeCamera resets opened.
                            if (!opened) {
                                opened = true;
                                if (listener != null) {
                                    listener.cameraOpened();
                                }
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession captureSession) {
                            error("configure failed");
                        }
                    }, cameraHandler);
        } catch (IOException | CameraAccessException | IllegalStateException e) {
            error("record err : " + e.getMessage());
        }
    }

    /**
     * Ends the clip; false when it could not be saved (a recorder stopped at once has no frames).
     */
    private boolean stopRecorder() {
        boolean saved = true;
        // The session is closed before the recorder stops, so no more frames go into its surface.
        if (session != null) {
            session.close();
            session = null;
        }
        try {
            // stop throws when no frames were recorded; the clip then counts as not saved.
            recorder.stop();
        } catch (RuntimeException e) {
            saved = false;
        }
        recorder.release();
        recorder = null;
        try {
            videoFile.close();
        } catch (IOException e) {
            saved = false;
        }
        // An unsaved clip is deleted here, so callers only get a path to a finished file.
        if (!saved) {
            FileUtils.delete(videoPath);
        }
        return saved;
    }

    private void saveStill(ImageReader reader) {
        // acquireLatestImage skips older queued images, and try-with-resources closes the image so
        // its reader slot is freed.
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) {
                return;
            }
            // A JPEG image carries the whole encoded file in its first plane.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            long ts = System.currentTimeMillis();
            // Named by the save time in ms; the same ts goes to the listener.
            String path = FileUtils.Path.getInstance(getContext()).file("IMG_" + ts + ".jpg").gen();
            try (FileOutputStream out = new FileOutputStream(new File(path))) {
                out.write(bytes);
            }
            // Flags are read and cleared only after the write, so a failed write leaves them for
            // the next still.
            boolean pic = wantPic;
            boolean gif = wantGif;
            wantPic = false;
            wantGif = false;
            if (listener != null) {
                if (pic) {
                    listener.picCaptured(path, ts);
                }
                if (gif) {
                    listener.gifFrameCaptured(path, ts);
                }
            }
        } catch (IOException | IllegalStateException e) {
            JMLog.e("save pic err : " + e.getMessage());
        }
    }

    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        // Reset so the next open fires cameraOpened again.
        opened = false;
    }

    private boolean finishStop(CameraDevice cameraDevice) {
        opening = false;
        if (!stopping) {
            return false;
        }
        stopping = false;
        cameraDevice.close();
        // Quits the camera thread from inside it, because stopAll skipped quitSafely while the
        // open was pending.
        Looper.myLooper().quitSafely();
        return true;
    }

    private void error(String msg) {
        JMLog.e(msg);
        if (listener != null) {
            listener.cameraErr(msg);
        }
    }

    private static String backCameraId(CameraManager manager) throws CameraAccessException {
        String[] ids = manager.getCameraIdList();
        for (String id : ids) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                return id;
            }
        }
        // Without a back camera the first listed camera is used; with none, null ends the open
        // with an error.
        return ids.length > 0 ? ids[0] : null;
    }

    /**
     * The largest size not bigger than max in either side, or max itself when none fits.
     */
    private static Size largestUpTo(Size[] sizes, Size max) {
        // Example: sizes 1920x1080, 1280x720 and 640x480 with max 1280x720; 1920x1080 is too
        // large, and 1280x720 beats 640x480 by area, so it is returned.
        Size best = null;
        if (sizes != null) {
            for (Size s : sizes) {
                if (s.getWidth() <= max.getWidth() && s.getHeight() <= max.getHeight()
                        && (best == null || s.getWidth() * s.getHeight() > best.getWidth() * best.getHeight())) {
                    best = s;
                }
            }
        }
        return best == null ? max : best;
    }
}
