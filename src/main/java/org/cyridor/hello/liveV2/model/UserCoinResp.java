/*
 * Response describing one coin record: rest and total coin counts, a league id, daily and monthly
 * upper-limit flags held as strings, a remark, createdMan and updatedMan strings, integer times
 * and a version number.
 */
package org.cyridor.hello.liveV2.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class UserCoinResp extends BaseResp {

    public RESULT RESULT;

    public static class RESULT {
        public int id;
        public String accountID;
        public int coinRest;
        public int coinTotal;
        public int leagueID;
        public String isDailyUpperLimit;
        public String isMonthlyUpperLimit;
        public String remark;
        public String createdMan;
        public String updatedMan;
        public int createdTime;
        public int updatedTime;
        public int version;
    }

}
