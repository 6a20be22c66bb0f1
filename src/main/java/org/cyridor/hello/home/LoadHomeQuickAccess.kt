/*
 * Suspending one-line fetch of the home quick-access list, passing the network wrapper's response
 * through unchanged.
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.hello.home.model.HomeQuickAccessListResp

internal suspend fun loadHomeQuickAccess(): HomeQuickAccessListResp {
    return NetWrapper.homeQuickAccessListResp()
}
