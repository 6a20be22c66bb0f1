/*
 * Fetches weather for a position on the IO dispatcher, then shows the temperature and a matching
 * icon in the fragment's views. An error code or a missing result leaves the views unchanged.
 */
package org.cyridor.hello.home

import android.content.res.Resources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.loadWeather(latitude: Double, longitude: Double) {
    // Only latitude is checked, so a 0.0 latitude skips loading whatever the longitude.
    if (latitude == 0.0)return // 经纬度无效，无需加载天气
    //加载天气
    val info = withContext(Dispatchers.IO) {
        loadWeatherInfo(latitude, longitude)
    }
    if ("0" != info.ERRORCODE) {
        return
    }
    val resultBean = info.RESULT ?: return
    val temperature = resultBean.temperature
    // For example, a temperature of 25 is shown as "25℃".
    binding.tvTemperature.text = "$temperature℃"
    // The icon name comes from the result code, so code 3 gives "weather3".
    var id  = "weather${resultBean.code}"
    val resources: Resources = activity.resources
    val typeId = resources.getIdentifier(id, "drawable", activity.packageName)
    binding.ivTemperature.setImageResource(typeId)
}
