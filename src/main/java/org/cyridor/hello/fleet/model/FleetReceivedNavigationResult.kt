/*
 * One result of received navigation records: rows default to null and count defaults to zero.
 */
package org.cyridor.hello.fleet.model

import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo

class FleetReceivedNavigationResult {
    var rows: List<NavigationInfo>? = null
    var count:Long? = 0
}
