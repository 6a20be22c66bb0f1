package org.cyridor.hello.member.model;

public class GetOrderStatusResp {
    /**
     * Status arrives as text, so compare it with "1" rather than with an int.
     */
    public String rechargeStatus; // 订单状态 0未充值 1充值成功 2充值失败
    public String id; //订单id
    public String preCouponCode; //优惠券码，充值分销码 可能为空
}
