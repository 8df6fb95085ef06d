package com.galsaza.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galsaza.action.log.print_log.LogsUtil;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @desc JSON ToolsKits
 *
 */
public class GsonUtil {

    private static String TAG = "GsonUtil";

    /** one shared Gson for callers that keep their own reference (Gson is thread safe) */
    public static final Gson GSON = new Gson();

    /**
     * Parse JSON to Bean
     * @param json json string
     * @param cls Bean class type
     * @return the bean, or null on error
     */
    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        // Gson also returns null for null or empty json, so a null result does not always mean an
        // exception occurred.
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            LogsUtil.d("MUZO-UI","GsonUtil --> parseJsonToBean(): error: " + e.getMessage());
        }
        return t;
    }

    public static String parseBeanToJson(Object clazz){
        Gson gson = new Gson();
        // A null bean is written as the text "null".
        return gson.toJson(clazz);
    }

    /**
     * Parse json to List
     * @param json json string
     * @param type list type, e.g. List&lt;Entity&gt;
     * @return the list, or null on error
     */
    public static <T> List<T> parseJsonToList(String json, Type type) {
        Gson gson = new Gson();
        List<T> list = null;
        try {
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            Log.d(TAG, "GsonUtil --> parseJsonToList(): error: " + e.getMessage());
        }
        return list;
    }

    /**
     * Use json array to create a list
     * @param json json string
     * @param cls array class type
     * @return the list, or null on error
     */
    public static <T> List<T> parseJsonToList(String json, Class<T[]> cls) {
        Gson gson = new Gson();
        List<T> list = null;
        try {
            T[] array =  gson.fromJson(json, cls);
            // A null or empty json gives a null array, which ends in the catch and returns null.
            // The list is fixed-size and backed by the array, so add and remove throw.
            list = Arrays.asList(array);
        } catch (Exception e) {
            Log.d(TAG, "GsonUtil --> parseJsonToList(): error: " + e.getMessage());
        }
        return list;
    }

    public static HashMap<String, Object> parseJsonToMap(String json) {
        Gson gson = new Gson();
        // Gson reads JSON numbers into Object-typed values as Double, so 3 comes back as 3.0.
        Type collectionType = new TypeToken<HashMap<String, Object>>() {
		}.getType();

        HashMap<String, Object> map = new HashMap<String, Object>();
        try {
            // On an exception the empty map created above is returned, but null or empty json
            // makes Gson return null.
            map = gson.fromJson(json, collectionType);
        } catch (Exception e) {
            Log.d(TAG, "GsonUtil --> parseJsonToMap(): error: " + e.getMessage());
        }
        return map;
    }

    /**
     * Parse map to json
     * @param map source map
     * @return json string, or "" on error
     */
    public static String parseMapToJson(Map<String, Object>map) {
        String result = "";
        Gson gson = new Gson();
        // The map is serialized as a HashMap whatever Map type is passed in.
        Type collectionType = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            result = gson.toJson(map, collectionType);
        } catch (Exception e) {
            Log.d(TAG, "GsonUtil --> parseJsonToMap(): error: " + e.getMessage());
			result = "";
        }
        return result;
    }

    /**
     * Get json field value
     * @param json json string
     * @param field field name
     * @return null for empty json, "" if missing or on error
     */
    public static String getFieldValue(String json, String field) {

        // Empty json gives null, whereas a missing field or bad json gives "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // This substring check is only a shortcut. A match in some other key or value still goes
        // on to parse, and a missing key then ends in the catch.
        if (!json.contains(field)) {
            return "";
        }

        String value;
        try {
            // getString turns numbers and booleans into text, and a JSON null becomes "null".
            value = new JSONObject(json).getString(field);
        } catch (JSONException e) {
            Log.d(TAG, "GsonUtil --> getFieldValue(): error: " + e.getMessage());
            value = "";
        }
        return value;
    }
}
