/*
 * Describes one invite entry: the invited account, its coupon status code, commission details and
 * used time, with the user's mobile and headPic nested in UserInfo.
 */
package org.cyridor.hello.member.model;

public class CouponInviteResp {
    public int settledCommission;
    public UserInfo userInfo;
    public String accountID;
    public int couponStatus; //优惠券的状态，1-允许领取 2-领取成功 3-取消领取（默认） 4-被分销码使用 5-超过领用优惠券的有效时间，但是未到结算时间 6-已结算 7-取消结算 8- 发生退款
    public String commissionFrom;
    public int commissionAmount;
    public long usedTime;

    public static class UserInfo {
        public String mobile;
        public String headPic;
    }
}
