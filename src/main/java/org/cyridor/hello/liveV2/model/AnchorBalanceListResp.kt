/*
 * Holds a list of anchor balance entries from a server reply under RESULT. Each entry records its
 * direction, amount, insert time, anchor and transaction type.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class AnchorBalanceListResp: BaseResp() {
    var RESULT: Result? = null
    class Result {
        var list: List<AnchorBalanceInfo>? = null
        /**
         * This total is a separate field, not taken from the size of list.
         */
        var count: Long = 0
    }

    class AnchorBalanceInfo {
        var inOrOut: String? = null
        var amount: Int = 0
        var insertTime: Long = 0
        var anchorID: String? = null
        var transType: String? = null
    }
}
