/*
 * One page of votes plus the total count; both may be null.
 */
package org.cyridor.hello.liveV2.model

class VoteListResult {
    var total: Int? = null
    var list: List<VoteModel>? = null
}
