/*
 * Holds the id returned for an added vote; it starts at 0 even though it is nullable.
 */
package org.cyridor.hello.liveV2.model

class VoteAddResult {
    var id: Int? = 0
}
