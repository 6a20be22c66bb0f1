package org.cyridor.hello.imchat.bean;

import java.util.List;

/**
 * Plain holder of public fields for red packet details, including a list of item entries.
 */
public class RedPacketDetail {
    public String liveID;
    public String accountID;
    public String lotteryType;
    public String participantionType;
    public String description;
    public int maxParticipant;
    public String title;
    public long displayTimeTo;
    public long  delayTimeTo;
    public String bonusType;
    public String participant;
    public List<Item> list;

    /**
     * A non-static inner class, so each Item is tied to an enclosing RedPacketDetail instance.
     */
    public class Item {
        public int bonusItemID;
        public String type;
        public int num;
        public String pizePicUrl;
        public String description;
        public int targetID;
        public String title;
    }


}
