package org.utils;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this phone, made from its ANDROID_ID; the same phone always gets the same value.
 */
public class PhoneUUIDBuilder {

    private static String uuid;

    public static synchronized String uuidBuild() {
        if (uuid == null) {
            String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        return uuid;
    }
}
