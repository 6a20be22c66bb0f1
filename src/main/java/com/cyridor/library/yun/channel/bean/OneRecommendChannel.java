package com.cyridor.library.yun.channel.bean;

/**
 * The channel that /api/channel/getOneRecommendChannel recommends; field names match its JSON keys.
 */
public class OneRecommendChannel {
    public String channelID;
    public String channelName;
    public String channelPic;
    public String leagueName;
}
