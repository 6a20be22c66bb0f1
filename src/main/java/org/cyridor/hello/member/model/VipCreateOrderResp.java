/*
 * Carries the prepay id and order id from order creation.
 */
package org.cyridor.hello.member.model;

public class VipCreateOrderResp {
    public String prepayId; //prepayid
    public String orderId; //订单id
}
