package org.cyridor.hello.live.model;

/**
 * One coin package of the recharge grid: accountNum coins for showNum cents. checked is the
 * grid's selection and is not sent by the server.
 */
public class RechargeInfoModel {
    private int id;
    private int accountNum;
    private Integer showNum;
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public int getAccountNum() {
        return accountNum;
    }

    public Integer getShowNum() {
        return showNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
