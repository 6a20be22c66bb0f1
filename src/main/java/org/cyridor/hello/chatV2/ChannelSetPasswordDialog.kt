/*
 * A dialog that asks for a channel password and hands it, along with the channel id given at
 * construction, to a search listener. An empty entry shows a toast and keeps the dialog open. A
 * non-empty entry calls onChangeChannel on the listener and then closes the dialog.
 */
package org.cyridor.hello.chatV2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.LayoutChannelPasswordBinding
import org.cyridor.hello.util.ToastUtils

/**
 * gid and listener are fixed when the dialog is built and are used only in confirm.
 */
class ChannelSetPasswordDialog(val gid: String, val listener: UserChatSearchDialog.ChannelSearchListener) : BaseDialogFragment() {

    /**
     * The no-argument constructor lets the system re-create the fragment. It supplies an empty gid
     * and a listener that does nothing, which is why onCreate closes a restored instance.
     */
    constructor() : this("", UserChatSearchDialog.ChannelSearchListener { _, _, _ -> })

    private var binding: LayoutChannelPasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its channel and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutChannelPasswordBinding.inflate(inflater, container, false)
        return  binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnConfirm?.setOnClickListener {
            confirm()
        }

        binding?.btnCancel?.setOnClickListener {
            dismiss()
        }
    }
    /**
     * Only an empty string is rejected. Any other text, including whitespace, is passed on
     * unchanged, with null as the first listener argument.
     */
    fun confirm() {
        val password = binding?.etPassword?.text.toString()
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(activity, "请输入密码")
            return
        }
        listener.onChangeChannel(null,gid,password)
        dismiss()
    }
}
