/*
 * Shows the device home screen with a see-through status bar and two controls that finish it. A
 * pair button opens BluetoothActivity, and an optional buy button appears only when the stored
 * global settings hold a device goods id. That id is passed on to the shop detail page.
 */
package org.cyridor.hello.util.bluetooth

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.jaeger.library.StatusBarUtil
import com.cyridor.library.yun.PersistenceProfile
import org.cyridor.commonlibrary.aty.BaseCompatActivity
import org.cyridor.hello.databinding.ActivityKataiHomeBinding
import org.cyridor.hello.finclip.UniappIniter
import org.cyridor.hello.modle.GlobalSettingResp

class KataiHomeActivity : BaseCompatActivity() {

    var binding: ActivityKataiHomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKataiHomeBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Alpha 0 makes the status bar fully transparent, and null means no view is pushed down
        // below it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        window.decorView.run {
            // Light status bars mean dark icons. If no insets controller is returned, this step is
            // skipped.
            ViewCompat.getWindowInsetsController(this)?.setAppearanceLightStatusBars(
                true
            )
        }
        binding?.ivBack?.setOnClickListener {
            finish()
        }
        binding?.ivClose?.setOnClickListener {
            finish()
        }
        val globalSettingResp: GlobalSettingResp? = PersistenceProfile.getInstance().globalSettingResp
        // If any link in this chain is null, tvBuy keeps its layout visibility and gets no click
        // listener.
        globalSettingResp?.RESULT?.store?.dolphinDeckDeviceGoodsId?.let { productId ->// shop goods id
            binding?.tvBuy?.setVisibility(View.VISIBLE)
            binding?.tvBuy?.setOnClickListener {
                UniappIniter.startShopDetailPage(this@KataiHomeActivity, null, productId)
            }
        }

        binding?.btnPair?.setOnClickListener {
            startActivity(Intent(this, BluetoothActivity::class.java))
        }
    }
}
