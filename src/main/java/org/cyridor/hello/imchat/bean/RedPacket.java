/*
 * Plain holder of public fields describing a red packet, with no behavior.
 */
package org.cyridor.hello.imchat.bean;

public class RedPacket {
    public String accountID ;
    public String name;
    public String num;
    public int amount;
    public String title;
    public String bonusType;
    public String bonusItemType;
    public boolean isLucky;
    public String luckyAccountID;
    public String luckyNickName;
    public String luckyHeadPic;
}
