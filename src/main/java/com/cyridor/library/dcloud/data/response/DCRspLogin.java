package com.cyridor.library.dcloud.data.response;

/**
 * The DC server's answer to the device login (config): the device's tokens.
 */
public class DCRspLogin {
    private String accessToken;
    private String accessTokenExpiration;
    private String refreshToken;
    private String refreshTokenExpiration;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccessTokenExpiration() {
        return accessTokenExpiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRefreshTokenExpiration() {
        return refreshTokenExpiration;
    }
}
