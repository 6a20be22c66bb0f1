package org.cyridor.hello.live.model;

/**
 * One viewer's answer to a safety check-in: checkStatus 1 when checked in.
 */
public class SafeCheckDetailModel {
    private String nickName;
    private String headUrl;
    private String address;
    private Integer checkStatus;

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getAddress() {
        return address;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }
}
