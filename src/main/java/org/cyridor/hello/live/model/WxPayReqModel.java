package org.cyridor.hello.live.model;

/**
 * An order placed for WeChat Pay: the fields the pay request is built from, the order id whose
 * status is then polled, and needPay false when nothing is left to pay.
 */
public class WxPayReqModel {
    public boolean needPay;
    public String orderId;

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String partnerKey;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPartnerKey() {
        return partnerKey;
    }
}
