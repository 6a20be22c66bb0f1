/*
 * Checks a remote server for a newer build of this app, fetches the package, and hands the result
 * to JMUpdateConfiguration. onCreate builds the query from the installed version and the
 * configuration singleton. onStartCommand sends that query on an AsyncTask, and onPostExecute
 * parses the first entry of the returned array into hashmap and compares its versionNumber with
 * the local versionCode. When the server build is newer, a task on the network pool either reuses
 * a cached file whose size matches the remote length or downloads a fresh one, then posts
 * INSTALL_APK. On the main thread the handler then publishes canUpdate and the map and stops the
 * service.
 */
package org.cyridor.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

import org.cyridor.commonlibrary.JMCLLog;
import org.cyridor.commonlibrary.json.JsonUtils;
import org.cyridor.commonlibrary.net.CommonClient;
import org.cyridor.commonlibrary.pool.AppExecutors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MtUpdateService extends Service {

    /**
     * path is the cache directory for downloaded packages, set in onCreate; newApkPath points at
     * the package that is ready to install.
     */
    public static String path;
    public static String newApkPath;
    /**
     * These are the what-codes for mHandler: ERROR_OCCUR stops the service, and INSTALL_APK
     * announces the ready package and then stops it.
     */
    private final static int DOWNLOAD_APK = 0;
    private final static int INSTALL_APK = 1;
    private final static int ERROR_OCCUR = 2;


    /**
     * Holds the remote content length, which decides whether a cached file is complete.
     */
    private long apk_length = 0;
    private static int versionCode;
    private static String versionName;
    private String updateFileName;
    /**
     * Despite its name, this holds only the file extension chosen in onPostExecute, ".patch" or
     * ".apk", which goes at the end of updateFileName.
     */
    public static String apkName;
    private static boolean forceInstall;
    private HashMap<String, String> hashmap;
    private static final Boolean isInstall_yes = true;
    private static Boolean isInstall = isInstall_yes;//是否安装最新版本
    private static String updateInfo;
    private String jsonPath;
    private String apkPath;

    /**
     * Deletes the plain files directly in path and recurses into its subdirectories, but leaves
     * the directories themselves in place. It returns false when path is missing or is not a
     * directory, and otherwise returns true only if a subdirectory was seen; a folder holding only
     * a.apk gets a.apk removed and returns false.
     */
    private boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // This avoids a doubled separator, so "/cache/" plus "a.apk" becomes "/cache/a.apk"
            // and "/cache" plus "a.apk" becomes the same.
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Removes the plain files, but not any subfolders, from three voice folders at the root of
     * external storage; a folder that does not exist is skipped because isDirectory is false for
     * it.
     */
    class DeleteRunnable implements Runnable {
        @Override
        public void run() {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            delete(new File(basePath + "/voice/"));//老版本语音文件路径
            delete(new File(basePath + "/dvrvoice/"));//老版本语音文件路径
            delete(new File(basePath + "/fenberexVoice/"));//老版本语音文件路径
        }

        private void delete(File file) {
            if (file == null) {
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File aFile : files) {
                        if (aFile.isFile()) {
                            aFile.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * jsonPath is built in onCreate, so the check normally starts; each call to onStartCommand
     * launches its own request task.
     */
    private void isUpdate() {

        try {
            JMCLLog.i("check new version config");
            if (jsonPath != null) {
                MyAsyTake myAsyTake = new MyAsyTake();
                myAsyTake.execute(jsonPath);
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            JMCLLog.i("jsonPath error!");
            stopSelf();
        }
    }

    /**
     * doInBackground fetches the raw response body off the main thread, and onPostExecute parses
     * it back on the main thread.
     */
    class MyAsyTake extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            JMCLLog.d(params[0]);
            return CommonClient.rawGetRequest(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            JMCLLog.i("config result :\n" + result);
            try {
                if (!TextUtils.isEmpty(result)) {
                    JsonUtils.Result configResult = JsonUtils.getResult(result);
                    // Only a response whose code is "0" carries update data; its msg field is a
                    // JSON array whose first element describes the latest build.
                    if ("0".equals(configResult.code)) {
                        JSONArray arr = new JSONArray(configResult.msg);
                        JSONObject json = arr.getJSONObject(0);
                        hashmap = new HashMap<>();
                        // getString throws JSONException when a key is missing, and the catch
                        // below handles that, so every key read here must be present.
                        hashmap.put("appName", json.getString("appName"));
                        hashmap.put("apkName", json.getString("apkName"));
                        hashmap.put("packageName", json.getString("packageName"));
                        hashmap.put("flag", json.getString("flag"));
                        hashmap.put("updateInfo", json.getString("updateInfo"));
                        hashmap.put("patchName", json.getString("patchName"));
                        hashmap.put("fileSize", json.getString("fileSize"));

                        if (json.has("forceInstall")) {
                            hashmap.put("forceInstall", json.getString("forceInstall"));
                        } else {
                            // When the response has no forceInstall field, the flag value stands
                            // in for it.
                            hashmap.put("forceInstall", json.getString("flag"));//兼容老版本
                        }

                        if (json.has("updateInfo")) {
                            setUpdateInfo(json.getString("updateInfo"));
                        }

                        hashmap.put("versioncode", json.getString("versionNumber"));
                        hashmap.put("versionName", json.getString("versionName"));

                        // Example: installed versionCode 41 with server versionNumber 42 goes on
                        // to the download path, while 42 against 42 stops the service.
                        int newVer = Integer.parseInt(hashmap.get("versioncode"));//新版本

                        boolean flag = Boolean.parseBoolean(hashmap.get("flag"));

                        boolean forceIns = Boolean.parseBoolean(hashmap.get("forceInstall"));
                        int localVer = MtUpdateService.versionCode;
                        if (localVer >= newVer) {
                            stopSelf();
                            return;
                        } else {
                            // A patch is preferred over a full package. If patchName and apkName
                            // are both empty, apkPath stays unset and the service stops below.
                            if (!TextUtils.isEmpty(hashmap.get("patchName"))) {
                                apkPath = hashmap.get("patchName");
                                apkName = ".patch";
                            } else if (!TextUtils.isEmpty(hashmap.get("apkName"))) {
                                apkPath = hashmap.get("apkName");
                                apkName = ".apk";
                            }
                            Log.d(">>>>", "new apk path:" + apkPath);
                            if (!TextUtils.isEmpty(apkPath)) {
                                // 系统分配的线程池 负责网络下载
                                AppExecutors.getInstance().networkIO().execute(() -> {
                                    try {
                                        JMCLLog.i("MtUpdateService-->check length");
                                        apk_length = CommonClient.remoteContentLength(apkPath);
                                        JMCLLog.i("MtUpdateService-->apk_length=" + apk_length);
                                        updateFileName = path + JMUpdateConfiguration.getInstance().apkName + "_" + hashmap.get("versionName") + apkName;
                                        File localFile = new File(updateFileName);
                                        JMCLLog.i("localVer=" + localVer + ",newVer=" + newVer);
                                        setForceInstall(forceIns);
                                        JMCLLog.i("judgeInstall-->start");
                                        // A cached file is reused only when its byte length equals
                                        // the remote content length. Otherwise every file in the
                                        // cache directory is cleared, not just this one, before
                                        // downloading again.
                                        if (localFile.exists() && localFile.length() == apk_length) {
                                            JMCLLog.i("checked & ins");
                                            newApkPath = updateFileName;
                                            mHandler.sendEmptyMessage(INSTALL_APK);
                                        } else {
                                            if (localFile.exists()) {
                                                delAllFile(path);
                                            }
                                            JMCLLog.i("re down");
                                            downloadApk();//下载apk
                                        }
                                    } catch (Exception e) {
                                        JMCLLog.i("MtUpdateService exception");
                                        e.printStackTrace();
                                    }

                                });
                            } else {
                                stopSelf();
                            }
                        }
                    } else {
                        JMCLLog.i("err : no update ava");
                        stopSelf();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * This handler is created when the service is constructed on the main thread, so messages
     * posted from the network pool are handled there, and the configuration listener is therefore
     * called on the main thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR_OCCUR://存储未挂载
                    MtUpdateService.this.stopSelf();
                    break;

                case INSTALL_APK://下载完成，通知可以升级
                    // The map is handed over before the service stops, so the confirmation dialog
                    // can read the version details later.
                    JMUpdateConfiguration.getInstance().setCanUpdate(true);
                    JMUpdateConfiguration.getInstance().setHashmap(hashmap);
                    MtUpdateService.this.stopSelf();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs on the network pool thread and creates the cache directory if it is missing. Only a
     * successful download posts INSTALL_APK; storage that is not mounted posts ERROR_OCCUR.
     */
    private void downloadApk() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }//文件夹路径不存在

            if (CommonClient.downloadFile(apkPath, updateFileName)) {
                JMCLLog.i("Download success");
                newApkPath = updateFileName;
                mHandler.sendEmptyMessage(INSTALL_APK);
            }
        } else {
            mHandler.sendEmptyMessage(ERROR_OCCUR);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // newApkPath gets a default file name in the cache directory until a package is found. The
        // version values are static so the AsyncTask and the pool task can read them.
        newApkPath = FilesU.getAppCacheDir(this, "cyridor") + "daokeapknew.apk";
        path = FilesU.getAppCacheDir(this, "cyridor");
        versionCode = VersionU.getVersionCode(this);
        versionName = VersionU.getVersionName(this);
        // Builds the GET query from the installed versionName, the package name, and the
        // singleton's account, IMEI, channel and app name. The configuration setters therefore
        // need to run before this service is created.
        StringBuffer sBuffer = new StringBuffer("https://updates.example/update/getUpdateList");
        sBuffer.append("?accountID=" + JMUpdateConfiguration.getInstance().accountID
        ).append("&imei=" + JMUpdateConfiguration.getInstance().imei
        ).append("&channel=" + JMUpdateConfiguration.getInstance().channelKey
        ).append("&version=" + versionName
        ).append("&pkg=" + this.getPackageName()
        ).append("&platform=android_mobile"
        ).append("&appName=" + JMUpdateConfiguration.getInstance().apkName);
        jsonPath = sBuffer.toString();
        JMCLLog.i("update service start");
        setIsInstall(isInstall_yes);
        AppExecutors.getInstance().networkIO().execute(() -> new DeleteRunnable());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each start command triggers a fresh check. START_NOT_STICKY asks the system not to recreate
     * the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isUpdate();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private static void setIsInstall(Boolean install) {
        MtUpdateService.isInstall = install;
    }

    @SuppressWarnings("unused")
    public static boolean isForceInstall() {
        return forceInstall;
    }

    private static void setForceInstall(boolean forceIns) {
        MtUpdateService.forceInstall = forceIns;
    }

    @SuppressWarnings("unused")
    public static boolean needUpdateApk() {
        return !isInstall;
    }

    /**
     * Holds the release notes from the latest parsed response, or null if none has been seen yet.
     */
    public static String getUpdateInfo() {
        return updateInfo;
    }

    private static void setUpdateInfo(String updateInfo) {
        MtUpdateService.updateInfo = updateInfo;
    }

    /**
     * Returns the installed package file path for packageName, or null when the name is empty or
     * no such package is installed.
     */
    public static String getSourceApkPath(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return appInfo.sourceDir;//得到安装包路径
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
