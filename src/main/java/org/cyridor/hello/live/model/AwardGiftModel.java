/*
 * Describes one gift as a mutable bean: id, type, name, image and icon addresses, a description,
 * an amount, a cash value and a scope. It also carries a checkFlag that the constructor does not
 * take.
 */
package org.cyridor.hello.live.model;

public class AwardGiftModel {

    private int giftID;
    private int giftType;
    private String giftName;
    private String giftUrl;
    private String giftIcon;
    /**
     * Typed as Object, so it holds any value passed in without conversion; callers must check its
     * runtime type before use.
     */
    private Object giftDesc;
    private int giftAmount;
    private int giftCash;
    private int scope;

    public int getGiftCash() {
        return giftCash;
    }

    public void setGiftCash(int giftCash) {
        this.giftCash = giftCash;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    /**
     * Starts false and changes only through setCheckFlag, since neither constructor sets it.
     */
    private boolean checkFlag;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * Stores every argument as given, with no range or null checks, and leaves checkFlag false.
     */
    public AwardGiftModel(int giftID, int giftType, String giftName, String giftUrl, String giftIcon, Object giftDesc, int giftAmount, int giftCash, int scope) {
        this.giftID = giftID;
        this.giftType = giftType;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.giftIcon = giftIcon;
        this.giftDesc = giftDesc;
        this.giftAmount = giftAmount;
        this.giftCash = giftCash;
        this.scope = scope;
    }

    /**
     * Leaves every int at 0, every reference null and checkFlag false until setters run.
     */
    public AwardGiftModel() {
    }

    public int getGiftID() {
        return giftID;
    }

    public void setGiftID(int giftID) {
        this.giftID = giftID;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public Object getGiftDesc() {
        return giftDesc;
    }

    public void setGiftDesc(Object giftDesc) {
        this.giftDesc = giftDesc;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }
}
