package org.cyridor.hello.fleet.model

/**
 * Empty class with no members or behavior.
 */
class FleetModel
