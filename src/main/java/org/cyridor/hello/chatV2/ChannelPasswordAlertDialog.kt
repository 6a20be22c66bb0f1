/*
 * A notice dialog with a confirm button that closes the dialog and then opens MemberHomeActivity.
 * The member screen is started with the extra "from" set to 2.
 */
package org.cyridor.hello.chatV2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.LayoutChannelPasswordAlertBinding
import org.cyridor.hello.member.MemberHomeActivity

class ChannelPasswordAlertDialog : BaseDialogFragment() {

    private var binding: LayoutChannelPasswordAlertBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutChannelPasswordAlertBinding.inflate(inflater, container, false)
        return  binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnConfirm?.setOnClickListener {
            dismiss()
            // The dialog is dismissed before the activity starts, so returning from the member
            // screen does not show this notice again.
            val intent = Intent(activity, MemberHomeActivity::class.java)
            // The value 2 under the key "from" is sent as it is, and MemberHomeActivity decides
            // what it means.
            intent.putExtra("from",2)
            startActivity(intent)
        }
    }

}
