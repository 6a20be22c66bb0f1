/*
 * Wraps a single QuestionDetail, which may be null.
 */
package org.cyridor.hello.liveV2.model

class QuestionDetailResult {
    var questionDetail: QuestionDetail? = null
}
