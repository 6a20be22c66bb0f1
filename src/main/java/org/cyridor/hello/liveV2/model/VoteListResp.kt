/*
 * Response extending BaseResp whose RESULT holds a VoteListResult, null until assigned.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class VoteListResp: BaseResp() {
    var RESULT: VoteListResult? = null

}
