package org.cyridor.hello.chat.model;

import java.util.List;

/**
 * The short-video feed of /api/video/getMediaIndex; field names match its JSON keys.
 */
public class MainVideoInfo {
    private List<MainVideoDetail> rows;

    public List<MainVideoDetail> getRows() {
        return rows;
    }

    /**
     * One video: mid is its media ID, mtime its capture time in epoch seconds, muse how it was
     * taken (1 to 7), speed the vehicle speed in km/h (negative: unknown).
     */
    public static class MainVideoDetail {
        private long mid;
        private String murl;
        private long mtime;
        private int muse;
        private int speed;
        private String roadName;
        private String cityCode;
        private String countyCode;
        private String nickName;
        private String avatar;

        public Long getMid() {
            return mid;
        }

        public String getMurl() {
            return murl;
        }

        public void setMurl(String murl) {
            this.murl = murl;
        }

        public long getMtime() {
            return mtime;
        }

        public int getMuse() {
            return muse;
        }

        public int getSpeed() {
            return speed;
        }

        public String getRoadName() {
            return roadName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
