/*
 * Response extending BaseResp whose RESULT carries one LotteryDetail, null until assigned.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class TurnplateDetail: BaseResp() {
    var RESULT: LotteryDetail? = null
}
