package org.cyridor.hello.liveV2.model

class Question {
    var id: Int? = null
    var content: String? = null
    /** Seconds the question stays on the viewers' screens: 15, 30 or 60. */
    var displayTime: Int = 0
    var options: MutableList<Option>? = null
}
