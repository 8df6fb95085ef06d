/*
 * Stand-in for Login with Amazon (closed SDK, not served): what a successful authorization gives.
 * The stand-in sign-in service never succeeds, so nothing creates one.
 */
package com.amazon.identity.auth.device.api.authorization;

public class AuthorizeResult {

    private final String authorizationCode;
    private final String clientId;
    private final String redirectURI;

    public AuthorizeResult(String authorizationCode, String clientId, String redirectURI) {
        this.authorizationCode = authorizationCode;
        this.clientId = clientId;
        this.redirectURI = redirectURI;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectURI() {
        return redirectURI;
    }
}
