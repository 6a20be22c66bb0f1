/*
 * Holds a channel's ID, icon and name, each nullable and null by default.
 */
package org.cyridor.hello.fleet.model

class FleetMsg {
    var channelID: String? = null
    var channelIcon: String? = null
    var channelName: String? = null
}
