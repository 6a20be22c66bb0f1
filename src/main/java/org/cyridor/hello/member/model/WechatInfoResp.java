/*
 * Holds a single result with a QR code image URL and a customer service number.
 */
package org.cyridor.hello.member.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class WechatInfoResp extends BaseResp {
    public RESULT RESULT;

    public static class RESULT{
        public String qrCodeImageUrl; //海外用户欧洲联系方式二维码链接
        public String customerServiceNumber; //微信客服号
    }
}
