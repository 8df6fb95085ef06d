/*
 * Holds a UUID string and an anchor result, which parseFromJson fills from a JSON object.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SetAnchorNotify implements Serializable {
    private static final long serialVersionUID = 3704101994497862739L;
    public String UUID;
    public String anchor_result;

    public static void parseFromJson(SetAnchorNotify setAnchorNotify, JSONObject object) {
        try {
            // Null arguments return silently. A missing key or a JSONException leaves
            // anchor_result unchanged, and UUID is never set here.
            if (setAnchorNotify == null) return;
            if (object == null) return;
            if (object.has("anchor_result")) {
                setAnchorNotify.anchor_result = object.getString("anchor_result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
