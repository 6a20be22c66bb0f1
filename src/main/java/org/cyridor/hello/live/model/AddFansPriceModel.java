package org.cyridor.hello.live.model;

/**
 * The monthly fee, in coins, of an anchor's fan group.
 */
public class AddFansPriceModel {
    private int fee;

    public int getFee() {
        return fee;
    }
}
