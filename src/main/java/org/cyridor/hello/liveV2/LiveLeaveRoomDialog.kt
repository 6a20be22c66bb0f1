/*
 * Shows a bottom sheet that asks the user to confirm leaving the live room. Confirm passes true to
 * the callback and then closes the sheet. The close icon and the continue button only dismiss it
 * without calling the callback, so the caller only ever receives true. A sheet restored by the
 * system closes at once.
 */
package org.cyridor.hello.liveV2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import org.cyridor.commonlibrary.aty.BaseBottomSheetDialogFragment
import org.cyridor.hello.R
import org.cyridor.hello.databinding.DialogLeaveLiveRoomBinding

class LiveLeaveRoomDialog(private val callback:Consumer<Boolean>) : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogLeaveLiveRoomBinding

    /**
     * Supplies a callback that does nothing, for system re-instantiation, which onCreate then
     * dismisses.
     */
    constructor() : this(Consumer {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system, the sheet has lost its callback, so it closes; pressing back
        // again asks anew.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogLeaveLiveRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // The callback runs first, then the sheet closes.
            callback.accept(true)
            dismiss()
        }

        binding.btnContinue.setOnClickListener {
            // Staying in the room needs no callback; the caller simply hears nothing.
            dismiss()
        }
    }
}
