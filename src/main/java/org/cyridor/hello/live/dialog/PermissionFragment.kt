/*
 * Wraps PermDialog in a DialogFragment so the prompt follows the fragment lifecycle, passing the
 * listener and reason straight through. It closes itself whenever the system re-creates it or the
 * configuration changes. The no-argument constructor supplies only an empty listener and an empty
 * reason, so a restored prompt would have nothing to report to.
 */
package org.cyridor.hello.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import org.cyridor.commonlibrary.aty.BaseDialogFragment
import java.util.function.Consumer

class PermissionFragment(val onClickListener: Consumer<Any?>, val reason: String) :
    BaseDialogFragment() {
    /**
     * Used when the system re-instantiates the fragment; onCreate dismisses it in that case.
     */
    constructor() : this(Consumer {}, "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the prompt has lost its listener and reason, so it closes.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment too, so back presses and outside taps do not close the prompt.
        setCancelable(false)
        return PermDialog(requireContext(), onClickListener, reason)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // After a rotation or similar change, the prompt closes rather than being redrawn.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }
}
