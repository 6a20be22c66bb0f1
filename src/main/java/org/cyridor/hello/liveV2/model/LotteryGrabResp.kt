/*
 * Carries the reply to grabbing a red packet. Its RESULT also serves as an ILiveDialogItem, so the
 * outcome can be shown as a dialog. The result supplies fixed type and priority values, and it
 * builds a LiveLotteryWinBagDialog that displays itself.
 */
package org.cyridor.hello.liveV2.model

import androidx.fragment.app.DialogFragment

import org.cyridor.commonlibrary.net.BaseResp
import org.cyridor.hello.liveV2.lottery.LiveLotteryWinBagDialog
import org.cyridor.hello.liveV2.util.ILiveDialogItem

class LotteryGrabResp : BaseResp() {
    var RESULT: Result? = null
    class Result : ILiveDialogItem {
        var isLucky: Boolean? = false
        var name: String? = null
        var bonusItemType: String? = null
        var luckyHeadPic: String? = null
        var luckyNickName: String? = null
        var amount: Int? = null

        /**
         * Every grab result reports the same fixed type, 11.
         */
        override fun type(): Int {
            return 11
        }

        override fun priority(): Int {
            return 0
        }

        /**
         * Returns false for every other item, including another grab result, so no two are ever
         * reported as the same.
         */
        override fun same(otherItem: ILiveDialogItem): Boolean {
            return false
        }

        /**
         * Never reports itself as timed out.
         */
        override fun timeout(): Boolean {
            return false
        }

        /**
         * Each call builds a new dialog for this result. The dialog's auto close delay is set to
         * 5, in whatever unit setAutoCloseDelay uses.
         */
        override fun dialog(): DialogFragment {
            return LiveLotteryWinBagDialog(this@Result).apply {
                setAutoCloseDelay(5)
            }
        }

        override fun show() {
        }

        override fun onDismiss() {
        }

    }
}
