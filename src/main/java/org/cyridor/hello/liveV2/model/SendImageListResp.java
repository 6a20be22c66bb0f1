/*
 * Response with a count and a list of SendImageInfo entries under RESULT.
 */
package org.cyridor.hello.liveV2.model;

import com.cyridor.library.yun.net.socket.data.chat.SendImageInfo;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class SendImageListResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public int count;
        public List<SendImageInfo> list;
    }

}
