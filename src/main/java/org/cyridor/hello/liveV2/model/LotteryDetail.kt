/*
 * Describes one prize item in a draw: its type, title, picture, count, amount, validity, claim
 * text and luck flag. LotteryReq sends a list of these.
 */
package org.cyridor.hello.liveV2.model

class LotteryDetail {
    var bonusItemID: Long? = 0
    var title: String? = null
    var prizePicUrl: String? = null
    var bonusItemType: String? = null
    var num: Int = 0
    var type: String? = null
    var amount: Int? = null
    var text: String? = null
    var validity: Int? = null
    var prizeClaimDesc: String? = null
    var prizeType: String? = null
    var prizeName: String? = null
    var presentInfoID: Int? = null
    var isLucky: Boolean? = null
}
