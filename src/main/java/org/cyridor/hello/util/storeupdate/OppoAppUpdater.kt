package org.cyridor.hello.util.storeupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cyridor.library.log.JMLog

/**
 * Update check against the OPPO app market. The market's SDK is not available, so this class
 * stands in for it: the market offers a release only when a test puts one into [storeRelease];
 * otherwise a check ends in onError.
 */
class OppoAppUpdater(private val activity: Activity) {

    class Release(val versionName: String, val versionCode: Int, val updateInfo: String?)

    interface UpdateCheckCallback {
        fun onSuccess(versionName: String, versionCode: Int, updateInfo: String?)
        fun onError(e: Exception?)
    }

    companion object {
        /** The release the OPPO market offers; set only by a test. */
        @JvmStatic
        var storeRelease: Release? = null
    }

    fun checkUpdate(callback: UpdateCheckCallback) {
        val release = storeRelease
        if (release == null) {
            callback.onError(Exception("OPPO market has no release for ${activity.packageName}"))
        } else {
            callback.onSuccess(release.versionName, release.versionCode, release.updateInfo)
        }
    }

    fun launchOppoStoreForUpdate(activity: Activity?) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        intent.setPackage("com.heytap.market")
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            JMLog.i("oppo app update : no market")
        }
    }
}
