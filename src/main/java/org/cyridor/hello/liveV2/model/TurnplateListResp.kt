/*
 * Response extending BaseResp whose RESULT.list holds LotteryDetail entries; both levels may be
 * null.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class TurnplateListResp: BaseResp() {
    var RESULT: Result? = null

    class Result {
        var list: List<LotteryDetail>? = null
    }
}
