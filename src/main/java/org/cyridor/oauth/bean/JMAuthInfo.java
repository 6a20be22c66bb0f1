package org.cyridor.oauth.bean;

/**
 * The OAuth server's sign-in answer, handed to JMConfiguration.AuthCallback.
 */
public class JMAuthInfo {
    public String accountID;
    public String accessToken;
    public String refreshToken;
    public long accessTokenExpiration;
}
