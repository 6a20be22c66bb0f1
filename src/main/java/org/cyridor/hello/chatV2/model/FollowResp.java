/*
 * Response model whose RESULT pairs two FollowInfo records, follow and targetFollow. Each record
 * is a flat set of ID, status, time and level numbers.
 */
package org.cyridor.hello.chatV2.model;

import org.cyridor.commonlibrary.net.BaseResp;

/**
 * 关注返回的状态信息
 */
public class FollowResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public FollowInfo follow;
        public FollowInfo targetFollow;
    }

    public static class FollowInfo {
        public int id;
        public String uid;
        public String fid;
        public int fstatus;
        public int fansTime;
        public int bossTime;
        public int ftime;
        public int autoFans;
        public int fansLv;
        public int fansValue;
    }


}
