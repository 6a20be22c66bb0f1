package org.cyridor.hello.liveV2.model

class UserSharedMedia {
    var id: Int? = null
    var liveID: String? = null// live producer ID (accountID)
    var accountID: String? = null// User's ID
    var actionAccountID:String? = null
    /**
     * Defaults to 0, which is neither video (1) nor image (2).
     */
    var mtype: Int = 0// file type (1. video, 2. image)
    var muse: Int = 0
    var cityCode: Int = 0// Location info
    var countyCode: String? = null// Location info
    var sgid: Int = 0
    var roadRootID: Int = 0
    /**
     * slat and slng default to 0.0 rather than null, so a missing position reads as 0,0.
     */
    var slat: Double = 0.0
    var slng: Double = 0.0
    var roadName: String? = null
    var ok: String? = null// Verification code
    var status: Int = 0
    var url: String? = null
    var coverUrl: String? = null
    var address: String? = null
    var createTime: Long? = null
}
