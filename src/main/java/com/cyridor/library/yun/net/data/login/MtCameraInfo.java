package com.cyridor.library.yun.net.data.login;

/**
 * "cameraInfo" of the login answer: the automatic capture settings; the gaps are ":"-separated
 * lists.
 */
public class MtCameraInfo {
    private int status;
    private int camDis;
    private String camGap;
    private int gifNum;
    private int gifDis;
    private String gifGap;

    public int getStatus() {
        return status;
    }

    public int getCamDis() {
        return camDis;
    }

    public String getCamGap() {
        return camGap;
    }

    public int getGifNum() {
        return gifNum;
    }

    public int getGifDis() {
        return gifDis;
    }

    public String getGifGap() {
        return gifGap;
    }
}
