package org.cyridor.hello.live.model;

/**
 * One safety check-in the anchor sent: how many viewers checked in and how many did not.
 */
public class SafeCheckHisModel {
    private String checkSafeID;
    private int checkUser;
    private int noCheckUser;
    /** Seconds since the epoch. */
    private Long sendTime;

    public String getCheckSafeID() {
        return checkSafeID;
    }

    public int getCheckUser() {
        return checkUser;
    }

    public int getNoCheckUser() {
        return noCheckUser;
    }

    public Long getSendTime() {
        return sendTime;
    }
}
