/*
 * Suspending fetch of the living result for the account ID held by MtNetUtil, returned as the
 * wrapper's JsonUtils.Result.
 */
package org.cyridor.hello.home

import com.cyridor.library.profile.MtNetUtil
import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.commonlibrary.json.JsonUtils

internal suspend fun loadGotoAccompanyLivingResult(): JsonUtils.Result {
    return NetWrapper.getLiving(MtNetUtil.getInstance().accountID)
}
