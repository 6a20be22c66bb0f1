package org.cyridor.hello.chat.model;

import java.util.List;

/**
 * Public data holder with no validation. Unset scores and flags keep their defaults, so isFavorite
 * is false and each score is 0.0.
 */
public class UserShopInfo {

    public String id; // 经纪人id
    public String tspName; // 经纪人名称
    public String tspAddr; // 地址
    public String tspType; // 服务类型
    public double tspStar; // 星级分数
    public String cover; //封面图
    public boolean isFavorite; //是否收藏(boolean)
    public List<String> tag; // 标签列表
    public Location location; // 经纬度坐标对象
    public String openStatus; //状态
    public String tspTel; //电话
    public String tspDesc; //介绍
    /**
     * pStar, sStar and tStar are separate scores that sit beside tspStar and recommend. None of
     * them is derived from the others here.
     */
    public double pStar;   // 服务分数
    public double sStar;    //经纪分数
    public double tStar;    //经纪人分数
    public double recommend; //推荐度
    public String tspCT; // 营业结束时间
    public String tspOT; // 营业开始时间
    public List<String> tspScope; // 承包范围
    public List<String> tspBrand; // 承包品牌
    public List<FileItem> file; // 媒体图片列表
    public String certificationStatus;
    public String tspMobile;
    public String tspCityCode;

    /**
     * Holds only lon and lat, unlike NewShopInfoList.Location, which also carries type.
     */
    public static class Location {
        public double lon;
        public double lat;
    }

    public static class FileItem {
        public String style;
        public String picUrl; // 图片路径id
        public String videoUrl; // 视频路径
    }

    }
