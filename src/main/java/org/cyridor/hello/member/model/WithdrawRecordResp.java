/*
 * Holds withdrawal totals and a list of per-month records, each pairing a month with an amount.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class WithdrawRecordResp extends BaseResp {
    public Result RESULT;

    public static class Result{
        public int withdrawAmount; //总提现金额（单位：分）允许提现后显示
        public int withdrawAmountYear; //年度提现金额（单位：分）允许提现后才有
        /**
         * May be absent until withdrawal is allowed, so check it for null before iterating.
         */
        public List<WithdrawRecord> withdrawRecords; //提现记录 允许提现后才有
    }

    public static class WithdrawRecord {
        public int month;
        public int amount;
    }
}
