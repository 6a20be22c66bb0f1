/*
 * Holds the fields of a write-only sender record: each setter stores one value and does nothing
 * else. The numeric fields stay 0 until set, and lat and lng take any double without a range
 * check.
 */
package org.cyridor.hello.chat;

/**
 * The sender's profile and position sent with a service-channel request.
 */
public class UserInfoEntity {
    private String accountID;
    private String nickName;
    private String headPic;
    private double lat;
    private double lng;
    private int userType;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
