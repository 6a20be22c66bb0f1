package org.cyridor.hello.liveV2.model

/**
 * One option of a vote question. status is null until the option is saved, then "pending",
 * and "voting" once it was sent to the viewers. The three lists are the viewers who agreed,
 * disagreed and did not answer.
 */
class Option {
    var id: Int = 0
    var content: String? = null
    var status: String? = null
    var totalCount: Int = 0
    var agreeList: ConsequenceInfo? = null
    var disagreeList: ConsequenceInfo? = null
    var unvotedList: ConsequenceInfo? = null
}
