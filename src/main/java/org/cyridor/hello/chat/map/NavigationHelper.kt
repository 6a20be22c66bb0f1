/*
 * Wraps one Baidu RoutePlanSearch. Construction creates it and attaches a result listener. Each
 * plan method turns two coordinates into start and end PlanNodes and launches a driving, walking
 * or transit search. Results never come back as return values, only through the listener's
 * callbacks. destroy detaches the listener and releases the shared search, so it belongs after the
 * last plan call.
 */
package org.cyridor.hello.chat.map

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.TransitRoutePlanOption
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption

class NavigationHelper {
    /**
     * Declared before mRoutePlanSearch, so it is already initialized when the init block attaches
     * it. Property initializers and init blocks run in source order.
     */
    private val routePlanResultListener:OnGetRoutePlanResultListener = object:OnGetRoutePlanResultListener{
        override fun onGetWalkingRouteResult(result: WalkingRouteResult) {
            result.error
            if(SearchResult.ERRORNO.NO_ERROR == result.error){
            }
        }

        override fun onGetTransitRouteResult(result: TransitRouteResult) {
        }

        override fun onGetMassTransitRouteResult(result: MassTransitRouteResult) {
        }

        override fun onGetDrivingRouteResult(result: DrivingRouteResult) {
            result.error
            if(SearchResult.ERRORNO.NO_ERROR == result.error){
            }

        }

        override fun onGetIndoorRouteResult(result: IndoorRouteResult) {
        }

        override fun onGetBikingRouteResult(result: BikingRouteResult) {
        }

        override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {
        }

    }

    /**
     * Assigned once in init and shared by all three plan methods and destroy.
     */
    private val mRoutePlanSearch:RoutePlanSearch
    init {
        mRoutePlanSearch = RoutePlanSearch.newInstance()
        mRoutePlanSearch.setOnGetRoutePlanResultListener(routePlanResultListener)
    }

    /**
     * Only starts the search and returns at once. The route arrives later in
     * onGetDrivingRouteResult.
     */
    fun planDrivingRoute(startPoint:LatLng,endPoint:LatLng){
        val startNode = PlanNode.withLocation(startPoint)
        val endNode = PlanNode.withLocation(endPoint)
        val option = DrivingRoutePlanOption()
        option.from(startNode).to(endNode)
        mRoutePlanSearch.drivingSearch(option)
    }

    fun planWalkingRoute(startPoint:LatLng,endPoint:LatLng){
        val startNode = PlanNode.withLocation(startPoint)
        val endNode = PlanNode.withLocation(endPoint)
        val option = WalkingRoutePlanOption()
        option.from(startNode).to(endNode)
        mRoutePlanSearch.walkingSearch(option)
    }

    fun planTransitRoute(startPoint:LatLng,endPoint:LatLng){
        val startNode = PlanNode.withLocation(startPoint)
        val endNode = PlanNode.withLocation(endPoint)
        val option = TransitRoutePlanOption()
        option.from(startNode).to(endNode)
        mRoutePlanSearch.transitSearch(option)
    }

    fun destroy(){
        // The listener is cleared before the search is destroyed, so no late result reaches this
        // helper.
        mRoutePlanSearch.setOnGetRoutePlanResultListener(null)
        mRoutePlanSearch.destroy()
    }
}
