package org.cyridor.hello.liveV2.model

class VoteModel {
    var id: Int? = null
    var title: String? = null
    /** Seconds since the epoch. */
    var createdTime: Long? = null
    var participantCount: Int? = null
}
