/*
 * Wraps a LotteryListResult under RESULT, which stays null until a reply sets it.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class LotteryListResp : BaseResp() {
    var RESULT: LotteryListResult? = null
}
