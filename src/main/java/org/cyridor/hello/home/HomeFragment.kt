package org.cyridor.hello.home

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.cyridor.library.log.JMLog
import com.cyridor.library.yun.PersistenceProfile
import com.cyridor.library.yun.net.http.request.NetWrapper
import com.xiaomi.market.sdk.UpdateResponse
import org.cyridor.downloader.DownloaderManager
import org.cyridor.downloader.UpgradeDialog
import org.cyridor.hello.update.UpdateResp
import org.cyridor.hello.util.storeupdate.OppoAppUpdater
import org.cyridor.hello.util.storeupdate.VivoAppUpdater
import org.cyridor.hello.util.storeupdate.XiaomiAppUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {

    private var upgradeDialog: UpgradeDialog? = null

    private suspend fun getGlobalSetting() {
        // The request runs on the IO dispatcher, and the rest resumes on the caller's context.
        val result = withContext(Dispatchers.IO) {
            NetWrapper.getGlobalSettingNew()
        }
        val globalSettingNew = result?.RESULT
        Log.d(">>>>", "userAccount:" + globalSettingNew?.userAccount)
        // The setting is saved only when ERRORCODE is "0". A null result fails this check, so
        // nothing is saved.
        if ("0" == result?.ERRORCODE) {
            PersistenceProfile.getInstance().setGlobalSettingResp(result)
        }
    }

    /**
     * All update sources share one dialog instance. Once built, it is never rebuilt, so its
     * version, text and click action come from the first caller.
     */
    private fun showUpgradeDialog(response: UpdateResponse) {
        // 已有弹窗时不再新建，正在显示则直接返回
        if (upgradeDialog != null) {
            // An existing dialog that is hidden is not shown again here, unlike in showUpdateInfo.
            if (upgradeDialog?.dialog?.isShowing == true) return
        } else {
            upgradeDialog = UpgradeDialog.Builder()
                .buttonText("去升级")
                .version(response.versionName)
                .content(response.updateLog ?: "")
                .canCancel(false)
                .onButtonClick(View.OnClickListener {
                    XiaomiAppUpdater.jumpToMarket(activity)
                })
                .build()
            upgradeDialog?.show(activity, "update")
        }
    }

    private inner class OppoUpdateCheckCallback(private val updater: OppoAppUpdater) : OppoAppUpdater.UpdateCheckCallback {
        override fun onSuccess(versionName: String, versionCode: Int, updateInfo: String?) {
            // Only versions with a code above 765 prompt an upgrade; any lower or equal code ends
            // the callback with no dialog.
            if (versionCode > 765L) {
                // The dialog is built and shown on the main thread, because UI work must not run
                // on the callback's thread.
                GlobalScope.launch(Dispatchers.Main) {
                    if (upgradeDialog != null) {
                        if (upgradeDialog?.dialog?.isShowing == true) return@launch
                    } else {
                        upgradeDialog = UpgradeDialog.Builder()
                            .buttonText("去升级")
                            .version(versionName)
                            .content(updateInfo ?: "")
                            .canCancel(false)
                            .onButtonClick(View.OnClickListener {
                                updater.launchOppoStoreForUpdate(activity)
                            })
                            .build()
                        upgradeDialog?.show(activity, "update")
                    }
                }
            }
        }

        override fun onError(e: Exception?) {
            JMLog.e("err = ${e?.message}")
        }
    }

    private inner class VivoVersionCheckCallback(private val updater: VivoAppUpdater) : VivoAppUpdater.VersionCheckCallback {
        override fun onSuccess(versionName: String, versionCode: Long) {
            if (versionCode > 765L) {
                GlobalScope.launch(Dispatchers.Main) {
                    if (upgradeDialog != null) {
                        if (upgradeDialog?.dialog?.isShowing == true) return@launch
                    } else {
                        upgradeDialog = UpgradeDialog.Builder()
                            .buttonText("去升级")
                            .version(versionName)
                            .content("")
                            .canCancel(false)
                            .onButtonClick(View.OnClickListener {
                                updater.launchAppStoreForUpdate()
                            })
                            .build()
                        upgradeDialog?.show(activity, "update")
                    }
                }
            }
        }

        override fun onError(e: Exception?) {

        }
    }

    private fun showUpdateInfo(updateResp: UpdateResp) {
        val result = updateResp.RESULT
        if (result != null && result.isNotEmpty()) {
            // Only the first entry of the result is used.
            val appInfo = result[0]
            Log.d(">>>>", "download url:" + appInfo.apkName)

            // 若弹窗存在且显示，则直接返回；不存在则新建
            if (upgradeDialog != null) {
                if (upgradeDialog?.dialog?.isShowing == true) return
            } else {
                upgradeDialog = UpgradeDialog.Builder()
                    .version(appInfo.versionName)
                    .content(appInfo.updateInfo)
                    .canCancel(!appInfo.forceInstall)
                    .onButtonClick(View.OnClickListener {
                        // 如果应用已经下载完成，点击升级安装apk
                        if (DownloaderManager.getInstance().isComplete(activity, appInfo.apkName)) {
                            val path = DownloaderManager.getInstance().apkFilePath(activity, appInfo.apkName)
                            installApk(path)
                        } else {
                            // The button toggles the download: a stopped download restarts and the
                            // label becomes "pause"; a running one pauses and the label becomes
                            // "continue". The label always names the next action.
                            if (DownloaderManager.getInstance().isStop(appInfo.apkName)) {
                                upgradeDialog?.setButtonText("暂停")
                                downloadAPK(appInfo.apkName)
                            } else {
                                upgradeDialog?.setButtonText("继续")
                                DownloaderManager.getInstance().pause(appInfo.apkName)
                            }
                        }
                    })
                    .build()
            }
            // The label is recomputed on every call, because a reused dialog may have finished
            // downloading since it was built.
            val isComplete = DownloaderManager.getInstance().isComplete(activity, appInfo.apkName)
            upgradeDialog?.setButtonText(if (isComplete) "下载已完成，直接安装?" else "立即升级")
            upgradeDialog?.show(activity, "update")
        } else {
            Log.d(">>>>", "无需更新")
        }
    }

}
