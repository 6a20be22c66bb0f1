/*
 * Wraps the legacy android.hardware.Camera API in one shared instance. A caller opens a camera by
 * facing (toggled with switchCameraId), then starts preview on a SurfaceHolder or SurfaceTexture
 * at 1280x720 NV21. Each frame arrives in a single reusable callback buffer that is remembered in
 * data and handed back to the camera. getBitmap turns the latest frame into a JPEG and then an
 * RGB_565 Bitmap. doStopCamera releases the camera, and restartCameraPreview restarts on the
 * texture last passed to updatedSurface.
 */
package org.cyridor.hello.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraWrapper {
    private static final String TAG = "CameraWrapper";
    private static final boolean DEBUG = false;

    /**
     * Requested as both preview and picture size; setParameters throws a RuntimeException if the
     * device does not support this size.
     */
    public static final int IMAGE_WIDTH = 1280;
    public static final int IMAGE_HEIGHT = 720;

    private static CameraWrapper mCameraWrapper;
    private Camera mCamera;
    private Camera.Parameters mCameraParamters;
    private boolean mIsPreviewing = false;
    private float mPreviewRate = -1f;

    public interface FrameCallback {
        void onFrame(byte[] arr);
    }

    private CameraPreviewCallback mCameraPreviewCallback;
    /**
     * NV21 uses 12 bits per pixel: 1280*720 = 921,600 luma bytes plus 460,800 interleaved chroma
     * bytes, giving 1,382,400 bytes.
     */
    private byte[] mImageCallbackBuffer = new byte[IMAGE_WIDTH * IMAGE_HEIGHT * 3 / 2];
    Camera.PreviewCallback previewCallback;
    private boolean isBlur = false;
    private static final int MAGIC_TEXTUTE_ID = 10;
    /**
     * Compared with CameraInfo.facing, where 0 is CAMERA_FACING_BACK and 1 is CAMERA_FACING_FRONT.
     */
    private int openCameraId = 0;
    private int[] textureBuffer = new int[IMAGE_WIDTH * IMAGE_HEIGHT];
    private SurfaceTexture surface;
    private boolean isSurfaceDestroy;

    private CameraWrapper() {
    }

    /**
     * Creates the instance lazily on first call; every later call returns the same object.
     */
    public static CameraWrapper getInstance() {
        if (mCameraWrapper == null) {
            synchronized (CameraWrapper.class) {
                if (mCameraWrapper == null) {
                    mCameraWrapper = new CameraWrapper();
                }
            }
        }
        return mCameraWrapper;
    }

    /**
     * Flips between 0 and 1; it only takes effect on the next doOpenCamera.
     */
    public void switchCameraId() {
        if (openCameraId == 0) {
            openCameraId = 1;
        } else {
            openCameraId = 0;
        }
    }

    public void updatedSurface(SurfaceTexture surface) {
        this.surface = surface;
    }

    public void surfaceDestroy(boolean isDestroy) {
        isSurfaceDestroy = isDestroy;
    }

    public void doOpenCamera(CamOpenOverCallback callback, Camera.ErrorCallback errorCallback) {
        Log.i(TAG, "Camera open....");
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        // While a preview runs, no camera is opened and no callback fires.
        if (mIsPreviewing) return;
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            // Opens the first camera whose facing matches openCameraId.
            if (info.facing == openCameraId) {
                mCamera = Camera.open(i);
                break;
            }
        }
        // Camera.open() returns null on a device with no back-facing camera, which leads to the
        // throw below.
        if (mCamera == null) {
            Log.d(TAG, "No front-facing camera found; opening default");
            mCamera = Camera.open();    // opens first back-facing camera
        }
        if (mCamera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        // The error callback is attached before cameraHasOpened, so errors can reach it from the
        // moment the caller is told the camera is open.
        mCamera.setErrorCallback(errorCallback);
        Log.i(TAG, "Camera open over....");
        callback.cameraHasOpened();
    }

    /**
     * Unlike the overload above, a RuntimeException from Camera.open (such as a camera already in
     * use) is reported through cameraIsOpen and does not propagate.
     */
    public void doOpenCamera(CamOpenOverCallback callback) {
        Log.i(TAG, "Camera open....");
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        if (mIsPreviewing) return;
        try {
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == openCameraId) {
                    mCamera = Camera.open(i);
                    break;
                }
            }
            if (mCamera == null) {
                Log.d(TAG, "No front-facing camera found; opening default");
                mCamera = Camera.open();    // opens first back-facing camera
            }
        } catch (RuntimeException e) {
            callback.cameraIsOpen();
            return;
        }
        if (mCamera == null) {
            callback.cameraIsOpen();
            throw new RuntimeException("Unable to open camera");
        }

        Log.i(TAG, "Camera open over....");
        callback.cameraHasOpened();
    }

    /**
     * Acts as a toggle: if a preview is running, it stops it and returns without restarting.
     * Otherwise it needs an opened camera and attaches the holder. An IOException is only logged,
     * and initCamera still runs.
     */
    public void doStartPreview(SurfaceHolder surfaceHolder, float previewRate) {
        Log.i(TAG, "doStartPreview...");
        if (mIsPreviewing) {
            mCamera.stopPreview();
            mIsPreviewing = false;
            return;
        }

        try {
            mCamera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        initCamera();
    }

    /**
     * Same toggle as the holder variant, but binds the preview to a SurfaceTexture.
     */
    public void doStartPreview(SurfaceTexture surface) {
        Log.i(TAG, "doStartPreview()");
        if (mIsPreviewing) {
            mCamera.stopPreview();
            mIsPreviewing = false;
            return;
        }

        try {
            mCamera.setPreviewTexture(surface);
        } catch (IOException e) {
            e.printStackTrace();
        }

        initCamera();
    }

    /**
     * Does nothing when no camera is open. The preview callback is cleared before stopPreview, and
     * the camera is released last.
     */
    public void doStopCamera() {
        Log.i(TAG, "doStopCamera");
        if (mCamera != null) {
            if (mCameraPreviewCallback != null) {
                mCameraPreviewCallback.close();
            }
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mIsPreviewing = false;
            mPreviewRate = -1f;
            mCamera.release();
            mCamera = null;
        }
        Log.i(TAG, "doStopCamera");
    }

    /**
     * Reuses the existing callback and buffer. The buffer must be re-added because stopPreview can
     * leave the camera with no buffer to fill.
     */
    public void restartCameraPreview() {
        if (mCamera == null) return;
        try {
            mCamera.stopPreview();
            mCamera.setPreviewTexture(surface);
            mCamera.addCallbackBuffer(mImageCallbackBuffer);
            mCamera.setPreviewCallbackWithBuffer(mCameraPreviewCallback);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parameters are applied in one setParameters call before startPreview. Continuous-video focus
     * is set only when the device lists it as supported.
     */
    private void initCamera() {
        Log.i(TAG, "init camera");
        if (mCamera != null) {
            mCameraParamters = mCamera.getParameters();
            mCameraParamters.setPreviewFormat(ImageFormat.NV21);
            mCameraParamters.setFlashMode("off");
            mCameraParamters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            mCameraParamters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);

            mCameraParamters.setPreviewSize(IMAGE_WIDTH, IMAGE_HEIGHT);
            mCameraParamters.setPictureSize(IMAGE_WIDTH, IMAGE_HEIGHT);
            // A new callback is created on each preview start, and the buffer is registered before
            // startPreview so the first frame has somewhere to go.
            mCameraPreviewCallback = new CameraPreviewCallback();
            mCamera.addCallbackBuffer(mImageCallbackBuffer);
            mCamera.setPreviewCallbackWithBuffer(mCameraPreviewCallback);
            List<String> focusModes = mCameraParamters.getSupportedFocusModes();
            if (focusModes.contains("continuous-video")) {
                mCameraParamters.setFocusMode("continuous-video");
            }
            mCamera.setParameters(mCameraParamters);
            mCamera.startPreview();
            mIsPreviewing = true;
        }
    }

    public void setBlur(boolean isBlur) {
        this.isBlur = isBlur;
    }

    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    private FrameCallback frameCallback;

    public void setOnFrameChangeCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    // Android预览下YUV数据转成Bitmap
    public Bitmap getBitmap() {
        // Reads the most recent frame in data, so at least one frame must have arrived. At quality
        // 100 and RGB_565 (2 bytes per pixel), a 1280x720 result takes 1,843,200 bytes.
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, os);
        byte[] jpeg = os.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
    }

    /**
     * Points at mImageCallbackBuffer itself, the only buffer given to the camera, so each new
     * frame overwrites it in place.
     */
    private byte[] data;

    class CameraPreviewCallback implements Camera.PreviewCallback {
        private CameraPreviewCallback() {
            startRecording();
        }

        public void close() {
            stopRecording();
        }

        private void stopRecording() {

        }

        private void startRecording() {

        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            CameraWrapper.this.data = data;
            // In with-buffer mode the camera delivers a frame only into a buffer it has been
            // given, so returning this one keeps frames flowing.
            camera.addCallbackBuffer(data);
        }
    }

    /**
     * In the one-argument doOpenCamera, cameraIsOpen is called when opening fails and
     * cameraHasOpened when it succeeds.
     */
    public interface CamOpenOverCallback {
        void cameraIsOpen();

        void cameraHasOpened();
    }

    private Bitmap gBitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
}
