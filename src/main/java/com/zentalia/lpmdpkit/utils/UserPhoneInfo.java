package com.zentalia.lpmdpkit.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The phone's language for service requests.
 */
public class UserPhoneInfo {

    /**
     * The Accept-Language value of the context's locale, e.g. "en-US"; the default locale when
     * there is no context.
     */
    public static String getAcceptLanguage(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        return locale.toLanguageTag();
    }
}
