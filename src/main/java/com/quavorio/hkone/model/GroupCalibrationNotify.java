/*
 * Notification payload for group calibration. The static parseFromJson copies error_code, state
 * and feedback from a JSONObject into an existing instance.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCalibrationNotify implements Serializable {

    private static final long serialVersionUID = 2311869784977302484L;
    public String error_code;
    public String state;
    public String feedback;
    public String UUID;

    /**
     * Does nothing if either argument is null. Keys missing from json leave the matching fields
     * with their previous values. A JSONException stops the copy at that key, keeping any fields
     * already set, and is only printed.
     */
    public static void parseFromJson(GroupCalibrationNotify data, JSONObject json) {
        if (data != null && json != null) {
            try {
                if (json.has("error_code")) {
                    data.error_code = json.getString("error_code");
                }
                if (json.has("state")) {
                    data.state = json.getString("state");
                }
                if (json.has("feedback")) {
                    data.feedback = json.getString("feedback");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
