/*
 * A borderless tip dialog that shows its layout over a transparent window background and closes
 * when its single button is tapped.
 */
package org.cyridor.hello.chatV2

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.LayoutChannelFangkongTipsBinding

class ChannelFangKongTipsDialog : BaseDialogFragment() {
    private var binding: LayoutChannelFangkongTipsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutChannelFangkongTipsBinding.inflate(inflater, container, false)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent background means only the inflated layout's own drawing is visible,
        // with no default dialog frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)


        return  binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.button?.setOnClickListener {
            dismiss()
        }
    }
}
