package com.cyridor.library.dcloud.param;

/**
 * The DC service's work status, shared by its two worker threads: 1 start, 2 no network for the
 * boot config, 3 boot config failed, 4 boot config ready, 5 login started, 6 no network for the
 * login, 7 login failed, 8 logged in, 14 no network after the login.
 */
public class DCWorkControl {
    private static volatile int workStatus = 0;

    public static int getWorkStatus() {
        return workStatus;
    }

    public static void setWorkStatus(int status) {
        workStatus = status;
    }
}
