/*
 * Suspending fetch of the post type list, returning the wrapper's PostTypeListResp as it comes.
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.hello.community.model.PostTypeListResp

internal suspend fun loadPostTypeList(): PostTypeListResp {
    return NetWrapper.getPostTypeList()
}
