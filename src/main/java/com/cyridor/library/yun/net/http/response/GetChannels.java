/*
 * Channel record with getters for all fourteen fields and setters for six of them (gt, gID, gn,
 * gtn, tp, radioUrl). Only those six can be rewritten after the object is built; the rest keep
 * what deserialization put there, or their defaults. The getters return the stored references
 * without copying.
 */
package com.cyridor.library.yun.net.http.response;

import java.util.List;

/**
 * One channel of the channel list (request 11).
 */
public class GetChannels {
    private String gt;
    private String gID;
    private String seq;
    private String gn;
    private String sys;
    private String gtn;
    private String gh;
    private String ol;
    private String tp;
    private String grid;
    /**
     * getGm returns this list itself, so a caller's changes show up in this object, and it stays
     * null when it was never set.
     */
    private List<String> gm;
    private String notice;
    private String radioType;
    private String radioUrl;

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    /**
     * The accessor names keep the field's lower-case g, as getgID and setgID.
     */
    public String getgID() {
        return gID;
    }

    public void setgID(String gID) {
        this.gID = gID;
    }

    public String getSeq() {
        return seq;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getSys() {
        return sys;
    }

    public String getGtn() {
        return gtn;
    }

    public void setGtn(String gtn) {
        this.gtn = gtn;
    }

    public String getGh() {
        return gh;
    }

    public String getOl() {
        return ol;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getGrid() {
        return grid;
    }

    public List<String> getGm() {
        return gm;
    }

    public String getNotice() {
        return notice;
    }

    public String getRadioType() {
        return radioType;
    }

    public String getRadioUrl() {
        return radioUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }
}
