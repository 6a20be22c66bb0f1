// Stand-in for the Baidu map SDK's IntegralRouteResult (not served by any registry): only whether the search
// found a route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IntegralRouteResult extends SearchResult {
}
