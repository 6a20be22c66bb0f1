/*
 * Test screen that pushes the camera stream. It inflates its layout and returns that layout's
 * GLSurfaceView as the preview. It then sets a fixed push address and turns on camera mode before
 * calling initPushSetting.
 */
package org.cyridor.hello.liveV2.push_test

import android.opengl.GLSurfaceView
import android.os.Bundle

import org.cyridor.hello.R
import org.cyridor.hello.live.LiveBaseActivity

class LivePushTestActivity : LiveBaseActivity() {
    override fun getPreview() = findViewById<GLSurfaceView>(R.id.cameraPreview_surfaceView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_push_test)
        pushUrl = "rtmp://publish.example/live/private_14?e=1736574884&token=PUSH_TOKEN_PLACEHOLDER"
        cameraPush = true
        initPushSetting()
    }
}
