package org.cyridor.hello.util.storeupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cyridor.library.log.JMLog

/**
 * Update check against the vivo app store. The store's SDK is not available, so this class stands
 * in for it: the store offers a release only when a test puts one into [storeRelease]; otherwise a
 * check ends in onError.
 */
class VivoAppUpdater(private val activity: Activity) {

    class Release(val versionName: String, val versionCode: Long)

    interface VersionCheckCallback {
        fun onSuccess(versionName: String, versionCode: Long)
        fun onError(e: Exception?)
    }

    companion object {
        private const val STORE_PACKAGE = "com.bbk.appstore"

        /** The release the vivo store offers; set only by a test. */
        @JvmStatic
        var storeRelease: Release? = null
    }

    /** True when the vivo store app is installed. */
    val isAppStoreAvailable: Boolean
        get() = try {
            activity.packageManager.getPackageInfo(STORE_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }

    fun checkLatestVersion(callback: VersionCheckCallback) {
        val release = storeRelease
        if (release == null) {
            callback.onError(Exception("vivo store has no release for ${activity.packageName}"))
        } else {
            callback.onSuccess(release.versionName, release.versionCode)
        }
    }

    fun launchAppStoreForUpdate() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        intent.setPackage(STORE_PACKAGE)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            JMLog.i("vivo app update : no store")
        }
    }
}
