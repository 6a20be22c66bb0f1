/*
 * Supplies a fixed ILiveDialogItem of type 11. Its dialog is a LiveLotteryLoseBagDialog with an
 * auto-close delay of 5. It never times out, matches no other item, has priority 0, and does
 * nothing on show or on dismiss.
 */
package org.cyridor.hello.liveV2.lottery

import androidx.fragment.app.DialogFragment
import org.cyridor.hello.liveV2.util.ILiveDialogItem

class LoseBagInfo : ILiveDialogItem {
    override fun type(): Int {
        return 11
    }

    override fun timeout(): Boolean {
        return false
    }

    override fun dialog(): DialogFragment {
        // Each call builds a new dialog instance.
        return LiveLotteryLoseBagDialog().apply {
            setAutoCloseDelay(5)
        };
    }

    override fun show() {

    }

    override fun onDismiss() {

    }

    override fun same(otherItem: ILiveDialogItem): Boolean {
        return false;
    }

    override fun priority(): Int {
        return 0;
    }
}
