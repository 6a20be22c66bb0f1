/*
 * Request body that adds questions to a live room's channel.
 */
package org.cyridor.hello.liveV2.model

class VoteAddReq {
    var liveID: String? = null
    var channelID: String? = null
    var questionList: List<Question>? = null
}
