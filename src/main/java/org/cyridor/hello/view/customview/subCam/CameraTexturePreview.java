package org.cyridor.hello.view.customview.subCam;

import android.content.Context;
import android.util.AttributeSet;

import org.cyridor.hello.view.CameraTextureView;

/**
 * The camera preview of sub_camera_frame: the Camera1 preview CameraTextureView under this name.
 */
public class CameraTexturePreview extends CameraTextureView {

    public CameraTexturePreview(Context context) {
        super(context);
    }

    public CameraTexturePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
