/*
 * Plain holder of nullable prize fields: product ID, name, picture URL, descriptions and type.
 */
package org.cyridor.hello.liveV2.model

class SnapShot {
    var productID: Int? = null
    var prizeName: String? = null
    var prizePicUrl: String? = null
    var prizeDesc: String? = null
    var prizeClaimDesc: String?=null
    var prizeType: String? = null
}
