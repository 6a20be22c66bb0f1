/*
 * Carries a QuestionDetailResult under RESULT, which may be null.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class QuestionDetailResp : BaseResp() {
    var RESULT: QuestionDetailResult? = null
}
