/*
 * Carries a list of draw records under RESULT, each a LotteryInfo, with a nullable count.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class LotteryRecordListResp : BaseResp() {
    var RESULT: Result? = null

    class Result {
        var list: List<LotteryInfo>? = null
        var count: Int? = null
    }
}
