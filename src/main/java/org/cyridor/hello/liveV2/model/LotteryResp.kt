/*
 * Carries a single draw record under RESULT as a LotteryInfo, which stays null until set.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class LotteryResp : BaseResp() {
    var RESULT: LotteryInfo? = null
}
