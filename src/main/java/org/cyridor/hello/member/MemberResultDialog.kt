/*
 * Shows a customer-service contact number and QR code image taken from a WechatInfoResp, and lets
 * the user save that code to the album. The response arrives through the constructor rather than
 * the arguments. The no-argument constructor therefore falls back to an empty response, and
 * onCreate closes any recreated dialog. onCreateView inflates the layout and strips the dialog's
 * title and background, and onViewCreated then fills in the number and image and wires the two
 * buttons.
 */
package org.cyridor.hello.member

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cyridor.library.image.ImageLoaderUtils
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.databinding.DialogMemberResultBinding
import org.cyridor.hello.member.model.WechatInfoResp
import org.cyridor.hello.util.SaveAlbumUtil


class MemberResultDialog(val resp: WechatInfoResp) : BaseDialogFragment() {

    lateinit var binding: DialogMemberResultBinding

    /**
     * Used when the system recreates the fragment, since fragments need a constructor with no
     * arguments.
     */
    constructor() : this(WechatInfoResp())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost the customer service's number and code, so
        // it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMemberResultBinding.inflate(inflater,container,false)
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Color 0 is fully transparent, so only the layout's own drawing shows.
            window!!.setBackgroundDrawable(ColorDrawable(0))
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the dialog without saving anything.
        binding.text.setOnClickListener {
            dismiss()
        }

        binding.tvWechatNumber.text = "企业微信：${resp.RESULT.customerServiceNumber}"
        ImageLoaderUtils.loadImageView(activity,resp.RESULT.qrCodeImageUrl,binding.ivWechatCode)


        binding.tv.setOnClickListener {
            // With no QR image URL there is nothing to save, so the tap only closes the dialog.
            if(TextUtils.isEmpty(resp.RESULT.qrCodeImageUrl)) {
                dismiss()
                return@setOnClickListener
            }
            // Captures the image view as currently drawn and passes the bitmap to SaveAlbumUtil's
            // permission request; the dismiss is then posted to the main-thread executor instead
            // of running inline.
            val bitmap = SaveAlbumUtil.createBitmapFromView(binding.ivWechatCode)
            SaveAlbumUtil.requestPermission(activity,bitmap)
            AppExecutors.getInstance().mainThread().post {
                dismiss()
            }

        }

    }
}
