/*
 * Carries an OptionResult under RESULT, which may be null.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class OptionResultResp : BaseResp() {
    var RESULT: OptionResult? = null
}
