/*
 * Sets up the home screen. onCreate puts a `HomeFragment` into `frameLayout0`, starts
 * `BluetoothService`, checks storage and location permissions, and initializes text-to-speech. If
 * the permissions are already held, `FileUtils.init` runs on the network executor and GPS starts.
 * If not, a `PermissionDialogFragment` is shown first, and a grant runs that same start-up. Back
 * sends the user to the device home screen instead of closing this activity.
 */
package org.cyridor.hello.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.cyridor.library.file.FileUtils
import com.cyridor.library.log.JMLog
import com.cyridor.library.permission.PermissionListener
import com.cyridor.library.permission.PermissionUtils
import com.cyridor.library.yun.AppProfile
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.commonlibrary.pool.AppExecutors
import org.cyridor.hello.MtApplication
import org.cyridor.hello.R
import org.cyridor.hello.live.dialog.PermissionDialogFragment
import org.cyridor.hello.util.BaiduSpeecherUtil
import org.cyridor.hello.util.bluetooth.BluetoothService

class HomeActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(">>>>", "HomeActivity on create")
        setContentView(R.layout.activity_home)
        val homeFragment = HomeFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.frameLayout0, homeFragment)
        // commitAllowingStateLoss does not throw if state was already saved; the transaction may
        // be lost on restore instead.
        transaction.commitAllowingStateLoss()
        // Called on every onCreate; if the service is already running, Android delivers a new
        // start to the existing instance.
        startService(Intent(this, BluetoothService::class.java))
        permStorageAndGps()
        // Runs right after the permission check without waiting for the user's answer, so TTS
        // starts whether or not permissions are granted.
        val instance: BaiduSpeecherUtil = BaiduSpeecherUtil.getInstance()
        instance.initialTts()
    }

    /**
     * super is not called, so the activity is not finished. The launcher intent brings the home
     * screen forward and leaves this task in the background.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }


    private fun permStorageAndGps() {
        if (PermissionUtils.hasPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // File set-up runs off the main thread. startGps below runs at once and does not wait
            // for it to finish.
            AppExecutors.getInstance().networkIO().execute {
                JMLog.i("per ok i f")
                FileUtils.init(this@HomeActivity);
            }
            AppProfile.getInstance().startGps(MtApplication.getInstance())
        } else {
            // The lambda passed here makes the actual system request; a grant repeats the start-up
            // from the branch above.
            PermissionDialogFragment(
                {
                    PermissionUtils.requestPermission(
                        this,
                        object : PermissionListener {
                            override fun permissionGranted(permission: Array<String>) {
                                AppExecutors.getInstance().networkIO().execute {
                                    FileUtils.init(this@HomeActivity);
                                }
                                AppProfile.getInstance()
                                    .startGps(MtApplication.getInstance())
                            }

                            // A denial does nothing. This check runs only from onCreate, so
                            // nothing asks again until the activity is created anew.
                            override fun permissionDenied(permission: Array<String>) {}
                        },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                }, "storage", "gps"
            )
                .show(
                    supportFragmentManager, "storagegps"
                )
        }
    }
}
