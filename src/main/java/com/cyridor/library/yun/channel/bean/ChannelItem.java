/*
 * Immutable value: each field is final and set once by the constructor, in parameter order,
 * without checks, so any string may be null.
 */
package com.cyridor.library.yun.channel.bean;

/**
 * Snapshot of a channel handed to observers.
 */
public final class ChannelItem {
    public final String gt;
    public final String gtn;
    public final String gn;
    public final String gID;
    public final String ol;
    public final String order;
    public final String notice;
    public final boolean isActive;

    public ChannelItem(String gt, String gtn, String gn, String gID, String ol, String order,
                       String notice, boolean isActive) {
        this.gt = gt;
        this.gtn = gtn;
        this.gn = gn;
        this.gID = gID;
        this.ol = ol;
        this.order = order;
        this.notice = notice;
        this.isActive = isActive;
    }
}
