/*
 * Turns statistics data into strings and maps. getPayload wraps a timestamp in a JSON object and
 * returns its text; its second form adds an error code. createModule bundles module, level and
 * payload under the StatisticConstant keys into a new HashMap.
 */
package com.raltator.ble.statistic;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BleStatistic {


    public BleStatistic() {}

    public static void addModule(String module, String level, String payload){
    }
    public static String getPayload(long timestamp) {
        JSONObject payload = new JSONObject();
        String payLoadString;
        // If building or serializing the JSON throws, the stack trace is printed and an empty
        // string is returned, so callers get no exception; for example, 1000 yields
        // {"timestamp":1000}.
        try {
            payload.put("timestamp", timestamp);
            payLoadString = payload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            payLoadString = "";
        }
        return payLoadString;
    }
    public static String getPayload(long timestamp, int errorCode) {
        JSONObject payload = new JSONObject();
        String payLoadString;
        try {
            payload.put("timestamp", timestamp);
            payload.put("errorCode", errorCode);
            payLoadString = payload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            payLoadString = "";
        }
        return payLoadString;
    }
    /**
     * Each call makes a fresh map with exactly three entries; HashMap accepts null values, so null
     * arguments are stored as they are.
     */
    public static Map<String, String> createModule(String module, String level, String payload){
        Map<String, String> moduleMap = new HashMap<>();
        moduleMap.put(StatisticConstant.MODULE, module);
        moduleMap.put(StatisticConstant.LEVEL, level);
        moduleMap.put(StatisticConstant.PAYLOAD, payload);
        return moduleMap;
    }

}
