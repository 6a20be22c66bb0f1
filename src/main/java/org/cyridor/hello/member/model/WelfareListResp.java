/*
 * Holds a list of welfare entries with display text, icon, routing and a usage flag.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.hello.home.model.HomeQuickAccessListResp;

public class WelfareListResp extends BaseResp {
    public List<Result> RESULT;

    public static class Result{
        public String name; //福利标题
        public String icon; //福利icon
        public String describe; /* 福利描述 */
        public String useAction; //跳转路由
        /**
         * Reuses the home module's QuickAccessArea type, so changes there also change this
         * payload.
         */
        public HomeQuickAccessListResp.QuickAccessArea redirect; //快捷通道跳转路由（打开快捷通道列表展示的福利字段）
        public int id; //福利id
        public boolean used; //是否使用过优惠券领取
    }
}
