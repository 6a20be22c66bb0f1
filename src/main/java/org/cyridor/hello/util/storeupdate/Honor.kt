/*
 * Checks the Honor app market for a newer release in two ways: a client-credentials token request
 * followed by an HTTP query of the current published release, or the Honor updater SDK with its
 * own dialog. The token and its expiry live in the companion object, so every Honor instance
 * shares one cached token, and getAccessToken must run first because getAppCurrentRelease reads
 * that token for its bearer header. Both HTTP calls block and report through the onSucc and onFail
 * lambdas on the calling thread.
 */
package org.cyridor.hello.util.storeupdate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.honor.updater.upsdk.api.AppResponseInfo
import com.honor.updater.upsdk.api.Callback
import com.honor.updater.upsdk.api.InteractionCallback
import com.honor.updater.upsdk.api.UpdateCallAPI
import com.cyridor.library.log.JMLog
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.cyridor.commonlibrary.json.GsonUtils
import org.json.JSONObject

class Honor {


    data class TokenResponse(
        val access_token: String,
        val expires_in: Int,
        val token_type: String
    )

    /**
     * Only versionName, versionCode and auditResult are read, and an auditResult of 1 is the only
     * value that leads to onSucc.
     */
    data class VersionResponse(
        val releaseId: String,
        val versionName: String,
        val versionCode: Int,
        val auditResult: Int,
        val auditMessage: String,
        val auditAttachment: List<String>
    )

    private val client = OkHttpClient()
    private val tokenUrl = "https://iam.developer.honor.com/auth/token"
    private val baseUrl =
        "https://appmarket-openapi-drcn.cloud.honor.com/openapi/v1/publish/get-app-current-release"

    companion object {
        /**
         * Both values are shared by all instances; expiresTime is in epoch seconds and starts at
         * 0, so the first call always requests a token.
         */
        private var accessToken: String? = null
        private var expiresTime: Long = 0
        const val appId = "YOUR_APP_ID"
        const val clientId = "YOUR_CLIENT_ID"
        const val clientSecret = "YOUR_CLIENT_SECRET"
    }


    fun getAccessToken(onSucc: (String, Int, String) -> Unit, onFail: (Exception) -> Unit) {
        // Example: a token fetched at 1000 s with expires_in 3600 gives expiresTime 4600, so calls
        // before 4600 s reuse it and any call at 4600 s or later fetches a new one.
        if (System.currentTimeMillis() / 1000 >= expiresTime) {
            val body = FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .build()

            val request = Request.Builder()
                .url(tokenUrl)
                .post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .build()

            // execute() blocks until the server answers and throws IOException on network failure,
            // which reaches the caller rather than onFail; use closes the response afterwards.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    onFail(Exception("请求失败: ${response.code} - ${response.message}"))
                    // This non-local return leaves the cached token untouched, so the next call
                    // tries again.
                    return
                }

                val responseBody = response.body?.string()
                    ?: throw Exception("响应体为空")
                val tokenResponse = GsonUtils.gsonToBean(responseBody, TokenResponse::class.java)

                expiresTime = (System.currentTimeMillis() / 1000) + tokenResponse.expires_in
                accessToken = tokenResponse.access_token
                getAppCurrentRelease(onSucc, onFail)
                return@getAccessToken
            }

        } else {
            getAppCurrentRelease(onSucc, onFail)
        }
    }


    /**
     * 获取荣耀应用商店中当前发布的版本，审核通过时回调 onSucc
     */
    private fun getAppCurrentRelease(onSucc: (String, Int, String) -> Unit, onFail: (Exception) -> Unit) {
        // Relies on accessToken already being stored, which is why this method is private and only
        // reached through getAccessToken.
        val url = "$baseUrl?appId=${appId}"

        val request = Request.Builder()
            .url(url)
            .get()
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer $accessToken")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                onFail(Exception("请求失败: ${response.code} - ${response.message}"))
                return
            }


            val responseBody = response.body?.string()
            if (responseBody == null) {
                onFail(Exception("响应体为空"))
                return
            }
            // JSONObject throws JSONException when the body is not a JSON object, and that
            // exception reaches the caller.
            val jsonData = JSONObject(responseBody)
            // A missing code defaults to -1 and takes the onFail path like any non-zero code.
            val code = jsonData.optInt("code", -1)
            if (code == 0) {
                val responseData = jsonData.optString("data")
                val versionResponse =
                    GsonUtils.gsonToBean(responseData, VersionResponse::class.java)
                // For any auditResult other than 1, neither onSucc nor onFail runs; from here the
                // third onSucc argument is always an empty string.
                if (versionResponse.auditResult == 1) {
                    onSucc(versionResponse.versionName, versionResponse.versionCode, "")
                }
                return@getAppCurrentRelease
            }
            // The server's msg is used when present; the fixed text only when msg is absent.
            onFail(Exception(jsonData.optString("msg", "Get token failed")))
        }
    }


    /**
     * setPackage limits the intent to the Honor market app; if that app is missing or rejects the
     * intent, the Throwable is caught and only logged.
     */
    fun toAppStore(context: Context) {
        try {
            //包名com.hihonor.appmarket
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("market://details?id=org.cyridor.cargo")
            intent.setPackage("com.hihonor.appmarket")
            context.startActivity(intent)
        } catch (error: Throwable) {
            JMLog.i("hms app update : onFailure")
        }
    }


    /**
     * Returns the installed Honor market app's version code, or 0 when the package is not found or
     * the lookup fails.
     */
    private fun getVersionCode(context: Context): Long {
        var versionCode: Long = 0
        try {
            val packageInfo = context.packageManager.getPackageInfo("com.hihonor.appmarket", 0)
            versionCode = packageInfo.longVersionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionCode
    }

    fun checkBySdk(activity: Activity) {
        UpdateCallAPI.checkUpdateFromAppMarket(activity, object : Callback {
            override fun onCall(responseInfo: AppResponseInfo) {
                // The SDK answers asynchronously through onCall, and only a resultCode of 0 with a
                // non-null versionCode goes further.
                if (responseInfo.resultCode == 0 && responseInfo.versionCode != null) {
                    // The update dialog is shown only when the market's versionCode is greater
                    // than 765; equal or lower values end silently.
                    if (responseInfo.versionCode.toLong() > "765".toLong()) {
                        val interactionCallback: InteractionCallback =
                            object : InteractionCallback() {
                                override fun onUpdateDialogConfirmClick(dialog: Dialog) {
                                    dialog.dismiss()
                                }

                                override fun onUpdateDialogCancelClick(dialog: Dialog) {
                                    dialog.dismiss()
                                }

                                override fun onUpdateDialogShow(dialog: Dialog) {

                                }

                                override fun onUpdateDialogDismiss(dialog: Dialog) {

                                }

                                override fun onInteractionEnd(code: Int) {

                                }

                                // Opening the store goes through toAppStore, while the dialog
                                // buttons only dismiss.
                                override fun onAppStorePageStart() {
                                    toAppStore(activity)
                                }

                                override fun onToastShow(message: String) {

                                }
                            }
                        UpdateCallAPI.handleUpdateWithAppMarket(
                            activity,
                            false,
                            responseInfo,
                            interactionCallback
                        )
                    }
                }
            }

        })
    }
}
