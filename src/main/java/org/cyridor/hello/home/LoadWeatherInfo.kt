/*
 * Suspending fetch of current weather for a latitude and longitude, which loadWeather runs on the
 * IO dispatcher.
 */
package org.cyridor.hello.home

import com.cyridor.library.yun.net.http.request.NetWrapper
import org.cyridor.hello.liveV2.model.LiveWeatherInfo

internal suspend fun loadWeatherInfo(latitude: Double, longitude: Double): LiveWeatherInfo{
    return NetWrapper.getCurrentWeatherByPosition(latitude,longitude)
}
