/*
 * Holds a viewer's follow and fan-badge values for an anchor as plain int fields. A static helper
 * splits a packed fans level into a type digit and a level. getfTime/setfTime and
 * getFTime/setFTime both read and write the same fTime field.
 */
package org.cyridor.hello.live.model;

/**
 * 观看-主播关注信息
 */
public class AnchorFollowStatusModel {


    /**
     * fTime : 0
     * fansValue : 0
     * fansLv : 0
     * fansTime : 0
     * bossTime : 0
     */

    private int fTime;
    private int fansValue;
    private int fansLv;
    private int fansTime;
    private int bossTime;

    public int getfTime() {
        return fTime;
    }

    public void setfTime(int fTime) {
        this.fTime = fTime;
    }

    public int getFansValue() {
        return fansValue;
    }

    public void setFansValue(int fansValue) {
        this.fansValue = fansValue;
    }

    public int getFansLv() {
        return fansLv;
    }

    public void setFansLv(int fansLv) {
        this.fansLv = fansLv;
    }

    public int getFTime() {
        return fTime;
    }

    public void setFTime(int fTime) {
        this.fTime = fTime;
    }

    public int getFansTime() {
        return fansTime;
    }

    public void setFansTime(int fansTime) {
        this.fansTime = fansTime;
    }

    public int getBossTime() {
        return bossTime;
    }

    public void setBossTime(int bossTime) {
        this.bossTime = bossTime;
    }

    /**
     * Values above 100 are split by decimal digits: the first digit becomes type, the rest becomes
     * lv, and fansLv is kept whole. For 312 that gives type 3, lv 12, fansLv 312; for 1000 it
     * gives type 1, lv 0. Any value of 100 or less, negatives included, yields an all-zero model.
     */
    public static FansModel formatFansStatus(int fansLv) {
        FansModel model;
        if (fansLv > 100) {
            // 首位数字为类型, 其余为等级
            String lv = String.valueOf(fansLv);
            String one = lv.substring(0, 1);
            String two = lv.substring(1);
            model = new FansModel(Integer.parseInt(one), Integer.parseInt(two), fansLv);
        } else {
            model = new FansModel(0, 0, 0);
        }

        return model;
    }

    /**
     * Result of formatFansStatus; every field stays 0 when built with the no-argument constructor.
     */
    public static class FansModel {
        private int type;
        private int lv;

        private int fansLv;  //用户真实等级

        public FansModel() {
        }

        public FansModel(int type, int lv, int fansLv) {
            this.type = type;
            this.lv = lv;
            this.fansLv = fansLv;
        }

        public int getFansLv() {
            return fansLv;
        }

        public void setFansLv(int fansLv) {
            this.fansLv = fansLv;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }
    }
}
