/*
 * Response listing stream records, each with pusher and creator strings, a push URL and a pull
 * URL, a status, and integer expiry, creation and update times.
 */
package org.cyridor.hello.liveV2.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveMyPushListResp extends BaseResp {

    public List<Result> RESULT;

    public static class Result {
        public int id;
        public String pusher;
        public String creator;
        public String pushUrl;
        public String pullUrl;
        public int expireTime;
        public int status;
        public int createTime;
        public int updateTime;

    }
}
