package com.raltator.ble.utils;

import com.google.gson.Gson;

/**
 * The shared Gson instance (the parse helpers stand in com.galsaza.utils.GsonUtil).
 */
public class GsonUtil {
    public static final Gson GSON = new Gson();
}
