/*
 * Starts Baidu navigation between two coordinates passed as intent extras, without a layout of its
 * own. Only when all four values are present does it build the points and prepare route nodes. If
 * the navigation manager is initialized, it hands off to BaiduUtil.routePlanToNavi and closes when
 * that reports false; otherwise it shows a toast asking the user to retry.
 */
package org.cyridor.hello.chat.map

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.cyridor.library.log.JMLog

import org.cyridor.hello.util.BaiduUtil
import org.cyridor.hello.util.ToastUtils

class RoutePlanAty :AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Privacy consent is set before any location or navigation call below.
        LocationClient.setAgreePrivacy(true)
        // NaN marks a missing extra. A null intent yields four NaNs, so the single check below
        // covers both cases.
        val (startLat, startLon, endLat, endLon) = intent?.let {
            listOf(
                it.getDoubleExtra("start_lat", Double.NaN),
                it.getDoubleExtra("start_lon", Double.NaN),
                it.getDoubleExtra("end_lat", Double.NaN),
                it.getDoubleExtra("end_lon", Double.NaN),
            )
        } ?: listOf(Double.NaN, Double.NaN, Double.NaN, Double.NaN)
        if(startLat.isNaN() || startLon.isNaN() || endLat.isNaN() || endLon.isNaN()){
        }else{
            JMLog.e("loc = $startLat, $startLon, $endLat, $endLon")
            val startPnt = LatLng(startLat, startLon)
            val endPnt = LatLng(endLat, endLon)
            MapNaviFactory.getInstance().initRoutePlanNode()
            if(BaiduNaviManagerFactory.getBaiduNaviManager().isInited()){
                BaiduUtil.routePlanToNavi(this, startPnt, endPnt){
                    if(!it) finish()
                }
            }else{
                ToastUtils.showShortToast(this, "导航初始化中,请稍后重试")
            }
        }



    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
