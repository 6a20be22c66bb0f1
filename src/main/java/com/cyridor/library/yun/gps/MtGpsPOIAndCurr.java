package com.cyridor.library.yun.gps;

/**
 * The current position and a point of interest with its trigger distance, for the capture-distance
 * check (MtGPSUtil.mtCheckDis). B is the latitude and L the longitude; dDisPOI is in metres, -1 when
 * there is no point of interest.
 */
public class MtGpsPOIAndCurr {
    public double dBCurr;
    public double dLCurr;
    public double dBPOI;
    public double dLPOI;
    public double dDisPOI;
}
