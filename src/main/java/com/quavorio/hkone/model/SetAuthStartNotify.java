/*
 * Holds a UUID string and an auth result, which parseFromJson fills from a JSON object.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAuthStartNotify implements Serializable {
    private static final long serialVersionUID = 3704101994497862739L;
    public String UUID;
    public String auth_result;

    public static void parseFromJson(SetAuthStartNotify notify, JSONObject object) {
        try {
            // Null arguments return silently. A missing key or a caught JSONException leaves
            // auth_result unchanged, and UUID is not set here.
            if (notify == null) return;
            if (object == null) return;
            if (object.has("auth_result")) {
                notify.auth_result = object.getString("auth_result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
