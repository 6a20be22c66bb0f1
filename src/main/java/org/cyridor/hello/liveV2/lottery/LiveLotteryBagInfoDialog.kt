/*
 * A bottom sheet that shows one bag's title, total count, required participant role, whether the
 * viewer meets that role, and a live countdown. onViewCreated decides meetRequirement from the
 * bag's participant and fanType. It then turns the bag's start and end times into seconds from now
 * and posts updateRunnable, which reschedules itself every second. onDismiss cancels any pending
 * tick. The no-argument constructor fills empty values, and onCreate dismisses a sheet restored
 * from saved state.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo

import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveLotteryBagInfoBinding
import org.cyridor.hello.liveV2.util.LiveDialogManager

class LiveLotteryBagInfoDialog(
    val liveID: String,
    private val redPocketBagInfo: RedPocketBagInfo,
    private val fanType: Int,
    private val liveDialogManager: LiveDialogManager?
) : BaseBottomSheetDialogFragment() {
    lateinit var binding: DialogLiveLotteryBagInfoBinding

    /**
     * Seconds until the bag starts. Each tick lowers it by one.
     */
    var timeDelay = 0L
    /**
     * Seconds until display ends. The countdown loop runs while this stays above zero.
     */
    var timeRemain = 0L
    /**
     * Only the "fans" and "top" cases below can set this to false.
     */
    var meetRequirement = true // 默认全是满足要求的

    constructor() : this("", RedPocketBagInfo(), 0, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme);
        // Re-created by the system, the sheet has lost its room and bag, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveLotteryBagInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        redPocketBagInfo.participant?.let {
            when (it) {
                "fans" -> {
                    binding.tvRole.text = "粉丝"
                    // fanType 0 fails here, and any other value passes.
                    meetRequirement = fanType != 0
                }
                "top" -> {
                    binding.tvRole.text = "粉团"
                    // fanType 0 or 2 fails and 1 passes, so this is stricter than "fans".
                    meetRequirement = fanType != 0 && fanType != 2
                }
                "onlineChannel" -> {
                    binding.tvRole.text = "在线"
                    binding.tvStatus.text = "达成"
                }
            }
        }

        binding.tvStatus.text = if (meetRequirement) "达成" else "未达成"
        // Seconds since the epoch, matching the units of the bag's time fields.
        val curTime = System.currentTimeMillis()/1000
        // For example, delayTimeTo = now+30 and displayTimeTo = now+300 give 30 ticks of "not
        // started", then a countdown from 04:30.
        timeDelay = redPocketBagInfo.delayTimeTo - curTime
        timeRemain = redPocketBagInfo.displayTimeTo - curTime
        // Posting runs the first tick on the view's thread after it is attached.
        binding.tvRemain.post(updateRunnable)

        binding.tvName.text = redPocketBagInfo.title
        binding.tvTotal.text = "共${redPocketBagInfo.totalNum}个福袋"

        if (!meetRequirement) {
            Log.d(">>>>", "not meet")
            return
        }

        Log.d(">>>>", "timeDelay: $timeDelay, timeRemain: $timeRemain")
    }

    private val updateRunnable = object : Runnable {
        override fun run() {
            if (timeRemain > 0) {
                // For example, timeRemain 125 gives minu 2 and sec 5, shown as "02:05".
                val minu = timeRemain / 60
                var minuStr = if (minu < 10) "0$minu" else "$minu"

                val sec = timeRemain % 60
                val secStr = if (sec < 10) "0$sec" else "$sec"

                // While the start is still ahead, only the waiting text shows, but both counters
                // keep falling.
                if (timeDelay > 0) {
                    binding.tvRemain.text = "未开始，别急"
                    binding.tvEnd.text = ""
                } else {
                    binding.tvRemain.text = minuStr + ":" + secStr
                    binding.tvEnd.text = "后结束"
                }

                // Counting down locally and rescheduling keeps the display in step without
                // re-reading the clock.
                timeRemain--
                timeDelay--
                binding.tvRemain.postDelayed(this, 1000)
            } else {
                // This also shows at once if displayTimeTo had already passed when the sheet
                // opened.
                binding.tvRemain.text = "已结束"
                binding.tvEnd.text = ""
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Without this, the self-posting runnable would keep updating the binding after the sheet
        // closes.
        binding.tvRemain.removeCallbacks(updateRunnable)
    }
}
