/*
 * Pairs a vote status with the option ID it applies to; both are nullable.
 */
package org.cyridor.hello.liveV2.model

class OptionAgree {
    var voteStatus: String? = null
    var optionID: Int? = null
}
