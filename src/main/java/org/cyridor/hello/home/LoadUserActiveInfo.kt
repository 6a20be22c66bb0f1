/*
 * Suspending fetch of user activity info for the account ID kept in PersistenceProfile.
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.hello.liveV2.model.UserActiveInfo

internal suspend fun HomeFragment.loadUserActiveInfo(): UserActiveInfo {
   // The account ID is looked up through the fragment's activity, and the last two arguments are
   // passed as null.
   return NetWrapper.getUserActivityInfo(PersistenceProfile.getInstance().getAccountID(activity),null, null)
}
