/*
 * Crops an image file, then saves the crop as a JPEG and returns its path to the caller. onCreate
 * reads the file path, title, target width and height, and compress flag from the intent, and
 * gives the aspect ratio and source to YmageCutterView. On submit, comressAndSavaBitmap resizes
 * the crop against the target size, optionally lowers JPEG quality, and writes it to a new file.
 * The path is returned under "path" with RESULT_OK. The target size fields are set in onCreate and
 * then overwritten while saving.
 */
package org.cyridor.hello.cropper.cutter

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cyridor.library.StringUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.cyridor.hello.R
import org.cyridor.hello.util.MyFileUtil

class CutterEditActivity : AppCompatActivity() {

    private var currRotate = 0
    private lateinit var ymageCutterView: YmageCutterView
    private lateinit var tv_title: TextView
    private lateinit var ivBack: ImageView
    private lateinit var rotateB: TextView
    private lateinit var resetB: TextView
    private lateinit var submitB: TextView

    /**
     * Assigned only inside comressAndSavaBitmap, so reading it before a submit would throw.
     */
    lateinit var scaledBitmap: Bitmap

    private var keepCropSize = false
    private var iscompress = false

    private var thewidth = 0
    private var theheight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cutter_edit)
        val filePath = intent.getStringExtra("filePath") ?: ""
        var cropTitle = ""
        cropTitle = intent.getStringExtra("cropTitle") ?: ""
        thewidth = intent.getIntExtra("width", 0)
        theheight = intent.getIntExtra("height", 0)

        iscompress = intent.getBooleanExtra("iscompress", false)

        // With no path the screen closes before any view is looked up or any listener is set.
        if (filePath.isEmpty()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        val noTitle = StringUtils.isEmpty(cropTitle)
        ymageCutterView = findViewById(R.id.cutter_edit_body)!!
        tv_title = findViewById(R.id.tv_title)!!
        ivBack = findViewById(R.id.cutter_edit_back)!!
        rotateB = findViewById(R.id.cutter_edit_rotate)!!
        resetB = findViewById(R.id.cutter_edit_reset)!!
        submitB = findViewById(R.id.cutter_edit_submit)!!

        if (!noTitle) {
            tv_title.text = cropTitle
        }

        // Width or height of 1 or less, including missing extras, becomes a 1:1 ratio. keepCropSize then
        // keeps the crop's own size when saving.
        if (thewidth <= 1 || theheight <= 1) {
            thewidth = 1
            theheight = 1
            keepCropSize = true
        }

        ymageCutterView.setRatio("${thewidth}:${theheight}")

        ymageCutterView.setSrc(filePath)
        Log.e("src",filePath + "==")

        initListen()
    }

    private fun initListen() {
        ivBack.setOnClickListener {
            finish()
        }
        rotateB.setOnClickListener {
            // The angle cycles 0, 90, 180, 270, 0, and rotate receives this running total rather
            // than a 90-degree step.
            currRotate = (currRotate + 90) % 360
            ymageCutterView.rotate(currRotate)
        }
        resetB.setOnClickListener {
            currRotate = 0
            ymageCutterView.reset()
        }
        submitB.setOnClickListener {
            // If the view yields no bitmap, the tap does nothing and the screen stays open without
            // a result.
            val shutter = ymageCutterView.shutter() ?: return@setOnClickListener

            ymageCutterView.recyclebitmap()
            val icon = MyFileUtil(this).createIconFileJpg()

            val path = comressAndSavaBitmap(shutter, icon)
            val intent = Intent()
            intent.putExtra("path", path)
            setResult(RESULT_OK, intent)

            finish()
        }
    }


    //图片压缩 保存到本地
    //注意：宽高设置为0时，不会压缩
    private fun comressAndSavaBitmap(bitmap: Bitmap, file: File): String {

        // The target is clamped to the crop's size. For a target of 800x600, a 1000x500 crop saves
        // as 800x500 and a 400x300 crop saves as 400x300. A 1000x900 crop matches no branch and is
        // scaled down to 800x600.
        if (bitmap.width > thewidth && bitmap.height <= theheight) {
            theheight = bitmap.height
        } else if (bitmap.height > theheight && bitmap.width <= thewidth) {
            thewidth = bitmap.width
        } else if (bitmap.height <= theheight && bitmap.width <= thewidth) {
            theheight = bitmap.height
            thewidth = bitmap.width
        }

        // For the fallback 1:1 ratio, the clamped 1x1 target is replaced by the crop's own
        // dimensions.
        if (keepCropSize) {
            thewidth = bitmap.width
            theheight = bitmap.height
        }

        scaledBitmap = Bitmap.createScaledBitmap(bitmap, thewidth, theheight, true)

        var quality = 100 //压缩的质量
        val baos = ByteArrayOutputStream()
        // This first encode at quality 100 is the only one when iscompress is false.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)

//循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (iscompress && quality > 0 && baos.toByteArray().size / 1024 > 500)
        {
            // 重置baos即清空baos
            baos.reset()
            // Quality steps 100, 95, 90 and so on, re-encoding from scaledBitmap. Integer KB means a
            // file stops counting as too big only below 501*1024 bytes.
            quality -= 5;//每次都减少5
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }

        val fileoutputstream = FileOutputStream(file)
        fileoutputstream.write(baos.toByteArray())
        fileoutputstream.flush()
        fileoutputstream.close()
        baos.close()

        // Both bitmaps are recycled after writing, so neither may be used after this method
        // returns.
        bitmap.recycle()
        scaledBitmap.recycle()
        return file.absolutePath
    }

}
