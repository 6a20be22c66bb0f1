/*
 * Plain mutable holder for one account's map position and a show flag. It has only setters and
 * getters and no validation, so the coordinates stay 0.0, accountID stays null and show stays
 * false until they are set.
 */
package org.cyridor.hello.chat.map;

public class MapInfoBean {
    private	double latitude;
    private	double longitude;
    private String accountID;
    private boolean show;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public String getAccountID() {
        return accountID;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
