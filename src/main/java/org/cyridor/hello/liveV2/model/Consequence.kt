/*
 * Holds one vote record: the voter's ID, nickname and avatar, with the vote status and time.
 */
package org.cyridor.hello.liveV2.model

class Consequence {
    var nickname: String? = null
    var voteStatus: String? = null
    var voteTime: Int = 0
    var accountID: String? = null
    var headPic: String? = null
    var id: Int = 0
}
