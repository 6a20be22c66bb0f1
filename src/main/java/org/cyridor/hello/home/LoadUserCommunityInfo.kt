/*
 * Fetches community info for an account and parses it into a CommunityUserInfo only when the
 * response code is "0".
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.channel.bean.CommunityUserInfo
import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.commonlibrary.json.GsonUtils

internal suspend fun loadUserCommunityInfo(accountID: String?): CommunityUserInfo? {
    val result = NetWrapper.getUserCommunityInfo(accountID)
    // Any other code yields null, so callers must handle a missing result.
    return if ("0" == result.code) {
        // On success the msg field carries the JSON that is parsed into the bean.
        GsonUtils.gsonToBean(
            result.msg,
            CommunityUserInfo::class.java
        )
    } else {
        null
    }
}
