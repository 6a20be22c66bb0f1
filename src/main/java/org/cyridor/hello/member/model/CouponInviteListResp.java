/*
 * Holds an invite list result with no logic: three pairs of counts and totals, for invites,
 * commissions and refunds, plus the entry list.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class CouponInviteListResp extends BaseResp {
    public Result RESULT;

    public static class Result {
        public int count;
        public int totalCount;
        public int commissionCount;
        public int totalCommissionCount;
        public int refundCount;
        public int totalRefundCount;
        public List<CouponInviteResp> list;
    }
}
