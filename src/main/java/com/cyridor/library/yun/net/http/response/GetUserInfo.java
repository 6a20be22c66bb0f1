package com.cyridor.library.yun.net.http.response;

import com.cyridor.library.yun.channel.bean.CommunityUserInfo;

import java.util.List;

/**
 * The answer of NetWrapper.getUserInfo: a user's profile with VIP state and medals.
 */
public class GetUserInfo {

    public String accountID;
    public String nickName;
    public String headPic;
    public String cityCode;
    public String sex;
    public String sign;
    public int isVIP;
    public int isVeteran;
    public CommunityUserInfo.VipInfo vipInfo;
    public List<TypeLevel> medals;

    /** A medal: type 1 and 2 pick the badge's drawable family, level its step. */
    public static class TypeLevel {
        public int type;
        public int level;
        public String title;
    }
}
