/*
 * Shows a bottom sheet that previews a live room before the user joins it, with the title, topic
 * tags, description, hourly fee and an optional voice introduction. newInstance puts the room
 * model into the fragment arguments. onViewCreated reads it back, fills the views and starts two
 * coroutines on lifecycleScope: one fetches the anchor's avatar, shown plain and blurred, and one
 * downloads the voice clip. Once the clip is saved, initMediaPlayer prepares a MediaPlayer that
 * the play button toggles, and while it plays, handler messages with what 1 rotate the avatar
 * every 100 ms. Closing stops playback and reports false to onDismissCallback, confirming reports
 * true, and both then dismiss.
 */
package org.cyridor.hello.liveV2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.frank.ffmpeg.util.ScreenUtil
import com.cyridor.library.file.FileUtils
import com.cyridor.library.image.ImageLoaderUtils
import com.cyridor.library.yun.net.http.request.NetWrapper
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.commonlibrary.net.CommonClient
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogUserPreLivesBinding
import org.cyridor.hello.live.model.LiveAnchorInfoModel
import org.cyridor.hello.live.model.LiveListModel
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.view.RoundAppTextView

class PreLivesDialog : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogUserPreLivesBinding
    private var liveInfo: LiveListModel.LiveInfo? = null

    companion object {
        /**
         * The callback is set on the instance rather than put in the Bundle, so only the room
         * model is carried in the fragment arguments.
         */
        @JvmStatic
        fun newInstance(
            liveInfo: LiveListModel.LiveInfo,
            callback: Consumer<Boolean>?
        ): PreLivesDialog {
            val args = Bundle()
            args.putParcelable("liveInfo", liveInfo)
            val dialog = PreLivesDialog()
            dialog.arguments = args
            dialog.onDismissCallback = callback
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned here because onViewCreated and every later callback read it as
        // lateinit.
        val root = DialogUserPreLivesBinding.inflate(inflater, container, false)
        binding = root
        return root.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If the argument is missing, onViewCreated returns here, leaving the views unfilled
            // and no click listeners attached.
            liveInfo = it.getParcelable("liveInfo") ?: return

            binding.ivClose.setOnClickListener {
                mediaPlayer?.let { mp ->
                    if (mp.isPlaying) {
                        mp.stop()
                    }
                }
                onDismissCallback?.accept(false)
                dismiss()
            }

            binding.tvTitle.text = liveInfo?.title

            initTopics()

            binding.tvDesc.text = liveInfo?.description

            // A per-minute fee is shown as an hourly one, so 2 per minute becomes 120 per hour;
            // any other unit is shown unchanged, and a missing fee shows 0.
            var amount = liveInfo?.serviceFee?.amount ?: 0
            val unit = liveInfo?.serviceFee?.timeUnit
            amount = if (unit == "minute") amount * 60 else amount
            binding.tvTips.text = "私享陪伴间需额外支付乐点：${amount}乐点/小时"

            // The audio controls stay hidden until downloadAudio saves the clip, and they stay
            // hidden if there is no voice URL.
            binding.ivTonearm.visibility = View.GONE
            binding.ivAudioStart.visibility = View.GONE
            binding.tvTryListen.visibility = View.GONE
            if (!TextUtils.isEmpty(liveInfo?.descriptionVoiceUrl)) {
                // The non-empty check above ensures liveInfo and its URL are non-null at this
                // point.
                val url = liveInfo!!.descriptionVoiceUrl
                downloadAudio(url)
            }

            // The click does nothing while mediaPlayer is null, that is, before the download
            // finishes or after preparing failed. Starting playback begins the rotation loop after
            // 100 ms, and pausing removes the pending message so the avatar stops at its current
            // angle.
            binding.ivAudioStart.setOnClickListener {
                mediaPlayer?.let { mp ->
                    val isPlaying = mp.isPlaying
                    if (!isPlaying) {
                        binding.ivAudioStart.setImageResource(R.drawable.listen_pause)
                        mp.start()
                        Log.d(">>>>", "duration: ${mp.duration}")
                        handler.sendEmptyMessageDelayed(1, 100)
                    } else {
                        binding.ivAudioStart.setImageResource(R.drawable.listen_start)
                        mp.pause()
                        handler.removeMessages(1)
                    }
                }
            }

            binding.btnConfirm.setOnClickListener {
                mediaPlayer?.let { mp ->
                    if (mp.isPlaying) {
                        mp.stop()
                    }
                }
                onDismissCallback?.accept(true)
                dismiss()
            }

            // A null accountID is still sent, as the single element of the request array.
            loadAnchorInfo(liveInfo?.accountID)
        }

    }

    private fun initTopics() {
        binding.llTopics.removeAllViews()
        // Each comma-separated topic becomes a chip, and the viewer limit is added as a final
        // chip, so "a,b" with a limit of 5 gives a, b and 5人. A null topic leaves topicList null,
        // so no chips are shown at all, not even the limit.
        val topicList = liveInfo?.topic?.split(",")?.toMutableList()
        topicList?.add("${liveInfo?.maxViewerLimit ?: 0}人")
        topicList?.forEach { s ->
            val textView = RoundAppTextView(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            // Each chip fills the row height, with a 10 dp end margin, 20 dp side padding and a 30
            // dp corner radius.
            params.marginEnd = ScreenUtil.dp2px(activity, 10)
            textView.layoutParams = params
            textView.setPadding(ScreenUtil.dp2px(activity, 20), 0, ScreenUtil.dp2px(activity, 20), 0)
            textView.setTextColor(ContextCompat.getColor(activity,R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            textView.text = s
            textView.gravity = Gravity.CENTER
            textView.setRadius(ScreenUtil.dp2px(activity,30))
            textView.changeBackgroundColor(Color.parseColor("#99000000"))
            textView.alpha = 0.6f
            binding.llTopics.addView(textView)
        }
    }

    /**
     * Stays null until initMediaPlayer prepares a player successfully, and is released and cleared
     * again in onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    var mediaFile: File? = null
    var seekbarTouched = false
    var isConfirm = false
    /**
     * Angle in degrees that keeps growing across play and pause, so playback resumes from the last
     * angle.
     */
    var rotation = 0.0f
    override fun handleHandlerMessage(msg: Message) {
        super.handleHandlerMessage(msg)
        //播放时旋转头像
        if (msg.what == 1) {
            // Each tick turns the avatar 2 degrees and schedules the next tick 100 ms later, about
            // 20 degrees a second, until the message is removed on pause, completion or destroy.
            binding.civAvatar.setRotation(rotation)
            rotation += 2f
            handler.sendEmptyMessageDelayed(1, 100)
        }
    }

    override fun draggable(): Boolean {
        return false
    }

    override fun cancelable(): Boolean {
        return false
    }

    /**
     * Receives true when the user confirms and false when the user closes the sheet.
     */
    var onDismissCallback: Consumer<Boolean>? = null

    private fun loadAnchorInfo(anchorId: String?) {
        // The request runs off the main thread and the views are filled in when it returns.
        lifecycleScope.launch {
            val anchorIds = arrayOf(anchorId)
            val result = withContext(Dispatchers.IO) { NetWrapper.getAnchorInfo(anchorIds) }
            val liveAnchorInfoModel = GsonUtils.gsonToBean(result.msg, LiveAnchorInfoModel::class.java)
            // The call succeeds only when the code is "0" and the parsed list has at least one
            // entry; only the first anchor is used, and any other outcome shows a failure toast.
            if ("0" == result.code && liveAnchorInfoModel != null && liveAnchorInfoModel.list != null
                && liveAnchorInfoModel.list.size > 0
            ) {
                val anchorInfo = liveAnchorInfoModel.list[0]

                // The avatar is loaded a second time as a Bitmap so that a blurred copy can be set
                // on the background view. onLoadCleared does nothing, so the blurred image stays
                // on the view after the request is cleared.
                Glide.with(activity as FragmentActivity)
                    .asBitmap()
                    .load(anchorInfo?.headUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val blur = blur(resource)
                            binding.civBlurAvatar.setImageBitmap(blur)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })

                ImageLoaderUtils.loadImageView(activity, anchorInfo?.headUrl, binding.civAvatar)
            } else {
                ToastUtils.showShortToast(activity, "获取陪伴员信息失败")
            }
        }
    }

    private fun downloadAudio(url: String) {
        val urlArr = url.split("/")
        if (urlArr.isEmpty()) {
            return
        }

        lifecycleScope.launch {
            // The file is named after the last path segment of the URL, so ".../x/intro.mp3" is
            // saved as intro.mp3 in the "voice" cache folder. Any earlier copy is deleted first so
            // the download writes a fresh file.
            val fileName = urlArr[urlArr.size - 1]
            val savePath = FileUtils.getAppCacheDir(activity, "voice") + File.separator + fileName
            if (File(savePath).exists()) {
                File(savePath).delete()
            }
            // The download runs on the IO dispatcher, and the view updates below run back on the
            // main thread.
            val success = withContext(Dispatchers.IO) { CommonClient.downloadFile(url, savePath) }
            if (success) {
                binding.ivTonearm.visibility = View.VISIBLE
                binding.ivAudioStart.visibility = View.VISIBLE
                binding.tvTryListen.visibility = View.VISIBLE
                mediaFile = File(savePath)
                initMediaPlayer()
            }
        }

    }

    /**
     * Prepares the player synchronously from the saved file's descriptor. If setting the source or
     * preparing throws, the player is released and cleared, so the play button becomes inert. On
     * completion, the rotation loop stops and the icon returns to the start image.
     */
    internal fun initMediaPlayer() {
        mediaFile ?: return
        mediaPlayer = MediaPlayer()
        mediaPlayer?.let {
            it.setOnCompletionListener {
                Log.d(">>>>", "complete")
                handler.removeMessages(1)
                binding.ivAudioStart.setImageResource(R.drawable.listen_start)
            }
            try {
                val inputStream = FileInputStream(mediaFile)
                it.setDataSource(inputStream.fd)
                it.prepare()
            } catch (e: Exception) {
                e.printStackTrace()
                it.release()
                mediaPlayer = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending rotation messages are removed so that no tick touches the binding after
        // destruction, and then the player is released.
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Returns null for a null input. Otherwise it runs RenderScript's intrinsic Gaussian blur with
     * radius 20, within the intrinsic's limit of 25, from an allocation of the source into one
     * backed by the output bitmap. The U8_4 element expects four 8-bit channels per pixel, as in
     * ARGB_8888 bitmaps.
     */
    internal fun blur(image: Bitmap?): Bitmap? {
        if (image == null) {
            return null
        }
        //输出bitmap
        val outputBitmap = Bitmap.createBitmap(image)
        //获取脚本
        val rs = RenderScript.create(activity)
        val inAlloc = Allocation.createFromBitmap(rs, image)
        val outAlloc = Allocation.createFromBitmap(rs, outputBitmap)
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        //设置模糊半径
        blurScript.setRadius(20f)
        //设置数据输入Allocation
        blurScript.setInput(inAlloc)
        //将数据输出Allocation
        blurScript.forEach(outAlloc)
        //数据输出
        outAlloc.copyTo(outputBitmap)
        return outputBitmap
    }
}
