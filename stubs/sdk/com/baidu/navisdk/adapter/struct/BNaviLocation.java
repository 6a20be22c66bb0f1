// Stand-in for the Baidu navigation SDK's BNaviLocation (not served by any registry): the guide
// stand-in reports none, so the type carries nothing.
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
}
