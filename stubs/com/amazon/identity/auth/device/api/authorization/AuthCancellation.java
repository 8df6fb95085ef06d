/*
 * Stand-in for Login with Amazon (closed SDK, not served): an authorization the user cancelled.
 */
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {

    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
