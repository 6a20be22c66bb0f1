/*
 * Wraps the question list of a vote; it is null when absent.
 */
package org.cyridor.hello.liveV2.model

class QuestionDetail {
    var questionList: List<Question>? = null
}
