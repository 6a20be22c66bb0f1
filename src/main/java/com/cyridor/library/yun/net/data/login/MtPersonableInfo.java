/*
 * Read-only profile values with getters only. sex and isVIP are plain ints and vipDate is a raw
 * string; none of them is interpreted here.
 */
package com.cyridor.library.yun.net.data.login;

/**
 * "userInfo" of the login answer: the profile; sex 1 is male.
 */
public class MtPersonableInfo {
    private String nickName;
    private String headPic;
    private int sex;
    private int isVIP;
    private String vipDate;
    private String cityCode;

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getSex() {
        return sex;
    }

    public int getIsVIP() {
        return isVIP;
    }

    public String getVipDate() {
        return vipDate;
    }

    public String getCityCode() {
        return cityCode;
    }
}
