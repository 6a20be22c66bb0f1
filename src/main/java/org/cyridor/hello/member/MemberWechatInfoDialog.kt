/*
 * Displays the customer-service number and QR code from a WechatInfoResp passed to the
 * constructor, and offers to save the code image to the album. Because the response lives only on
 * the instance, the no-argument constructor uses an empty response, and onCreate closes a dialog
 * the system has recreated. onCreateView inflates the binding and removes the dialog's title and
 * background, and onViewCreated fills in the text and image and sets the close and save listeners.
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
import org.cyridor.hello.databinding.DialogMemberWechatInfoBinding
import org.cyridor.hello.member.model.WechatInfoResp
import org.cyridor.hello.util.SaveAlbumUtil


class MemberWechatInfoDialog(val resp: WechatInfoResp) : BaseDialogFragment() {

    lateinit var binding: DialogMemberWechatInfoBinding

    /**
     * The system calls this when it recreates the fragment, since fragments need a constructor
     * with no arguments.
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
        binding = DialogMemberWechatInfoBinding.inflate(inflater,container,false)
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A color value of 0 is fully transparent, leaving only the layout visible.
            window!!.setBackgroundDrawable(ColorDrawable(0))
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Plain close, with no save.
        binding.text.setOnClickListener {
            dismiss()
        }

        binding.tvWechatNumber.text = "企业微信：${resp.RESULT.customerServiceNumber}"
        ImageLoaderUtils.loadImageView(activity,resp.RESULT.qrCodeImageUrl,binding.ivWechatCode)


        binding.tv.setOnClickListener {
            // An empty QR image URL leaves nothing to capture, so the dialog just closes.
            if(TextUtils.isEmpty(resp.RESULT.qrCodeImageUrl)) {
                dismiss()
                return@setOnClickListener
            }
            // Snapshots the QR image view into a bitmap and passes it to SaveAlbumUtil's
            // permission request, then queues the dismiss on the main-thread executor rather than
            // calling it directly.
            val bitmap = SaveAlbumUtil.createBitmapFromView(binding.ivWechatCode)
            SaveAlbumUtil.requestPermission(activity,bitmap)
            AppExecutors.getInstance().mainThread().post {
                dismiss()
            }

        }

    }
}
