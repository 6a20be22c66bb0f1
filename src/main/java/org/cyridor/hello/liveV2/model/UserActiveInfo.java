/*
 * Response of per-user figures held as doubles, covering today's and overall consumption, online
 * values and driving mileage, plus a todaySignIn flag.
 */
package org.cyridor.hello.liveV2.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class UserActiveInfo extends BaseResp {

    public RESULT RESULT;

    public static class RESULT {
        public double liveTodayConsume;
        public double liveTodayOnline;
        public double liveTotalConsume;
        public double todayDrivingMileage;
        public double totalConsume;
        public double totalOnline;
        public double totalDrivingMileage;
        public boolean todaySignIn;
    }

}
