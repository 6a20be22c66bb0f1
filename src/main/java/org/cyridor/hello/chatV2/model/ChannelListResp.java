/*
 * Response model whose RESULT holds a list of full channel records alongside a count.
 */
package org.cyridor.hello.chatV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class ChannelListResp extends BaseResp {
    public RESULT RESULT;
    public static class RESULT {
        public List<ChannelResp.Channel> list;
        public int count;
    }
}
