/*
 * Response model whose RESULT carries a list of plain strings plus a count value.
 */
package org.cyridor.hello.chatV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class ChannelOnlineListResp extends BaseResp {
    public Result RESULT;

    public static class Result {
        public List<String> list;
        public int count;
    }
}
