/*
 * Carries a list of prizes that can be offered in a draw, with each prize's stock, amount,
 * description and picture, plus a count.
 */
package org.cyridor.hello.liveV2.model

import org.cyridor.commonlibrary.net.BaseResp

class LotteryProductListResp : BaseResp() {
    /**
     * This field is private and has a getter but no setter, so code outside the class can only
     * read RESULT.
     */
    private var RESULT: Result? = null

    fun getRESULT(): Result? {
        return RESULT

    }

    class Result {
        var list: List<ProductInfo>? = null
        var count: Int? = null
    }

    class ProductInfo {
        var presentID: Int? = null
        var prizeType: String? = null
        var prizeName: String? = null
        var prizeDesc: String? = null
        var prizeClaimDesc: String? = null
        var prizePicUrl: String? = null
        var prizeStock: Int? = null
        var prizeAmount: Int? = null
        /**
         * isSelected and num start at false and 0 and can never be null, unlike the nullable prize
         * fields above.
         */
        var isSelected: Boolean = false
        var num: Int = 0
    }
}
