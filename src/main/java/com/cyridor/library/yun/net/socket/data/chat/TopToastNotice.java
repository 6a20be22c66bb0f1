/*
 * Top toast payload: a path plus an extra block whose page and params describe a trip or cargo
 * request, with passenger name, origin, destination, cargo and vehicle descriptions.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public class TopToastNotice {

    public String path;
    public Waybill extra;

    public static class Waybill {
        public String page;
        public Params params;
    }

    public static class Params {
        //表示乘客姓名
        public String name;
        //表示乘客起点
        public String src;
        //表示乘客目的地
        public String dst;
        //表示货物名称
        public String cargo_desc;
        //表示车辆用途
        public String car_desc;
    }
}
