package org.cyridor.hello.live.model;

/**
 * The user's coin account: the spendable amount is balance less frozen.
 */
public class UserBalanceModel {
    private Integer balance;
    private Integer frozen;

    public Integer getBalance() {
        return balance;
    }

    public Integer getFrozen() {
        return frozen;
    }
}
