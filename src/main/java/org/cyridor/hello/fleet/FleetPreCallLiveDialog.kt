/*
 * Shows a bottom sheet that asks the user to agree or reject and reports the answer to `callback`:
 * true for agree, false for reject. It reports true on its own once a five-second countdown ends.
 * `newInstance` builds the dialog with empty arguments. The caller then sets `callback`.
 * `onCreateView` inflates `binding`, and `onViewCreated` wires both buttons and starts the
 * countdown.
 */
package org.cyridor.hello.fleet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.databinding.DialogFleetCallLiveBinding

class FleetPreCallLiveDialog : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFleetCallLiveBinding

    /**
     * Set by the caller after newInstance; it is held only on this instance and not in arguments.
     * When null, the answers are dropped, but the dialog still dismisses.
     */
    var callback: Consumer<Boolean>? = null

    companion object {
        @JvmStatic
        fun newInstance(): FleetPreCallLiveDialog {
            val args = Bundle()
            val fragment = FleetPreCallLiveDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFleetCallLiveBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvAgree.setOnClickListener {
            callback?.accept(true)
            dismiss()
        }
        binding.tvReject.setOnClickListener {
            callback?.accept(false)
            dismiss()
        }

        // Both onStart and onCountDown write the remaining seconds into tvRemain. onFinish takes
        // the same path as tapping agree.
        startCountDown(5, object : ICountDown {
            override fun onStart(remainSecond: Long) {
                binding.tvRemain.text = "${remainSecond}秒后自动进入"
            }

            override fun onCountDown(remainSecond: Long) {
                binding.tvRemain.text = "${remainSecond}秒后自动进入"
            }

            override fun onFinish() {
                callback?.accept(true)
                dismiss()
            }
        })
    }
}
