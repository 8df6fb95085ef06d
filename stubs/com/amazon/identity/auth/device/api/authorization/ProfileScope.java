/*
 * Stand-in for Login with Amazon (closed SDK, not served): the customer-profile scopes.
 */
package com.amazon.identity.auth.device.api.authorization;

public class ProfileScope {

    public static Scope profile() {
        return ScopeFactory.scopeNamed("profile");
    }

    public static Scope postalCode() {
        return ScopeFactory.scopeNamed("postal_code");
    }
}
