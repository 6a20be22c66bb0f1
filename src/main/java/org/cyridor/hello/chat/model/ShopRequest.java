/*
 * Gathers shop query parameters as public fields: account, filters, result limit, sort type,
 * caller position and a rectangular area, with nested rectangle and circle shapes.
 */
package org.cyridor.hello.chat.model;

public class ShopRequest {

    public String accountID;
    public String channel;
    public String queryType;
    public String tspType;
    public String tspOT; // 营业开始时间
    public String tspCT; // 营业结束时间
    /**
     * An int field, so it stays 0 when never set.
     */
    public int limit; // 限制条目
    public String keywords; // 关键字，对应的是menu菜单名称
    public String sortType;
    public RectangleQuery queryParams;
    public double lon; // 当前经度
    public double lat; // 当前纬度

    // 矩形查询
    public static class RectangleQuery {
        public double leftTopLon; // 最左上角经度
        public double leftTopLat; // 最左上角纬度
        public double rightBottomLon; // 最右下方经度
        public double rightBottomLat; // 最右下方纬度
    }

    public static class QueryParams {
        public RectangleQuery rectangleQuery;
        public CircleQuery circleQuery;
    }

    // 圆形查询
    public static class CircleQuery {
        /**
         * Kept as Strings, unlike the double coordinates of RectangleQuery.
         */
        public String centerLon; // 中心点经度
        public String centerLat; // 中心点纬度
        public String radius; // 半径
    }

}
