/*
 * Response type extending BaseResp; RESULT carries received navigation records and is null until
 * set.
 */
package org.cyridor.hello.fleet.model

import org.cyridor.commonlibrary.net.BaseResp

class FleetReceivedNavigationResp : BaseResp() {
    var RESULT: FleetReceivedNavigationResult? = null
}
