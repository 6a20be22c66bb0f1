/*
 * Models a response holding image notifications. Each notification serves as an ILiveDialogItem
 * that opens a HomeAdvDialog built from itself. A nested response carries a mini-program package
 * URL and a version code.
 */
package org.cyridor.hello.home.model

import androidx.fragment.app.DialogFragment
import org.cyridor.commonlibrary.net.BaseResp
import org.cyridor.hello.home.HomeAdvDialog
import org.cyridor.hello.liveV2.util.ILiveDialogItem

class HomeAdvResp: BaseResp() {
    class Result {
        var imageNotifications : List<ImageNotification>? = null
    }

    var RESULT: Result? = null

// -------------------image --------------------

    class ImageNotification: ILiveDialogItem {
        var title: String? = null
        var image: String? = null
        /**
         * routeConfig reuses the quick-access entry type, so a notification can carry the same
         * routing fields as a grid cell.
         */
        var needRoute = 0
        var routeConfig: HomeQuickAccessListResp.QuickAccessArea? = null
        override fun type(): Int {
            // Type 5, priority 0 and no timeout. Because same() returns false, no notification
            // counts as a duplicate of another.
            return 5
        }

        override fun priority(): Int {
            return 0
        }

        override fun show() {

        }

        override fun timeout(): Boolean {
            return false
        }

        override fun dialog(): DialogFragment {
            return HomeAdvDialog(this)
        }

        override fun same(otherItem: ILiveDialogItem?): Boolean {

            return false
        }

        override fun onDismiss() {

        }
    }


// --------------------version ---------------------
    class MiniVersionResp: BaseResp() {
        var RESULT: Result? = null

        class Result {
             var wgtUrl: String = ""
             var vcode: Int? = 0
        }
    }
}
