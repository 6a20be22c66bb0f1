/*
 * Runs the HMS in-app update check: the JOS update client asks for a newer version and reports
 * through a CheckUpdateCallBack, and only onUpdateInfo acts, showing the update dialog when the
 * result intent carries upgrade info. The other callbacks just log their codes, and nothing is
 * kept between calls.
 */
package org.cyridor.hello.util.storeupdate

import android.content.Context
import android.content.Intent
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.cyridor.library.log.JMLog

class Huawei {


    companion object {
        /**
         * Callable without an instance; the context passed in is captured by the callback and
         * reused to show the dialog.
         */
        fun checkUpdate(context: Context) {
            val client = JosApps.getAppUpdateClient(context)
            client.checkAppUpdate(context, object : CheckUpdateCallBack {
                // The status and failcause extras default to -99 when absent, so -99 in the log
                // means the key was missing rather than a real code.
                override fun onUpdateInfo(intent: Intent) {
                    /**
                     * status                    更新状态码
                     * failcause                 失败码
                     * failreason                失败消息
                     * compulsoryUpdateCancel    是否是退出
                     */
                    JMLog.i(
                        "hms app update : " + intent.getIntExtra(
                            "status",
                            -99
                        ) + ", rtnCode = " + intent.getIntExtra(
                            "failcause",
                            -99
                        ) + " , rtnMessage = " + intent.getStringExtra("failreason") + " , isExit = " + intent.getBooleanExtra(
                            "compulsoryUpdateCancel",
                            false
                        )
                    )

                    /*获取客户端检查的升级信息*/
                    val info =
                        intent.getSerializableExtra("updatesdk_update_info") as? ApkUpgradeInfo

                    // Only a successful cast to ApkUpgradeInfo leads to the dialog; a missing
                    // extra or an object of another type counts as no update.
                    if (info != null) {//info = null 不需要升级
                        JMLog.i("hms app update : check update success and there is a new update")
                        //显示升级对话框,info见CheckUpdateCallBack的onUpdateInfo(Intent)返回值
                        val client = JosApps.getAppUpdateClient(context)
                        /**
                         * needCancel
                         * true			显示升级取消按钮
                         * false		不显示升级取消按钮
                         */
                        client.showUpdateDialog(context, info, false)
                    }
                }

                // Only logs; the intent's contents are not read.
                override fun onMarketInstallInfo(intent: Intent) {
                    /**
                     * 该函数会返回手动更新信息
                     */
                    JMLog.i("hms app update : onMarketInstallInfo")
                }

                // Both error callbacks only log the result code and show nothing to the user.
                override fun onMarketStoreError(resultCode: Int) {
                    JMLog.i("hms app update : onMarketStoreError = $resultCode")
                }

                override fun onUpdateStoreError(resultCode: Int) {
                    JMLog.i("hms app update : onUpdateStoreError = $resultCode")
                }
            })
        }
    }
}
