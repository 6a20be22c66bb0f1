/*
 * Suspending fetch of the homepage data, returning the wrapper's HomeAdvResp with no checks or
 * conversion.
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.hello.home.model.HomeAdvResp

internal suspend fun loadHomepageData(): HomeAdvResp {
    return NetWrapper.getHomepageData()
}
