package org.cyridor.hello.util.storeupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cyridor.library.log.JMLog
import com.xiaomi.market.sdk.UpdateResponse
import org.cyridor.update.VersionU

/**
 * Update check against the Xiaomi market. The market itself is not available, so this object
 * stands in for it: the market offers a release only when a test puts one into [storeRelease];
 * without one the check does not answer.
 */
object XiaomiAppUpdater {

    /** The release the Xiaomi market offers; set only by a test. */
    @JvmStatic
    var storeRelease: UpdateResponse? = null

    /** Answers whether the market's release is newer than the installed version, and the release. */
    fun checkUpdate(activity: Activity, callback: (hasNewVersion: Boolean, info: UpdateResponse) -> Unit) {
        val release = storeRelease ?: return
        callback(release.versionCode > VersionU.getVersionCode(activity), release)
    }

    fun jumpToMarket(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        intent.setPackage("com.xiaomi.market")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            JMLog.i("xiaomi app update : no market")
        }
    }
}
