// Stand-in for the Baidu map SDK's GeoCodeResult (not served by any registry); no forward
// geocoding is asked for.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
