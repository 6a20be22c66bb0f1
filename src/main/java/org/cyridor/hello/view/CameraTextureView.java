/*
 * Texture view that hands its surface to the CameraWrapper singleton and watches for a stalled
 * preview. Half a second after the surface becomes available, a check looks at how many frames
 * have arrived and asks the wrapper to restart the preview if there were two or fewer. Frames are
 * counted only while the check is still pending. Destroying the surface resets the count, cancels
 * the check and tells the wrapper.
 */
package org.cyridor.hello.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import org.cyridor.hello.camera.CameraWrapper;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private int updateCount;

    public CameraTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CameraWrapper.getInstance().updatedSurface(surface);
        // Gives the preview 500 ms to deliver frames before the check counts them.
        this.postDelayed(runnable, 500);

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        updateCount = 0;
        if (runnable != null) {
            this.getHandler().removeCallbacks(runnable);
            // Clearing the runnable also stops onSurfaceTextureUpdated from counting frames.
            runnable = null;
        }
        CameraWrapper.getInstance().surfaceDestroy(true);

        // Returning false means the view does not release the SurfaceTexture itself; whoever holds
        // it must release it.
        return false;
    }


    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (runnable != null) updateCount++;


    }


    // 预览帧数过少时重启相机预览
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The count covers frames from surface creation up to this check, so two or fewer
            // frames in that window triggers a restart.
            if (updateCount <= 2) {
                CameraWrapper.getInstance().restartCameraPreview();

            }
        }
    };
}
