package com.cyridor.library.yun.net.http.response;

/**
 * Answer of the channel user info request (304).
 */
public class UserInfo {
    public String accountID;
    public String nickName;
    public String headPic;
    public int sex;
    public String cityCode;
}
