/*
 * Holds a response body whose RESULT wraps a list of quick-access entries, each carrying a url,
 * title, icon string, icon resource id, a required version number and route fields (routeType,
 * miniAppId, routePath).
 */
package org.cyridor.hello.home.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class HomeQuickAccessListResp extends BaseResp {
    public Result RESULT;
    public static class Result{
        public List<QuickAccessArea> list;
    }
    public static class QuickAccessArea{
        public String url;
        public String title;
        public String icon;
        public int iconRes;
        public int requireAppVersion;
        public String routeType;
        public String miniAppId;
        public String routePath;
        /**
         * Entries built with this constructor leave url null and always get requireAppVersion 100;
         * callers supply both a remote icon string and a local iconRes.
         */
        public QuickAccessArea(String title, String icon, int iconRes, String routeType, String miniAppId, String routePath) {
            this.title = title;
            this.icon = icon;
            this.iconRes = iconRes;
            this.routeType = routeType;
            this.miniAppId = miniAppId;
            this.routePath = routePath;
            this.requireAppVersion = 100;
        }
    }
}
