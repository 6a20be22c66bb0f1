/*
 * Holds one draw record as the server returns it. It covers the sender, the prize and its type,
 * the amounts, the draw count, the live room, a snapshot and the creation time. LotteryListResult,
 * LotteryRecordListResp and LotteryResp all reuse this type.
 */
package org.cyridor.hello.liveV2.model

class LotteryInfo {
    var accountID: String? = null
    var amount: Int? = null
    var bonusID: Int? = null
    var bonusItemType: String? = null
    var name: String? = null
    var bonusType: String? = null
    var drawNum: Int? = null
    var title: String? = null
    var isLucky: Boolean? = false
    var bonusRecordID: Int? = null
    var presentTotal: Int? = null
    var prizePicUrl: String? = null
    var prizeType: String? = null
    var snapshot: SnapShot? = null
    var totalAllowanceAmount: Int? = null
    var totalSelfAmount: Int? = null
    var nickName: String? = null
    var headPic: String? = null
    var liveTitle: String? = null
    var liveID: String? = null
    var lstatus: String? = null
    var createdTime: Long? = 0
}
