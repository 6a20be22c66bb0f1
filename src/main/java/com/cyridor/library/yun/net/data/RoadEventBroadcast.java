/*
 * Data holder with public fields for one road event: id, account, position, text, type and color
 * codes, status and times, with no behavior.
 */
package com.cyridor.library.yun.net.data;

public class RoadEventBroadcast {
    public String accountID;

    public int status;

    public double lng;

    public int id;

    public double lat;

    public String title;

    public String content;

    public long createTime;

    public String address;

    public long endTime;

    public String typeCode;

    public String colorCode;
}
