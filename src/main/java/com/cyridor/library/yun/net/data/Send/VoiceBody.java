/*
 * Write-only holder: each field is private and has a setter but no getter, so nothing in the class
 * reads the values back, and they leave only through serialization of the fields. Unset fields
 * keep Java defaults (null or 0). vu is a list of VoiceURL entries, each with idx, url and vl.
 */
package com.cyridor.library.yun.net.data.Send;

import java.util.List;

/**
 * Voice message body, sent as msgObj of a "groupVoice" group_msg. The JSON keys are the field
 * names; the receiving side reads them into GroupVoiceInfo.
 */
public final class VoiceBody {

    private String id;
    private String vt;
    /**
     * Set as a whole list through setVu; the list is stored as passed.
     */
    private List<VoiceURL> vu;
    private double la;
    private double lo;
    private String sn;
    private int lv;
    private String sh;
    private String bID;
    private int st;
    private String dt;
    private String mt;

    /**
     * An inner (non-static) class, so each VoiceURL must be created through an existing VoiceBody,
     * as in body.new VoiceURL().
     */
    public class VoiceURL {
        private int idx;
        private String url;
        private int vl;

        public void setIdx(int idx) {
            this.idx = idx;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVl(int vl) {
            this.vl = vl;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public void setVu(List<VoiceURL> vu) {
        this.vu = vu;
    }

    public void setLa(double la) {
        this.la = la;
    }

    public void setLo(double lo) {
        this.lo = lo;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setSh(String sh) {
        this.sh = sh;
    }

    public void setbID(String bID) {
        this.bID = bID;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }
}
