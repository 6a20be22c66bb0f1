/*
 * Carries the reply to an add request, and its RESULT holds only a bonusID, which may be null.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class LotteryAddResp : BaseResp() {
    var RESULT: Result? = null

    class Result {
        var bonusID: Int? = null
    }
}
