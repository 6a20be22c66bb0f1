package org.cyridor.hello.live

import com.cyridor.library.yun.net.http.request.NetWrapper
import java.util.Calendar
import org.cyridor.commonlibrary.json.GsonUtils
import org.cyridor.hello.live.model.ForbiddenUsers

/**
 * The live-room calls that hand back parsed models.
 */
object CommonApi {

    /**
     * The next page of the mutes the list shows: those in force, or (history) those of the chosen
     * month and level. Null when the call fails.
     */
    fun fetchForbiddenUsers(fragment: ForbiddenListFragment): ForbiddenUsers? {
        val liveID = fragment.liveInfo?.liveID ?: return null
        val result = if (fragment.type == ForbiddenListFragment.FORBIDDEN_USERS) {
            NetWrapper.currForbiddenUser(liveID, 1, fragment.offset, fragment.limit)
        } else {
            val from = Calendar.getInstance().apply {
                clear()
                set(fragment.currYear, fragment.currMonth - 1, 1)
            }
            val to = (from.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            NetWrapper.historyForbiddenUser(liveID, fragment.currLevel, from.timeInMillis / 1000,
                to.timeInMillis / 1000 - 1, fragment.offset, fragment.limit)
        }
        return if ("0" == result.code) GsonUtils.gsonToBean(result.msg, ForbiddenUsers::class.java) else null
    }
}
