package com.zentalia.amazonmusic_library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages of the Prime Music pages.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
