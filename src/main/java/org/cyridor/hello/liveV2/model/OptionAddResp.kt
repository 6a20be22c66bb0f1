/*
 * Carries the reply to adding an option, with its result typed as VoteAddResult.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class OptionAddResp : BaseResp() {
    var RESULT: VoteAddResult? = null
}
