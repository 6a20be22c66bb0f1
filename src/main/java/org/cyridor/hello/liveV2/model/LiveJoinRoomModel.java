/*
 * Response holding a welcome string, an isLiving flag and a bonusList of RedPocketBagInfo items,
 * all under RESULT.
 */
package org.cyridor.hello.liveV2.model;

import com.cyridor.library.yun.net.socket.data.chat.RedPocketBagInfo;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveJoinRoomModel extends BaseResp {

    public Result RESULT;

    public static class Result {
        public String welcome;
        public boolean isLiving;
        public List<RedPocketBagInfo> bonusList;
    }
}
