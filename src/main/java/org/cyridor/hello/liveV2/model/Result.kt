/*
 * Pairs a list of UserSharedMedia with a count that starts at 0 but may be null.
 */
package org.cyridor.hello.liveV2.model

class Result {
    var list: List<UserSharedMedia>? = null
    var count: Int? = 0
}
