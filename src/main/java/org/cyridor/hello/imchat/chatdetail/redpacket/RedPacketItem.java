/*
 * Plain holder for a red-packet id plus name, avatar and remark strings, all public and filled by
 * the constructor.
 */
package org.cyridor.hello.imchat.chatdetail.redpacket;

public class RedPacketItem {
    public int rid;
    public String name;
    public String avatar;
    public String remark;

    public RedPacketItem(int rid, String name, String avatar, String remark) {
        this.rid = rid;
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
    }
}
