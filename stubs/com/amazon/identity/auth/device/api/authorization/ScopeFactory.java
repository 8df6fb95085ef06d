/*
 * Stand-in for Login with Amazon (closed SDK, not served): makes scopes by name.
 */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public class ScopeFactory {

    public static Scope scopeNamed(String name) {
        return new Scope(name, null);
    }

    public static Scope scopeNamed(String name, JSONObject scopeData) {
        return new Scope(name, scopeData);
    }
}
