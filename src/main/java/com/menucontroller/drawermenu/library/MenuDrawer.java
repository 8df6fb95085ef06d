package com.menucontroller.drawermenu.library;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Side menu support; the app reads the screen sizes that the menu is laid out in.
 */
public class MenuDrawer {

    public static class MenuSizeHelper {

        /** Height of the status bar in px, 0 when the system does not say. */
        public static int getStatusHeight(Context context) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }

        /** Screen width in px. */
        public static int getMaxMenuWidth(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }

        /** Screen height in px. */
        public static int getMaxMenuHeight(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
    }
}
