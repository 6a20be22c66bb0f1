/*
 * Response extending BaseResp whose RESULT holds a VoteAddResult, null until assigned.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class VoteAddResp : BaseResp() {
    var RESULT: VoteAddResult? = null
}
