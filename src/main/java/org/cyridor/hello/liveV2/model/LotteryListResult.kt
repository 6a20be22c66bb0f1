/*
 * Pairs a list of draw records with a count; both may be null.
 */
package org.cyridor.hello.liveV2.model

class LotteryListResult {
    var count: Int? = null
    var list: List<LotteryInfo>? = null
}
