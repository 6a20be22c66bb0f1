// Stand-in for the Baidu map SDK's BaiduMapOptions (not served by any registry): the defaults.
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
