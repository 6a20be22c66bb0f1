/*
 * Shows who won a live-room lottery draw: the winner's nickname from resp and productName fill the
 * sheet, and both close and go simply dismiss it. The history icon opens
 * LiveLotteryAnchorHistoryDialog for draws on top of this sheet.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryGrabBinding
import org.cyridor.hello.liveV2.model.LotteryGrabResp

/**
 * 弹窗 - 抽奖结果
 */
class LiveLotteryGrabDialog(
    private val resp: LotteryGrabResp.Result?,
    private val productName: String?,
    private val liveID: String,
) : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogLiveLotteryGrabBinding

    /**
     * No-argument form used when the system re-creates the fragment, which onCreate then
     * dismisses.
     */
    constructor() : this(null, null, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
        // Re-created by the system, the sheet has lost its result and room, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveLotteryGrabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(">>>>", ", productName: " + productName)
        init()
        binding.tvProductName.text = productName
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnGo.setOnClickListener { dismiss() }
        binding.ivHistory.setOnClickListener {
            // The history sheet is shown on childFragmentManager, so it belongs to this sheet and
            // is removed along with it.
            LiveLotteryAnchorHistoryDialog("draw").show(childFragmentManager, "LiveLotteryHistoryDialog")
        }
    }

    /**
     * resp may be null, so both texts read luckyNickName through a safe call.
     */
    private fun init() {
        binding.tvUserName.text = resp?.luckyNickName
        binding.tvTips.text = "恭喜 ${resp?.luckyNickName} 抽中 $productName"
    }

}
