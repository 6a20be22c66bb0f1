/*
 * Holds a list of shop records as public fields with no logic; each ShopInfo nests a Location for
 * its coordinates.
 */
package org.cyridor.hello.chat.model;

import java.util.List;

public class NewShopInfoList {

    /**
     * Starts as null, as do all reference fields here, until something assigns it.
     */
    public List<ShopInfo> list;
    public static class ShopInfo {

        public boolean isFavorite;
        public String id;
        public String tspName;
        public String tspType;
        public double tspStar;
        public String areaName;
        public String cover;
        public String iconUrl;
        public List<String> tspBrand;
        public String cityName;
        public double recommend;
        public String tspOT; // 营业开始时间
        public String tspCT; // 营业结束时间
        public double distanceFromUser;
        public List<String> tspScope; // 承保范围
        public Location location;
        public String tspAddr; // 经纪人服务地址
        public String tspCityCode;
        public String certificationStatus;
        public String provinceName;
        public String fullAreaName;
        public int tspID; // 经纪人ID

    }

    /**
     * Unlike UserShopInfo.Location, this one also carries a type string next to lon and lat.
     */
    public static class Location {
        public double lon;
        public double lat;
        public String type;
    }

}
