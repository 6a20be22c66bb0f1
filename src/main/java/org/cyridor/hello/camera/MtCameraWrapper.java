/*
 * Opens a legacy camera whose facing matches openCameraId (0, back), releasing any camera it
 * already holds first. It falls back to the default camera, throws if none opens, and then calls
 * open on the listener passed to doOpenCamera. getInstance creates one shared instance, so
 * listeners passed to later getInstance calls are not used, and doOpenCamera reads its own
 * parameter rather than the stored field.
 */
package org.cyridor.hello.camera;

import android.hardware.Camera;
import android.util.Log;

public class MtCameraWrapper {

    private final String TAG = "camera";

    private static MtCameraWrapper mCameraWrapper;
    private Camera mCamera;
    private int openCameraId = 0;
    private CameraOpenListener openListener;

    public MtCameraWrapper(CameraOpenListener openListener) {
        this.openListener = openListener;
    }

    public static MtCameraWrapper getInstance(CameraOpenListener openListener) {
        if (mCameraWrapper == null) {
            synchronized (MtCameraWrapper.class) {
                if (mCameraWrapper == null) {
                    mCameraWrapper = new MtCameraWrapper(openListener);
                }
            }
        }
        return mCameraWrapper;
    }

    public void doOpenCamera(CameraOpenListener openListener) {
        Log.i(TAG, "Camera open....");
        // Releasing first keeps this object from holding two cameras when it reopens.
        stopCamera();
        int numCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == openCameraId) {
                mCamera = Camera.open(i);
                break;
            }
        }
        if (mCamera == null) {
            Log.d(TAG, "No front-facing camera found; opening default");
            mCamera = Camera.open();
        }
        if (mCamera == null) {
            throw new RuntimeException("Unable to open camera");
        }
        // A null listener is allowed; the camera is still opened.
        if (openListener != null) {
            openListener.open();
        }
    }

    private void stopCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    interface CameraOpenListener {
        void open();

        void stop();
    }
}
