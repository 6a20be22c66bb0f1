package org.cyridor.hello.liveV2.model

/**
 * One option of a vote question. status is null until the option is saved, then "pending",
 * and "voting" once it was sent to the viewers.
 */
class Option {
    var id: Int = 0
    var content: String? = null
    var status: String? = null
    var totalCount: Int = 0
    var agreeList: VoteRecords? = null
    var disagreeList: VoteRecords? = null
    var unvotedList: VoteRecords? = null

    /** The viewers who answered an option one way, and how many they are. */
    class VoteRecords {
        var count: Int? = null
        var recordList: List<VoteRecord>? = null
    }

    class VoteRecord {
        var accountID: String? = null
        var nickname: String? = null
    }
}
