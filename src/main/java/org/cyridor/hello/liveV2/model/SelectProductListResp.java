/*
 * Paged product response: a count plus a list that reuses LiveProductListResp.Product.
 */
package org.cyridor.hello.liveV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class SelectProductListResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public int count;
        public List<LiveProductListResp.Product> list;
    }

}
