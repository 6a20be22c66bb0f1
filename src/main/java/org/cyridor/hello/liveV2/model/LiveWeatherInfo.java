/*
 * Response holding a single city weather report under RESULT: city identifiers and name, a numeric
 * code and text, temperature and feels-like values, humidity, pressure with its rising indicator,
 * visibility, and wind direction, scale and speed.
 */
package org.cyridor.hello.liveV2.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveWeatherInfo extends BaseResp {

    public WeatherInfo RESULT;

    public static class WeatherInfo {
        public int cityCode;
        public String cityId;
        public String cityName;
        public int code;
        public String createTime;
        public int feelsLike;
        public int humidity;
        public String lastUpdate;
        public double pressure;
        public int pressureRising;
        public String text;
        public int temperature;
        public double visibility;
        public String windDirection;
        public int windScale;
        public double windSpeed;
    }

}
