/*
 * Response model for a list of posts, holding only public fields and no logic. RESULT wraps the
 * list of Post entries, and count sits beside it as a double. Each Post carries author and contact
 * fields, a Location, a list of attached File entries, topics, and int counters for praise,
 * replies, hotness and level.
 */
package org.cyridor.hello.community.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class PostListResp extends BaseResp {
    /**
     * The field has the same name as the nested type. In an expression such as RESULT.list, Java
     * resolves RESULT to this field, not to the type.
     */
    public RESULT RESULT;
    public double count;

    public static class RESULT {
        public List<Post> list;

    }

    public static class Post {
        public String _id;
        public String headPic;
        public String cityCode;
        public String nickName;
        public String accountID;
        public Location location;
        public String tel;
        public String leagueID;
        public String title;
        public int praiseNum;
        public String description;
        public String praise;
        public List<File> file;
        public String createdTime;
        public int replyNum;
        public String sosStatus;
        public List<String> topic;
        public int hotNum;
        public String type;
        public String typeSon;
        public int level;

        class Location {
            public double lon;
            public double lat;
            public String address;
            public String cityCode;
        }

        public static class File {
            public String _id;
            public String style;
            public String videoUrl;
            public String picUrl;
        }
    }
}
