/*
 * Vote item for the live dialog queue that answers with fixed values: type 6, priority 0, never
 * the same as another item and never timed out. Its show and onDismiss do nothing, and dialog
 * builds a LiveVoteReceiveDialog from the display time, the question text and the first option.
 */
package org.cyridor.hello.liveV2.model

import android.util.Log

import androidx.fragment.app.DialogFragment

import org.cyridor.hello.liveV2.lottery.LiveVoteReceiveDialog
import org.cyridor.hello.liveV2.util.ILiveDialogItem

class VoteMessage : ILiveDialogItem {

    var voteID: Int? = 0
    /**
     * Copied from voteID once, at construction, so it starts at 0 and does not follow later voteID
     * assignments.
     */
    var questionID: Int? = voteID
    var questionContent: String? = null
    var votetitle: String? = null
    var bgm: String? = null
    var optionList: List<Option>? = null
    var displayTime: Int = 0

    override fun type(): Int {
        return 6
    }

    override fun priority(): Int {
        return 0
    }

    override fun same(otherItem: ILiveDialogItem): Boolean {
        return false
    }

    override fun timeout(): Boolean {
        return false
    }

    override fun dialog(): DialogFragment {
        // getOrNull(0) gives null for an empty list, and a null optionList also passes null on.
        val optionIds = optionList?.getOrNull(0)?.id
        val type = displayTime
        val content = questionContent
        val optionContents = optionList?.getOrNull(0)?.content
        Log.d(">>>>","${optionIds}, ${type}, ${content}, ${optionContents}")
        val fragment = LiveVoteReceiveDialog.newInstance(optionIds,type,content,optionContents)
        return fragment
    }

    override fun show() {
    }

    override fun onDismiss() {
    }
}
