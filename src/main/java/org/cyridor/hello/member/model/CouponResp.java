/*
 * Holds one coupon's distribution details as public fields with no logic; amounts follow the unit
 * notes given on each field.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class CouponResp extends BaseResp {
    public String couponCode;
    public int commissionType; //佣金类型，1-分销优惠券(直充佣金)，2-分销优惠劵(充值vip佣金)
    public int commissionAmount; //佣金（单位：分）（优惠券指定某个套餐时才会显示，-1为无佣金）
    public String promoterName; //推广员名字
    public int totalUsedCount; //分销码被引用次数
    public int commissionBalance; //佣金余额（单位：分）
    public int commissionTotalBalance; //佣金总余额（单位：分）
    public String couponDesc; //推广活动（列表显示）
    public int deductionAmount; //扣除金额（充值分销码中单位为分，因为包含该分销码的优惠券表示为面额1元、10元）
    public int realDeductionAmount; //实际扣除金额（扣除金额减去佣金的值，单位：分）（优惠券指定某个套餐时才会显示，不然都为-1）（充值分销优惠券显示实际支付金额）
    /**
     * Status is a string even though its codes are numeric, so compare it against strings such as
     * "0", not ints.
     */
    public String status; //优惠券状态，-1-未推广或未开启分销码 0-已开启分销码 1-已关闭分销码（默认） 2-被禁用
    public List<Integer> withdrawalSettlementPackageLevel; //提现指定的结算套餐等级，不为空时提现只能选择指定套餐等级（0:全部）
}
