package com.zentalia.lpmdpkit.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * One shared Gson for the music-service kits. The readers return null for null, empty or
 * unparsable JSON instead of throwing.
 */
public class GsonCore {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LPLogUtil.e(LPLogUtil.LP_MDP_KIT, "GsonCore fromJson error: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromModelJson(String json, TypeToken<T> typeToken) {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            LPLogUtil.e(LPLogUtil.LP_MDP_KIT, "GsonCore fromModelJson error: " + e.getMessage());
            return null;
        }
    }
}
