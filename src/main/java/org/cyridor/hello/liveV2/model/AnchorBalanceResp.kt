/*
 * Holds an anchor's balance reply under RESULT: a validity window kept as strings, a balance, a
 * total amount, and a nested account record with its own balance.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class AnchorBalanceResp : BaseResp() {
    var RESULT: Result? = null

    class Result {
        var validityFrom: String? = null
        var validityTo: String? = null
        var anchorID: String? = null
        /**
         * This field is nullable even though it starts at 0, so readers must handle null as well
         * as 0.
         */
        var balance: Int? = 0
        var totalAmount: Double = 0.toDouble()
        var accountInfo: AccountInfo? = null
    }

    class AccountInfo {
        var balance: Int? = 0
    }
}
