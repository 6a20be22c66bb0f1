/*
 * Wraps the option list of a vote answer; the list may be null.
 */
package org.cyridor.hello.liveV2.model

class OptionResult {
    var optionList: List<Option>? = null
}
