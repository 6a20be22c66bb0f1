/*
 * Builds the body of a request that opens a red packet draw. It holds the live room and channel,
 * the title and text, the participant limit and timings, who may join, and the prize items.
 */
package org.cyridor.hello.liveV2.model

/**
 * 开红包请求
 */
class LotteryReq {
    /**
     * 当前直播源的liveId
     */
    var liveID: String? = null

    var channelID: String? = null

    var businessID: String? = null

    var bonusType: String? = null

    var lotteryType: String? = null

    /**
     * 红包标题
     */
    var title: String? = null

    /**
     * 红包说明
     */
    var description: String? = null

    /**
     * 参与人数限制
     */
    var maxParticipant: Int = 0

    /**
     * 展示持续时间
     */
    var displayTime: Int = 0

    /**
     * 开奖延迟时间
     */
    var delayTime: Int = 0

    var participant: String? = null

    var participantionType: String? = null

    /**
     * One LotteryDetail per prize item.
     */
    var list: List<LotteryDetail>? = null

    var isAnchor: Boolean? = null
}
