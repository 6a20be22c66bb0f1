/*
 * Shows a one-message dialog. The constructor's text fills the tip view, and the confirm button
 * dismisses it.
 */
package org.cyridor.hello

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.DialogIdentificationBinding

class IdentificationDialog(val msg:String):BaseDialogFragment() {
    /**
     * The no-argument constructor lets the fragment framework re-create the dialog. It carries no
     * message, which is why onCreate closes a restored instance.
     */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its message, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogIdentificationBinding.inflate(inflater, container, false)
        binding.tipMsg.text = msg
        binding.confirm.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
