/*
 * Public-field holder for a membership level, a status and a numeric date range.
 */
package com.cyridor.library.yun.net.data.login;

public class MtVipInfo {
    public String memberLv;
    public long beginDate;
    public long endDate;
    public int memberStatus;
}
