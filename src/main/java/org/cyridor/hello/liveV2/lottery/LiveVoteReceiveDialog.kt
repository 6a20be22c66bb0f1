/*
 * Shows a bottom-sheet vote prompt built from the arguments that newInstance stores, and lets the
 * viewer agree either with the button or with the OK key of a connected Bluetooth device, which
 * registerFangkong turns into a click on that button. onViewCreated reads the arguments, fills the
 * views and starts a countdown of displayTime seconds; when it ends, the dialog is dismissed.
 * agree stops that countdown, sends the vote off the main thread, shows either the success panel
 * or a toast, and then starts a second countdown of 3 that closes the dialog.
 */
package org.cyridor.hello.liveV2.lottery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyridor.library.yun.net.http.request.NetWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLiveReceiveVoteBinding
import org.cyridor.hello.liveV2.model.OptionAgree
import org.cyridor.hello.util.ToastUtils
import org.cyridor.hello.util.bluetooth.BlueToothControl

class LiveVoteReceiveDialog : BaseBottomSheetDialogFragment(),
    ILotteryFangkong by LotteryFangkongImpl() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment's style has to be set before its dialog is built, so it is set here
        // rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTransparentTheme)
    }

    /**
     * Set in onCreateView; the countdown callbacks and agree all use it afterwards and assume the
     * view still exists.
     */
    lateinit var binding: DialogLiveReceiveVoteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveReceiveVoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * These defaults hold only until onViewCreated overwrites them from the arguments.
     */
    private var optionId: Int? = 0;
    private var displayTime = 15
    private var title: String? = null
    private var content: String? = null;
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt gives 0 for a missing key and null only when there are no arguments at all;
        // newInstance already stores 0 for a null id.
        optionId = arguments?.getInt("optionId")
        // The 15 fallback applies only when arguments is null, because a Bundle without the key
        // returns 0.
        displayTime = arguments?.getInt("displayTime") ?: 15
        title = arguments?.getString("title")
        content = arguments?.getString("content")
        Log.d(">>>>", "$displayTime $title $content")
        binding.tvQuestion.text = title
        binding.tvContent.text = "\"$content\""
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnAgree.setOnClickListener {
            agree()
        }
        // With a device connected, the tick image replaces the button, but the button keeps its
        // listener, and performClick from the key listener still runs that listener while the
        // button is GONE.
        if (BlueToothControl.getInstance().isConnected) {
            binding.ivOK.visibility = View.VISIBLE
            binding.btnAgree.visibility = View.GONE
        } else {
            binding.ivOK.visibility = View.GONE
            binding.btnAgree.visibility = View.VISIBLE
        }
        // This must come after the click listener is set, because the device key works by clicking
        // btnAgree.
        registerFangkong(binding.btnAgree, this)
        // With displayTime 15, the counter shows 15 and counts down, and at the end the dialog
        // closes without any vote being sent.
        startCountDown(displayTime.toLong(), object : ICountDown {
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onFinish() {
                removeCountDown()
                binding.tvCountDown.visibility = View.GONE
                dismiss()
            }
        })
        // The success panel starts hidden, and only a successful agree shows it.
        binding.llSuccess.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(
            optionId: Int?,
            displayTime: Int?,
            title: String?,
            content: String?
        ): LiveVoteReceiveDialog {
            val args = Bundle()
            // Nulls are replaced here, so a null id arrives as 0 and a null display time arrives
            // as 15.
            args.putInt("optionId", optionId ?: 0)
            args.putInt("displayTime", displayTime ?: 15)
            args.putString("title", title)
            args.putString("content", content)
            val fragment = LiveVoteReceiveDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The request runs on IO in the view's lifecycle scope, and the views are updated on the main
     * thread once it returns.
     */
    private fun agree() = viewLifecycleOwner.lifecycleScope.launch {
        // Stops the displayTime countdown so that its onFinish cannot dismiss the dialog while the
        // request is still running.
        removeCountDown()
        val optionAgree = OptionAgree()
        optionAgree.optionID = optionId
        optionAgree.voteStatus = "agree"
        Log.d(">>>>", "optionAgree: ${optionAgree.optionID}")
        val resp = withContext(Dispatchers.IO) {
            NetWrapper.voteOptionAgreeOrNot(optionAgree)
        }
        // ERRORCODE "0" counts as success; any other code leaves the question on screen and shows
        // MESSAGE as a toast.
        if (resp.ERRORCODE == "0") {
            binding.llContent.visibility = View.GONE
            binding.llSuccess.visibility = View.VISIBLE

        } else {
            ToastUtils.showShortToast(activity, resp.MESSAGE)

        }
        // This runs after either outcome, so the dialog closes after a countdown of 3 whether or
        // not the vote succeeded.
        startCountDown(3, object : ICountDown {
            override fun onStart(remainSeconds: Long) {
                binding.tvCountDown.visibility = View.VISIBLE
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onCountDown(remainSeconds: Long) {
                binding.tvCountDown.text = remainSeconds.toString()
            }

            override fun onFinish() {
                dismiss()
            }
        })

    }
}
