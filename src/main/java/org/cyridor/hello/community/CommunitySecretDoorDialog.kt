/*
 * A dialog that switches the community address used by ImMainFragmentWeb. Leaving the field empty
 * resets the address to the built-in default. Any other text is stored exactly as typed, with no
 * format check. A toast then reports the address by reading it back from ImMainFragmentWeb.
 */
package org.cyridor.hello.community

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.DialogCommunitySecretDoorBinding
import org.cyridor.hello.imchat.ImMainFragmentWeb
import org.cyridor.hello.util.ToastUtils

class CommunitySecretDoorDialog : BaseDialogFragment() {

    private var binding: DialogCommunitySecretDoorBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommunitySecretDoorBinding.inflate(inflater, container, false)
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
    fun confirm() {
        // The entry is read from the field named etPassword, but here it holds the address.
        val url = binding?.etPassword?.text.toString()
        if (TextUtils.isEmpty(url)) {
            ImMainFragmentWeb.setCommunityUrl("https://community.example")
        } else {
            ImMainFragmentWeb.setCommunityUrl(url)
        }
        // The toast reads the stored value back rather than using the local text, so it shows
        // exactly what ImMainFragmentWeb now holds.
        ToastUtils.showShortToast(activity,"社区地址已切换到${ImMainFragmentWeb.getCommunityUrl()}")
        dismiss()
    }
}
