package org.cyridor.hello.chat.model;

/**
 * A shop on the map as ShowShopInfoView shows it. lat/lng are the shop's WGS-84 position; atm,
 * wash, store and toilet are "是" when the shop has them.
 */
public class MapShopInfo {
    private String shopName;
    private String shopType;
    private String province;
    private String city;
    private String district;
    private String address;
    private String businessHours;
    private String sell;
    private String atm;
    private String wash;
    private String store;
    private String toilet;
    private double lat;
    private double lng;

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public String getSell() {
        return sell;
    }

    public String getAtm() {
        return atm;
    }

    public String getWash() {
        return wash;
    }

    public String getStore() {
        return store;
    }

    public String getToilet() {
        return toilet;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
