package com.galsaza.utils;

import android.content.Context;

/**
 * Opens a web page in the browser.
 */
public class WebsiteUtil {

    public static void openWebsiteFromUrl(Context context, String url) {
        UIUtils.openWebUrl(context, url);
    }
}
