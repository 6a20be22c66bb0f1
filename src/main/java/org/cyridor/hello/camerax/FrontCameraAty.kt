/*
 * Takes one photo with the front camera, scales it with an FFmpeg command, uploads it through
 * OssSaver and reports the result as an event to the mini-program looked up by the appID extra.
 * onCreate either starts the camera at once or first shows a permission dialog. startCamera binds
 * preview and capture to this activity and stores the ImageCapture in a field that takePhoto
 * reads. A refused permission, a capture error and the back button each send capturePicFail and
 * finish. A saved photo sends capturePicSucc with the upload result.
 */
package org.cyridor.hello.camerax

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.cyridor.library.oss.OssSaver
import com.cyridor.library.permission.PermissionListener
import com.cyridor.library.permission.PermissionUtils

import java.io.File

import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.LightBarActivity
import org.cyridor.hello.databinding.FrontCameraAtyBinding
import org.cyridor.hello.finclip.UniappIniter
import org.cyridor.hello.imchat.chatdetail.util.FileUtils
import org.cyridor.hello.live.dialog.PermissionDialogFragment

class FrontCameraAty : LightBarActivity() {

    private var imageCapture: ImageCapture? = null
    private var facing:Int? = 0
    private lateinit var binding: FrontCameraAtyBinding
    /**
     * Key passed to UniappIniter.getIUniMP for every event this screen sends.
     */
    var appId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrontCameraAtyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        appId = intent?.getStringExtra("appID")
        // isEmpty covers both a missing extra and an empty one. The return stops the rest of
        // onCreate from running after finish.
        if (TextUtils.isEmpty(appId)) {
            finish()
            return
        }
        facing = intent?.getIntExtra("facing", 0)

        binding.captureButton.setOnClickListener { takePhoto() }

        // The camera starts straight away only when both camera and storage access are already
        // held.
        if(PermissionUtils.hasPermission(this,"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE")){
            startCamera()
        }else{
            // The lambda handed to PermissionDialogFragment makes the actual system request.
            // Granted starts the camera. Denied reports capturePicFail to the mini-program and
            // closes the screen.
            val dialog = PermissionDialogFragment({
                val  localTipInfo = PermissionUtils.TipInfo(
                    "提示:",
                    "需要允许 录音和存储权限 才可开始录制",
                    "暂时不用",
                    "打开权限")
                PermissionUtils.requestPermission(
                    this, object : PermissionListener {
                        override fun permissionGranted(permission: Array<String>) {
                            startCamera()
                        }
                        override fun permissionDenied(permission: Array<String>) {
                            UniappIniter.getIUniMP(appId)?.sendUniMPEvent("capturePicFail",com.alibaba.fastjson.JSONObject.parseObject("{\"message\":\"拒绝了摄像头权限\"}"))
                            finish()
                        }
                    }, arrayOf(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), true, localTipInfo
                )
            }, "camera", "storage")
            dialog.show(supportFragmentManager, "frontcamera")
        }
    }

    //预览页
    fun startCamera() {
        // getInstance returns a future. The listener runs on the main executor once the provider
        // is ready, so use cases are built and bound on the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder()
                    .build()
                    .also {
                        it.setSurfaceProvider(binding.previewView.surfaceProvider)
                    }

                // The target size is 1280x720 with the given fallback rule. Minimum-latency mode
                // and JPEG quality 50 favour speed and small files over image quality.
                imageCapture = ImageCapture.Builder()
                    .setResolutionSelector(
                        ResolutionSelector
                            .Builder()
                            .setResolutionStrategy(
                                ResolutionStrategy(
                                    Size(1280,720),
                                    4
                                ))
                            .build()
                    )
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .setJpegQuality(50)
                    .build()

                val cameraSelector = CameraSelector.Builder().apply {
                    requireLensFacing(CameraSelector.LENS_FACING_FRONT)
                }.build()

                // Unbinding first means a repeated call replaces the earlier use cases instead of
                // adding to them. Binding to this activity ties the camera to its lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)

            } catch (exc: Exception) {
                // Errors are only logged. No event is sent, and the activity stays open.
                Log.e("CameraX", "初始化失败", exc)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    //拍照
    private fun takePhoto() {
        // Stays null until startCamera's listener has built the use case, so a tap before then is
        // ignored.
        val imageCapture = imageCapture ?: return
        // Written to the app's external cache as photo_<millis>.jpeg. Both this file and the
        // scaled copy are deleted after the upload.
        var photoFile = File(
            externalCacheDir,
            "photo_${System.currentTimeMillis()}.jpeg"
        )


        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                // Called on the main executor passed above. The scale and upload calls run on a
                // background thread and finish before the result is posted to the main thread.
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    Thread {
                        // The scaled output gets its own _compress name, so the FFmpeg command
                        // never writes over its input file.
                        val  compressFile = File(
                            externalCacheDir,
                            "photo_${System.currentTimeMillis()}_compress.jpeg"
                        )
                        com.frank.ffmpeg.FFmpegCmd.executeSync(com.frank.ffmpeg.util.FFmpegUtil.scaleImg2(photoFile.path, "-2:-2", compressFile.path))
                        // Uploads under the key TEMP/<millis>. Whatever the call returns is what
                        // goes back to the mini-program as ossPath.
                        val ossPath = OssSaver.getInstance()
                            .syncImageWithKey(
                                compressFile.path, "TEMP/" + System.currentTimeMillis(),
                                false
                            )
                        Log.e("CameraX", "size = ${photoFile.length()} --> comp_size = ${compressFile.length()} --> url = $ossPath")
                        // Both local files are removed whether or not the upload produced a path.
                        FileUtils.deleteFile(photoFile)
                        FileUtils.deleteFile(compressFile)
                        // The event and finish are posted back to the main thread because this
                        // code runs on the worker thread.
                        AppExecutors.getInstance().mainThread().post {
                            UniappIniter.getIUniMP(appId)?.sendUniMPEvent("capturePicSucc", com.alibaba.fastjson.JSONObject.parseObject("{\"ossPath\":\"$ossPath\"}"))
                            finish()
                        }
                    }.start()
                }

                override fun onError(ex: ImageCaptureException) {
                    Log.e("CameraX", "拍照失败", ex)
                    // Like the success path, this reports through the mini-program and then closes
                    // the screen.
                    AppExecutors.getInstance().mainThread().post {
                        UniappIniter.getIUniMP(appId)?.sendUniMPEvent("capturePicFail", com.alibaba.fastjson.JSONObject.parseObject("{\"message\": \"拍照失败\"}"))
                        finish()
                    }
                }
            })
    }

    override fun onBackPressed() {
        // The back button is reported as a failed capture with a cancel message. super is not
        // called, and finish closes the screen.
        UniappIniter.getIUniMP(appId)?.sendUniMPEvent("capturePicFail", com.alibaba.fastjson.JSONObject.parseObject("{\"message\": \"取消了拍照\"}"))
        finish()
    }

}
