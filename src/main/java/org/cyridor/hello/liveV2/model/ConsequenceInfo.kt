/*
 * Groups a list of vote records with a separate count; either may be null.
 */
package org.cyridor.hello.liveV2.model

class ConsequenceInfo {
    var count: Int? = 0
    var recordList: List<Consequence>? = null
}
