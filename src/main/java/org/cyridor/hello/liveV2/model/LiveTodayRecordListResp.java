/*
 * Response with a count and a list of records, each pairing an accountID string with a double
 * value named data.
 */
package org.cyridor.hello.liveV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveTodayRecordListResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public int count;
        public List<LiveTodayRecord> list;
    }

    public static class LiveTodayRecord {
        public String accountID;
        public double data;
    }

}
