/*
 * Server response whose RESULT field carries a WxPayReqModel.
 */
package org.cyridor.hello.live.model;

import org.cyridor.commonlibrary.net.BaseResp;

public class WxPayResp extends BaseResp {

    public WxPayReqModel RESULT;
}
