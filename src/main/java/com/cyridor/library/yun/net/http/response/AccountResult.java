/*
 * Read-only token result: its four fields have getters only, so each stays null or 0 unless it is
 * filled from outside the class.
 */
package com.cyridor.library.yun.net.http.response;

/**
 * Answer of account2AccountID (102) and regByAccount (103).
 */
public class AccountResult {
    private String accountID;
    private String accessToken;
    private String refreshToken;
    private long accessTokenExpiration;

    public String getAccountID() {
        return accountID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getAccessTokenExpiration() {
        return accessTokenExpiration;
    }
}
