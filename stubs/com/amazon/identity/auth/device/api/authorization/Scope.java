/*
 * Stand-in for Login with Amazon (closed SDK, not served): a permission asked for, with its data.
 */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

public class Scope {

    private final String name;
    private final JSONObject data;

    Scope(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
