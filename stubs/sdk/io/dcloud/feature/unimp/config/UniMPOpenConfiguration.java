/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * how a mini-program is opened (its page, the data handed to it, the splash view).
 */
package io.dcloud.feature.unimp.config;

import com.alibaba.fastjson.JSONObject;

public class UniMPOpenConfiguration {
    public JSONObject extraData = new JSONObject();
    public JSONObject arguments = new JSONObject();
    public String path;
    public Class splashClass;
}
