/*
 * Plain holder of a user's help, upload and like counters and their day and month ranks, with
 * public fields only.
 */
package com.cyridor.library.yun.net.http.response;

/**
 * Radio ranking data (request 357).
 */
public class LKData {
    public int helpNum;
    public int newInfo;
    public int uploadNum;
    public int getZan;
    public int myUpload;
    public int myDayRank;
    public int myMonthRank;
}
