/*
 * A bottom sheet lets the user send an image, a text description, or both to the live room named
 * by liveID, with a display duration of 15, 30 or 60 and a paid-cost hint taken from cached global
 * settings. onViewCreated wires every control: the picker stores its choice in uploadImage, and
 * the duration buttons set time. sendImage reads those fields and the description, requires the
 * agreement checkbox, and on an IO thread uploads the image to OSS through upload before passing
 * the returned path to NetWrapper.sendImage. binding must be set by onCreateView before any of
 * this runs, and the sheet closes only when the server answers with ERRORCODE "0".
 */
package org.cyridor.hello.liveV2.image_text

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyridor.library.image_selector.ImageSelectorParam
import com.cyridor.library.image_selector.ImageSelectorUtil
import com.cyridor.library.oss.OssSaver
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.PictureFileUtils

import java.util.Calendar
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.chat.policy.AgreementActivity
import org.cyridor.hello.databinding.DialogLiveSendImageBinding
import org.cyridor.hello.modle.GlobalSettingResp
import org.cyridor.hello.util.Glide4Engine
import org.cyridor.hello.util.ToastUtils

/**
 * liveID is passed unchanged to NetWrapper.sendImage as the target room of every send.
 */
class LiveSendImageDialog(val liveID: String) : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Matches the 15 option that onViewCreated highlights at start, so the field and the UI
         * agree before any tap.
         */
        private const val DEFAULT_DURATION_VALUE = 15
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLiveSendImageBinding

    /**
     * Null until the picker returns a result; a later pick replaces it, and sendImage reads it at
     * send time.
     */
    var uploadImage: LocalMedia? = null
    /**
     * Only ever 15, 30 or 60, set by the three option buttons.
     */
    var time: Int = DEFAULT_DURATION_VALUE

    /**
     * The no-argument form leaves liveID empty; onCreate dismisses a sheet that the system
     * restores this way.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is built, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its room, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned root itself.
        binding = DialogLiveSendImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 初始化支付信息显示
        val globalSettingResp: GlobalSettingResp? =
            PersistenceProfile.getInstance().globalSettingResp
        // Any missing link in the settings chain yields 0, which hides the cost row; a cost of 5
        // shows "5".
        val sendImageCostCoin = globalSettingResp?.RESULT?.live?.sendImageCostCoin ?: 0
        if (sendImageCostCoin <= 0) {
            binding.textView1.visibility = View.GONE
            binding.imageView1.visibility = View.GONE
            binding.tvCoin.visibility = View.GONE
        } else {
            binding.textView1.visibility = View.VISIBLE
            binding.imageView1.visibility = View.VISIBLE
            binding.tvCoin.visibility = View.VISIBLE
            binding.tvCoin.text = sendImageCostCoin.toString()
        }

        // 发送付费图文
        binding.llPay.setOnClickListener { sendImage() }

        // The counter only reports the length, so 12 characters show "12/300"; this watcher does
        // not cap the input.
        binding.etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val inputLength = s?.length ?: 0
                binding.tvLength.text = "$inputLength/300"
            }
        })

        // Each option sets time, highlights itself and greys the other two, so exactly one appears
        // selected.
        binding.tv15s.setOnClickListener {
            time = 15
            binding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
            binding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
            binding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
        }
        binding.tv30s.setOnClickListener {
            time = 30
            binding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
            binding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
            binding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
        }
        binding.tv60s.setOnClickListener {
            time = 60
            binding.tv15s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
            binding.tv30s.setBackgroundResource(R.drawable.shape_6_radius_eee_solid)
            binding.tv60s.setBackgroundResource(R.drawable.shape_6_radius_ffc600_solid)
        }
        // Applies the highlight for the default option; time is already 15, so only the
        // backgrounds change.
        binding.tv15s.performClick()

        // 选择照片
        binding.ivUpload.setOnClickListener {
            // Allows a single image, offers the camera, and keeps compression on, so compressPath
            // is normally filled and preferred later.
            val selectParam: ImageSelectorParam = ImageSelectorParam().apply {
                type = "image"
                imageMaxNum = 1
                //是否显示拍摄按钮
                isDisplayCamera = true
                //是否压缩图片
                doNotCompress = false
            }
            ImageSelectorUtil.openGallery(activity, this, selectParam, listOf(uploadImage) as? ArrayList<LocalMedia>,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onCancel() {
                    }

                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A null or empty result keeps the earlier selection and preview.
                        val localMedia = result?.firstOrNull() ?: return
                        Log.i(">>>>", "文件名: " + localMedia.getFileName())
                        Log.i(">>>>", "是否压缩:" + localMedia.isCompressed())
                        Log.i(">>>>", "压缩:" + localMedia.getCompressPath())
                        Log.i(">>>>", "初始路径:" + localMedia.getPath())
                        Log.i(">>>>", "绝对路径:" + localMedia.getRealPath())
                        Log.i(">>>>", "是否裁剪:" + localMedia.isCut())
                        Log.i(">>>>", "裁剪路径:" + localMedia.getCutPath())
                        Log.i(">>>>", "是否开启原图:" + localMedia.isOriginal())
                        Log.i(">>>>", "原图路径:" + localMedia.getOriginalPath())
                        Log.i(">>>>", "沙盒路径:" + localMedia.getSandboxPath())
                        Log.i(">>>>", "水印路径:" + localMedia.getWatermarkPath())
                        Log.i(">>>>", "视频缩略图:" + localMedia.getVideoThumbnailPath())
                        Log.i(">>>>", "原始宽高: " + localMedia.getWidth() + "x" + localMedia.getHeight())
                        Log.i(">>>>", "裁剪宽高: " + localMedia.getCropImageWidth() + "x" + localMedia.getCropImageHeight())
                        Log.i(">>>>", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(localMedia.getSize()))
                        Log.i(">>>>", "文件时长: " + localMedia.getDuration())
                        // The preview loads the compressed file, falling back to realPath, which
                        // is the same choice sendImage makes.
                        uploadImage = localMedia
                        val engine = Glide4Engine()
                        engine.loadGridImage(context, localMedia.compressPath ?: localMedia.realPath, binding.ivUpload)
                    }

                })
        }


        // Offsets 7 to 17 cover the bracketed title through its closing mark at the end of the
        // 17-character string, so changing this text means changing all three ranges.
        val spannable = SpannableString("我已阅读并同意《示例应用发图规则》")
        val activityColor = Color.parseColor("#FFCC00")
        spannable.setSpan(ForegroundColorSpan(activityColor), 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The tap opens AgreementActivity, passing a key and a title as extras.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.d(">>>>", "onclick")
                val intent = Intent()
                intent.setClass(context!!,AgreementActivity::class.java)
                intent.putExtra("key","AGREEMENT_SEND_IMAGE")
                intent.putExtra("title","示例应用发图规则")
                startActivity(intent)
            }
        }
        spannable.setSpan(clickableSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // updateDrawState is overridden without calling super, so this span draws no underline of
        // its own; it only sets the paint colour to the same yellow.
        val unclickableSpan = object : UnderlineSpan() {

            override fun updateDrawState(ds: TextPaint) {
                ds.color = activityColor
            }
        }
        spannable.setSpan(unclickableSpan, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.text = spannable
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Holds the running send so that sendImage can ignore taps while a send is active.
     */
    private var sendJob: Job? = null

    /**
     * Runs in the view's lifecycle scope without blocking the click handler, so dismiss() runs
     * only after the response arrives. A tap while a send is in flight sends nothing.
     */
    private fun sendImage() {
        if (sendJob?.isActive == true) return
        sendJob = viewLifecycleOwner.lifecycleScope.launch {
        // Nothing is uploaded or sent until the agreement box is checked.
        if (binding.cbAgreement.isChecked) {
            val media = uploadImage
            // A picked image is sent as its compressed file, or as realPath when no compressed
            // path exists.
            val pathImage = media?.compressPath ?: media?.realPath
            val desc = binding.etDesc.text.toString()
            // At least one of image or text is needed; an image alone, text alone, or both pass.
            if (pathImage.isNullOrEmpty() && desc.isEmpty()) {
                ToastUtils.showShortToast(activity, "请上传图片或者输入文字")
                return@launch
            }
            // Both the upload and the request block, so they run on Dispatchers.IO, and the
            // response comes back to the main thread.
            val resp = withContext(Dispatchers.IO) {
                // With no image, imagePath is the empty string and the request goes out as text
                // only.
                val imagePath = pathImage?.let { upload(it) }.orEmpty()
                val result = NetWrapper.sendImage(liveID, imagePath, desc, time)
                result
            }
            // Only "0" counts as success; any other code leaves the sheet open with no message
            // shown.
            if (resp.ERRORCODE == "0") {
                ToastUtils.showShortToast(activity, "发送成功")
                dismiss()
            }
        } else {
            ToastUtils.showShortToast(activity, "请先勾选协议")
        }
    }
    }

    // 上传到OSS
    private fun upload(path: String): String {
        // The key is images/lives/cover/, then the year and the month joined without a separator,
        // then the day, then a random UUID. Calendar months are zero-based, hence the +1, and
        // neither month nor day is zero-padded.
        val now = Calendar.getInstance()
        // 自己指定存储形式
        val ossPath = String
            .format("images/lives/cover/%s%s/%s/%s", now[Calendar.YEAR], now[Calendar.MONTH] + 1, now[Calendar.DAY_OF_MONTH], UUID.randomUUID())
        // The call is synchronous, so it must not run on the main thread; sendImage calls it only
        // inside Dispatchers.IO, and its return value becomes the image path sent to the server.
        var result = OssSaver.getInstance().syncImageWithKey(path, ossPath, true)
        return result
    }
}
