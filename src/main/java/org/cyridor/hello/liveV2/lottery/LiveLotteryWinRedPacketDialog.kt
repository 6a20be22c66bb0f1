/*
 * Shows a frameless, transparent dialog with the amount won from a red packet, given to the
 * constructor. The window is set up in onCreateView, and the amount is written in onViewCreated.
 * Re-created instances close in onCreate.
 */
package org.cyridor.hello.liveV2.lottery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import org.cyridor.hello.databinding.DialogLotteryRedPacketWinBinding

//抢红包
class LiveLotteryWinRedPacketDialog(val price: Int?)
    : BaseDialogFragment() {

    lateinit var binding: DialogLotteryRedPacketWinBinding

    /**
     * No-argument form for system re-creation; its null amount is never shown because onCreate
     * dismisses.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its amount, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLotteryRedPacketWinBinding.inflate(inflater, container, false);
        // The dialog already exists when onCreateView runs, which these non-null assertions rely
        // on.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Writes the amount as given, with no formatting; a null price shows as the text "null".
        binding.tvPrice.text = price.toString()
    }

}
