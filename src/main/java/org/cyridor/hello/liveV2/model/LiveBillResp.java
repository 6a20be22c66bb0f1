/*
 * Response carrying a bare list of Bill records, without a count.
 */
package org.cyridor.hello.liveV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveBillResp extends BaseResp {

    public List<LiveBillListResp.RESULT.Bill> RESULT;

}
